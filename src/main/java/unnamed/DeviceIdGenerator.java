/*
 * Builds a device id by picking a source string by mode, hashing its UTF-8 bytes with SHA-256 and
 * wrapping the 64-character hex digest in a DeviceIdResult.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/** A device id is the upper-case hex SHA-256 of: mode 0 the Android id and MAC, mode 1 the MAC, mode 2 the seed. */
public final class DeviceIdGenerator {
    public static DeviceIdResult generateDeviceId(Context context, String macAddress, int mode, String seed) {
        // A null MAC counts as empty, and Locale.ROOT upper-casing makes "aa:bb" and "AA:BB" give
        // the same id on any locale.
        String mac = macAddress == null ? "" : macAddress.toUpperCase(Locale.ROOT);
        // Any mode other than 1 or 2 takes the Android-id-plus-MAC path.
        String source = mode == 2 ? seed : mode == 1 ? mac
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + mac;
        return new DeviceIdResult(sha256(source.getBytes(StandardCharsets.UTF_8)));
    }

    public static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                // Each digest byte becomes two upper-case hex digits, so a byte of -1 prints as
                // FF.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
