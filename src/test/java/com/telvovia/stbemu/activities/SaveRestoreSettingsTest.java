/*
 * Tests for the backup screens: Save writes one JSON backup into the first directory from
 * StorageDirs.list and shows its path, and the restore screen lists the backups and writes a
 * chosen one back into the settings and profile stores. Saving and listing run in the background,
 * so await runs the main looper until a result shows, and fails the test after about 5 s. The
 * helpers reach the stores through AppContainer's providers and cast them to concrete types, so
 * the tests can read and change stored data directly.
 */
package com.telvovia.stbemu.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.core.db.room.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class SaveRestoreSettingsTest {
    /**
     * There are up to 500 rounds of idling the looper and sleeping 10 ms; the last assert turns a
     * timeout into a failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static AppContainer app() {
        return AppContainer.getAppComponent();
    }

    private static ProfileRepository profiles() {
        return (ProfileRepository) app().getProfileRepositoryProvider().get();
    }

    /**
     * Sorting makes the name lists compare equal whatever order the store returns.
     */
    private static List<String> names() {
        return profiles().getAll().stream().map(Profile::getName).sorted().toList();
    }

    private static SettingsStore settings() {
        return (SettingsStore) app().getSettingsRepositoryProvider().get();
    }

    /** Clicks Save and returns the backup file written. */
    private static File save() throws InterruptedException {
        // Each call builds a new activity, as if the screen were opened again.
        SaveRestoreSettingsActivity a = Robolectric.buildActivity(SaveRestoreSettingsActivity.class).setup().get();
        a.binding.saveButton.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Exactly one file must be in the first directory, so callers must not have saved before
        // in the same test.
        File[] files = StorageDirs.list(a).get(0).listFiles();
        assertEquals(1, files.length);
        // The toast must name the absolute path of the file just written.
        assertEquals(a.getString(R.string.backup_saved, files[0].getAbsolutePath()), ShadowToast.getTextOfLatestToast());
        return files[0];
    }

    private static RestoreSettingsActivity restoreScreen(int backups) throws InterruptedException {
        RestoreSettingsActivity r = Robolectric.buildActivity(RestoreSettingsActivity.class).setup().get();
        // The list fills in the background, so the wait is for the exact backup count before the
        // screen is used.
        await(() -> r.binding.backupsList.getAdapter().getItemCount() == backups);
        return r;
    }

    @Test
    public void saveWritesBackupToFirstWritableDirAndShowsPath() throws Exception {
        File backup = save();
        assertTrue(backup.getName().startsWith(SaveRestoreSettingsActivity.BACKUP_PREFIX));
    }

    @Test
    public void saveWithoutWritableDirSaysSoAndWritesNothing() throws Exception {
        // The public directory is set to a regular file, so no backup directory can be made
        // beneath it.
        ShadowEnvironment.setExternalStoragePublicDirectory(File.createTempFile("not-a-dir", null).toPath());
        SaveRestoreSettingsActivity a = Robolectric.buildActivity(SaveRestoreSettingsActivity.class).setup().get();
        a.binding.saveButton.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.backup_no_writable_dir), ShadowToast.getTextOfLatestToast());
        // The first directory must not have been created.
        assertFalse(StorageDirs.list(a).get(0).exists());
    }

    @Test
    public void restoreListsBackupsAndCorruptOneAsUnreadable() throws Exception {
        profiles().insert(new Profile("One", "http://one.test/c/"));
        File good = save();
        // The file carries the backup prefix so the restore screen picks it up, but its content is
        // not valid JSON.
        File bad = new File(good.getParentFile(), SaveRestoreSettingsActivity.BACKUP_PREFIX + "0.json");
        Files.write(bad.toPath(), "{not json".getBytes());
        List<BackupItem> items = ((BackupListAdapter) restoreScreen(2).binding.backupsList.getAdapter()).getCurrentList();
        // The test expects the unreadable backup first and the good one second.
        BackupItem unreadable = items.get(0), readable = items.get(1);
        assertEquals(bad.getPath(), unreadable.getPath());
        // An unreadable backup shows LocalDateTime.MIN as its date and -1 as its profile count.
        assertEquals(LocalDateTime.MIN, unreadable.getCreatedAt());
        assertEquals(-1, unreadable.getProfileCount());
        assertEquals(good.getName(), readable.getName());
        // The readable backup's count must match the profiles stored when it was saved, with none
        // added since.
        assertEquals(profiles().getAll().size(), readable.getProfileCount());
        assertNotEquals(LocalDateTime.MIN, readable.getCreatedAt());
    }

    @Test
    public void choosingBackupPutsSettingsAndProfilesBack() throws Exception {
        profiles().insert(new Profile("One", "http://one.test/c/"));
        profiles().insert(new Profile("Two", "http://two.test/c/"));
        AppSettings s = settings().current();
        // These values are saved before the backup, then changed after it, so the restore must
        // bring the earlier ones back.
        s.fullScreen = false;
        s.orientation = "portrait";
        settings().save(s);
        List<String> saved = names();
        save();
        s.fullScreen = true;
        s.orientation = "landscape";
        settings().save(s);
        // The profiles are replaced wholesale, so only the restore can bring One and Two back.
        profiles().replaceAll(Arrays.asList(new Profile("Other", "http://other.test/c/")));

        RestoreSettingsActivity r = restoreScreen(1);
        RecyclerView list = r.binding.backupsList;
        // The list is measured and laid out so that RecyclerView makes its row views; without this
        // getChildAt(0) has nothing to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        list.getChildAt(0).performClick();
        await(r::isFinishing);
        // The settings row with id 1 is read straight from the DAO, so what is checked is the
        // stored state.
        AppSettings stored = app().getDatabaseProvider().get().settingsDao().load(1);
        assertFalse(stored.fullScreen);
        assertEquals("portrait", stored.orientation);
        assertEquals(saved, names());
    }

    @Test
    public void firstStartSettingsButtonKeepsSaveRestoreBehindSignatureCheck() {
        FirstStartDialogActivity a = Robolectric.buildActivity(FirstStartDialogActivity.class).setup().get();
        // The view tagged binding_2 is clicked, and it is expected to open SettingsActivity.
        a.getWindow().getDecorView().findViewWithTag("binding_2").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat root = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        // Under the test app's signature, the root settings screen must not offer save and
        // restore.
        assertNull(root.findPreference("save_restore_settings"));
    }
}
