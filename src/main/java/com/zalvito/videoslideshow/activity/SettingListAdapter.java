/*
 * A list adapter for the setting dialog rows, each a map with "text" and "check" keys.
 * SettingItemClickListener calls check after a tap. check rewrites every row's "check" value and
 * redraws, so at most one row shows the mark.
 */
package com.zalvito.videoslideshow.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.videoeditor.videoslideshow.R;

import java.util.HashMap;
import java.util.List;

/** Rows of "text" and "check"; a row shows its check mark when "check" is "true". */
public class SettingListAdapter extends ArrayAdapter<HashMap<String, String>> {
    /**
     * The activity argument is unused; only the context and the row layout reach ArrayAdapter.
     */
    public SettingListAdapter(Activity activity, Context context) {
        super(context, R.layout.setting_list_item);
    }

    public void setItems(List<HashMap<String, String>> items) {
        // Replaces the rows rather than appending; the maps themselves are held, so check later
        // writes into the caller's maps.
        clear();
        addAll(items);
    }

    public Object getItemAt(int position) {
        return getItem(position);
    }

    void check(int position) {
        // A position outside 0..count-1 clears every mark.
        for (int i = 0; i < getCount(); i++)
            getItem(i).put("check", i == position ? "true" : "");
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given; text and mark are both set every time, so no
        // old value survives recycling.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.setting_list_item, parent, false);
        ((TextView) convertView.findViewById(R.id.tv_setting_item)).setText(getItem(position).get("text"));
        convertView.findViewById(R.id.iv_setting_check)
                .setVisibility("true".equals(getItem(position).get("check")) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
