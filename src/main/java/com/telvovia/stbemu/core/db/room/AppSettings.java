/*
 * Room entity for the single settings row, id 1, which ProfileDao.active reads profileId from.
 * Each field initializer is the value a new row starts with.
 */
package com.telvovia.stbemu.core.db.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The app settings: row 1 of "settings". */
@Entity(tableName = "settings")
public class AppSettings {
    /**
     * SettingsDao.save replaces on conflict, so saving with this id overwrites the row.
     */
    @PrimaryKey
    public long id = 1;
    /** The active profile. */
    public long profileId;
    public boolean firstStart = true;
    public boolean fullScreen = true;
    @NonNull public String orientation = "sensor_landscape";
    public boolean remoteMode;
    public boolean sendPowerEvent;
    public boolean pipEnabled;
    /** A SurfaceMode index. */
    public int aspectRatio;
    /**
     * In milliseconds, so 1000 is one second.
     */
    public int refreshIntervalMs = 1000;
    @NonNull public String playerOptions = "";
    @NonNull public String appLanguage = "";
    public boolean rcEnabled = true;
    @NonNull public String rcDeviceName = "";
    @NonNull public String rcPassword = "";
}
