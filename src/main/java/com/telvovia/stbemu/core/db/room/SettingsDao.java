/*
 * Loads a settings row by id and saves by insert-or-replace, so saving an existing id overwrites
 * it.
 */
package com.telvovia.stbemu.core.db.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface SettingsDao {
    @Query("SELECT * FROM settings WHERE id = :id")
    AppSettings load(long id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(AppSettings settings);
}
