// Stand-in for LeanCloud's LCObject (cn.leancloud:storage-core, not served; its cloud service
// cannot be reached): objects of a class with their fields, kept in an in-memory store for this
// process, so that what the app saves can be queried back (LCQuery). Called members only.
package cn.leancloud;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import io.reactivex.Observable;

public class LCObject {
    /** The saved objects of each class, in the order they were first saved. */
    static final Map<String, List<LCObject>> STORE = new LinkedHashMap<>();

    private final String className;
    private String objectId;
    private String createdAt;
    private String updatedAt;
    private final Map<String, Object> serverData = new LinkedHashMap<>();

    public LCObject(String className) {
        this.className = className;
    }

    /** A reference to an object of the class by its id (its fields are the stored ones, if any). */
    public static LCObject createWithoutData(String className, String objectId) {
        synchronized (STORE) {
            LCObject stored = find(className, objectId);
            if (stored != null) {
                return stored;
            }
        }
        LCObject reference = new LCObject(className);
        reference.objectId = objectId;
        return reference;
    }

    static LCObject find(String className, String objectId) {
        for (LCObject object : STORE.getOrDefault(className, new ArrayList<>())) {
            if (object.objectId.equals(objectId)) {
                return object;
            }
        }
        return null;
    }

    public String getClassName() {
        return className;
    }

    public String getObjectId() {
        return objectId;
    }

    public void put(String key, Object value) {
        serverData.put(key, value);
    }

    /** A field, or for "objectId", "createdAt" and "updatedAt" the object's own. */
    public Object get(String key) {
        switch (key) {
            case "objectId":
                return objectId;
            case "createdAt":
                return createdAt;
            case "updatedAt":
                return updatedAt;
            default:
                return serverData.get(key);
        }
    }

    /** Stores the object (a new one gets its id) and emits it. */
    public Observable<LCObject> saveInBackground() {
        return Observable.fromCallable(() -> {
            synchronized (STORE) {
                String now = timestamp();
                LCObject stored = objectId == null ? null : find(className, objectId);
                if (stored == null) {
                    if (objectId == null) {
                        objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
                    }
                    createdAt = now;
                    STORE.computeIfAbsent(className, k -> new ArrayList<>()).add(this);
                } else if (stored != this) {
                    stored.serverData.putAll(serverData);
                    stored.updatedAt = now;
                    return stored;
                }
                updatedAt = now;
                return this;
            }
        });
    }

    /** {"className": ..., "serverData": {objectId, createdAt, updatedAt, fields...}}; other objects as pointers. */
    public String toJSONString() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("objectId", objectId);
        data.put("createdAt", createdAt);
        data.put("updatedAt", updatedAt);
        for (Map.Entry<String, Object> field : serverData.entrySet()) {
            Object value = field.getValue();
            if (value instanceof LCObject) {
                Map<String, Object> pointer = new LinkedHashMap<>();
                pointer.put("__type", "Pointer");
                pointer.put("className", ((LCObject) value).className);
                pointer.put("objectId", ((LCObject) value).objectId);
                value = pointer;
            }
            data.put(field.getKey(), value);
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("className", className);
        json.put("serverData", data);
        return new Gson().toJson(json);
    }

    @Override
    public String toString() {
        return toJSONString();
    }

    private static String timestamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
