/*
 * Adds a no-argument call returning an Object to the StateListener contract.
 */
package unnamed;

public interface ObjectInvoker extends StateListener {
    Object invoke();
}
