/*
 * A single-method callback that receives one value through accept2.
 */
package unnamed;

public interface ObjectCallback { void accept2(Object value); }
