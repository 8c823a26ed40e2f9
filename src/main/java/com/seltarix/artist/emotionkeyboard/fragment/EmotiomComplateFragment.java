/*
 * Builds the classic emotion panel: it takes all the classic emotion names, cuts them into pages
 * of at most 20, and gives each page a grid with its own adapter and the shared click listener. It
 * shows the pages in a ViewPager with a page counter. The pages are built once, up front, and kept
 * in a list, and the pager adapter only adds and removes these same views.
 */
package com.seltarix.artist.emotionkeyboard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.emotionkeyboard.adapter.EmotionGridViewAdapter;
import com.seltarix.artist.emotionkeyboard.utils.EmotionUtils;
import com.seltarix.artist.emotionkeyboard.utils.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 经典表情面板: pages of 20 emotions and a delete cell, swiped sideways.
 */
public class EmotiomComplateFragment extends Fragment {

    private static final int EMOTIONS_PER_PAGE = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.emotion_fragment_complate, container, false);
        ViewPager pager = (ViewPager) root.findViewById(R.id.emotion_vp_complate);
        final TextView indicator = (TextView) root.findViewById(R.id.emotion_tv_page);
        int type = EmotionUtils.EMOTION_CLASSIC_TYPE;
        // The page order follows the order of the map's key set.
        List<String> names = new ArrayList<>(EmotionUtils.getEmojiMap(type).keySet());
        final List<View> pages = new ArrayList<>();
        // For example, 45 names give pages starting at 0, 20 and 40, and the last page holds 5
        // emotions plus the delete cell.
        for (int i = 0; i < names.size(); i += EMOTIONS_PER_PAGE) {
            GridView grid = (GridView) inflater.inflate(R.layout.emotion_grid, pager, false);
            grid.setAdapter(new EmotionGridViewAdapter(getActivity(),
                    names.subList(i, Math.min(i + EMOTIONS_PER_PAGE, names.size())), type));
            grid.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener(type));
            pages.add(grid);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the prebuilt page and returns the page as its own key, which
                // isViewFromObject compares by identity.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.setText("1/" + pages.size());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the third page shows 3/N.
                indicator.setText((position + 1) + "/" + pages.size());
            }
        });
        return root;
    }
}
