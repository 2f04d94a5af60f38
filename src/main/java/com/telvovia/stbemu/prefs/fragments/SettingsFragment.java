/*
 * Builds the general settings screen from prefs_settings, then trims it. The debug options and app
 * update header are always removed. The save/restore option is kept only when one of the app's
 * signing signatures, once mapped, matches the configured predicate. A click on the key
 * configuration header opens KeymapActivity, and every other click goes to the base class.
 */
package com.telvovia.stbemu.prefs.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import androidx.preference.Preference;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.keymap.KeymapActivity;

import java.util.Arrays;
import java.util.stream.Collectors;

import unnamed.AnyMatchPredicate;
import unnamed.AppLog;
import unnamed.MapFunctionFactory;
import unnamed.PreferenceFragmentBase;
import unnamed.PredicateFactory;

/**
 * Fragment hosting general preferences
 *
 */
public final class SettingsFragment extends PreferenceFragmentBase {

    public final int preferencesResId;

    public SettingsFragment() {
        preferencesResId = R.xml.prefs_settings;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        super.onCreatePreferences(savedInstanceState, rootKey);

        // Both of these removals happen on every build, whatever the configuration.
        removePreference("key_debug_options");

        removePreference("app_update_header");

        PredicateFactory predicateFactory = new PredicateFactory(1);
        Context context = requireContext();
        Signature[] signatures;
        try {
            int flags =
                    PackageManager.GET_SIGNATURES;

            // GET_SIGNATURES makes PackageInfo.signatures hold the signatures of the app's own
            // package.
            signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), flags).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup leaves an empty array. Nothing can then match, so save/restore is
            // removed.
            AppLog.e(e);
            signatures = new Signature[]{};
        }
        // signatures can be null even when the lookup succeeds, so it is normalised to an empty
        // array.
        if (signatures == null) {
            signatures = new Signature[]{};
        }

        /* Keep the save/restore option only when one of the app signatures matches */
        boolean signatureMatches = Arrays.stream(signatures)
                .map(new MapFunctionFactory(0))
                .map(new MapFunctionFactory(1))
                .collect(Collectors.toList())
                .stream()
                .anyMatch(new AnyMatchPredicate(predicateFactory));

        if (!signatureMatches) {
            removePreference("save_restore_settings");
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Returning true marks the click as handled, so the base class does not process the key
        // configuration header as well.
        if ("key_configuration_header".equals(preference.getKey())) {
            Intent intent = new Intent(requireContext(), KeymapActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public int getPreferenceScreenResId() {
        return preferencesResId;
    }

    /**
     * Does nothing: changes made on this screen trigger no extra work here.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }
}
