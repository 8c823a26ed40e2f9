/*
 * Shows a list of album folders in a dialog pinned to the top of the screen, which slides down
 * into place on open and back up on close. The caller supplies the folder list and an optional
 * item listener through the setters before the view is created, because initRecycler hands the
 * list straight to FolderAdapter. Choosing a different folder moves the checked flag from the old
 * position to the new one, refreshes both rows and forwards the click. Every dismiss runs a
 * slide-out animation first and closes the dialog only when it ends, guarded by isAnimation.
 */
package com.seltarix.artist.shopInfo.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.seltarix.artist.R;
import com.seltarix.artist.shopInfo.adapter.FolderAdapter;
import com.seltarix.artist.utils.ScreenUtils;
import com.yanzhenjie.album.AlbumFolder;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.util.AlbumUtils;

import java.util.List;

/**
 * Drop-down dialog for choosing an album folder.
 */

public class FolderDialogFragment extends DialogFragment {

    /**
     * Passed to FolderAdapter as is, so the setChecked calls made here change the same items the
     * adapter renders.
     */
    private List<AlbumFolder> mAlbumFolders;
    private FolderAdapter mFolderAdapter;
    /**
     * Index of the folder currently marked checked; it starts at 0, so the first folder is taken
     * as selected when the dialog opens.
     */
    private int mCurrentPosition = 0;
    private OnItemClickListener mItemClickListener;
    private RecyclerView recyclerView;


    private Context mContext;


    private View mLayoutView;

    public static FolderDialogFragment newInstance() {

        FolderDialogFragment fragment = new FolderDialogFragment();

        return fragment;
    }

    public List<AlbumFolder> getmAlbumFolders() {
        return mAlbumFolders;
    }

    public void setmAlbumFolders(List<AlbumFolder> mAlbumFolders) {
        this.mAlbumFolders = mAlbumFolders;
    }

    public OnItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Window layout is applied here, after the dialog window exists: full width, 360dp tall,
     * anchored to the top, with the background dimmed to 60%.
     */
    @Override
    public void onResume() {
        super.onResume();
        Window win = getDialog().getWindow();
        if (win == null) {
            return;
        }
        win.setDimAmount(0.6f);
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtils.dip2px(getActivity(), 360);
        // Pads the top of the decor view by 48dp, so the list content starts that far below the
        // top edge of the window.
        int swapPaddingX = ScreenUtils.dip2px(getActivity(), 48);//动画滑动得距离
        win.getDecorView().setPadding(0, swapPaddingX, 0, 0);
        win.setAttributes(layoutParams);
        getDialog().setCanceledOnTouchOutside(true);



    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content is set, which is why it comes
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLayoutView = inflater.inflate(R.layout.dialog_floder, container, false);
        mContext = getActivity();

        recyclerView = mLayoutView.findViewById(R.id.rv_content_list);
        initRecycler();

        // Starts the slide-in on the root view; fill-after keeps the view at its final offset of 0
        // once the 400ms run ends.
        slideToUp(mLayoutView);
        return mLayoutView;
    }


    private void initRecycler() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        int checkedColor = ContextCompat.getColor(getActivity(), R.color.album_ColorPrimary);
        int unCheckedColor = ContextCompat.getColor(getActivity(), R.color.album_WhiteGray);
        mFolderAdapter = new FolderAdapter(getActivity(), mAlbumFolders, AlbumUtils.getColorStateList(unCheckedColor, checkedColor));
        mFolderAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // dismiss runs on every click, including a click on the already-checked row, so
                // tapping the current folder only closes the dialog and never notifies the
                // listener.
                dismiss();
                // Example: with folder 0 checked and position 2 tapped, folder 0 is unchecked and
                // row 0 redrawn, then folder 2 is checked, row 2 redrawn, and the listener
                // receives position 2.
                if (mCurrentPosition != position) {
                    mAlbumFolders.get(mCurrentPosition).setChecked(false);
                    mFolderAdapter.notifyItemChanged(mCurrentPosition);

                    mCurrentPosition = position;
                    mAlbumFolders.get(mCurrentPosition).setChecked(true);
                    mFolderAdapter.notifyItemChanged(mCurrentPosition);

                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, position);
                    }
                }
            }
        });
        recyclerView.setAdapter(mFolderAdapter);
    }

    /**
     * Translates the view on Y from -1.0 to 0.0 of its own height, so it starts fully above its
     * place and slides down into it.
     */
    public void slideToUp(View view) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(400);
        slide.setFillEnabled(true);
        slide.setFillAfter(true);
        view.startAnimation(slide);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

    }

    /**
     * Overrides the close so the dialog disappears only after slideToDown finishes; the
     * isAnimation flag turns repeated calls during the 400ms run into no-ops.
     */
    @Override
    public void dismiss() {
        if(isAnimation){
            return;
        }
        isAnimation = true;
        slideToDown(mLayoutView);
    }


    /**
     * Moves the view from 0 to -1.0 of its own height, sliding it up out of sight; fill-after
     * keeps it there so it does not jump back before the dialog closes.
     */
    public void slideToDown(View view) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        slide.setDuration(400);
        slide.setFillEnabled(true);
        slide.setFillAfter(true);
        view.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
                // Calls the base DialogFragment dismiss, because this class's own dismiss would
                // only start another slide-out.
                FolderDialogFragment.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Set by dismiss and cleared when the slide-out ends; true means a close is already in
     * progress.
     */
    private boolean isAnimation = false;

}
