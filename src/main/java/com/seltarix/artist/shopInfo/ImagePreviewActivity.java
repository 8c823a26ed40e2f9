/*
 * Previews a list of album files in a swipeable pager, showing a position counter and letting the
 * user delete the current file. The list and starting index arrive in a bundle under "init_param".
 * init reads them, wires the back and delete buttons, and hands the list to ImagePreviewAdapter.
 * After a delete, leaving through the back button or back key returns the remaining list as a
 * result, and deleting the last file returns at once. Page selection keeps mCurrentItemPosition in
 * step with the pager, and delete relies on that index.
 */
package com.seltarix.artist.shopInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.shopInfo.adapter.ImagePreviewAdapter;
import com.yanzhenjie.album.AlbumFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 预览地址的键。
     */
    public static final String ALBUM_FILES = "album_files";
    /**
     * 当前位置的键。
     */
    public static final String CURRENT_POSTION = "current_position";

    /**
     * 模式，删除预览，不删除预览。
     */
    public static final String PRE_MODE = "pre_mode";

    //标题栏
    private ImageView btn_back;
    private TextView tv_title;
    private ImageView btn_delete;

    private ViewPager mViewPager;
    /**
     * Index of the page showing; page selection updates it, and both delete and the counter read
     * it.
     */
    private int mCurrentItemPosition;
    /**
     * Replaced in init by the list from the bundle, so this one-slot list matters only if init
     * returns early.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>(1);
    private ImagePreviewAdapter previewAdapter;


    public static void start(Activity context, List<AlbumFile> albumFiles, int position, int requestcode) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // init casts this value back to ArrayList, so callers are expected to pass an ArrayList.
        bundle.putSerializable(ALBUM_FILES, (Serializable) albumFiles);
        bundle.putInt(CURRENT_POSTION, position);
        intent.putExtra("init_param", bundle);
        // The caller gets the edited list back in onActivityResult under this request code.
        context.startActivityForResult(intent, requestcode);
    }

    /**
     * Puts a one-item list in the same "init_param" bundle, with no request code.
     */
    public static void start(Context context, AlbumFile albumFile) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        ArrayList<AlbumFile> list = new ArrayList<>();
        list.add(albumFile);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ALBUM_FILES, list);
        intent.putExtra("init_param", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void init() {
        hideHeadView();
        Bundle bundle = this.getIntent().getBundleExtra("init_param");
        if (bundle == null) {
            finish();
            return;
        }
        // The single-file start stores no position, so the index falls back to 0.
        mAlbumFiles = (ArrayList<AlbumFile>) bundle.getSerializable(ALBUM_FILES);
        mCurrentItemPosition = bundle.getInt(CURRENT_POSTION, 0);


        mViewPager = (ViewPager) findViewById(R.id.view_preview);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_delete = findViewById(R.id.btn_delete);

        // An empty list hides the counter; a null list skips this check.
        if (mAlbumFiles != null && mAlbumFiles.size() == 0) {
            tv_title.setVisibility(View.GONE);
        }

        btn_back.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        initializeViewPager();
    }

    /**
     * Set by the first delete and never cleared; it decides whether leaving returns a result or
     * just closes.
     */
    private boolean isModify = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                if (isModify) {
                    onResult();
                } else
                    finish();
                break;
            case R.id.btn_delete:
                isModify = true;
                // Removes by index, so this must match the page showing. For example, three files
                // at position 0 leave two, and the counter reads "1 / 2".
                mAlbumFiles.remove(mCurrentItemPosition);
                if (mAlbumFiles.size() > 0) {
                    previewAdapter.setData(mAlbumFiles);
                    previewAdapter.notifyDataSetChanged();
                    tv_title.setText((mCurrentItemPosition + 1) + " / " + mAlbumFiles.size());
                } else {
                    // Deleting the last remaining file ends the screen with an empty list as its
                    // result.
                    onResult();
                }
                break;
        }
    }


    private void onResult() {
        Intent intent = new Intent();
        // The caller reads the remaining files under this key, stored as a Parcelable list.
        intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", mAlbumFiles);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The back key follows the same rule as the back button: return the list after a delete,
     * otherwise close normally.
     */
    @Override
    public void onBackPressed() {
        if (isModify) {
            onResult();
        } else
            super.onBackPressed();
    }

    private void initializeViewPager() {
        if (mAlbumFiles != null) {
            // More than three files keeps three pages off-screen and exactly three keeps two;
            // smaller lists keep the pager's default.
            if (mAlbumFiles.size() > 3) {
                mViewPager.setOffscreenPageLimit(3);
            } else if (mAlbumFiles.size() > 2) {
                mViewPager.setOffscreenPageLimit(2);
            }
        }
        previewAdapter = new ImagePreviewAdapter(this, mAlbumFiles);
        mViewPager.setAdapter(previewAdapter);
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentItemPosition = position;
                setTitle();
            }
        };
        mViewPager.addOnPageChangeListener(onPageChangeListener);
        mViewPager.setCurrentItem(mCurrentItemPosition);
        // Called by hand so the index and counter are set for the starting page without waiting
        // for the pager to report a selection.
        onPageChangeListener.onPageSelected(mCurrentItemPosition);
    }


    /**
     * A no-argument overload, separate from Activity's setTitle variants, that writes a one-based
     * counter: index 1 of 4 shows "2 / 4".
     */
    public void setTitle() {
        tv_title.setText((mCurrentItemPosition + 1) + " / " + mAlbumFiles.size());
    }
}
