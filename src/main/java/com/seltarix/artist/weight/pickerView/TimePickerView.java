/*
 * Puts a WheelTime over the three base wheels as year, month and day. setRange, setTime and
 * setCyclic pass through to it, and confirm sends its assembled Date to the listener.
 */
package com.seltarix.artist.weight.pickerView;

import android.content.Context;

import com.seltarix.artist.weight.pickerView.view.WheelTime;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom date picker (year, month, day wheels); confirm passes the chosen date to the
 * OnWheelTimeListener.
 */
public class TimePickerView extends BasePickerView {
    private final WheelTime mWheelTime;
    private WheelTime.OnWheelTimeListener mListener;

    public enum Type {
        YEAR_MONTH_DAY
    }

    public TimePickerView(Context context, Type type) {
        super(context);
        mWheelTime = new WheelTime(mWheels[0], mWheels[1], mWheels[2]);
    }

    /**
     * Call this before setTime: NumberPicker clamps a value to its current range, so a year set
     * earlier than the range would be clamped.
     */
    public void setRange(int startYear, int endYear) {
        mWheelTime.setRange(startYear, endYear);
    }

    /** Shows the given date, or today when it is null. */
    public void setTime(Date date) {
        // A null date leaves the calendar at the current moment.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // Calendar.MONTH counts from 0, so March is 2 and becomes 3 on the 1-12 month wheel.
        mWheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setCyclic(boolean cyclic) {
        mWheelTime.setCyclic(cyclic);
    }

    public void setOnWheelTimeListener(WheelTime.OnWheelTimeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (mListener != null) {
            mListener.onTimeSelect(mWheelTime.getTime());
        }
    }
}
