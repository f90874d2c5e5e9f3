/*
 * Two static helpers, each returning a failed Result with the given code and no cause.
 */
package unnamed;

/** Failed {@link Result}s by code. */
public final class Results {
    private Results() {
    }

    public static Result error(int code) {
        return Result.failure(code);
    }

    public static Result failure(int code) {
        return Result.failure(code);
    }
}
