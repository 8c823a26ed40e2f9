/*
 * Lets the user pick either images or a single video from device storage and returns the picks to
 * the caller. init reads the intent and builds the filters, then asks for storage permission; once
 * it is granted, dispatchGrantedPermission sets up the grid and starts a MediaReadTask whose
 * callback fills mAlbumFolders and shows folder 0. Checks from the grid, the image preview screen
 * and ChangeCheckEvent messages all act on mCheckedList, preMediaType and the files of
 * mCurrentFolder. Confirming builds thumbnails and finishes with RESULT_OK and the list;
 * cancelling or refusing permission finishes with RESULT_CANCELED.
 */
package com.seltarix.artist.shopInfo;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.emotionkeyboard.utils.ScreenUtils;
import com.seltarix.artist.shopInfo.adapter.MediaFileAdapter;
import com.seltarix.artist.shopInfo.event.ChangeCheckEvent;
import com.seltarix.artist.shopInfo.fragment.FolderDialogFragment;
import com.seltarix.artist.utils.AlnumFileHelper;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumFolder;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.impl.AlbumCallback;
import com.yanzhenjie.album.impl.OnItemCheckedListener;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.task.MediaReadTask;
import com.yanzhenjie.album.task.ThumbnailBuildTask;
import com.yanzhenjie.album.util.AlbumUtils;
import com.yanzhenjie.album.util.PermissionUtils;
import com.yanzhenjie.album.widget.divider.Divider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAlbumActivity extends BaseActivity implements AlbumCallback, View.OnClickListener {

    /**
     * Static callbacks shared with whoever opens this screen; sCancel gets the request code on
     * cancel, and both are set to null in onDestroy so they do not outlive the activity.
     */
    public static Action<ArrayList<AlbumFile>> sResult;
    public static Action<String> sCancel;
    private static final int PERMISSION_STORAGE_VIDEO = 3;
    /**
     * Request codes that onActivityResult uses to tell the image preview result from the video
     * preview result.
     */
    private static final int REQUEST_CODE_IMAGE_PREVIEW = 100;
    public static final int REQUEST_CODE_VIDEO_PREVIEW = 200;

    private ImageView mBtnBack;
    private TextView mBtnOk,tv_folder;
    private MediaFileAdapter mAlbumContentAdapter;
    private FolderDialogFragment mFolderDialog;
    private GridLayoutManager mLayoutManager;

    @BindView(R.id.rv_content_list)
    RecyclerView rvContentList;

    /**
     * Null until the scan callback runs; every index into it, whether mCurrentFolder or folder 0,
     * relies on the scan having finished.
     */
    private List<AlbumFolder> mAlbumFolders;
    /**
     * Files the user has checked, in checking order; onActivityResult may replace this whole list
     * with the one a preview screen returns.
     */
    private ArrayList<AlbumFile> mCheckedList = new ArrayList<>();

    private int mFunction = Album.FUNCTION_CHOICE_ALBUM; // 功能。
    private int mCurrentFolder; // 当前被选择的相册文件夹的位置
    private int mColumnCount = 3; // 显示的列数。
    private int mLimitCount = 9; // 最大数量。
    private boolean mFilterVisibility = true; // 可见的文件过滤。
    private Filter<Long> mSizeFilter; // 大小过滤器。
    private Filter<String> mMimeFilter;
    private Filter<Long> mDurationFilter;
    /**
     * Taken from the intent and handed back to sCancel so the caller can match the cancel to its
     * request.
     */
    private int mRequestCode;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_my_album;
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected void init() {
        hideHeadView();
        Intent intent = getIntent();
        mFunction = getIntent().getIntExtra("KEY_INPUT_FUNCTION", Album.FUNCTION_CHOICE_ALBUM);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mBtnOk = (TextView) findViewById(R.id.btn_ok);
        tv_folder = (TextView) findViewById(R.id.tv_des);

        mBtnBack.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        tv_folder.setOnClickListener(this);

        // Returns true for files above 30 MiB, that is more than 31,457,280 bytes; a
        // 30,000,000-byte file gives false.
        mSizeFilter = new Filter<Long>() {
            @Override
            public boolean filter(Long attributes) {
                return attributes > 1024 * 1024 * 30;  //30M
            }
        };

        mDurationFilter = new Filter<Long>() {
            @Override
            public boolean filter(Long attributes) {
                // Returns true for durations under 1000, so 999 is caught and 1000 is not.
                return attributes < 1000;
            }
        };

        mMimeFilter = new Filter<String>() {
            @Override
            public boolean filter(String attributes) {
                // A missing or empty MIME type counts as filtered.
                if (TextUtils.isEmpty(attributes)) return true;
                attributes = attributes.toLowerCase();
                Log.e("TAG", "attributes:" + attributes);
                // Returns false only when the lower-cased type mentions jpeg, jpg, png or mp4:
                // "video/mp4" gives false, "image/gif" gives true.
                return !attributes.contains("jpeg") && !attributes.contains("jpg") && !attributes.contains("png") && !attributes.contains("mp4");
            }
        };
        mRequestCode = intent.getIntExtra("KEY_INPUT_REQUEST_CODE", 0);
        // Scanning starts only from inside requestPermission, either at once or after the
        // permission result arrives.
        requestPermission(PERMISSION_STORAGE_VIDEO);

        // Only the first preset file sets preMediaType, so a preset list fixes whether later
        // checks must be images or videos.
        ArrayList<AlbumFile> checkedList = intent.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
        if (checkedList!=null&&checkedList.size()>0){
            preMediaType = checkedList.get(0).getMediaType();
        }


    }

    /**
     * On Android 6.0 and later only the storage permissions still denied are requested, and
     * dispatchGrantedPermission runs directly when none are; earlier versions grant them at
     * install, so it runs at once.
     */
    private void requestPermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] deniedPermissions = PermissionUtils.getDeniedPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (deniedPermissions.length == 0) dispatchGrantedPermission(requestCode);
            else ActivityCompat.requestPermissions(this, deniedPermissions, requestCode);
        } else dispatchGrantedPermission(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every requested permission must be granted for the scan to start; any refusal leads to a
        // dialog whose only button cancels the screen.
        if (PermissionUtils.isGrantedResult(grantResults)) dispatchGrantedPermission(requestCode);
        else albumPermissionDenied();
    }


    private void albumPermissionDenied() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("缺少必要权限。请点击\"设置\"-\"权限\"-打开所需权限。")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onAlbumCancel();
                    }
                })
                .show();
    }
    @Override
    public void onAlbumCancel() {
        // The static callback is told first, then the cancel result is set before finish so the
        // caller receives it.
        if (sCancel != null) sCancel.onAction(mRequestCode, "User canceled.");
        setResult(RESULT_CANCELED);
        finish();
    }
    @Override
    protected void onDestroy() {
        mSizeFilter = null;
        mMimeFilter = null;
        mDurationFilter = null;
        sResult = null;
        sCancel = null;
        super.onDestroy();
    }


    @Override
    public void onAlbumResult(ArrayList<AlbumFile> result) {
        // Thumbnails are built asynchronously; the result intent carries the list the task hands
        // back, and the screen finishes only once that callback runs.
        new ThumbnailBuildTask(this, result, new ThumbnailBuildTask.Callback() {
            @Override
            public void onThumbnailCallback(ArrayList<AlbumFile> result) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        }).execute();
    }
    /**
     * Initialize the library after having permission.
     */
    private void dispatchGrantedPermission(int requestCode) {
        Intent intent = getIntent();
        // The column and limit counts are read here, after permission, with defaults of 3 and 9.
        mColumnCount = intent.getIntExtra("KEY_INPUT_COLUMN_COUNT", 3);
        mLimitCount = intent.getIntExtra("KEY_INPUT_LIMIT_COUNT", 9);

        mLayoutManager = new GridLayoutManager(this, mColumnCount);
        rvContentList.setLayoutManager(mLayoutManager);
        Divider divider = AlbumUtils.getDivider(Color.WHITE);
        rvContentList.addItemDecoration(divider);
        rvContentList.setHasFixedSize(true);

        // Each cell width is the screen width minus one divider per gap including both edges,
        // split evenly: a 1080-pixel screen with 3 columns and a 6-pixel divider gives (1080 - 6 ×
        // 4) / 3 = 352.
        int contentWidth = (ScreenUtils.getScreenWidth(this) - (divider.getWidth() * (mColumnCount + 1))) / mColumnCount;
        mAlbumContentAdapter = new MediaFileAdapter(this, contentWidth);
        mAlbumContentAdapter.setItemCheckedListener(mItemCheckListener);
        mAlbumContentAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position indexes the files of the folder currently shown, so mCurrentFolder
                // must match what the adapter holds.
                ArrayList<AlbumFile> albumFiles = mAlbumFolders.get(mCurrentFolder).getAlbumFiles();
                AlbumFile albumFile = albumFiles.get(position);

                int type = albumFile.getMediaType();
                if (type == AlbumFile.TYPE_IMAGE) {
                    // Images open the pager preview, which gets the whole folder through the
                    // AlnumFileHelper singleton and the checked list and limit as arguments; any
                    // other type opens the video preview.
                    AlnumFileHelper.getInstance().setAlbumFiles(albumFiles);
                    ImageListActivity.start(MyAlbumActivity.this, mCheckedList, position, REQUEST_CODE_IMAGE_PREVIEW,mLimitCount);

                } else {
                    VideoPreviewActivity.start(MyAlbumActivity.this, albumFile, REQUEST_CODE_VIDEO_PREVIEW);
                }
            }
        });
        rvContentList.setAdapter(mAlbumContentAdapter);

        MediaReadTask task =
                new MediaReadTask(this, mFunction,
                        mScanCallback,
                        mCheckedList,
                        mSizeFilter,
                        mMimeFilter,
                        mDurationFilter,
                        mFilterVisibility);
        // The preset list from the intent is the task input, while mCheckedList is handed to the
        // task as well.
        task.execute(intent.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST"));
    }

    private MediaReadTask.Callback mScanCallback = new MediaReadTask.Callback() {
        @Override
        public void onScanCallback(ArrayList<AlbumFolder> folders) {
            // Folder 0 is shown first, so the scan is expected to return at least one folder.
            mAlbumFolders = folders;
            // 展示文件列表。
            showAlbumFileFromFolder(0);
            // The OK button is enabled only when something is already checked after the scan.
            if (mCheckedList!=null&&mCheckedList.size()>0){
                mBtnOk.setEnabled(true);
            }else{
                mBtnOk.setEnabled(false);
            }
        }
    };
    /**
     * 显示某个相册文件夹的图片。
     *
     * @param position 相册文件夹的position。
     */
    private void showAlbumFileFromFolder(int position) {
        // Shows the folder name and hands its files to the adapter; it does not change
        // mCurrentFolder, so callers set that themselves.
        AlbumFolder albumFolder = mAlbumFolders.get(position);
        tv_folder.setText(albumFolder.getName());
        ArrayList<AlbumFile> albumFiles = albumFolder.getAlbumFiles();
        mAlbumContentAdapter.notifyDataSetChanged(albumFiles);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok: {
                onAlbumResult();
                break;
            }
            case R.id.btn_back: {
                onAlbumCancel();
                break;
            }
            case R.id.tv_des: {
                // The dialog is created once and reused; the folder list and listener are set
                // again on each open so it sees the latest scan.
                if (mFolderDialog == null) {
                    mFolderDialog = new FolderDialogFragment();
                }
                mFolderDialog.setmAlbumFolders(mAlbumFolders);
                mFolderDialog.setmItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        // Positions past the end of the folder list are ignored; otherwise the
                        // chosen folder becomes current and the grid scrolls back to the top.
                        if (mAlbumFolders.size() > position) {
                            mCurrentFolder = position;
                            showAlbumFileFromFolder(mCurrentFolder);
                            mLayoutManager.scrollToPosition(0);
                        }
                    }
                });
                // isAdded keeps the same fragment from being shown twice, as from a quick double
                // tap.
                if (!mFolderDialog.isAdded()) {
                    mFolderDialog.show(getFragmentManager(), "");
                }
                break;
            }
        }
    }

    private void onAlbumResult(){
        // Counts the files of the first folder, not the current one, to decide which case applies.
        int currentFolderMediaQuantity = mAlbumFolders.get(0).getAlbumFiles().size();
        int checkedQuantity = mCheckedList.size();

        // With files available but none checked the user gets a toast and stays; with no files and
        // none checked the screen cancels; otherwise the checked list is returned.
        if (currentFolderMediaQuantity > 0 && checkedQuantity == 0) {
            Toast.makeText(MyAlbumActivity.this, R.string.album_check_album_little, Toast.LENGTH_LONG).show();
        } else if (checkedQuantity == 0) {
            onAlbumCancel();
        } else {
            setResult(RESULT_OK);
            onAlbumResult(mCheckedList);
        }
    }

    private OnItemCheckedListener mItemCheckListener = new OnItemCheckedListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, int position, boolean isChecked) {
            // The position indexes the current folder's files; the file's own checked flag is set
            // first and reset below whenever the check is refused.
            AlbumFile tmpFile = mAlbumFolders.get(mCurrentFolder).getAlbumFiles().get(position);
            tmpFile.setChecked(isChecked);

            int type = tmpFile.getMediaType();
            if (isChecked) {
                // A file is refused when the extension of its path maps to no MIME type, for
                // example a path with no extension.
                String extension = MimeTypeMap.getFileExtensionFromUrl(tmpFile.getPath());
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String attributes = mime.getMimeTypeFromExtension(extension);
                if (attributes == null) {
                    //不是正确的格式
                    button.setChecked(false);
                    tmpFile.setChecked(false);
                    Toast.makeText(MyAlbumActivity.this, "该文件格式不支持", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The first accepted file fixes preMediaType for every later check.
                    if (mCheckedList.size() == 0) {
                        preMediaType = type;
                        mCheckedList.add(tmpFile);
                        mBtnOk.setEnabled(true);
                    } else {

                        // A file whose type differs from preMediaType is refused, so images and
                        // videos are never mixed.
                        if (preMediaType != type) {
                            button.setChecked(false);
                            tmpFile.setChecked(false);
                            Toast.makeText(MyAlbumActivity.this, "不能同时选择视频和图片", Toast.LENGTH_SHORT).show();

                        } else {
                            if (preMediaType == AlbumFile.TYPE_IMAGE) {

                                // Images are capped at mLimitCount: with the default 9 and nine
                                // already checked, the tenth is unchecked again with a toast.
                                if (mCheckedList.size() >= mLimitCount) {
                                    Toast.makeText(MyAlbumActivity.this, "最多只能选择" + mLimitCount + "张图片", Toast.LENGTH_SHORT).show();
                                    button.setChecked(false);
                                    tmpFile.setChecked(false);
                                } else {
                                    mCheckedList.add(tmpFile);
                                }


                            } else if (preMediaType == AlbumFile.TYPE_VIDEO) {
                                // When the first pick is a video, any second file of the same type
                                // is refused, so at most one video is kept.
                                button.setChecked(false);
                                tmpFile.setChecked(false);
                                Toast.makeText(MyAlbumActivity.this, "视频最多选择一个", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

            } else {
                mCheckedList.remove(tmpFile);
            }

            // After every change OK is enabled exactly when at least one file remains checked.
            if (mCheckedList!=null&&mCheckedList.size()>0){
                mBtnOk.setEnabled(true);
            }else{
                mBtnOk.setEnabled(false);
            }

        }
    };
    /**
     * Media type of the first checked file; set from the intent, the first accepted check or an
     * image preview result, and left unchanged when the list empties.
     */
    private int preMediaType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_PREVIEW:
                // A preview closed without result data leaves the selection as it was.
                if (data == null) return;
                // The image preview's list replaces the selection entirely and preMediaType
                // follows its first file; the current folder is then redrawn to show the new
                // checks.
                mCheckedList = data.getParcelableArrayListExtra("checked_files");
                if (mCheckedList == null)
                    mCheckedList = new ArrayList<>();
                if (mCheckedList!=null&&mCheckedList.size()>0){
                    mBtnOk.setEnabled(true);
                    preMediaType = mCheckedList.get(0).getMediaType();
                }else{
                    mBtnOk.setEnabled(false);
                }


                showAlbumFileFromFolder(mCurrentFolder);
                break;
            case REQUEST_CODE_VIDEO_PREVIEW:
                if (data == null) return;
                // A video preview returns its own list, and onAlbumResult then returns it at once
                // if it holds anything, without going back to the grid.
                mCheckedList = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                if (mCheckedList == null)
                    mCheckedList = new ArrayList<>();
                onAlbumResult();
                break;
            default:
                break;
        }
    }


    /**
     * Runs on the main thread and only updates the checked flag of the file at that position in
     * the current folder; mCheckedList and the OK button are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeCheckEvent event) {
        int position = event.getPosition();
        AlbumFile tmpFile = mAlbumFolders.get(mCurrentFolder).getAlbumFiles().get(position);
        tmpFile.setChecked(event.isCheck());
    }
}
