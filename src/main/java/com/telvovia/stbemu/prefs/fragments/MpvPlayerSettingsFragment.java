package com.telvovia.stbemu.prefs.fragments;

import android.os.Bundle;

import com.telvovia.stbemu.R;

import unnamed.PreferenceFragmentBase;

public final class MpvPlayerSettingsFragment extends PreferenceFragmentBase {
    public final int preferencesResId;

    public MpvPlayerSettingsFragment() {
        preferencesResId = R.xml.prefs_mpv_player;
    }

    @Override
    public int getPreferenceScreenResId() {
        return preferencesResId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These settings live in their own shared preferences file. The screen was built from the
        // default file during super.onCreate, so it is built again from this one.
        getPreferenceManager().setSharedPreferencesName("mpv_player_settings");
        setPreferencesFromResource(preferencesResId, null);
    }
}
