/*
 * A Builder collects a layout resource, gravity, pixel size and click listeners keyed by view id.
 * build() passes it all to the private constructor. That constructor inflates the layout, wires
 * each listener to its view, and then styles the window with a white background, no padding and
 * the chosen position and size.
 */
package com.seltarix.artist.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog showing one layout, placed and sized by its Builder, with click listeners on views of
 * that layout.
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Builder builder) {
        // The Builder's context is used both for the dialog and to inflate the layout.
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // layoutRes defaults to 0, so view() must be called before build() for inflation to have a
        // layout.
        View view = View.inflate(builder.context, builder.layoutRes, null);
        setContentView(view);
        for (int i = 0; i < builder.listeners.size(); i++) {
            // Each registered id must exist in the inflated layout, or findViewById returns null
            // and this call throws.
            view.findViewById(builder.listeners.keyAt(i)).setOnClickListener(builder.listeners.valueAt(i));
        }
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Removing the decor padding lets a MATCH_PARENT width span the full window edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(builder.gravity);
        WindowManager.LayoutParams lp = window.getAttributes();
        // width and height take pixel values or the WRAP_CONTENT/MATCH_PARENT constants, and both
        // default to WRAP_CONTENT.
        lp.width = builder.width;
        lp.height = builder.height;
        window.setAttributes(lp);
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;
        private int gravity = android.view.Gravity.CENTER;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Keyed by view id, so registering the same id twice keeps only the last listener.
         */
        private final SparseArray<View.OnClickListener> listeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            listeners.put(viewId, listener);
            return this;
        }

        public Builder setDialogPosition(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setWidthPX(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeightPX(int height) {
            this.height = height;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
