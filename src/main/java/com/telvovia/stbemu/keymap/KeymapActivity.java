package com.telvovia.stbemu.keymap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvovia.stbemu.R;

import java.util.Map;
import java.util.TreeMap;

import unnamed.ActivityKeymapBinding;
import unnamed.DataBindingUtil;
import unnamed.FragmentKeymapAddKeyBinding;
import unnamed.KeymapActionItemBinding;
import unnamed.RemoteButton;

/**
 * The key configuration: maps keys of the user's keyboard or remote to the box's remote-control
 * buttons. The main screen asks {@link #findMappedButton} for each key it gets.
 */
public final class KeymapActivity extends AppCompatActivity {
    public static final String PREFS_NAME = "key_mappings";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_PREFIX = "key_";

    public ActivityKeymapBinding binding;
    /** The binding of the add-key dialog last shown. */
    public FragmentKeymapAddKeyBinding addKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityKeymapBinding) DataBindingUtil.setContentView(this, R.layout.activity_keymap);
        binding.checkBox.setChecked(isEnabled(this));
        binding.checkBox.setOnCheckedChangeListener((view, checked) ->
                prefs(this).edit().putBoolean(KEY_ENABLED, checked).apply());
        binding.addButton.setOnClickListener(view -> showAddKeyDialog());
        binding.keyMapList.showMappings();
    }

    /** Asks for a key press and the remote button it stands for; saving adds the mapping. */
    public AlertDialog showAddKeyDialog() {
        FragmentKeymapAddKeyBinding add = (FragmentKeymapAddKeyBinding) DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.fragment_keymap_add_key, null, false);
        addKey = add;
        add.actionSpinner.setAdapter(new ActionAdapter());
        // Until a key is caught every key press is taken as the key to map; after that keys move
        // the focus again, so the action can be chosen. Clear starts over.
        final int[] pressed = {KeyEvent.KEYCODE_UNKNOWN};
        add.keyName.setText(R.string.keymap_no_key);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(add.getRoot()).create();
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (pressed[0] != KeyEvent.KEYCODE_UNKNOWN || keyCode == KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                pressed[0] = keyCode;
                add.keyName.setText(keyName(keyCode));
            }
            return true;
        });
        add.clearButton.setOnClickListener(view -> {
            pressed[0] = KeyEvent.KEYCODE_UNKNOWN;
            add.keyName.setText(R.string.keymap_no_key);
        });
        add.cancelButton.setOnClickListener(view -> dialog.dismiss());
        add.saveButton.setOnClickListener(view -> {
            if (pressed[0] != KeyEvent.KEYCODE_UNKNOWN) {
                putMapping(this, pressed[0], (RemoteButton) add.actionSpinner.getSelectedItem());
                binding.keyMapList.showMappings();
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /** The remote button mapped to keyCode, or null when none is or mapping is switched off. */
    public static RemoteButton findMappedButton(Context context, int keyCode) {
        if (!isEnabled(context)) {
            return null;
        }
        String name = prefs(context).getString(KEY_PREFIX + keyCode, null);
        return name != null ? RemoteButton.valueOf(name) : null;
    }

    public static boolean isEnabled(Context context) {
        return prefs(context).getBoolean(KEY_ENABLED, true);
    }

    /** Every mapping, by key code. */
    public static Map<Integer, RemoteButton> mappings(Context context) {
        Map<Integer, RemoteButton> mappings = new TreeMap<>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            if (entry.getKey().startsWith(KEY_PREFIX)) {
                mappings.put(Integer.parseInt(entry.getKey().substring(KEY_PREFIX.length())),
                        RemoteButton.valueOf((String) entry.getValue()));
            }
        }
        return mappings;
    }

    public static void putMapping(Context context, int keyCode, RemoteButton button) {
        prefs(context).edit().putString(KEY_PREFIX + keyCode, button.name()).apply();
    }

    public static void removeMapping(Context context, int keyCode) {
        prefs(context).edit().remove(KEY_PREFIX + keyCode).apply();
    }

    /** "F5" for KEYCODE_F5. */
    public static String keyName(int keyCode) {
        return KeyEvent.keyCodeToString(keyCode).replace("KEYCODE_", "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The remote buttons a key can be mapped to, one keymap_action_item row each. */
    private final class ActionAdapter extends BaseAdapter {
        private final RemoteButton[] buttons = RemoteButton.values();

        @Override
        public int getCount() {
            return buttons.length;
        }

        @Override
        public RemoteButton getItem(int position) {
            return buttons[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KeymapActionItemBinding row = (KeymapActionItemBinding) DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.keymap_action_item, parent, false);
            row.text.setText(buttons[position].name());
            return row.getRoot();
        }
    }
}
