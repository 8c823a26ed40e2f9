/*
 * Plain View subclass with no drawing or input logic of its own, whose constructors only forward
 * context, attributes and style to View so XML inflation works.
 */
package com.seltarix.artist.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class MyCustomButton extends View {
    public MyCustomButton(Context context) {
        super(context);
    }

    public MyCustomButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCustomButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
