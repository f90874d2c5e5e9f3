/*
 * Runs one blocking practices request for a level and wraps the answer with that level's id;
 * PracticeViewModel.launch calls it on its executor and turns its result or exception into UI
 * state.
 */
package unnamed;

import com.zenlano.kegel.bean.BaseResponseBean;
import com.zenlano.kegel.bean.LCPracticesBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Response;

/** Loads the practices of one level from the backend (run by PracticeViewModel.launch). */
public final class PracticeLoadTask implements Callable<Object> {
    public final PracticeViewModel viewModel;
    public final String levelId;

    public PracticeLoadTask(PracticeViewModel viewModel, String levelId, int kind) {
        this.viewModel = viewModel;
        this.levelId = levelId;
    }

    @Override
    public Object call() throws IOException {
        // execute() blocks and throws IOException on a network failure, which launch reports as
        // error code 1.
        Response<BaseResponseBean<List<LCPracticesBean>>> response = viewModel.api.getPractices(levelId).execute();
        BaseResponseBean<List<LCPracticesBean>> body = response.body();
        if (body == null || !body.isSuccess()) {
            throw new ServerAnswerException("practices: HTTP " + response.code());
        }
        // Null data becomes an empty list, which launch then marks as status 4 instead of failing.
        return new PracticeResponse(levelId, body.getData() == null ? new ArrayList<>() : body.getData());
    }
}
