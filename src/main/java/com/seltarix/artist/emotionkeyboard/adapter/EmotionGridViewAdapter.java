/*
 * Fills one grid page of the emotion panel: each emotion name becomes its display text through
 * EmotionUtils, and one extra cell at the end stands for delete. Callers can tell the delete cell
 * by its position, or because getItem returns null for it.
 */
package com.seltarix.artist.emotionkeyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.emotionkeyboard.utils.EmotionUtils;

import java.util.List;

/**
 * 一页表情: the emotions named in emotionNames, then one delete cell.
 */
public class EmotionGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<String> emotionNames;
    private int emotion_map_type;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int emotion_map_type) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.emotion_map_type = emotion_map_type;
    }

    @Override
    public int getCount() {
        // 最后一个为删除按钮
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        // Returns null for the delete cell: with 20 names, position 20 gives null and positions 0
        // to 19 give names.
        return position < emotionNames.size() ? emotionNames.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is always a TextView, because every cell comes from the same layout.
        TextView tv = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.emotion_item_grid, parent, false);
        if (position == getCount() - 1) {
            tv.setText("⌫");
            tv.setContentDescription("删除");
        } else {
            String name = emotionNames.get(position);
            tv.setText(EmotionUtils.getemji(EmotionUtils.getImgByName(emotion_map_type, name)));
            tv.setContentDescription(name);
        }
        return tv;
    }
}
