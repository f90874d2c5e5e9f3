package unnamed;

/**
 * Outcome of an app request: success with a value, or failure with a code (1 network, 2 server,
 * 3 empty or invalid data) and an optional cause.
 */
public final class Result {
    /** 0 on success. */
    public final int code;
    public final Object value;
    public final Object detail;

    public Result(int code, Object value, Object detail) {
        this.code = code;
        this.value = value;
        this.detail = detail;
    }

    public final boolean isSuccess() {
        return code == 0;
    }

    public static Result success(Object value) {
        return new Result(0, value, null);
    }

    public static Result failure(int code) {
        return new Result(code, null, null);
    }

    public static Result failure(int code, Throwable cause) {
        return new Result(code, null, cause);
    }

    /** 0 gives success without a value, any other code a failure with that code. */
    public static Result fromCode(int code) {
        return new Result(code, null, null);
    }

    public final boolean isSuccessful() {
        return isSuccess();
    }

    public static Result fromThrowable(int code, Throwable cause) {
        return failure(code, cause);
    }

    public static Result of(Object value) {
        return success(value);
    }
}
