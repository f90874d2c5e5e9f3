package unnamed;

/**
 * A state of the login screen: status 1 idle, 2 WeChat authorization requested, 3 signing in with
 * the code, 4 signed in, 5 failed (errorCode 1 network, 3 empty data, other server); provider 1
 * WeChat, 2 Huawei.
 */
public final class LoginResult {
    public final int status;
    public final int provider;
    public final int errorCode;

    public LoginResult(int status, int provider, int errorCode) {
        this.status = status;
        this.provider = provider;
        this.errorCode = errorCode;
    }
}
