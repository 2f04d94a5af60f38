/*
 * Feeds a list view with the profiles read from the repository, one row per profile. A row's radio
 * button is checked when the settings' profileId equals that profile's id. Clicking the radio
 * button writes that id into the settings, saves them and calls notifyDataSetChanged. That call
 * reloads the list before redrawing, so every visible row checks itself again against the new id.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.activities.ProfileArgs;
import com.telvovia.stbemu.activities.SettingsActivity;
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;

import java.util.List;

/** The stored profiles: a row's name opens its MAG preferences, its radio button makes it active. */
public final class ProfilesAdapter extends BaseAdapter {
    public final FragmentActivity activity;
    public final SettingsStore settings;
    public final ProfileRepository profiles;
    private List<Profile> items;

    public ProfilesAdapter(FragmentActivity activity, SettingsRepository settings, ProfileRepository profiles) {
        this.activity = activity;
        // The passed repository must be a SettingsStore, or this cast throws ClassCastException;
        // its data and writer are used directly below.
        this.settings = (SettingsStore) settings;
        this.profiles = profiles;
        // The list is a snapshot; it is reloaded only when notifyDataSetChanged runs.
        this.items = profiles.getAll();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Profile getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloading before the base call lets getCount and the redrawn rows see profiles added or
        // removed since the last load.
        items = profiles.getAll();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps none of its old handlers, because both listeners below are set
        // again on every bind.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_profile_settings, parent, false);
        Profile profile = getItem(position);
        TextView name = row.findViewById(R.id.profile_name);
        name.setText(profile.name);
        name.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putParcelable(SettingsActivity.EXTRA_ARGS, new ProfileArgs(profile.uuid));
            SettingsActivity.open(activity, MagPreferencesFragment.class, args);
        });
        RadioButton active = row.findViewById(R.id.profile_active);
        // With profileId 3, only rows whose profile id is 3 are checked.
        active.setChecked(settings.data.profileId == profile.id);
        active.setOnClickListener(v -> {
            settings.data.profileId = profile.id;
            settings.writer.save(settings.data);
            notifyDataSetChanged();
        });
        return row;
    }
}
