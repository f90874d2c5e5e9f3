/*
 * Computes the delegate's value on the first get and returns that cached value afterwards, holding
 * a private lock only while it is still uncomputed.
 */
package unnamed;

import com.google.common.base.Supplier;

import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
    public final Supplier delegate;
    public volatile transient boolean initialized;
    public transient Object value;

    public MemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // initialized is volatile and set after value: a reader that sees it true also sees value.
        if (!this.initialized) {
            synchronized (this.lock) {
                // Checked again under the lock so that only the first thread computes; threads
                // that waited return the value it stored.
                if (!this.initialized) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object str;
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        // toString never triggers the computation: until a get has finished it shows the delegate
        // instead.
        if (this.initialized) {
            str = "<supplier that returned " + this.value + ">";
        } else {
            str = this.delegate;
        }
        return sb.append(str).append(")").toString();
    }

    public final transient Object lock = new Object();
}
