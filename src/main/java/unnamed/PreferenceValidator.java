package unnamed;

import android.net.Uri;
import android.widget.Toast;

import com.telvovia.stbemu.R;

import androidx.preference.Preference;

import java.util.regex.Pattern;

/**
 * Refuses a bad value before it is stored: kind 23 checks a portal URL, kind 24 a MAC address.
 * A refused value leaves the stored one in place and tells the user why.
 */
public final class PreferenceValidator implements Preference.OnPreferenceChangeListener {
    public static final int PORTAL_URL = 23;
    public static final int MAC_ADDRESS = 24;

    private static final Pattern MAC = Pattern.compile("^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$");

    public final int kind;

    public PreferenceValidator(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String value = newValue == null ? "" : newValue.toString().trim();
        boolean valid = kind == MAC_ADDRESS ? isMacAddress(value) : isPortalUrl(value);
        if (!valid) {
            int message = kind == MAC_ADDRESS ? R.string.settings_invalid_mac : R.string.settings_invalid_portal_url;
            Toast.makeText(preference.getContext(), message, Toast.LENGTH_LONG).show();
        }
        return valid;
    }

    /** An http or https URL with a host, or a file URL of an installed portal. */
    public static boolean isPortalUrl(String value) {
        Uri uri = Uri.parse(value);
        String scheme = uri.getScheme();
        if ("file".equals(scheme)) {
            return uri.getPath() != null && !uri.getPath().isEmpty();
        }
        return ("http".equals(scheme) || "https".equals(scheme))
                && uri.getHost() != null && !uri.getHost().isEmpty();
    }

    public static boolean isMacAddress(String value) {
        return MAC.matcher(value).matches();
    }
}
