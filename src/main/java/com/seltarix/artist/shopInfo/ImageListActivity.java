/*
 * Full-screen pager preview of the album files held by AlnumFileHelper, with a checkbox that
 * selects or deselects the file on the current page. The checked files arrive in the intent and
 * are changed in place by the checkbox under the rules in initializeWidget. They go back to the
 * caller as a RESULT_OK result from both the back button and the system back key. Each checkbox
 * click posts a ChangeCheckEvent with the page position and the file's final checked state. The
 * page-change listener keeps mCurrentItemPosition, title, checkbox and video duration in step with
 * the visible page.
 */
package com.seltarix.artist.shopInfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.shopInfo.event.ChangeCheckEvent;
import com.seltarix.artist.utils.AlnumFileHelper;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.adapter.AlbumFilePreviewAdapter;
import com.yanzhenjie.album.util.AlbumUtils;
import com.yanzhenjie.album.util.DisplayUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片和视频预览页
 */

public class ImageListActivity extends BaseActivity {

    /**
     * 选中文件列表：ArrayList.of(AlbumFile)
     */
    public static final String CHECKED_FILES = "checked_files";
    /**
     * 当前文件的位置
     */
    public static final String CURRENT_POSTION = "current_position";

    /**
     * Opens the preview for a result: checkedFiles becomes the initial selection, currentPosition
     * the first page shown, and limitNum the image cap read in init (9 if absent).
     */
    public static void start(Activity activity, ArrayList<AlbumFile> checkedFiles, int currentPosition,
                             int requestCode, int limitNum) {
        Intent intent = new Intent(activity, ImageListActivity.class);
        intent.putParcelableArrayListExtra(CHECKED_FILES, checkedFiles);
        intent.putExtra(CURRENT_POSTION, currentPosition);
        intent.putExtra("KEY_INPUT_LIMIT_COUNT", limitNum);
        activity.startActivityForResult(intent, requestCode);
    }

    public static final String ALBUM_FILES = "album_files";
    private ViewPager mViewPager;

    // View Layer.
    private ImageView btn_back;
    private TextView tv_title;
    private CheckBox mCheckBox;
    private TextView mTvDuration;
    private FrameLayout layout_layer;
    // View Layer end.

    /**
     * 初始化数据
     */
    private int mLimitCount = 9;
    /**
     * Replaced in init by the helper's list; pager positions and mCurrentItemPosition index into
     * it.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>(1);

    /**
     * Replaced in init by the intent's list; files are added to or removed from it as the checkbox
     * changes, and it is the list returned to the caller.
     */
    private ArrayList<AlbumFile> mCheckedFiles = new ArrayList<>(1);

    /**
     * Index of the visible page, updated in onPageSelected and read by the checkbox click.
     */
    private int mCurrentItemPosition;

    /**
     * 之前选中文件的媒体类型：图片或者视频
     */
    private int preMediaType;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_image_list;
    }

    @Override
    protected void init() {
        DisplayUtils.initScreen(this);
        hideHeadView();
        mViewPager = findViewById(R.id.view_preview);
        btn_back = findViewById(R.id.btn_back);
        tv_title = findViewById(R.id.tv_title);
        mCheckBox = findViewById(R.id.cb_album_check);
        mTvDuration = findViewById(R.id.tv_duration);
        layout_layer = findViewById(R.id.layout_layer);
        mLimitCount = getIntent().getIntExtra("KEY_INPUT_LIMIT_COUNT", 9);
        Intent intent = getIntent();
        // The full file list is taken from the helper, not the intent; only the checked subset
        // travels through the intent.
        mAlbumFiles = AlnumFileHelper.getInstance().getAlbumFiles();
        Log.e("TAG", " image list    alnumFiles:" + mAlbumFiles);
        mCheckedFiles = intent.getParcelableArrayListExtra(CHECKED_FILES);
        // The media type of the first already-checked file becomes the type that later checks must
        // match.
        if (mCheckedFiles != null && mCheckedFiles.size() > 0) {
            preMediaType = mCheckedFiles.get(0).getMediaType();
        }
        mCurrentItemPosition = intent.getIntExtra(CURRENT_POSTION, 0);
        // Returns the current selection with RESULT_OK, as onBackPressed does, so the caller gets
        // the edits either way.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(CHECKED_FILES, mCheckedFiles);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        initializeWidget();
        initializeViewPager();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(CHECKED_FILES, mCheckedFiles);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    private void initializeWidget() {
        //复选框监听
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file's checked flag is first set from the checkbox, then reverted below when
                // a rule rejects it, so the file, the checkbox and the posted event agree.
                Log.e("TAG", "mCurrentPosition:" + mCurrentItemPosition);
                //mCurrentItemPosition在onPageSelected中赋值
                // 选中此item
                //点击的时候已经是true了
                boolean check = mCheckBox.isChecked();
                //获取点击item对应的albumfile
                AlbumFile albumFile = mAlbumFiles.get(mCurrentItemPosition);
                //设置此file的checked属性
                albumFile.setChecked(check);
                Log.e("TAG", "albumFile: " + albumFile + "    ischeck:" + albumFile.isChecked());
                int mediaType = albumFile.getMediaType();

                //checked
                if (check) {
                    // An empty selection accepts any file and fixes preMediaType to its type. It
                    // posts the event and returns early so the event is not posted twice.
                    if (mCheckedFiles.size() == 0) {
                        preMediaType = mediaType;
                        mCheckedFiles.add(albumFile);
                        EventBus.getDefault().post(new ChangeCheckEvent(mCurrentItemPosition, albumFile.isChecked()));
                        return;
                    }
                    //与之前类型相同
                    if (preMediaType == mediaType) {
                        //图片
                        if (preMediaType == AlbumFile.TYPE_IMAGE) {
                            // Images are capped at mLimitCount: with the default 9 and 9 already
                            // checked, a 10th is unchecked again and a toast is shown.
                            if (mCheckedFiles.size() >= mLimitCount) {
                                //max
                                Toast.makeText(ImageListActivity.this, "最多只能选择" + mLimitCount + "张图片", Toast.LENGTH_SHORT).show();
                                mCheckBox.setChecked(false);
                                albumFile.setChecked(false);

                            } else {
                                //未达到最多
                                mCheckedFiles.add(albumFile);
                            }
                        } else if (preMediaType == AlbumFile.TYPE_VIDEO) {
                            //视频，最多选择一个
                            mCheckBox.setChecked(false);
                            // A non-empty selection of video type already holds one video, so any
                            // further video is rejected.
                            albumFile.setChecked(false);
                            Toast.makeText(ImageListActivity.this, "视频最多选择一个", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        //与之前的媒体类型不一样
                        mCheckBox.setChecked(false);
                        // A file whose media type differs from the current selection is rejected,
                        // so images and videos are never mixed.
                        albumFile.setChecked(false);
                        Toast.makeText(ImageListActivity.this, "不能同时选择视频和图片", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //取消选中
                    mCheckedFiles.remove(albumFile);
                }
                // Posted for accepted checks, unchecks and rejections alike; a rejected check
                // posts false. Unchecking removes the file but keeps preMediaType, which the
                // empty-selection branch resets on the next check.
                EventBus.getDefault().post(new ChangeCheckEvent(mCurrentItemPosition, albumFile.isChecked()));
            }
        });
    }

    /**
     * 初始化ViewPager
     */
    private void initializeViewPager() {
        if (mAlbumFiles != null) {
            // Keeps up to 3 neighbouring pages loaded on each side for more than 3 files and 2 for
            // exactly 3; smaller lists keep the ViewPager default.
            if (mAlbumFiles.size() > 3) {
                mViewPager.setOffscreenPageLimit(3);
            } else if (mAlbumFiles.size() > 2) {
                mViewPager.setOffscreenPageLimit(2);
            }
        }

        AlbumFilePreviewAdapter mPreviewAdapter =
                new AlbumFilePreviewAdapter(this, mAlbumFiles);
        mViewPager.setAdapter(mPreviewAdapter);

        // 页面发生变化的时候
        //页面切换或者滑动时候设置监听
        ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs on every page change and once directly after setup.
                mCurrentItemPosition = position;
                // 设置此item选中的状态
                final AlbumFile albumFile = mAlbumFiles.get(mCurrentItemPosition);
                // Checkbox and title reflect the file on the new page; the title is 1-based, so
                // position 0 of 5 files shows "1 / 5".
                mCheckBox.setChecked(albumFile.isChecked());
                mCheckBox.setEnabled(albumFile.isEnable());
                // 设置此item顺序...
                tv_title.setText(mCurrentItemPosition + 1 + " / " + mAlbumFiles.size());
                // 设置此item媒体类型
                int mediaType = albumFile.getMediaType();
                // Only videos show a duration, formatted from the file's duration by AlbumUtils.
                if (mediaType == AlbumFile.TYPE_VIDEO) {
                    // 设置此item持续时长
                    mTvDuration.setText(AlbumUtils.convertDuration(albumFile.getDuration()));
                    mTvDuration.setVisibility(View.VISIBLE);
                } else {
                    mTvDuration.setVisibility(View.GONE);
                }

                // 设置此item是否可点击状态
                mCheckBox.setClickable(albumFile.isEnable());
                // A file that is not enabled cannot be checked, and the layer overlay is shown
                // over it.
                layout_layer.setVisibility(albumFile.isEnable() ? View.GONE : View.VISIBLE);
            }
        };
        mViewPager.addOnPageChangeListener(listener);
        // setCurrentItem reports no selection when the pager is already on that page, as with
        // position 0 on a new adapter. The listener is therefore called directly to fill the
        // checkbox, title and duration for the first page.
        mViewPager.setCurrentItem(mCurrentItemPosition);
        listener.onPageSelected(mCurrentItemPosition);
    }

    @Override
    protected void onDestroy() {
        // Clears the AlnumFileHelper singleton that supplied mAlbumFiles once this preview closes.
        AlnumFileHelper.clearInstance();
        super.onDestroy();
    }

}
