/*
 * Tab bar tied to a ViewPager that gives each tab a title with an indicator bar as wide as the
 * title text. setupWithViewPager stores the pager and creates the tabs, and initCustomerTab must
 * come after it, since it reads page titles from the pager's adapter and installs the custom views
 * that setSelect later recolours.
 */
package com.seltarix.artist.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.artist.R;

public class MyTabLayout extends TabLayout {
    private Context mContext;
    /**
     * Null until setupWithViewPager runs, yet getTabView and setSelect both read it.
     */
    private ViewPager mViewPager;


    public MyTabLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;

    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void initCustomerTab() {
        for (int i = 0; i < getTabCount(); i++) {
            getTabAt(i).setCustomView(getTabView(i));

        }
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                setSelect(tab);
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {

        this.mViewPager = viewPager;
        super.setupWithViewPager(viewPager);

    }

    /**
     * The index must be an existing tab position, because getTabAt returns null otherwise.
     */
    public void setSelcet(int index) {
        setSelect(getTabAt(index));
    }

    // Switches the pager and highlights the selected tab's title and indicator.
    private void setSelect(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
        for (int i = 0; i < getTabCount(); i++) {
			// Expects the custom view installed by initCustomerTab, with the title at child 0 and
			// the indicator at child 1.
			RelativeLayout custom = ((RelativeLayout) getTabAt(i).getCustomView());
			TextView textView = (TextView) custom.getChildAt(0);
			View v = custom.getChildAt(1);
           // With four tabs and position 2 chosen, tab 2 gets the highlight colour and a visible
           // bar, while tabs 0, 1 and 3 are dimmed and their bars hidden. INVISIBLE keeps each
           // bar's space, so titles do not shift.
           if (i == tab.getPosition()) {
                textView.setTextColor(getResources().getColor(R.color.FFFFBF00));
		        v.setVisibility(VISIBLE);
				
            } else {
				  textView.setTextColor(getResources().getColor(R.color.FF4B5461));
				  v.setVisibility(INVISIBLE);
            }
        }

    }

    // Builds a tab view whose indicator is as wide as the title text.
    private View getTabView(int index) {
        // Not attached here, because setCustomView adds the view to the tab itself.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.indictor_content, this, false);
		TextView textView = (TextView) view.getChildAt(0);
		CharSequence pageTitle = mViewPager.getAdapter().getPageTitle(index);
		textView.setText (pageTitle);
		View v = view.getChildAt(1);
	    // Measured with the title's own paint, so a title measuring 84.6 px yields an 84 px bar
	    // after the int cast.
	    float w = textView.getPaint().measureText(pageTitle.toString());
	    android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) v.getLayoutParams();
	    layoutParams.width = (int) w;
	    v.setLayoutParams(layoutParams);
        return view;
    }
}
