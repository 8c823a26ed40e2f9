// Stand-in for TagFlowLayout (com.zhy.view.flowlayout): the adapter's tag views in wrapping rows; a tap toggles a tag's selection (shown through View.setSelected; at most the layout's max_select, where it sets one) and reports the selected positions.
package com.zhy.view.flowlayout;

import android.content.res.TypedArray;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selected = new TreeSet<>();
    private OnSelectListener onSelectListener;
    private final int maxSelect;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the app declares the library's max_select attribute among its own resources
        int attr = context.getResources().getIdentifier("max_select", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
        maxSelect = a.getInt(0, -1);
        a.recycle();
    }

    public void setAdapter(final TagAdapter adapter) {
        adapter.layout = this;
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            @SuppressWarnings("unchecked")
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            if (adapter.preselected.contains(i)) {
                selected.add(i);
                tag.setSelected(true);
            }
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Suppose the limit is one and a tag is already selected. A tap on another tag
                    // does nothing here, while the library's TagFlowLayout moves the selection to
                    // the tapped tag.
                    if (!selected.remove(position) && (maxSelect < 0 || selected.size() < maxSelect)) {
                        selected.add(position);
                    }
                    tag.setSelected(selected.contains(position));
                    if (onSelectListener != null) {
                        onSelectListener.onSelected(getSelectedList());
                    }
                }
            });
        }
    }

    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
