package com.telvovia.stbemu.core.db.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.Profile;

/** The app's Room database "stbemu-room", built by ServiceFactory case 0. */
@Database(entities = {Profile.class, AppSettings.class}, version = 4, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ProfileDao profileDao();

    public abstract SettingsDao settingsDao();
}
