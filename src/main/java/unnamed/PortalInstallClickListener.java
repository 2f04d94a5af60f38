package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import androidx.preference.Preference;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The install-portal button of the MAG profile screen. Built (portalDir, fragment, preference) it
 * removes the installed portal; built (fragment, portalDir, preference) it lets the user pick a
 * portal archive (.zip in the Downloads folder or the app's external files folder) and copies it
 * into portalDir through {@link ServiceHub#accept}. Either way the button then follows.
 */
public final class PortalInstallClickListener implements Preference.OnPreferenceClickListener {
    public final MagPreferencesFragment fragment;
    public final File portalDir;
    public final Preference preference;
    public final boolean install;

    /** Removes the installed portal. */
    public PortalInstallClickListener(File portalDir, MagPreferencesFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.portalDir = portalDir;
        this.preference = preference;
        this.install = false;
    }

    /** Installs a portal archive. */
    public PortalInstallClickListener(MagPreferencesFragment fragment, File portalDir, Preference preference) {
        this.fragment = fragment;
        this.portalDir = portalDir;
        this.preference = preference;
        this.install = true;
    }

    @Override
    public boolean onPreferenceClick(Preference clicked) {
        if (!install) {
            MagPreferencesFragment.deleteRecursively(portalDir);
            fragment.updateInstallPortalButton(preference);
            return true;
        }
        Context context = fragment.requireContext();
        List<File> archives = findArchives(context);
        if (archives.isEmpty()) {
            File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            BackupUtils.showToast(context, context.getString(R.string.settings_no_portal_archive, downloads.getAbsolutePath()));
            return true;
        }
        String[] names = new String[archives.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = archives.get(i).getName();
        }
        DialogHolder holder = new DialogHolder();
        ServiceHub hub = new ServiceHub();
        hub.pendingRequests = holder;
        hub.frameProcessor = fragment;
        hub.callback = portalDir;
        holder.dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.settings_choose_portal_archive)
                .setItems(names, (dialog, which) -> hub.accept(archives.get(which)))
                .show();
        return true;
    }

    /** The .zip files in the Downloads folder and in the app's external files folder. */
    public static List<File> findArchives(Context context) {
        List<File> archives = new ArrayList<>();
        File[] folders = {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                context.getExternalFilesDir(null)};
        for (File folder : folders) {
            File[] files = folder != null ? folder.listFiles() : null;
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase(java.util.Locale.ROOT).endsWith(".zip")) {
                    archives.add(file);
                }
            }
        }
        return archives;
    }
}
