/*
 * Base for the bottom-sheet pickers. The constructor inflates one layout, collects its three
 * NumberPicker wheels for subclasses, and places them in a full-width dialog at the bottom of the
 * screen. Cancel paths call onCancle and the confirm button calls onSubmit. setWheelValues is the
 * shared way subclasses fill a wheel.
 */
package com.seltarix.artist.weight.pickerView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.seltarix.artist.R;

/**
 * Bottom dialog of the pickers: a cancel / confirm bar over three wheels (widget_picker).
 */
abstract class BasePickerView {
    protected final View mView;
    protected final NumberPicker[] mWheels;
    private final Dialog mDialog;

    BasePickerView(Context context) {
        mView = View.inflate(context, R.layout.widget_picker, null);
        // widget_picker must contain NumberPickers with these three ids, and the array order fixes
        // which wheel is index 0, 1 and 2.
        mWheels = new NumberPicker[]{(NumberPicker) mView.findViewById(R.id.widget_picker_wheel1),
                (NumberPicker) mView.findViewById(R.id.widget_picker_wheel2),
                (NumberPicker) mView.findViewById(R.id.widget_picker_wheel3)};
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mView);
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT width plus the cleared decor padding makes the sheet span the screen width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This one listener covers the cancel button, the back key and an outside tap, so onCancle
        // runs once for each of them.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCancle();
            }
        });
        mView.findViewById(R.id.widget_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() is used rather than dismiss() so that the cancel listener, and with it
                // onCancle, fires.
                mDialog.cancel();
            }
        });
        mView.findViewById(R.id.widget_picker_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not trigger the cancel listener, so confirming never reaches
                // onCancle.
                mDialog.dismiss();
                onSubmit();
            }
        });
    }

    /** Confirm was pressed. */
    protected abstract void onSubmit();

    /** The dialog was closed by cancel, back or a tap outside. */
    protected void onCancle() {
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void show() {
        mDialog.show();
    }

    /** Sets a wheel's values (one empty value for an empty list), keeping the index in range. */
    static void setWheelValues(NumberPicker wheel, String[] values, int index, boolean cyclic) {
        if (values.length == 0) {
            // An empty list becomes one blank entry, so the max value below is 0 rather than -1.
            values = new String[]{""};
        }
        // The old labels are dropped before the range changes, so the new range is never paired
        // with the previous, possibly shorter array.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        // The index is clamped into range: 5 with three values selects 2, and -1 selects 0.
        wheel.setValue(Math.max(0, Math.min(index, values.length - 1)));
        wheel.setWrapSelectorWheel(cyclic);
    }
}
