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

/**
 * The profiles list: one row per profile in the database. The row opens that profile's MAG
 * preferences; its radio button makes it the active profile.
 */
public final class ProfilesAdapter extends BaseAdapter {
    public final FragmentActivity activity;
    public final SettingsRepository settingsRepository;
    public final ProfileRepository profileRepository;
    private List<Profile> profiles;

    public ProfilesAdapter(FragmentActivity activity, SettingsRepository settingsRepository,
                           ProfileRepository profileRepository) {
        this.activity = activity;
        this.settingsRepository = settingsRepository;
        this.profileRepository = profileRepository;
        this.profiles = profileRepository.getAll();
    }

    @Override
    public int getCount() {
        return profiles.size();
    }

    @Override
    public Profile getItem(int position) {
        return profiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return profiles.get(position).getId();
    }

    @Override
    public void notifyDataSetChanged() {
        profiles = profileRepository.getAll();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_settings, parent, false);
        Profile profile = getItem(position);
        SettingsStore store = (SettingsStore) settingsRepository;
        TextView name = row.findViewById(R.id.profile_name);
        name.setText(profile.getName());
        name.setOnClickListener(v -> openProfile(profile));
        RadioButton active = row.findViewById(R.id.profile_active);
        active.setChecked(store.data.profileId == profile.getId());
        active.setOnClickListener(v -> makeActive(profile));
        return row;
    }

    /** Opens the MAG preferences of the profile. */
    public void openProfile(Profile profile) {
        Bundle args = new Bundle();
        args.putParcelable(SettingsActivity.EXTRA_ARGS, new ProfileArgs(profile.getUuid()));
        SettingsActivity.open(activity, MagPreferencesFragment.class, args);
    }

    /** Makes the profile the one the main screen loads. */
    public void makeActive(Profile profile) {
        SettingsStore store = (SettingsStore) settingsRepository;
        store.data.profileId = profile.getId();
        store.writer.save(store.data);
        notifyDataSetChanged();
    }
}
