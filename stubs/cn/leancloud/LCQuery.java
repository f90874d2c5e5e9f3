// Stand-in for LeanCloud's LCQuery (cn.leancloud:storage-core, not served): queries over the
// in-memory store of LCObject (what the app saved in this process). Called members only.
package cn.leancloud;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import io.reactivex.Observable;

public class LCQuery<T extends LCObject> {
    private final String className;
    private final List<Predicate<LCObject>> conditions = new ArrayList<>();
    private String ascendingKey;
    private int limit = -1;

    public LCQuery(String className) {
        this.className = className;
    }

    /** An object field matches an object by its id. */
    private static boolean same(Object value, Object expected) {
        if (value instanceof LCObject && expected instanceof LCObject) {
            String id = ((LCObject) value).getObjectId();
            return id != null && id.equals(((LCObject) expected).getObjectId());
        }
        if (value instanceof Number && expected instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) expected).doubleValue();
        }
        return value != null && value.equals(expected);
    }

    public LCQuery<T> whereEqualTo(String key, Object value) {
        conditions.add(object -> same(object.get(key), value));
        return this;
    }

    public LCQuery<T> whereContainedIn(String key, Collection<?> values) {
        conditions.add(object -> values.stream().anyMatch(value -> same(object.get(key), value)));
        return this;
    }

    public LCQuery<T> whereExists(String key) {
        conditions.add(object -> object.get(key) != null);
        return this;
    }

    /** The field points at an object that the other query finds. */
    public LCQuery<T> whereMatchesQuery(String key, LCQuery<?> query) {
        conditions.add(object -> {
            Object value = object.get(key);
            return value instanceof LCObject && query.run().stream().anyMatch(found -> same(value, found));
        });
        return this;
    }

    public LCQuery<T> orderByAscending(String key) {
        this.ascendingKey = key;
        return this;
    }

    public LCQuery<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    @SuppressWarnings("unchecked")
    private List<T> run() {
        List<T> result = new ArrayList<>();
        synchronized (LCObject.STORE) {
            for (LCObject object : LCObject.STORE.getOrDefault(className, new ArrayList<>())) {
                if (conditions.stream().allMatch(condition -> condition.test(object))) {
                    result.add((T) object);
                }
            }
        }
        if (ascendingKey != null) {
            result.sort(Comparator.comparing(object -> String.valueOf(object.get(ascendingKey)),
                    (a, b) -> {
                        try {
                            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
                        } catch (NumberFormatException e) {
                            return a.compareTo(b);
                        }
                    }));
        }
        return limit >= 0 && result.size() > limit ? new ArrayList<>(result.subList(0, limit)) : result;
    }

    /** Emits the objects of the class that meet every condition. */
    public Observable<List<T>> findInBackground() {
        return Observable.fromCallable(this::run);
    }
}
