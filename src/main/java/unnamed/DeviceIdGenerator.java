package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Makes a profile's device id: 64 upper-case hex digits of a SHA-256 digest. Mode 0 digests this
 * device's Android id with the MAC address, mode 1 the MAC address alone, mode 2 the user's seed.
 */
public final class DeviceIdGenerator {
    public static final int MODE_DEVICE = 0;
    public static final int MODE_MAC = 1;
    public static final int MODE_SEED = 2;

    private DeviceIdGenerator() {
    }

    public static DeviceIdResult generateDeviceId(Context context, String macAddress, int mode, String seed) {
        String mac = macAddress == null ? "" : macAddress.toUpperCase(Locale.ROOT);
        String source;
        switch (mode) {
            case MODE_MAC:
                source = mac;
                break;
            case MODE_SEED:
                source = seed;
                break;
            default:
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                source = (androidId == null ? "" : androidId) + mac;
                break;
        }
        return new DeviceIdResult(sha256(source), mode);
    }

    static String sha256(String text) {
        return sha256(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Upper-case hex of the SHA-256 digest of the bytes. */
    public static String sha256(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format(Locale.ROOT, "%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
