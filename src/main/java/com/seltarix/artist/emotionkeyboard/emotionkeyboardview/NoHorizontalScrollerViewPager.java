/*
 * A ViewPager that ignores all touch, so its pages change only through code such as
 * setCurrentItem.
 */
package com.seltarix.artist.emotionkeyboard.emotionkeyboardview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动的 ViewPager (pages are switched only in code); its children still get every touch.
 */
public class NoHorizontalScrollerViewPager extends ViewPager {

    public NoHorizontalScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so swipes reach the page's children instead of turning the page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that no child consumed are dropped instead of moving the pager.
        return false;
    }
}
