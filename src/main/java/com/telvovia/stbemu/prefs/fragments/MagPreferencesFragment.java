/*
 * Builds the preference screen for a single MAG profile and writes every change back to that
 * profile. In onCreate, dependencies are injected before the base class builds the screen.
 * onCreatePreferences then finds the profile through the uuid in the fragment arguments and binds
 * a ProfileDataStore to it. On the top-level screen it also wires the portal button and
 * validators, disables locked keys and drops removed paths. It then fills the model list, which
 * leads to the firmware list and from there to the user agent and resolution lists.
 * handlePreferenceChange reacts to edited keys by refreshing summaries, the device id, firmware
 * settings or the media player.
 */
package com.telvovia.stbemu.prefs.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.activities.ProfileArgs;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.EmptyList;

import unnamed.AppConfig;
import unnamed.AppConfigImpl;
import unnamed.AppLog;
import unnamed.BundleUtils;
import unnamed.CancellableJob;
import unnamed.CollectionUtils;
import unnamed.DeviceIdGenerator;
import unnamed.DeviceIdResult;
import unnamed.FirmwareChangeListener;
import unnamed.FirmwareEntry;
import unnamed.FirmwareEntryImpl;
import unnamed.FirmwareModel;
import unnamed.FirmwareModelCompanion;
import unnamed.FirmwareRegistrar;
import unnamed.FragmentHelper;
import unnamed.IndexedIterator;
import unnamed.ListSlices;
import unnamed.MediaPlayerHelper;
import unnamed.MediaPlayerHelperImpl;
import unnamed.PortalInstallClickListener;
import unnamed.PreferenceClickListener;
import unnamed.PreferenceFragmentBase;
import unnamed.PreferenceValidator;
import unnamed.Profile;
import unnamed.ProfileDataStore;
import unnamed.ProfileRepository;
import unnamed.ProfileRepositoryImpl;
import unnamed.Resolution;
import unnamed.ResolutionList;
import unnamed.StringSplitter;
import unnamed.UserAgent;

/**
 * Fragment for mag profiles specific preferences.
 */
public final class MagPreferencesFragment extends PreferenceFragmentBase {

    /**
     * The screen resource is fixed at construction and returned by getPreferenceScreenResId.
     */
    public MagPreferencesFragment() {
        preferencesResId = R.xml.prefs_mag_profile;
    }

    /**
     * Deletes the given file or directory including all of its contents.
     */
    public static void deleteRecursively(File file) {
        // listFiles returns null for a plain file or when the directory cannot be read, so in both
        // cases the walk goes straight to deleting the entry itself.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteRecursively(child);
            }
        }
        // Children are deleted before their parent because File.delete cannot remove a directory
        // that still has entries.
        file.delete();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The fragment must be created with arguments holding a ProfileArgs under "fragment_args",
        // and the uuid in it must match a stored profile; otherwise creation fails with an
        // exception.
        Bundle args = getArguments();

        if (args == null) {
            throw new IllegalArgumentException("Arguments not set");
        }

        ProfileArgs profileArgs = (ProfileArgs) BundleUtils.getParcelable(args, "fragment_args", ProfileArgs.class);
        if (profileArgs == null) {
            throw new IllegalArgumentException("Profile args is not set!");
        }

        Profile profile = ((ProfileRepositoryImpl) profileRepository).findByUuid(profileArgs.uuid);

        if (profile == null) {
            throw new IllegalStateException("Profile for UUID " +
                    profileArgs.uuid + " not found");
        }

        mProfile = profile;

        // The data store is set on the preference manager before the base call, so the base setup
        // already reads and writes this profile's values.
        dataStore = new ProfileDataStore(profileRepository, mProfile);
        getPreferenceManager().setPreferenceDataStore(this.dataStore);
        super.onCreatePreferences(savedInstanceState, rootKey);

        // A null rootKey means the top-level screen is being built. Nested screens opened with a
        // rootKey skip the portal button, validators, locking and removal below.
        if (rootKey == null) {
            Preference preference = findPreference("install_portal_button");
            if (preference != null) {
                updateInstallPortalButton(preference);
            }

            Preference portalUrlPref = findPreference("portal_url");
            if (portalUrlPref != null) {
                portalUrlPref.setOnPreferenceChangeListener(new PreferenceValidator(23));
            }

            Preference resetDevIdPref = findPreference("reset_device_id_btn");
            if (resetDevIdPref != null) {
                resetDevIdPref.setOnPreferenceClickListener(new PreferenceClickListener(this));
            }

            EditTextPreference macAddrPref = findPreference("mac_address");

            if (macAddrPref != null) {
                macAddrPref.setOnPreferenceChangeListener(new PreferenceValidator(24));
            }

            // Sets the enabled state of the device id group from the stored flags before the user
            // touches anything.
            updateDeviceIdVisibility();

            /* Lock all configured options*/
            for (String lockedOption : lockedPreferenceKeys) {
                Preference pref = findPreference(lockedOption);

                if (pref != null) {
                    pref.setEnabled(false);
                } else {
                    AppLog.logger.warn("Config option: '%s' not found to lock!", lockedOption);
                }
            }

            /* Split each configured path and drop its trailing empty segments */
            ArrayList<List> removedPaths =
                    new ArrayList<>(CollectionUtils.collectionSizeOrDefault(removedPreferencePaths, 10));
            // Example trace: suppose the splitter yields ["net", "proxy", ""] for a path. Walking
            // backwards, "" is skipped; when previous() returns "proxy", nextIndex() is 1, so 2
            // parts are passed to take. If every part is empty, path stays an EmptyList.
            for (String removedPath : removedPreferencePaths) {
                List parts = new StringSplitter("/").split(removedPath);
                List path = EmptyList.INSTANCE;
                ListIterator iterator = parts.listIterator(parts.size());
                while (iterator.hasPrevious()) {
                    if (((String) iterator.previous()).length() != 0) {
                        path = ListSlices.take(iterator.nextIndex() + 1, parts);
                        break;
                    }
                }
                removedPaths.add(path);
            }

            /* Remove all configured options */
            for (List path : removedPaths) {
                try {
                    // The last segment is looked up across the whole hierarchy. For an empty path,
                    // get(-1) throws, and the catch below logs it.
                    Preference optionPref = findPreference((CharSequence) path.get(path.size() - 1));

                    if (optionPref != null) {
                        // One segment removes the preference from the root screen. Two segments
                        // remove it from the named child screen. Paths with three or more segments
                        // are found but left in place, and no warning is logged for them.
                        if (path.size() == 1) {
                            getPreferenceScreen().removePreference(optionPref);
                        } else if (path.size() == 2) {
                            PreferenceScreen parentScreen =
                                    (PreferenceScreen) getPreferenceScreen().findPreference((CharSequence) path.get(0));
                            if (parentScreen != null) {
                                parentScreen.removePreference(optionPref);
                            }
                        }
                    } else {
                        AppLog.logger.warn("Config option: '%s' was not removed, because it was not found",
                                TextUtils.join("/", path));
                    }
                } catch (Exception ex) {
                    AppLog.logger.logException(ex);
                }
            }
        }

        ArrayList<String> modelIds = new ArrayList<>();
        ArrayList<String> modelNames = new ArrayList<>();

        // Ids and names are added in the same order, so entry i of the list shows the name of
        // model id i.
        for (FirmwareModel fwModel : firmwareRegistrar.getModels()) {
            modelIds.add(fwModel.getId());
            modelNames.add(fwModel.getName());
        }

        ListPreference stbModelsPref = findPreference("stb_model");
        if (stbModelsPref != null) {
            stbModelsPref.setOnPreferenceChangeListener(new PreferenceClickListener(this));

            stbModelsPref.setEntryValues(modelIds.toArray(new String[0]));
            stbModelsPref.setEntries(modelNames.toArray(new String[0]));

            // If the stored model is not registered, the profile falls back to the first
            // registered model; this assumes the registrar returns at least one model.
            if (!modelIds.contains(this.mProfile.getModel())) {
                this.mProfile.setModel(modelIds.get(0));
            }

            stbModelsPref.setValue(this.mProfile.getModel());

            String model = stbModelsPref.getValue();
            // Refreshing the firmware list for the selected model also refreshes the user agent
            // and resolution lists through updateFirmwareList.
            updateFirmwareList(FirmwareModelCompanion.fromId(model));
        }

        String preferredFwId = this.mProfile.getFirmwareId();
        // The firmware settings entry can only be edited while the "custom" firmware is selected.
        // The same rule is applied again in handlePreferenceChange when the firmware key changes.
        boolean isCustomSelected = preferredFwId.equals("custom");
        Preference firmwareSettingsPreference = findPreference("firmware_settings");
        if (firmwareSettingsPreference != null) {
            firmwareSettingsPreference.setEnabled(isCustomSelected);
        }
    }

    @Override
    public int getPreferenceScreenResId() {
        return preferencesResId;
    }

    @Override
    public void handlePreferenceChange(String key) {
        // Reads the new value from the data store. It tries String first, then boolean
        // ("TRUE"/"FALSE"), and falls back to "" when the key holds neither type.
        Preference preference = findPreference(key);
        if (preference != null) {
            try {
                currentSummary = dataStore.getString(key, "");
            } catch (ClassCastException ex) {
                try {
                    boolean value = dataStore.getBoolean(key, false);
                    currentSummary = value ? "TRUE" : "FALSE";
                } catch (ClassCastException ex2) {
                    currentSummary = "";
                }
            }

            // Only the default branch writes the value into the summary. The keys handled by name
            // keep their own summaries.
            switch (key) {
                case "device_id_seed":
                    String deviceSeed = dataStore.getString(key, "");
                    // The seed is trimmed, so a seed made only of spaces counts as empty, and the
                    // id is derived from the MAC address instead.
                    updateDeviceId(deviceSeed.trim());
                    break;
                case "firmware":
                    String fwId = dataStore.getString(key, "");
                    boolean isCustomSelected = fwId.equals("custom");
                    Preference firmwareSettingsPreference = findPreference("firmware_settings");
                    if (firmwareSettingsPreference != null) {
                        firmwareSettingsPreference.setEnabled(isCustomSelected);
                    }
                    break;
                case "media_player":
                    // The player change is applied right away only when the edited profile is the
                    // active one, matched by id. Other profiles simply keep the stored value.
                    Profile activeProfile = ((AppConfigImpl) this.config).profile;
                    if (activeProfile != null &&
                            activeProfile.getId() == this.mProfile.getId()) {
                        // Falls back to "exo" when no player is stored.
                        String playerId = dataStore.getString("media_player", "exo");
                        ((MediaPlayerHelperImpl) mediaPlayerHelper).selectPlayer(playerId).setAsCurrent();
                        Profile currentProfile = ((AppConfigImpl) this.config).profile;
                        if (currentProfile != null) {
                            currentProfile.setMediaPlayer(playerId);
                        }
                    }
                    break;
                case "use_mac_based_device_id":
                case "device_custom_dev_id2":
                case "send_device_id":
                    updateDeviceIdVisibility();
                    break;
                default:
                    preference.setSummary(currentSummary);
                    break;
            }
        }
    }

    public void updateInstallPortalButton(Preference preference) {
        // The portal lives in <filesDir>/<uniqueId>/webroot. Whether that directory exists decides
        // if the button offers removal or installation.
        File portalDir = new File(requireContext().getFilesDir() + "/" +
                mProfile.getUniqueId().concat("/webroot"));

        if (portalDir.exists()) {
            preference.setTitle(R.string.remove_portal_title);
            preference.setSummary(preference.getContext().getString(R.string.remove_portal_summary));
            preference.setOnPreferenceClickListener(new PortalInstallClickListener(
                    portalDir, this, preference)
            );
        } else {
            preference.setTitle(R.string.install_portal_title);
            preference.setSummary(preference.getContext().getString(R.string.install_portal_summary));
            preference.setOnPreferenceClickListener(
                    new PortalInstallClickListener(this, portalDir, preference)
            );
        }
    }

    /**
     * An empty seed passes "" and picks the call form from isMacBasedDeviceId. A non-empty seed is
     * passed on together with the MAC address.
     */
    public void updateDeviceId(final String deviceIdSeed) {
        FragmentActivity activity = requireActivity();
        String macAddress = this.mProfile.getMacAddress();
        DeviceIdResult result;

        if (deviceIdSeed.length() == 0) {
            if (this.mProfile.isMacBasedDeviceId()) {
                result = DeviceIdGenerator.generateDeviceId(activity, macAddress, 1, "");
            } else {
                result = DeviceIdGenerator.generateDeviceId(activity, macAddress, 0, "");
            }
        } else {
            result = DeviceIdGenerator.generateDeviceId(activity, macAddress, 2, deviceIdSeed);
        }

        // Each later preference is updated only if the one before it was found. The device_id2 and
        // signature summaries are reset to the reload prompt whenever a new device id is
        // generated.
        EditTextPreference devIdPreference = findPreference("device_id");
        if (devIdPreference != null) {
            devIdPreference.setText(result.deviceId);
            devIdPreference.setSummary(result.deviceId);
            EditTextPreference devId2Preference = findPreference("device_id2");
            if (devId2Preference != null) {
                devId2Preference.setSummary("");
                devId2Preference.setSummary("Not available yet. Reload this portal first");
                EditTextPreference devIdSignPreference =
                        findPreference("device_signature");
                if (devIdSignPreference != null) {
                    devIdSignPreference.setSummary("");
                    devIdSignPreference.setSummary("Not available yet. Reload this portal first");
                }
            }
        }
    }

    /**
     * All four preferences must exist, or nothing changes. Example: send_device_id=true,
     * use_mac_based_device_id=true, device_custom_dev_id2=false gives device_id disabled, the
     * checkbox enabled, and device_id2 and signature disabled. With send_device_id=false, all four
     * are disabled.
     */
    public void updateDeviceIdVisibility() {
        boolean devIdEnabled = dataStore.getBoolean("send_device_id", false);
        boolean devId2Enabled = dataStore.getBoolean("device_custom_dev_id2", false);
        boolean useMacBasedId = dataStore.getBoolean("use_mac_based_device_id", false);

        CheckBoxPreference customDevId2Pref = findPreference("device_custom_dev_id2");
        if (customDevId2Pref != null) {
            EditTextPreference devIdPreference = findPreference("device_id");
            if (devIdPreference != null) {
                EditTextPreference devId2Preference = findPreference("device_id2");
                if (devId2Preference != null) {
                    EditTextPreference devIdSignPreference =
                            findPreference("device_signature");
                    if (devIdSignPreference != null) {
                        if (devIdEnabled) {
                            devIdPreference.setEnabled(!useMacBasedId);
                            customDevId2Pref.setEnabled(true);
                            devId2Preference.setEnabled(devId2Enabled);
                            devIdSignPreference.setEnabled(devId2Enabled);
                        } else {
                            customDevId2Pref.setEnabled(false);
                            devIdPreference.setEnabled(false);
                            devId2Preference.setEnabled(false);
                            devIdSignPreference.setEnabled(false);
                        }
                    }
                }
            }
        }
    }

    public void updateDisplayResolutionList(String fwId) {
        ListPreference displayResolutionPref = findPreference("display_resolution");

        if (displayResolutionPref == null) {
            return;
        }

        ArrayList<String> modeValues = new ArrayList<>();
        ArrayList<String> modeLabels = new ArrayList<>();

        // The list is built from every resolution Resolution.all() returns, in the order it
        // returns them.
        ResolutionList resolutionList = (ResolutionList) Resolution.all();
        IndexedIterator iterator = new IndexedIterator(resolutionList, 0);
        while (iterator.hasNext()) {
            Resolution resolution = (Resolution) iterator.next();
            modeValues.add(resolution.getValue());
            modeLabels.add(resolution.getLabel());
        }

        displayResolutionPref.setEntryValues(modeValues.toArray(new String[0]));
        displayResolutionPref.setEntries(modeLabels.toArray(new String[0]));

        // If the stored resolution is not offered, the profile falls back to the first entry.
        if (!modeValues.contains(this.mProfile.getDisplayResolution())) {
            this.mProfile.setDisplayResolution(modeValues.get(0));
        }

        displayResolutionPref.setValue(this.mProfile.getDisplayResolution());
    }

    public void updateFirmwareList(FirmwareModel model) {
        ListPreference firmwarePref = findPreference("firmware");

        if (firmwarePref == null) {
            return;
        }

        ArrayList<FirmwareEntry> firmwareEntries = new ArrayList<>();
        // Keeps only registrar entries whose model is the same object as the one given, compared
        // with ==.
        for (FirmwareEntry entry : firmwareRegistrar.entries) {
            if (((FirmwareEntryImpl) entry).model == model) {
                firmwareEntries.add(entry);
            }
        }

        ArrayList<String> entryValues = new ArrayList<>();
        ArrayList<String> entries = new ArrayList<>();

        for (FirmwareEntry firmwareEntry : firmwareEntries) {
            FirmwareEntryImpl firmware = (FirmwareEntryImpl) firmwareEntry;
            entryValues.add(firmware.id);
            entries.add(firmware.label);
        }

        // The change listener is replaced on each call so that it carries the model whose firmware
        // list is currently shown.
        firmwarePref.setOnPreferenceChangeListener(new FirmwareChangeListener(20, this, model));

        firmwarePref.setEntryValues(entryValues.toArray(new String[0]));
        firmwarePref.setEntries(entries.toArray(new String[0]));

        // If the stored firmware id is not among this model's entries, the profile falls back to
        // the first entry; this assumes the model has at least one firmware.
        if (!entryValues.contains(this.mProfile.getFirmwareId())) {
            this.mProfile.setFirmwareId(entryValues.get(0));
        }

        firmwarePref.setValue(this.mProfile.getFirmwareId());

        // Uses the value just set, so the dependent lists always match the firmware that is
        // selected.
        updateUserAgentList(model, firmwarePref.getValue());
        updateDisplayResolutionList(firmwarePref.getValue());
    }

    public void updateUserAgentList(FirmwareModel model, String firmwareId) {

        ListPreference userAgentPref = findPreference("user_agent");
        if (userAgentPref == null) {
            return;
        }

        ArrayList<String> entryValues = new ArrayList<>();
        ArrayList<String> entryLabels = new ArrayList<>();

        FirmwareEntry firmwareEntry = firmwareRegistrar.findEntry(model, firmwareId);

        // If the firmware is unknown, this logs and returns, and the user agent list keeps
        // whatever entries it had before.
        if (firmwareEntry == null) {
            AppLog.logger.error("Firmware %s not found", firmwareId);
            return;
        }

        for (UserAgent entry : ((FirmwareEntryImpl) firmwareEntry).userAgents) {
            entryValues.add("default");
            entryLabels.add("Default");
        }

        userAgentPref.setEntryValues(entryValues.toArray(new String[0]));
        userAgentPref.setEntries(entryLabels.toArray(new String[0]));

        // If the stored user agent is not offered, the profile falls back to the first value.
        if (!entryValues.contains(this.mProfile.getUserAgent())) {
            this.mProfile.setUserAgent(entryValues.get(0));
        }

        userAgentPref.setValue(this.mProfile.getUserAgent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate, because the base class builds the screen
        // there, and onCreatePreferences already uses the repository and the registrar.
        FragmentHelper.injectDependency(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // clear disposes the tracked subscriptions but keeps the container usable. The pending job
        // is disposed and dropped so that it is not disposed a second time.
        disposables.clear();

        if (pendingJob != null) {
            pendingJob.dispose();
        }
        pendingJob = null;
    }

    /**
     * Keys listed here are disabled on the top-level screen of every instance; a key that is not
     * found is logged.
     */
    public static final ArrayList<String> lockedPreferenceKeys = new ArrayList<>();

    /**
     * Entries are "/"-separated paths; only one or two segments lead to a removal.
     */
    public static final ArrayList<String> removedPreferencePaths = new ArrayList<>();

    /**
     * The same list object as lockedPreferenceKeys, not a copy.
     */
    public static final ArrayList<String> sharedList = lockedPreferenceKeys;

    /**
     * The text computed in handlePreferenceChange for the key that changed last.
     */
    public String currentSummary;

    /**
     * Set in onCreatePreferences before any other method reads it.
     */
    public Profile mProfile;

    /**
     * Injected in onCreate, and cast to AppConfigImpl when the active profile is read.
     */
    public AppConfig config;

    public ProfileRepository profileRepository;

    public MediaPlayerHelper mediaPlayerHelper;

    public FirmwareRegistrar firmwareRegistrar;

    public ProfileDataStore dataStore;

    /**
     * May be null; onDestroy disposes it and sets it back to null.
     */
    public CancellableJob pendingJob;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final int preferencesResId;

}
