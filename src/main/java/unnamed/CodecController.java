package unnamed;

import com.zenlano.kegel.bean.BaseResponseBean;

/**
 * Receives one backend response: the HTTP code with the parsed body, or the failure.
 */
public interface CodecController {
    void handleResponse(int code, BaseResponseBean response);

    void onError(Throwable th);
}
