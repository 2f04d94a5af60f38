/*
 * Shows player settings through a data-bound layout instead of a preference XML, so
 * getPreferenceScreenResId returns 0 and preference changes are ignored.
 */
package com.telvovia.stbemu.prefs.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovia.stbemu.R;

import unnamed.ClickListenerFactory;
import unnamed.DataBindingUtil;
import unnamed.FragmentHelper;
import unnamed.PlayerSettingsBinding;
import unnamed.PreferenceFragmentBase;

public final class PlayerSettingsFragment extends PreferenceFragmentBase {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Dependencies are injected when the view is created, because this fragment does not
        // override onCreate.
        FragmentHelper.injectDependency(this);
        PlayerSettingsBinding binding =
                (PlayerSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.player_settings_layout, container, false);
        // The single button delegates its click to a listener created by ClickListenerFactory with
        // this fragment.
        binding.button.setOnClickListener(new ClickListenerFactory(this, 8));
        return binding.getRoot();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    @Override
    public int getPreferenceScreenResId() {
        return 0;
    }
}
