package unnamed;

import com.google.common.base.Supplier;

import java.io.Serializable;

/**
 * Supplier that calls the delegate at most once and caches the result.
 */
public final class nq1 implements Supplier, Serializable {
    public final Supplier b;
    public volatile transient boolean c;
    public transient Object d;

    public nq1(Supplier delegate) {
        this.b = delegate;
    }

    @Override
    public final Object get() {
        // c is volatile and written after d, so a reader that sees c true also sees d.
        if (!this.c) {
            synchronized (this.a) {
                if (!this.c) {
                    Object obj = this.b.get();
                    this.d = obj;
                    this.c = true;
                    return obj;
                }
            }
        }
        return this.d;
    }

    @Override
    public final String toString() {
        Object str;
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        if (this.c) {
            str = "<supplier that returned " + this.d + ">";
        } else {
            // Until the value is computed, this prints the delegate without calling it.
            str = this.b;
        }
        return sb.append(str).append(")").toString();
    }

    public final transient Object a = new Object();
}
