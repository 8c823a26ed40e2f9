/*
 * Link handling for a TextView that passes taps falling outside any clickable span to the view's
 * parent. getInstance lazily creates one shared instance; onTouchEvent lets LinkMovementMethod
 * handle the touch first and, when it did not, performs a click on the parent ViewGroup as the
 * finger lifts.
 */
package com.seltarix.artist.shopInfo;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class MyLinkedMovementMethod extends LinkMovementMethod {
    private static MyLinkedMovementMethod sInstance;

    public static MyLinkedMovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new MyLinkedMovementMethod ();

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean result = super.onTouchEvent (widget, buffer, event);
        // 如果光标没有放在任意一个可点击的span上
        if (!result && event.getAction () == MotionEvent.ACTION_UP) {
            // 把点击传给TextView所在的父控件
            ViewParent parent = widget.getParent ();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).performClick ();
            }
        }

        return result;
    }
}
