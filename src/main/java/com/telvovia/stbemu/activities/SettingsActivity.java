package com.telvovia.stbemu.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.prefs.fragments.SettingsFragment;

import unnamed.ActivitySettingsBinding;
import unnamed.DataBindingUtil;

/**
 * Hosts the settings screens. The intent names the first screen ("fragment", default the settings
 * root) and its arguments ("fragment_args"); headers and buttons open further screens on top of it.
 */
public final class SettingsActivity extends AppCompatActivity implements
        PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback {
    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_ARGS = "fragment_args";

    public ActivitySettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySettingsBinding) DataBindingUtil.setContentView(this, R.layout.activity_settings);
        // The main screen restarts its portal when settings return, so edits take effect.
        setResult(RESULT_OK);
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
            FragmentManager manager = getSupportFragmentManager();
            Fragment fragment = manager.getFragmentFactory().instantiate(getClassLoader(),
                    name != null ? name : SettingsFragment.class.getName());
            fragment.setArguments(getIntent().getExtras());
            manager.beginTransaction().replace(R.id.settings_container, fragment).commit();
        }
    }

    /** Opens the screen {@code cls} with {@code args} on top of the current one; back returns. */
    public static void open(Fragment from, Class<? extends Fragment> cls, Bundle args) {
        open(from.requireActivity(), cls, args);
    }

    public static void open(FragmentActivity activity, Class<? extends Fragment> cls, Bundle args) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.getFragmentFactory().instantiate(activity.getClassLoader(), cls.getName());
        fragment.setArguments(args);
        manager.beginTransaction()
                .replace(R.id.settings_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** A header with android:fragment opens that screen. */
    @Override
    @SuppressWarnings("unchecked")
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        try {
            open(caller, (Class<? extends Fragment>) Class.forName(pref.getFragment()), pref.getExtras());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(pref.getFragment(), e);
        }
        return true;
    }

    /** A nested screen opens as the same kind of screen rooted at its key, with the same arguments. */
    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        Bundle args = caller.getArguments() != null ? new Bundle(caller.getArguments()) : new Bundle();
        args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, pref.getKey());
        open(caller, caller.getClass(), args);
        return true;
    }
}
