/*
 * Base for the app's dialogs: the constructor only stores the context and applies the shared
 * dialog style. All view building waits until onCreate, which calls the four hooks in a fixed
 * order.
 */
package com.seltarix.artist.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.seltarix.artist.R;

/**
 * Subclasses build their view in init; the four steps run in onCreate, that is on the first
 * show, so fields and listeners set after the constructor are already there.
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs first because initView looks up views inside the content that init sets.
        init();
        initView();
        setListener();
        setData();
    }

    /**
     * The context the dialog was made with, which is an activity for the share dialogs.
     */
    protected Activity getmActivity() {
        // Throws ClassCastException if the dialog was built with a context that is not an
        // activity.
        return (Activity) mContext;
    }

    protected abstract void init();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void setData();
}
