/*
 * Copies public instance fields between an object and a JSONObject keyed by field name.
 * SettingsRepositoryImpl uses toJson and fill as a pair in its toJson and restoreJson. Reflection
 * and JSON errors come out as an unchecked IllegalStateException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** A Room row's public fields (named as its columns) to and from JSON. */
public final class RowJson {
    private RowJson() {
    }

    public static JSONObject toJson(Object row) {
        JSONObject json = new JSONObject();
        try {
            for (Field f : row.getClass().getFields()) {
                // JSONObject.put with a null value removes the key, so null fields are left out
                // and fill later keeps their current value.
                if (!Modifier.isStatic(f.getModifiers())) json.put(f.getName(), f.get(row));
            }
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** Sets the row's fields from json; a missing one keeps its value. */
    public static <T> T fill(T row, JSONObject json) {
        try {
            for (Field f : row.getClass().getFields()) {
                String n = f.getName();
                if (Modifier.isStatic(f.getModifiers()) || !json.has(n)) continue;
                Class<?> t = f.getType();
                // Only long, int and boolean fields are read as such; every other field type gets
                // getString.
                f.set(row, t == long.class ? json.getLong(n) : t == int.class ? json.getInt(n)
                        : t == boolean.class ? (Object) json.getBoolean(n) : json.getString(n));
            }
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }
}
