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

/** Lists the key mappings, one item_key_map row each, with a button that removes the mapping. */
public class KeyMapListView extends ListView {
    private final List<Map.Entry<Integer, RemoteButton>> rows = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Map.Entry<Integer, RemoteButton> getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return rows.get(position).getKey();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemKeyMapBinding row = (ItemKeyMapBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(getContext()), R.layout.item_key_map, parent, false);
            Map.Entry<Integer, RemoteButton> mapping = rows.get(position);
            row.keyName.setText(KeymapActivity.keyName(mapping.getKey()));
            row.actionName.setText(mapping.getValue().name());
            row.removeButton.setOnClickListener(view -> {
                KeymapActivity.removeMapping(getContext(), mapping.getKey());
                showMappings();
            });
            return row.getRoot();
        }
    };

    public KeyMapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItemsCanFocus(true);
        setAdapter(adapter);
    }

    /** Shows the stored mappings again. */
    public void showMappings() {
        rows.clear();
        rows.addAll(KeymapActivity.mappings(getContext()).entrySet());
        adapter.notifyDataSetChanged();
    }
}
