/*
 * Shows the saved key mappings as a list. showMappings reloads rows from KeymapActivity.mappings,
 * whose TreeMap keeps them in ascending key-code order, and sets a new adapter over them. Each row
 * shows the key name and the button name. Its remove button deletes that mapping and calls
 * showMappings again to redraw.
 */
package com.telvovia.stbemu.keymap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.telvovia.stbemu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DataBindingUtil;
import unnamed.ItemKeyMapBinding;
import unnamed.RemoteButton;

/** The key mappings, one item_key_map row each, with a button that removes it. */
public class KeyMapListView extends ListView {
    private final List<Map.Entry<Integer, RemoteButton>> rows = new ArrayList<>();

    public KeyMapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets focus move into the rows, so the remove buttons can be reached with keys.
        setItemsCanFocus(true);
    }

    public void showMappings() {
        rows.clear();
        rows.addAll(KeymapActivity.mappings(getContext()).entrySet());
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated on every call; convertView is not reused.
                ItemKeyMapBinding row = (ItemKeyMapBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(getContext()), R.layout.item_key_map, parent, false);
                // The key code is read now, so the click removes the key this row shows.
                int keyCode = rows.get(position).getKey();
                row.keyName.setText(KeymapActivity.keyName(keyCode));
                row.actionName.setText(rows.get(position).getValue().name());
                row.removeButton.setOnClickListener(view -> {
                    KeymapActivity.removeMapping(getContext(), keyCode);
                    showMappings();
                });
                return row.getRoot();
            }
        });
    }
}
