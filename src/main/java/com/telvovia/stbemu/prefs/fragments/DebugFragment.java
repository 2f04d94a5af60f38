/*
 * Shows the debug preference screen from R.xml.prefs_debug. As a shared-preference listener it
 * does nothing with change events.
 */
package com.telvovia.stbemu.prefs.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.telvovia.stbemu.R;

import unnamed.AppLog;
import unnamed.PreferenceFragmentBase;

public final class DebugFragment extends PreferenceFragmentBase implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public final int getPreferenceScreenResId() {
        return prefsResId;
    }

    /**
     * Field initializers run during construction, so this value is set before
     * getPreferenceScreenResId can be called, even though it is declared below that method.
     */
    public final int prefsResId = R.xml.prefs_debug;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppLog.logger.getClass();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {}
}
