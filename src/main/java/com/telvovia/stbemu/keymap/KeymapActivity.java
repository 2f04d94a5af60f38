/*
 * Stores key mappings in the "key_mappings" shared preferences, each as a "key_<code>" entry
 * holding a RemoteButton name, plus an "enabled" flag. The screen ties its checkbox to that flag,
 * opens the add dialog from the add button and fills the list. The static helpers read and write
 * the same file, so findMappedButton, mappings and removeMapping work without this screen being
 * open.
 */
package com.telvovia.stbemu.keymap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvovia.stbemu.R;

import java.util.Map;
import java.util.TreeMap;

import unnamed.ActivityKeymapBinding;
import unnamed.DataBindingUtil;
import unnamed.FragmentKeymapAddKeyBinding;
import unnamed.RemoteButton;

/** Maps keys of the user's keyboard or remote to remote buttons; the main screen asks findMappedButton. */
public final class KeymapActivity extends AppCompatActivity {
    public ActivityKeymapBinding binding;
    public FragmentKeymapAddKeyBinding addKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityKeymapBinding) DataBindingUtil.setContentView(this, R.layout.activity_keymap);
        // The flag counts as on until it is first written.
        binding.checkBox.setChecked(prefs(this).getBoolean("enabled", true));
        binding.checkBox.setOnCheckedChangeListener((view, checked) -> prefs(this).edit().putBoolean("enabled", checked).apply());
        binding.addButton.setOnClickListener(view -> showAddKeyDialog());
        binding.keyMapList.showMappings();
    }

    /** The first key pressed is the one to map (clear starts over); save stores it with the chosen button. */
    public void showAddKeyDialog() {
        FragmentKeymapAddKeyBinding add = (FragmentKeymapAddKeyBinding) DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.fragment_keymap_add_key, null, false);
        addKey = add;
        add.actionSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.keymap_action_item, R.id.text, RemoteButton.values()));
        // A one-element array lets the lambdas below change the captured key code.
        int[] pressed = {KeyEvent.KEYCODE_UNKNOWN};
        AlertDialog dialog = new AlertDialog.Builder(this).setView(add.getRoot()).create();
        dialog.setOnKeyListener((d, keyCode, event) -> {
            // Once a key is caught, further keys pass through, and back always passes through so
            // the dialog can close. For example, pressing DPAD_UP first stores 19 and shows
            // "DPAD_UP".
            if (pressed[0] != KeyEvent.KEYCODE_UNKNOWN || keyCode == KeyEvent.KEYCODE_BACK) {
                return false;
            }
            pressed[0] = keyCode;
            add.keyName.setText(keyName(keyCode));
            return true;
        });
        add.clearButton.setOnClickListener(view -> {
            pressed[0] = KeyEvent.KEYCODE_UNKNOWN;
            add.keyName.setText("");
        });
        add.cancelButton.setOnClickListener(view -> dialog.dismiss());
        add.saveButton.setOnClickListener(view -> {
            // With no key caught, save does nothing and the dialog stays open.
            if (pressed[0] != KeyEvent.KEYCODE_UNKNOWN) {
                // Saving a key that is already mapped overwrites its button.
                prefs(this).edit().putString("key_" + pressed[0], ((RemoteButton) add.actionSpinner.getSelectedItem()).name()).apply();
                binding.keyMapList.showMappings();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** The remote button mapped to keyCode; null when none is or mapping is off. */
    public static RemoteButton findMappedButton(Context context, int keyCode) {
        String name = prefs(context).getString("key_" + keyCode, null);
        // valueOf throws IllegalArgumentException if the stored name is not a RemoteButton
        // constant.
        return name != null && prefs(context).getBoolean("enabled", true) ? RemoteButton.valueOf(name) : null;
    }

    public static Map<Integer, RemoteButton> mappings(Context context) {
        Map<Integer, RemoteButton> mappings = new TreeMap<>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            if (entry.getKey().startsWith("key_")) {
                // substring(4) drops "key_", so "key_19" becomes 19; other entries such as
                // "enabled" are skipped.
                mappings.put(Integer.valueOf(entry.getKey().substring(4)), RemoteButton.valueOf((String) entry.getValue()));
            }
        }
        return mappings;
    }

    public static void removeMapping(Context context, int keyCode) {
        prefs(context).edit().remove("key_" + keyCode).apply();
    }

    public static String keyName(int keyCode) {
        // For example, KEYCODE_DPAD_UP becomes "DPAD_UP".
        return KeyEvent.keyCodeToString(keyCode).replace("KEYCODE_", "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("key_mappings", Context.MODE_PRIVATE);
    }
}
