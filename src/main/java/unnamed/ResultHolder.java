/*
 * Wraps one RequestCallback in a final field.
 */
package unnamed;

public final class ResultHolder {
    public final RequestCallback result;

    public ResultHolder(RequestCallback callback2) {
        this.result = callback2;
    }
}
