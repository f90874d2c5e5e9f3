/*
 * Fetches one gender's practice levels with a blocking request, then returns the list or throws.
 */
package unnamed;

import com.zenlano.kegel.bean.BaseResponseBean;
import com.zenlano.kegel.bean.LCPracticeLevelBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Response;

/** Loads the practice levels of a gender from the backend (run by PracticeViewModel.launch). */
public final class LevelLoadTask implements Callable<Object> {
    public final int gender;
    public final PracticeViewModel viewModel;

    public LevelLoadTask(int gender, int kind, PracticeViewModel viewModel) {
        this.gender = gender;
        this.viewModel = viewModel;
    }

    @Override
    public Object call() throws IOException {
        // execute runs the request on the calling thread and waits for the answer. A network
        // failure leaves call as an IOException.
        Response<BaseResponseBean<List<LCPracticeLevelBean>>> response = viewModel.api.getPracticeLevels(gender).execute();
        BaseResponseBean<List<LCPracticeLevelBean>> body = response.body();
        // A missing body, or one not marked as a success, becomes a ServerAnswerException carrying
        // the HTTP code, for example "levels: HTTP 500".
        if (body == null || !body.isSuccess()) {
            throw new ServerAnswerException("levels: HTTP " + response.code());
        }
        return body.getData() == null ? new ArrayList<>() : body.getData();
    }
}
