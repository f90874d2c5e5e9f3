/*
 * One-method callback that receives an int result code with an untyped data object.
 */
package unnamed;

public interface ResultCallback {
    void deliver(int resultCode, Object data);
}
