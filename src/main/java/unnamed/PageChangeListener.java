/*
 * Abstract callback base: subclasses must implement c, while a and b default to doing nothing.
 */
package unnamed;

public abstract class PageChangeListener {
    public abstract void c(int value);

    public void b(int position, float offset, int offsetPixels) {
    }

    public void a(int position) {
    }
}
