package com.telvovia.stbemu.core.db.room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The app-wide settings: the single row 1 of the "settings" table. */
@Entity(tableName = "settings")
public class AppSettings {
    @PrimaryKey
    public long id = 1;

    /** The active profile. */
    @ColumnInfo(name = "profile_id")
    public long profileId;

    @ColumnInfo(name = "first_start")
    public boolean firstStart = true;

    @ColumnInfo(name = "full_screen")
    public boolean fullScreen = true;

    /** "landscape", "reverse_landscape" or anything else for sensor landscape. */
    @NonNull
    public String orientation = "sensor_landscape";

    @ColumnInfo(name = "remote_mode")
    public boolean remoteMode;

    @ColumnInfo(name = "send_power_event")
    public boolean sendPowerEvent;

    @ColumnInfo(name = "pip_enabled")
    public boolean pipEnabled;

    @ColumnInfo(name = "aspect_ratio")
    public int aspectRatio;

    @ColumnInfo(name = "refresh_interval_ms")
    public int refreshIntervalMs = 1000;

    /** Extra options handed to every player, as "key=value" pairs separated by ';'. */
    @NonNull
    @ColumnInfo(name = "player_options")
    public String playerOptions = "";

    /** "" follows the system language. */
    @NonNull
    @ColumnInfo(name = "app_language")
    public String appLanguage = "";

    @ColumnInfo(name = "rc_enabled")
    public boolean rcEnabled = true;

    @NonNull
    @ColumnInfo(name = "rc_device_name")
    public String rcDeviceName = "";

    @NonNull
    @ColumnInfo(name = "rc_password")
    public String rcPassword = "";
}
