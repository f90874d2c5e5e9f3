/*
 * Captures the details of one failed load so they can be delivered later to a listener. accept
 * casts its argument to MediaEventListener and calls onLoadError with the dispatcher's window
 * index and media period id. It also passes the stored load info, load data, IOException and
 * canRetry flag.
 */
package unnamed;

import java.io.IOException;

public final class RetryFailureHandler implements ListenerAction {
    public final EventDispatcher request;
    public final LoadInfo session;
    public final LoadData response;
    public final IOException exception;
    public final boolean canRetry;

    public RetryFailureHandler(EventDispatcher request, LoadInfo session, LoadData response, IOException exception, boolean canRetry) {
        this.request = request;
        this.session = session;
        this.response = response;
        this.exception = exception;
        this.canRetry = canRetry;
    }

    @Override
    public final void accept(Object object) {
        MediaEventListener mediaEventListener = (MediaEventListener) object;
        EventDispatcher request = this.request;
        mediaEventListener.onLoadError(request.windowIndex, request.mediaPeriodId, this.session, this.response, this.exception, this.canRetry);
    }
}
