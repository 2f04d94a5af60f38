/*
 * Shows the common preference screen and reacts to changes in language and remote-control
 * settings. onCreate builds a RepositoryDataStore over the injected SettingsRepository, and
 * onCreatePreferences binds the screen to it, so preference values are read from and written to
 * that store. handlePreferenceChange then reads back the changed key: a language change applies
 * the new app locales, and any remote-control change cancels the running session and starts the
 * manager again. Every change, whatever its key, ends with a backup request.
 */
package com.telvovia.stbemu.prefs.fragments;

import android.app.LocaleManager;
import android.app.backup.BackupManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;
import androidx.preference.ListPreference;

import com.telvovia.stbemu.R;

import java.util.Locale;

import unnamed.AppLocales;
import unnamed.AppLog;
import unnamed.BackupUtils;
import unnamed.FragmentHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import unnamed.PreferenceFragmentBase;
import unnamed.RemoteControlManager;
import unnamed.RemoteControlSession;
import unnamed.RepositoryDataStore;
import unnamed.SettingsRepository;

public final class CommonSettingsFragment extends PreferenceFragmentBase {
    public RemoteControlManager remoteControlManager;
    public SettingsRepository repository;
    public RepositoryDataStore dataStore;
    public final int prefsResId = R.xml.prefs_common;

    @Override
    public final int getPreferenceScreenResId() {
        return this.prefsResId;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Injection must fill repository before the next line reads it; if it is still null, an
        // uninitialized-property exception is thrown.
        FragmentHelper.inject(this);
        SettingsRepository repository = this.repository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        // The store is built before super.onCreate so that it exists when onCreatePreferences
        // reads it; that method throws if dataStore is still null.
        this.dataStore = new RepositoryDataStore(repository, 1L);
        super.onCreate(bundle);
    }

    @Override
    public final void onCreatePreferences(Bundle bundle, String rootKey) {
        RepositoryDataStore dataStore = this.dataStore;
        if (dataStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataStore");
            throw null;
        }
        // The store is set before the base call so the preferences created during it read and
        // write through the repository.
        getPreferenceManager().setPreferenceDataStore(dataStore);
        super.onCreatePreferences(bundle, rootKey);
        // A null rootKey means the top-level screen, not a nested one, so only that screen syncs
        // the language list with the active locales.
        if (rootKey == null) {
            updateLanguageSummary();
        }
    }

    @Override
    public final void handlePreferenceChange(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Logger logger = AppLog.logger;
        logger.getClass();
        Context context = requireContext();

        switch (key) {
            case "app_language": {
                RepositoryDataStore dataStore = this.dataStore;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataStore");
                    throw null;
                }
                String languageTags = dataStore.getString("app_language", "");
                LocaleListCompat locales;
                // An empty stored value becomes an empty locale list, which means no app-specific
                // locale. A value such as "en-US,fr" becomes a two-entry list.
                if (languageTags.length() == 0) {
                    locales = LocaleListCompat.getEmptyLocaleList();
                    Intrinsics.checkNotNull(locales);
                } else {
                    locales = LocaleListCompat.forLanguageTags(languageTags);
                    Intrinsics.checkNotNull(locales);
                }
                // On API 33 and later the system LocaleManager holds the app locales. On older
                // versions they live in AppLocales.appLocales and are applied by hand, and only
                // when the list differs from the current one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Object localeManager = AppLocales.getLocaleManager(context);
                    if (localeManager != null) {
                        ((LocaleManager) localeManager).setApplicationLocales(
                                LocaleList.forLanguageTags(locales.toLanguageTags()));
                    }
                } else if (!locales.equals(AppLocales.appLocales)) {
                    // Assigning and applying happen under the shared lock so another thread cannot
                    // see the new list before it is applied.
                    synchronized (AppLocales.appLocalesLock) {
                        AppLocales.appLocales = locales;
                        AppLocales.applyAppLocales(context);
                    }
                }
                // Sets the list preference to the locale that is now active, so the shown choice
                // matches what was applied.
                updateLanguageSummary();
                break;
            }

            case "rc_enabled": {
                RepositoryDataStore dataStore = this.dataStore;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataStore");
                    throw null;
                }
                // The default is true when the key has never been stored. The toast shows
                // whichever state is now stored.
                if (dataStore.getBoolean("rc_enabled", true)) {
                    // Remote control enabled notice
                    String notice = getString(R.string.rc_enabled_notice);
                    Intrinsics.checkNotNullExpressionValue(notice, "getString(...)");
                    BackupUtils.showToast(context, notice);
                } else {
                    // Remote control disabled notice
                    String notice = getString(R.string.rc_disabled_notice);
                    Intrinsics.checkNotNullExpressionValue(notice, "getString(...)");
                    BackupUtils.showToast(context, notice);
                }
                RemoteControlManager remoteControlManager = this.remoteControlManager;
                if (remoteControlManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("remoteControlManager");
                    throw null;
                }
                logger.getClass();
                // Any running session is cancelled before start is called. This happens whether
                // remote control was just enabled or disabled.
                RemoteControlSession session = remoteControlManager.session;
                if (session != null) {
                    session.cancel(null);
                }
                remoteControlManager.start(context);
                break;
            }

            case "rc_device_name":
            case "rc_password": {
                // Remote control restart notice
                String notice = getString(R.string.rc_restart_notice);
                Intrinsics.checkNotNullExpressionValue(notice, "getString(...)");
                BackupUtils.showToast(context, notice);
                RemoteControlManager remoteControlManager = this.remoteControlManager;
                if (remoteControlManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("remoteControlManager");
                    throw null;
                }
                logger.getClass();
                RemoteControlSession session = remoteControlManager.session;
                if (session != null) {
                    session.cancel(null);
                }
                remoteControlManager.start(context);
                break;
            }

            default:
                break;
        }

        // Runs for every key, including unhandled ones, so Android's backup service is told the
        // settings changed.
        new BackupManager(context).dataChanged();
    }

    /**
     * Despite its name, this sets the list's value, not its summary: it uses the tag of the first
     * app locale, or "" when there is none. For example, locales [fr-FR, en] give the value
     * "fr-FR".
     */
    public final void updateLanguageSummary() {
        AppLog.logger.getClass();
        ListPreference listPreference = findPreference("app_language");
        if (listPreference != null) {
            LocaleListCompat applicationLocales;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Object localeManager = AppLocales.getLocaleManager(requireContext());
                if (localeManager != null) {
                    applicationLocales = LocaleListCompat.wrap(((LocaleManager) localeManager).getApplicationLocales());
                } else {
                    applicationLocales = LocaleListCompat.getEmptyLocaleList();
                }
            } else {
                applicationLocales = AppLocales.appLocales;
                if (applicationLocales == null) {
                    applicationLocales = LocaleListCompat.getEmptyLocaleList();
                }
            }
            Intrinsics.checkNotNullExpressionValue(applicationLocales, "getApplicationLocales(...)");
            // On an empty list get(0) returns null, which the next lines turn into "".
            Locale locale = applicationLocales.get(0);
            String languageTag = locale != null ? locale.toLanguageTag() : null;

            if (languageTag == null) {
                languageTag = "";
            }
            listPreference.setValue(languageTag);
        }
    }
}
