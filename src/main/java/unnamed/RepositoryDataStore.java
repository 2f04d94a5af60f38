/*
 * Backs a preference screen with the fields of a settings object, reached by reflection. A read
 * goes through load, getField and get. A write goes through edited and set, then save, then
 * changeListener. A subclass can override load, edited and save to work on another object. The
 * protected constructor leaves repository null, so such a store must override load and save.
 */
package unnamed;

import androidx.preference.PreferenceDataStore;

import com.telvovia.stbemu.core.db.room.AppSettings;

import java.lang.reflect.Field;

/** Preference key "a_b" is public field "aB" of the stored settings; each write saves them and tells the screen. */
public class RepositoryDataStore extends PreferenceDataStore {
    public SettingsRepository repository;
    public PreferenceScreenSettings changeListener;

    public RepositoryDataStore(SettingsRepository repository, long settingsId) {
        this.repository = repository;
    }

    protected RepositoryDataStore() {
    }

    protected Object load() {
        return repository.current();
    }

    /** The object a write edits before save; the loaded one unless a store keeps its own. */
    protected Object edited() {
        return load();
    }

    protected void save(Object target) {
        repository.save((AppSettings) target);
    }

    protected String fieldName(String key) {
        StringBuilder name = new StringBuilder();
        for (String part : key.split("_")) {
            // Example: "rc_device_name" splits into rc, device and name and becomes
            // "rcDeviceName". An empty part between two underscores makes charAt(0) throw.
            name.append(name.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return name.toString();
    }

    /** A key of another type or none throws ClassCastException. */
    private Object get(String key) {
        Object target = load();
        try {
            // getField sees only public fields, inherited ones included.
            return target.getClass().getField(fieldName(key)).get(target);
        } catch (ReflectiveOperationException e) {
            throw new ClassCastException(key);
        }
    }

    private void put(String key, Object value) {
        Object target = edited();
        try {
            Field field = target.getClass().getField(fieldName(key));
            // A value of the wrong type makes set throw IllegalArgumentException, which is not
            // turned into a ClassCastException.
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new ClassCastException(key);
        }
        // Nothing is saved or announced when the field cannot be set.
        save(target);
        if (changeListener != null) {
            changeListener.handlePreferenceChange(key);
        }
    }

    @Override
    public String getString(String key, String defValue) {
        String value = (String) get(key);
        return value != null ? value : defValue;
    }

    @Override
    public void putString(String key, String value) {
        // A null value is stored as "".
        put(key, value != null ? value : "");
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        // defValue is not consulted; a null Boolean field throws NullPointerException when
        // unboxed.
        return (Boolean) get(key);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        put(key, value);
    }
}
