/*
 * Fetches the practice levels for one gender from the backend and reports the outcome to the
 * TypeCheckCallback that PrepareViewModel.launch passes in. The Cancelable returned by execute
 * becomes the request's active task, so the next launch on that request cancels this call.
 */
package unnamed;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.bean.BaseResponseBean;
import com.zenlano.kegel.bean.LCPracticeLevelBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home page's content request of a day (PrepareViewModel.requestState): the practice levels of
 * the gender, from the backend.
 */
public final class PrepareTask implements TaskSource {
    /**
     * The only value sent to getPracticeLevels.
     */
    public final int gender;

    public PrepareTask(PrepareViewModel viewModel, int gender, String day, int kind) {
        this.gender = gender;
    }

    @Override
    public Cancelable execute(TypeCheckCallback callback) {
        PaymentApi api = MyApplication.instance.getAppContainer().api;
        return ActionLocks.enqueue(api.getPracticeLevels(gender), new Callback<BaseResponseBean<List<LCPracticeLevelBean>>>() {
            @Override
            public void onResponse(Call<BaseResponseBean<List<LCPracticeLevelBean>>> call,
                    Response<BaseResponseBean<List<LCPracticeLevelBean>>> response) {
                BaseResponseBean<List<LCPracticeLevelBean>> body = response.body();
                // A missing body, or one whose isSuccess is false, reports failure code 2;
                // otherwise the list from getData becomes the success value.
                callback.onResult(body != null && body.isSuccess() ? Result.success(body.getData()) : Result.failure(2));
            }

            @Override
            public void onFailure(Call<BaseResponseBean<List<LCPracticeLevelBean>>> call, Throwable t) {
                // A call canceled through the returned Cancelable also ends here and reports
                // nothing; any other transport error reports failure code 1 with the throwable.
                if (!call.isCanceled()) {
                    callback.onResult(Result.failure(1, t));
                }
            }
        });
    }
}
