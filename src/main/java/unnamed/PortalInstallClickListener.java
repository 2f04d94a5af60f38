/*
 * Handles clicks on the portal preference. In remove mode it deletes portalDir and updates the
 * button. In install mode it lists the .zip files in the public Downloads folder, shows them in a
 * dialog and passes the tapped file to a ServiceHub. That hub is given the fragment, portalDir and
 * a holder for the dialog.
 */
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
 * (portalDir, fragment, preference) removes the installed portal; (fragment, portalDir, preference)
 * copies a chosen .zip from Downloads into portalDir through ServiceHub.accept.
 */
public final class PortalInstallClickListener implements Preference.OnPreferenceClickListener {
    public final MagPreferencesFragment fragment;
    public final File portalDir;
    public final Preference preference;
    public final boolean install;

    public PortalInstallClickListener(File portalDir, MagPreferencesFragment fragment, Preference preference) {
        this(fragment, portalDir, preference, false);
    }

    public PortalInstallClickListener(MagPreferencesFragment fragment, File portalDir, Preference preference) {
        this(fragment, portalDir, preference, true);
    }

    private PortalInstallClickListener(MagPreferencesFragment fragment, File portalDir, Preference preference, boolean install) {
        this.fragment = fragment;
        this.portalDir = portalDir;
        this.preference = preference;
        this.install = install;
    }

    @Override
    public boolean onPreferenceClick(Preference clicked) {
        if (!install) {
            MagPreferencesFragment.deleteRecursively(portalDir);
            fragment.updateInstallPortalButton(preference);
            // Returning true marks the click as handled in both modes.
            return true;
        }
        Context context = fragment.requireContext();
        List<File> archives = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // listFiles returns null when Downloads is missing or unreadable. That case counts as an
        // empty folder and gives a dialog with no items.
        for (File file : files != null ? files : new File[0]) {
            // The match ignores case. From a.ZIP, b.txt and c.zip, the list holds a.ZIP and c.zip,
            // in listFiles order.
            if (file.getName().toLowerCase().endsWith(".zip")) {
                archives.add(file);
            }
        }
        // names runs parallel to archives, so the tapped index which picks the matching File;
        // tapping c.zip in the example above passes archives.get(1).
        String[] names = new String[archives.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = archives.get(i).getName();
        }
        DialogHolder holder = new DialogHolder();
        ServiceHub hub = new ServiceHub();
        // holder.dialog is filled by show() below. show() returns before any item can be tapped,
        // so the dialog is already set by the time accept runs.
        hub.pendingRequests = holder;
        hub.frameProcessor = fragment;
        hub.callback = portalDir;
        holder.dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.settings_choose_portal_archive)
                .setItems(names, (dialog, which) -> hub.accept(archives.get(which)))
                .show();
        return true;
    }
}
