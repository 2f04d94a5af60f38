/*
 * Shows the stored profiles in a ListView inside a data-bound layout, next to a button for adding
 * a profile. Dependencies are injected in onCreate, so the repositories are ready when
 * onCreateView builds the adapter from them. When the fragment resumes, the adapter is refreshed.
 * A shared preference change asks the Android backup service to back the data up again.
 */
package com.telvovia.stbemu.prefs.fragments;

import android.app.backup.BackupManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telvovia.stbemu.R;

import unnamed.ClickListenerFactory;
import unnamed.DataBindingUtil;
import unnamed.FragmentHelper;
import unnamed.ProfileRepository;
import unnamed.ProfilesAdapter;
import unnamed.ProfilesBinding;
import unnamed.PreferenceFragmentBase;
import unnamed.SettingsRepository;

/**
 * Display list of profiles.
 *
 */
public final class ProfilesFragment extends PreferenceFragmentBase implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Both repositories are injected in onCreate and passed unchanged to the adapter.
     */
    public SettingsRepository settingsRepository;
    public ProfileRepository profileProfileRepository;
    /**
     * Null until onCreateView runs, which is why onResume checks it first.
     */
    public ProfilesAdapter adapter;

    @Override
    public int getPreferenceScreenResId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        ProfilesBinding binding =
                (ProfilesBinding) DataBindingUtil.inflate(inflater, R.layout.profiles_list_layout, container, false);

        // The add button delegates its click to a listener created by ClickListenerFactory with
        // this fragment.
        binding.addButton.setOnClickListener(new ClickListenerFactory(this, 9));

        ProfilesAdapter profilesAdapter = new ProfilesAdapter(requireActivity(),
                settingsRepository, profileProfileRepository);
        adapter = profilesAdapter;
        ListView listView = binding.list;
        listView.setAdapter(profilesAdapter);
        // Lets views inside each row take focus, not only the row itself.
        listView.setItemsCanFocus(true);

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate so that the repositories are set before any
        // view is created.
        FragmentHelper.injectDependency(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Profiles added meanwhile, e.g. by the wizard, show when the list comes back.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only flags that backup data changed; Android's backup service decides when the backup
        // actually runs.
        new BackupManager(requireActivity()).dataChanged();
    }

}
