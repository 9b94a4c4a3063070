/*
 * Lazily creates one shared instance that holds a key-to-object map. Creation and every read or
 * write are synchronized, so all threads see the same map.
 */
package shared.data.store.holder;

import java.util.HashMap;
import java.util.Map;

// In-memory values passed between screens
public class DataHolder {

    private static DataHolder instance;

    private final Map<String, Object> data = new HashMap<>();

    public static synchronized DataHolder getInstance() {
        if (instance == null) {
            instance = new DataHolder();
        }
        return instance;
    }

    public synchronized void put(String key, Object value) {
        data.put(key, value);
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public synchronized Object get(String key) {
        return data.get(key);
    }
}
