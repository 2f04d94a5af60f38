package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Player choices kept in the "player" shared preferences. */
public final class PlayerPreferencesImpl {
    public final SharedPreferences preferences;
    /** The id of the player chosen last. */
    public final Pref selectedPlayerId;

    public PlayerPreferencesImpl(Context context) {
        preferences = context.getSharedPreferences("player", Context.MODE_PRIVATE);
        selectedPlayerId = new Pref("selected_player_id");
    }

    /** One string preference. */
    public final class Pref {
        public final String key;

        Pref(String key) {
            this.key = key;
        }

        public String get() {
            return preferences.getString(key, null);
        }

        public void set(String value) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
