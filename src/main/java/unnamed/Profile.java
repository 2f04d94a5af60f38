/*
 * Room entity for one profile row, with field defaults that new profiles start from. Getters and
 * setters expose the fields, and copy makes a renamed duplicate through a JSON round trip with
 * RowJson.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import org.json.JSONObject;

import java.util.UUID;

/** One emulated box (portal, model, firmware, identity, player); a row of "profiles". */
@Entity(tableName = "profiles")
public class Profile {
    /**
     * Stays 0 until Room assigns an id on insert. ProfileRepository.save uses 0 to choose insert
     * over update.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * Each new object gets a new random UUID, including the object fromJson starts from before
     * filling it.
     */
    @NonNull public String uuid = UUID.randomUUID().toString();
    @NonNull public String name = "";
    @NonNull public String portalUrl = "";
    @NonNull public String model = FirmwareModel.DEFAULT_ID;
    @NonNull public String firmwareId = "generic";
    @NonNull public String userAgent = "default";
    /**
     * This default and 'exo' below equal the values the 1 to 2 and 2 to 3 migrations gave existing
     * rows, so migrated and new profiles agree.
     */
    @NonNull public String displayResolution = "1280x720";
    @NonNull public String macAddress = "";
    public boolean macBasedDeviceId = true;
    @NonNull public String deviceIdSeed = "";
    @NonNull public String mediaPlayer = "exo";
    public boolean sendDeviceId;
    public boolean customDevId2;
    @NonNull public String deviceId = "";
    @NonNull public String deviceId2 = "";
    @NonNull public String deviceSignature = "";

    public Profile() {
    }

    @Ignore
    public Profile(String name, String portalUrl) {
        this.name = name;
        this.portalUrl = portalUrl;
    }

    /** A copy with another name, model and portal URL. */
    public static Profile copy(Profile profile, String name, String model, String portalUrl) {
        // Fields not set below hold whatever fill takes from the JSON. Name, model and portal URL
        // are then always overwritten.
        Profile copy = fromJson(profile.toJson());
        copy.name = name;
        copy.model = model;
        copy.portalUrl = portalUrl;
        return copy;
    }

    public JSONObject toJson() {
        return RowJson.toJson(this);
    }

    public static Profile fromJson(JSONObject json) {
        return RowJson.fill(new Profile(), json);
    }

    public long getId() { return id; }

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

    /**
     * Returns the mediaPlayer column, for example 'exo' for a profile whose player was never
     * changed.
     */
    public String getPlayerName() { return mediaPlayer; }

    public void setMediaPlayer(String mediaPlayer) { this.mediaPlayer = mediaPlayer; }
}
