package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * One emulated box: its portal, STB model, firmware, user agent, display resolution, identity and
 * the media player it plays video with. Stored in the "profiles" table.
 */
@Entity(tableName = "profiles")
public class Profile {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @NonNull
    @ColumnInfo(name = "uuid")
    public String uuid = UUID.randomUUID().toString();

    @NonNull
    public String name = "";

    @NonNull
    @ColumnInfo(name = "portal_url")
    public String portalUrl = "";

    @NonNull
    @ColumnInfo(name = "stb_model")
    public String model = FirmwareModel.DEFAULT_ID;

    @NonNull
    @ColumnInfo(name = "firmware")
    public String firmwareId = "generic";

    @NonNull
    @ColumnInfo(name = "user_agent")
    public String userAgent = "default";

    @NonNull
    @ColumnInfo(name = "display_resolution")
    public String displayResolution = "1280x720";

    @NonNull
    @ColumnInfo(name = "mac_address")
    public String macAddress = "";

    @ColumnInfo(name = "use_mac_based_device_id")
    public boolean macBasedDeviceId = true;

    @NonNull
    @ColumnInfo(name = "device_id_seed")
    public String deviceIdSeed = "";

    @NonNull
    @ColumnInfo(name = "media_player")
    public String mediaPlayer = "exo";

    @ColumnInfo(name = "send_device_id")
    public boolean sendDeviceId;

    @ColumnInfo(name = "device_custom_dev_id2")
    public boolean customDevId2;

    @NonNull
    @ColumnInfo(name = "device_id")
    public String deviceId = "";

    @NonNull
    @ColumnInfo(name = "device_id2")
    public String deviceId2 = "";

    @NonNull
    @ColumnInfo(name = "device_signature")
    public String deviceSignature = "";

    public Profile() {
    }

    @Ignore
    public Profile(String name, String portalUrl) {
        this.name = name;
        this.portalUrl = portalUrl;
    }

    /** A copy of the profile with another name, model and portal URL, as the wizard builds it. */
    public static Profile copy(Profile profile, String name, String model, String portalUrl) {
        Profile copy = new Profile();
        copy.id = profile.id;
        copy.uuid = profile.uuid;
        copy.name = name;
        copy.portalUrl = portalUrl;
        copy.model = model;
        copy.firmwareId = profile.firmwareId;
        copy.userAgent = profile.userAgent;
        copy.displayResolution = profile.displayResolution;
        copy.macAddress = profile.macAddress;
        copy.macBasedDeviceId = profile.macBasedDeviceId;
        copy.deviceIdSeed = profile.deviceIdSeed;
        copy.mediaPlayer = profile.mediaPlayer;
        copy.sendDeviceId = profile.sendDeviceId;
        copy.customDevId2 = profile.customDevId2;
        copy.deviceId = profile.deviceId;
        copy.deviceId2 = profile.deviceId2;
        copy.deviceSignature = profile.deviceSignature;
        return copy;
    }

    /** Every column, under its column name (the settings backup file). */
    public JSONObject toJson() {
        try {
            return new JSONObject()
                    .put("id", id).put("uuid", uuid).put("name", name).put("portal_url", portalUrl)
                    .put("stb_model", model).put("firmware", firmwareId).put("user_agent", userAgent)
                    .put("display_resolution", displayResolution).put("mac_address", macAddress)
                    .put("use_mac_based_device_id", macBasedDeviceId).put("device_id_seed", deviceIdSeed)
                    .put("media_player", mediaPlayer).put("send_device_id", sendDeviceId)
                    .put("device_custom_dev_id2", customDevId2).put("device_id", deviceId)
                    .put("device_id2", deviceId2).put("device_signature", deviceSignature);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The profile toJson wrote; a missing column keeps its default. */
    public static Profile fromJson(JSONObject json) {
        Profile p = new Profile();
        p.id = json.optLong("id", p.id);
        p.uuid = json.optString("uuid", p.uuid);
        p.name = json.optString("name", p.name);
        p.portalUrl = json.optString("portal_url", p.portalUrl);
        p.model = json.optString("stb_model", p.model);
        p.firmwareId = json.optString("firmware", p.firmwareId);
        p.userAgent = json.optString("user_agent", p.userAgent);
        p.displayResolution = json.optString("display_resolution", p.displayResolution);
        p.macAddress = json.optString("mac_address", p.macAddress);
        p.macBasedDeviceId = json.optBoolean("use_mac_based_device_id", p.macBasedDeviceId);
        p.deviceIdSeed = json.optString("device_id_seed", p.deviceIdSeed);
        p.mediaPlayer = json.optString("media_player", p.mediaPlayer);
        p.sendDeviceId = json.optBoolean("send_device_id", p.sendDeviceId);
        p.customDevId2 = json.optBoolean("device_custom_dev_id2", p.customDevId2);
        p.deviceId = json.optString("device_id", p.deviceId);
        p.deviceId2 = json.optString("device_id2", p.deviceId2);
        p.deviceSignature = json.optString("device_signature", p.deviceSignature);
        return p;
    }

    public long getId() { return id; }

    public String getUuid() { return uuid; }

    public String getUniqueId() { return uuid; }

    public String getName() { return name; }

    public String getPortalUrl() { return portalUrl; }

    public String getModel() { return model; }

    public void setModel(String model) { this.model = model; }

    public String getFirmwareId() { return firmwareId; }

    public void setFirmwareId(String firmwareId) { this.firmwareId = firmwareId; }

    public String getUserAgent() { return userAgent; }

    public void setUserAgent(String userAgent) { this.userAgent = userAgent; }

    public String getDisplayResolution() { return displayResolution; }

    public void setDisplayResolution(String displayResolution) { this.displayResolution = displayResolution; }

    public String getMacAddress() { return macAddress; }

    public boolean isMacBasedDeviceId() { return macBasedDeviceId; }

    public String getPlayerName() { return mediaPlayer; }

    public void setMediaPlayer(String mediaPlayer) { this.mediaPlayer = mediaPlayer; }
}
