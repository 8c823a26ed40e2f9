/*
 * Keeps up to three nested option lists and fills the wheels from them in order. Wheel 1 is filled
 * first, then wheel 2 from wheel 1's value, then wheel 3 from the values of both. Value-change
 * listeners on wheels 1 and 2 repeat this refill downstream.
 */
package com.seltarix.artist.weight.pickerView;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.seltarix.artist.weight.pickerView.listener.OnCancleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker with one to three wheels. With linkage, wheel 2 shows options2.get(i1) and wheel 3
 * options3.get(i1).get(i2), so turning a wheel changes the lists of the wheels after it (they
 * restart at 0). Confirm passes the picked indexes to the OnDoneListener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private ArrayList<T> mOptions1;
    private ArrayList<ArrayList<T>> mOptions2;
    private ArrayList<ArrayList<ArrayList<T>>> mOptions3;
    /**
     * When false, pick always uses index 0, so wheel 2 always shows options2.get(0) whatever wheel
     * 1 shows.
     */
    private boolean mLinkage;
    /**
     * Kept so that every later refill through setWheelValues reapplies the wrap setting.
     */
    private boolean mCyclic;
    private OnDoneListener mOnDoneListener;
    private OnCancleListener mOnCancleListener;

    public OptionsPickerView(Context context) {
        super(context);
        // The listeners are installed once here, so they are active before any lists are set.
        setOnWheelListener();
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        mLinkage = linkage;
        // A null list hides its wheel, and onSubmit then reports 0 for it.
        mWheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        mWheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        // Setting new lists always restarts every wheel at its first option.
        setSelectOptions(0, 0, 0);
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        for (NumberPicker wheel : mWheels) {
            // This applies to the wheels as they are now, and mCyclic carries the setting into
            // later refills.
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // Wheel 1 must be filled first because refreshWheel2 and refreshWheel3 read its current
        // value. Before setPicker, mOptions1 is null and the wheel shows one blank value.
        setWheelValues(mWheels[0], names(mOptions1), option1, mCyclic);
        refreshWheel2(option2, option3);
    }

    /** Makes turning wheel 1 or 2 reload the lists of the wheels after it. */
    public void setOnWheelListener() {
        mWheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Turning wheel 1 resets wheels 2 and 3 to index 0, since their lists may be
                // different lengths.
                refreshWheel2(0, 0);
            }
        });
        mWheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshWheel3(0);
            }
        });
    }

    public void setOnDoneListener(OnDoneListener listener) {
        mOnDoneListener = listener;
    }

    public void setOnCancleListener(OnCancleListener listener) {
        mOnCancleListener = listener;
    }

    private void refreshWheel2(int option2, int option3) {
        if (mOptions2 != null) {
            // A null from pick becomes an empty name array and then one blank entry in
            // setWheelValues.
            setWheelValues(mWheels[1], names(pick(mOptions2, mWheels[0].getValue())), option2, mCyclic);
        }
        refreshWheel3(option3);
    }

    private void refreshWheel3(int option3) {
        if (mOptions3 != null) {
            ArrayList<ArrayList<T>> lists = pick(mOptions3, mWheels[0].getValue());
            // Both levels can be missing, and either gap leaves wheel 3 with a single blank value.
            setWheelValues(mWheels[2], names(lists == null ? null : pick(lists, mWheels[1].getValue())), option3, mCyclic);
        }
    }

    /** The list belonging to the parent index (index 0 when the wheels are not linked). */
    private <L> L pick(List<L> lists, int parent) {
        int i = mLinkage ? parent : 0;
        // An out-of-range parent gives null: with linkage, two lists in options2 and wheel 1 at
        // index 3, wheel 2 shows a blank.
        return i < lists.size() ? lists.get(i) : null;
    }

    private String[] names(List<T> items) {
        if (items == null) {
            return new String[0];
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            // Labels come from String.valueOf, so a null item shows as the text "null".
            names[i] = String.valueOf(items.get(i));
        }
        return names;
    }

    @Override
    protected void onSubmit() {
        if (mOnDoneListener != null) {
            // Only indexes are reported, and the caller looks the items up in its own lists.
            mOnDoneListener.onDone(mWheels[0].getValue(), mOptions2 == null ? 0 : mWheels[1].getValue(),
                    mOptions3 == null ? 0 : mWheels[2].getValue());
        }
    }

    @Override
    protected void onCancle() {
        if (mOnCancleListener != null) {
            mOnCancleListener.onCancle();
        }
    }

    public interface OnDoneListener {
        void onDone(int options1, int option2, int options3);
    }
}
