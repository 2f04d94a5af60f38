/*
 * Base for settings fragments. onCreatePreferences links a repository data store back to the
 * fragment and inflates the screen's XML when a resource id is given. While the fragment is
 * resumed, changes to its SharedPreferences are reported too. Both paths end in
 * handlePreferenceChange, which subclasses override.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceDataStore;
import androidx.preference.PreferenceFragmentCompat;

/** Base of the settings screens: shows the screen's XML and reports each stored change to handlePreferenceChange. */
public abstract class PreferenceFragmentBase extends PreferenceFragmentCompat
        implements PreferenceScreenSettings, SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public int getPreferenceScreenResId() {
        // A value of 0 means no XML, so onCreatePreferences inflates nothing unless a subclass
        // overrides this.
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
        PreferenceDataStore store = getPreferenceManager().getPreferenceDataStore();
        // With a repository store set, the fragment becomes its changeListener.
        // getSharedPreferences then returns null, so onResume registers nothing.
        if (store instanceof RepositoryDataStore) {
            ((RepositoryDataStore) store).changeListener = this;
        }
        if (getPreferenceScreenResId() != 0) {
            setPreferencesFromResource(getPreferenceScreenResId(), rootKey);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
        if (preferences != null) {
            // The listener is registered only between onResume and onPause, so changes made while
            // paused are not reported.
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

    public void removePreference(String key) {
        Preference preference = findPreference(key);
        // Does nothing when the key is unknown or the preference has no parent, as with the root
        // screen.
        if (preference != null && preference.getParent() != null) {
            preference.getParent().removePreference(preference);
        }
    }
}
