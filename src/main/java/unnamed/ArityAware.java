/*
 * Adds a query for an integer arity to the StateListener contract.
 */
package unnamed;

public interface ArityAware extends StateListener {
    int getArity();
}
