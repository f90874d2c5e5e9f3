/*
 * Holds BaseViewModel instances by key in insertion order. clear empties the map and then clears
 * every model it held. toString reports a class name, the hash code in hex and the keys.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ModelStore {

    public final LinkedHashMap map;

    public ModelStore() {
        this.map = new LinkedHashMap<>();
    }

    /**
     * Clears internal storage and calls BaseViewModel.clear on each of them.
     */
    public final void clear() {
        LinkedHashMap map = this.map;
        // The copy is taken before map.clear so the models can still be cleared after the map is
        // empty.
        Map copy = MapHelpers.toMap(map);
        map.clear();

        for (BaseViewModel baseViewModel : (Collection<BaseViewModel>) copy.values()) {
            baseViewModel.clear();
        }
    }

    @Override
    public final String toString() {
        String s = ReflectionHelper.createKotlinClass(ModelStore.class).getSimpleName();
        if (s == null) {
            // Falls back to a fixed name when no simple name is available.
            s = "ViewModelStore";
        }

        int hashCode = hashCode();
        CharHelpers.checkRadix(16);

        // A hash code of 255 becomes "ff", giving output like "Name@ff(keys=[a, b])".
        String hex = Integer.toString(hashCode, 16);
        hex.getClass();

        Set keys = CollectionHelpers.toSet(map.keySet());
        return new StringBuilder(s)
                .append("@")
                .append(hex)
                .append("(keys=")
                .append(keys)
                .append(")")
                .toString();
    }
}
