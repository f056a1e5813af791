/*
 * Keeps track of which provider component is assigned to each complication slot. It mirrors a
 * private SharedPreferences file named "PublicComplicationStorage" in the in-memory componentMap.
 * The constructors load the file at once, while setComponent and putComponent change only memory
 * until save writes each entry back; a null value in the map stands for a slot to delete from the
 * file. When a listener is set, the object also watches the file itself, and any change reloads
 * every slot key before calling the listener.
 */
package app.resource;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import app.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * PublicComplicationStorage Class
 * this class stores all public complications component names into SharedPreferences
 */
public class PublicComplicationStorage implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Called after the stored slot assignments have changed and componentMap has been reloaded
     * from the preferences.
     */
    public interface StorageListener {
        void onStorageChanged();
    }
    public SharedPreferences preferences;
    public StorageListener listener = null;
    /**
     * Keys are slotKey strings; a null value marks a slot whose preference entry save removes.
     */
    public Map<String, ComponentName> componentMap = new HashMap<>();

    public PublicComplicationStorage(Context context) {
        this(context, null);
    }
    public PublicComplicationStorage(Context context, StorageListener listener) {
        Context applicationContext = context.getApplicationContext();
        preferences = context.getSharedPreferences("PublicComplicationStorage", Context.MODE_PRIVATE);
        setListener(listener);
        load();
    }

    /**
     * Each key is kept but its value becomes null, so a slot whose preference entry has gone stays
     * null after the next load instead of holding its old component.
     */
    public void clearAll() {
        for (Map.Entry<String, ComponentName> entry: componentMap.entrySet()) {
            Logger.info("PublicComplicationStorage", "set key:" + entry.getKey() + " to null!!");
            entry.setValue(null);
        }
    }

    public ComponentName getComponent(int complicationSlotId) {
        // A missing key and a cleared slot both give null, so callers cannot tell them apart.
        return componentMap.getOrDefault(slotKey(complicationSlotId), null);
    }

    /**
     * slotKey from complication slot id
     * @param id complication slot id
     * @return slotKey
     */
    public final String slotKey(int id) {
        // For example, id 3 gives the key "slot_id_3", the form that isSlotKey and load recognise.
        return "slot_id_" + Integer.toString(id);
    }

    /**
     * check if the key is complication key
     * @param key key
     * @return is complication key
     */
    public final boolean isSlotKey(String key) {
        return key.startsWith("slot_id_");
    }

    /**
     * load data from Preferences to memory
     */
    public final void load() {
        Map<String, ?> all = preferences.getAll();
        if (all == null) {
            return;
        }
        for (Map.Entry<String, ?> entry: all.entrySet()) {
            String key = entry.getKey();
            if (!isSlotKey(key)) {
                continue;
            }

            String value = entry.getValue().toString();
            Logger.secureInfo("PublicComplicationStorage", "key:" + key + " value:" + value);
            ComponentName cn = null;
            if (value != null) {
                // unflattenFromString gives null for a string without a '/' separator, so a
                // malformed stored value becomes an empty slot.
                cn = ComponentName.unflattenFromString(value);
            }
            componentMap.put(key, cn);
        }
    }

    /**
     * save data from memory to Preferences
     */
    public void save() {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ComponentName> entry : componentMap.entrySet()) {
            String key = entry.getKey();
            ComponentName value = entry.getValue();
            Logger.secureInfo("PublicComplicationStorage", "key:" + key + " value:" + value);
            // Null entries delete their key, so a slot cleared in memory also disappears from the
            // file; apply writes the edit asynchronously.
            if (value == null) {
                editor.remove(key);
            } else {
                editor.putString(key, value.flattenToString());
            }
        }
        editor.apply();
    }

    public void putComponent(int complicationSlotId, ComponentName cn) {
        componentMap.put(slotKey(complicationSlotId), cn);
    }

    public void setComponent(int complicationSlotId, String component) {
        ComponentName cn = null;
        // A null component clears the slot; the change reaches the preferences only after save.
        if (component != null) {
            cn = ComponentName.unflattenFromString(component);
        }
        putComponent(complicationSlotId, cn);
    }

    public void setListener(StorageListener listener) {
        // Registration follows the listener's change between null and non-null, so repeated calls
        // with a listener register this object once, and passing null unregisters it.
        if (this.listener != null && listener == null) {
            Logger.info("PublicComplicationStorage", "unregisterOnSharedPreferenceChangeListener");
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        } else if(this.listener == null && listener != null) {
            Logger.info("PublicComplicationStorage", "registerOnSharedPreferenceChangeListener");
            preferences.registerOnSharedPreferenceChangeListener(this);
        }
        this.listener = listener;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any changed key triggers a full reload, including a change made by this object's own
        // save.
        clearAll();
        load();
        if (listener != null) {
            listener.onStorageChanged();
        }
    }
}
