/*
 * Drives three NumberPickers as a date. Changes to year or month recompute the last day of the
 * month and reset the day wheel's maximum, and the cyclic flag is reapplied on each such update.
 * getTime builds a Date at midnight from the three values.
 */
package com.seltarix.artist.weight.pickerView.view;

import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Year / month / day wheels of the time picker. The day wheel follows the days of the chosen
 * month and year.
 */
public class WheelTime {
    private final NumberPicker mYear, mMonth, mDay;
    private boolean mCyclic;

    public WheelTime(NumberPicker year, NumberPicker month, NumberPicker day) {
        mYear = year;
        mMonth = month;
        mDay = day;
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The day maximum follows the month, e.g. moving to February 2023 lowers it to 28,
                // and NumberPicker pulls a higher day down to the new maximum.
                updateDays();
            }
        };
        mYear.setOnValueChangedListener(listener);
        mMonth.setOnValueChangedListener(listener);
        // The month range is fixed at 1-12 and the day starts at 1. The day maximum comes only
        // from updateDays.
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mDay.setMinValue(1);
    }

    public void setRange(int startYear, int endYear) {
        mYear.setMinValue(startYear);
        mYear.setMaxValue(endYear);
        updateDays();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        updateDays();
    }

    public void setPicker(int year, int month, int day) {
        mYear.setValue(year);
        mMonth.setValue(month);
        // The days are updated before the day is set, so day 31 is not clamped by a shorter month
        // that was shown before.
        updateDays();
        mDay.setValue(day);
    }

    public Date getTime() {
        Calendar calendar = Calendar.getInstance();
        // clear() removes the time fields, so the result is midnight on the chosen date.
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
        return calendar.getTime();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        // getActualMaximum accounts for leap years: February 2024 gives 29.
        mDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        mYear.setWrapSelectorWheel(mCyclic);
        mMonth.setWrapSelectorWheel(mCyclic);
        mDay.setWrapSelectorWheel(mCyclic);
    }

    public interface OnWheelTimeListener {
        void onTimeSelect(Date date);
    }
}
