/*
 * Clips the normal ImageView drawing to a circle path that is rebuilt whenever the view's size
 * changes.
 */
package com.seltarix.artist.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image clipped to the largest circle centred in the view (avatars).
 */
public class CircleImageView extends ImageView {
    private final Path mPath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default fitCenter would leave empty corners inside the circle.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPath.reset();
        // The radius is half the smaller side, so a 200x100 view gets a circle of radius 50
        // centred at (100, 50).
        mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The clip is set before the image is drawn, and save/restore keep it from affecting
        // anything drawn later on this canvas.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
