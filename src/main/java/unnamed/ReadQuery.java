/*
 * Runs as a function over a raw SQLite database, reading one column of one row and returning it
 * boxed as a Long.
 */
package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.functions.Function1;

/** Reads the active profile's id (0 when none) from settings row 1. */
public final class ReadQuery implements Function1<SupportSQLiteDatabase, Object> {
    public final int kind;

    public ReadQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(SupportSQLiteDatabase db) {
        // The try-with-resources closes the cursor even if reading throws.
        try (Cursor cursor = db.query("SELECT profileId FROM settings WHERE id = ?", new Object[]{1})) {
            // A missing row makes moveToFirst false, which gives 0L.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }
}
