package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceDataStore;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

/**
 * Common base of the settings screens: inflates the screen's preference XML and reports every
 * stored change to {@link #handlePreferenceChange(String)}, whether the value went to the shared
 * preferences or to a data store.
 */
public abstract class PreferenceFragmentBase extends PreferenceFragmentCompat
        implements PreferenceScreenSettings, SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public int getPreferenceScreenResId() {
        return 0;
    }

    public final int getPreferencesResId() {
        return getPreferenceScreenResId();
    }

    @Override
    public void handlePreferenceChange(String key) {
    }

    public final void onPreferenceChanged(String key) {
        handlePreferenceChange(key);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // A data store set by the subclass before this call reports its writes here.
        PreferenceDataStore store = getPreferenceManager().getPreferenceDataStore();
        if (store instanceof RepositoryDataStore) {
            ((RepositoryDataStore) store).changeListener = this;
        } else if (store instanceof ProfileDataStore) {
            ((ProfileDataStore) store).changeListener = this;
        }
        int resId = getPreferenceScreenResId();
        if (resId != 0) {
            setPreferencesFromResource(resId, rootKey);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
        if (preferences != null) {
            preferences.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onPause() {
        SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        handlePreferenceChange(key);
    }

    /** Removes the preference under {@code key} from wherever it sits in this screen. */
    public void removePreference(String key) {
        Preference preference = findPreference(key);
        if (preference != null) {
            PreferenceGroup parent = preference.getParent();
            if (parent != null) {
                parent.removePreference(preference);
            }
        }
    }
}
