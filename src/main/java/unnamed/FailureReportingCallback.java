package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Callback of a background call whose answer is not shown: a failure goes to the reporter. */
public final class FailureReportingCallback implements Callback<Object> {
    public final ErrorReporter reporter;

    public FailureReportingCallback(ErrorReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        reporter.accept(t);
    }
}
