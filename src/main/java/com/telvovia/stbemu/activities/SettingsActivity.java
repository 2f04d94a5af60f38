/*
 * Hosts every settings screen in the one settings_container. onCreate sets RESULT_OK up front.
 * Only on a fresh start, it builds the fragment named by the intent, or SettingsFragment, through
 * the fragment factory and puts it in the container. After recreation the fragment manager
 * restores what was shown. Further screens go through open, which the preference callback uses for
 * any preference that names a fragment class.
 */
package com.telvovia.stbemu.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.prefs.fragments.SettingsFragment;

import unnamed.ActivitySettingsBinding;
import unnamed.DataBindingUtil;

/** Hosts the settings screens: extra "fragment" names the first (default the root), "fragment_args" its arguments. */
public final class SettingsActivity extends AppCompatActivity implements
        PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_ARGS = "fragment_args";

    public ActivitySettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySettingsBinding) DataBindingUtil.setContentView(this, R.layout.activity_settings);
        // The main screen restarts its portal on RESULT_OK, so edits take effect.
        setResult(RESULT_OK);
        // Skipped on recreation so the restored fragment is not replaced by a new one.
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(),
                    name != null ? name : SettingsFragment.class.getName());
            // The whole extras bundle becomes the arguments, so the fragment name and the nested
            // EXTRA_ARGS bundle both arrive under their own keys.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, fragment).commit();
        }
    }

    public static void open(Fragment from, Class<? extends Fragment> cls, Bundle args) {
        open(from.requireActivity(), cls, args);
    }

    /** Opens screen cls over the current one; back returns. */
    public static void open(FragmentActivity activity, Class<? extends Fragment> cls, Bundle args) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.getFragmentFactory().instantiate(activity.getClassLoader(), cls.getName());
        fragment.setArguments(args);
        // Adding the change to the back stack lets back return to the screen shown before.
        manager.beginTransaction().replace(R.id.settings_container, fragment).addToBackStack(null).commit();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        try {
            open(caller, (Class<? extends Fragment>) Class.forName(pref.getFragment()), pref.getExtras());
        } catch (ClassNotFoundException e) {
            // A preference that names a class which does not exist fails with
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        return true;
    }
}
