/*
 * Supplies a Bundle through a() in one of two modes chosen by the constructor. Built for a
 * DelegatingActivity, it returns an empty Bundle. Built for a StateRegistry, it registers itself
 * under "androidx.savedstate.Restarter" and returns the names in its LinkedHashSet as the
 * "classes_to_restore" string list, in insertion order and without duplicates.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class RestarterProvider implements vi1 {

    public final Object target;
    public final int type;

    @Override
    public final Bundle a() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                Bundle bundle = new Bundle();
                ((DelegatingActivity) target).getDelegate().getClass();
                return bundle;
            default:
                Pair[] pairs = new Pair[0];
                Bundle result = BundleHelper.fromPairs(Arrays.copyOf(pairs, 0));
                Collection collection = (Collection) CollectionHelper.copyToList((LinkedHashSet) target);
                result.putStringArrayList("classes_to_restore",
                        collection instanceof ArrayList ? (ArrayList) collection : new ArrayList<>(collection));
                return result;
        }
    }

    public RestarterProvider(DelegatingActivity owner) {
        this.type = 0;
        this.target = owner;
    }

    public RestarterProvider(StateRegistry registry) {
        this.type = 1;
        this.target = new LinkedHashSet();
        registry.register("androidx.savedstate.Restarter", this);
    }
}
