/*
 * Room access to the profiles table: all rows in id order, lookups by id or uuid, and the profile
 * that settings row 1 names. It also has inserts, a full delete and an update matched by primary
 * key.
 */
package com.telvovia.stbemu.core.db.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import unnamed.Profile;

@Dao
public interface ProfileDao {
    @Query("SELECT * FROM profiles ORDER BY id")
    List<Profile> all();

    @Query("SELECT * FROM profiles WHERE id = :id")
    Profile byId(long id);

    @Query("SELECT * FROM profiles WHERE uuid = :uuid")
    Profile byUuid(String uuid);

    /**
     * Null when the settings row or the profile it names is missing.
     */
    @Query("SELECT * FROM profiles WHERE id = (SELECT profileId FROM settings WHERE id = 1)")
    Profile active();

    @Insert
    long insert(Profile profile);

    @Insert
    void insertAll(List<Profile> profiles);

    @Query("DELETE FROM profiles")
    void deleteAll();

    @Update
    void update(Profile profile);
}
