/*
 * Validates a preference's new value before it is stored, and shows a long toast when the value is
 * refused.
 */
package unnamed;

import android.net.Uri;
import android.widget.Toast;

import androidx.preference.Preference;

import com.telvovia.stbemu.R;

/** Refuses a bad value before it is stored: kind 23 a portal URL (http/https with a host), 24 a MAC address. */
public final class PreferenceValidator implements Preference.OnPreferenceChangeListener {
    public final int kind;

    public PreferenceValidator(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String value = String.valueOf(newValue);
        Uri uri = Uri.parse(value);
        boolean valid = kind == 24 ? value.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")
                : ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && uri.getHost() != null && !uri.getHost().isEmpty();
        if (!valid) {
            Toast.makeText(preference.getContext(), kind == 24 ? R.string.settings_invalid_mac : R.string.settings_invalid_portal_url, Toast.LENGTH_LONG).show();
        }
        // Returning false leaves the previous value in place.
        return valid;
    }
}
