/*
 * Adds no behaviour to TextInputEditText and exposes only the constructor used when it is inflated
 * from XML.
 */
package com.seltarix.artist.weight;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

/**
 * Text field used inside the TextInputLayouts of the input screens and popups.
 */
public class InputEditext extends TextInputEditText {

    public InputEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
