/*
 * Composes a community post of text plus either images or one video, uploads each picked file
 * right away, and then publishes the post. Files come from the album screen through
 * onActivityResult, or from the camera through PathConvertTask into mConvertCallback. Both routes
 * fill mAlbumFiles, mirror it into myALbumFileList for the grid adapter and start the uploads.
 * Image uploads store server attach ids in ids, keyed by the uploaded path; a video is sent as a
 * thumbnail and a video part, whose ids go into thumbAttachId and videoAttachId. topicType decides
 * which ids the publish click passes to publishTopic, and the publish button stays disabled while
 * uploads are running.
 */
package com.seltarix.artist.shopInfo;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.UploadSingleResponse;
import com.seltarix.artist.emotionkeyboard.adapter.NoHorizontalScrollerVPAdapter;
import com.seltarix.artist.emotionkeyboard.emotionkeyboardview.EmotionKeyboard;
import com.seltarix.artist.emotionkeyboard.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.seltarix.artist.emotionkeyboard.fragment.EmotiomComplateFragment;
import com.seltarix.artist.emotionkeyboard.fragment.FragmentFactory;
import com.seltarix.artist.emotionkeyboard.utils.GlobalOnItemClickManagerUtils;
import com.seltarix.artist.entity.MyALbumFile;
import com.seltarix.artist.entity.UploadInfo;
import com.seltarix.artist.mentions.edit.MentionEditText;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.shopInfo.adapter.ChooseImageAdapter;
import com.seltarix.artist.shopInfo.event.PublishTopic;
import com.seltarix.artist.shopInfo.fragment.CameraDialogFragment;
import com.seltarix.artist.shopInfo.fragment.ConfirmCancleDaialogFragment;
import com.seltarix.artist.utils.PhotoBitmapUtils;
import com.seltarix.artist.utils.ScreenUtils;
import com.seltarix.artist.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.task.PathConvertTask;
import com.yanzhenjie.album.task.ThumbnailBuildTask;
import com.yanzhenjie.album.util.AlbumUtils;
import com.yanzhenjie.album.util.DisplayUtils;
import com.yanzhenjie.album.util.PermissionUtils;
import com.yanzhenjie.album.widget.divider.Divider;
import com.yanzhenjie.loading.dialog.LoadingDialog;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发布动态页面，支持文字、图片和视频
 */
public class PublishTopicActivity extends BaseActivity implements CameraDialogFragment.OnCameraListener{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.edt_content)
    MentionEditText edtContent;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_video_thumb)
    ImageView ivVideoThumb;
    @BindView(R.id.fr_video)
    FrameLayout frVideo;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.vp_emotionview_layout)
    NoHorizontalScrollerViewPager viewPager;
    @BindView(R.id.tv_lable)
    TextView mTvLable;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.title_nav)
    RelativeLayout titleNav;
    @BindView(R.id.view_fraction)
    View viewFraction;
    @BindView(R.id.v_line)
    View vLine;

    private MediaScanner mMediaScanner;
    /**
     * Grid adapter that is fed myALbumFileList; its add and preview actions are locked while an
     * image batch uploads.
     */
    private ChooseImageAdapter mAdapter;
    /**
     * 选中的图片或视频
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    /**
     * Sent to the server as the "type" field, as a decimal string.
     */
    private int topicType = 0;//0,1,2文字，图片，视频
    /**
     * Request codes that onActivityResult uses to tell the returning screens apart.
     */
    private static final int REQUEST_CODE_SELECT = 100;

    private static final int REQUEST_CODE_CAMERA = 200;
    private static final int REQUEST_CODE_PREIMAGE = 300;
    private static final int REQUEST_CODE_PREVIDEO = 400;
    /**
     * Passed through the permission request and back, but dispatchGrantedPermission does not read
     * it.
     */
    private static final int REQUEST_PERMISSION_VIDEO = 99;
    /**
     * These public values are the ones topicType holds.
     */
    public static final int TOPIC_TEXT = 0;
    public static final int TOPIC_IMAGE = 1;
    public static final int TOPIC_VIDEO = 2;
    /**
     * This counts finished video-part uploads, thumbnail plus video, and is reset to 0 once both
     * are done and when a new pair starts.
     */
    private int uploadSuccessCount = 0;
    /**
     * Each drawable gets explicit bounds in init, because setCompoundDrawables draws nothing for a
     * drawable without bounds.
     */
    private Drawable lable, location, lableActive, locationActive;
    private int keyHeight = 0;
    private EmotionKeyboard mEmotionKeyboard;
    /**
     * Created lazily on first show and kept for the activity's life.
     */
    private LoadingDialog loadingDialog;
    /**
     * Tells uploadVideoFile which part of a video to send and which id field receives the result.
     */
    public static final int VIDEO_UPLOAD_THUMB = 1000;
    public static final int VIDEO_UPLOAD_VIDEO = 2000;
    /**
     * The two video ids stay empty until their upload succeeds; uploadAttachId holds the last id
     * string passed to publishTopic.
     */
    private String thumbAttachId = "", videoAttachId = "", uploadAttachId;
    private String classid;//分类id
    /**
     * Maps an uploaded image path to its server attach id; entries are only ever added, so a path
     * already present is skipped by later upload batches.
     */
    private Map<String, String> ids = new HashMap<>();
    /**
     * Rebuilt from mAlbumFiles by copyList; each entry carries the upload fraction and the failed
     * flag that the grid shows.
     */
    private List<MyALbumFile> myALbumFileList = new ArrayList<>();// 已选的文件集合
    private CameraDialogFragment cameraDialogFragment;
    private float startY;
    /**
     * publishTopic sends these three values only when mTopicPlace is non-empty.
     */
    private double mLatitude;
    private double mLongitude;
    private String mTopicPlace;
    /**
     * Pages for the emotion view pager; replaceFragment adds a single emoji page.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Receives a camera file once PathConvertTask has turned its path into an AlbumFile.
     */
    private PathConvertTask.Callback mConvertCallback = new PathConvertTask.Callback() {
        @Override
        public void onConvertCallback(AlbumFile albumFile) {
            albumFile.setChecked(true);
            // Appends to both lists instead of calling copyList, so entries already shown keep
            // their upload state.
            mAlbumFiles.add(albumFile);
            MyALbumFile myAlbumFile = new MyALbumFile();
            myAlbumFile.setAlbumFile(albumFile);
            myALbumFileList.add(myAlbumFile);
            if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
                // A video needs its thumbnail built first, because uploadVideoFile reads
                // getThumbPath; buildThumb then uploads mAlbumFiles.get(0), which is this file
                // when the list was empty before it was added.
                buildThumb(albumFile);
            } else {
                topicType = TOPIC_IMAGE;
                frVideo.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged(myALbumFileList);
                // The whole list is passed, but testUplaodImages only uploads paths not yet in
                // ids.
                testUplaodImages(mAlbumFiles);
            }
        }

    };

    /**
     * 启动方法
     *
     * @param context
     * @param classId   分类id
     * @param lableName 分类名称
     */
    public static void start(Context context, String classId, String lableName) {
        // init reads both extras back and calls isEmpty on classid, so a null classId fails there.
        Intent intent = new Intent(context, PublishTopicActivity.class);
        intent.putExtra("classid", classId);
        intent.putExtra("lableName", lableName);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    protected void init() {
        hideHeadView();
        // Fills DisplayUtils.sScreenWidth, which the cell width calculation below reads.
        DisplayUtils.initScreen(this);
        titleName.setVisibility(View.VISIBLE);
        titleName.setText("发布动态");
        edtContent.requestFocus();
        classid = getIntent().getStringExtra("classid");
        String lableName = getIntent().getStringExtra("lableName");
        lableActive = getResources().getDrawable(R.drawable.icon_lable_active);
        //设置图片的边界
        lableActive.setBounds(0, 0, lableActive.getMinimumWidth(), lableActive.getMinimumHeight());
        // A non-empty classid marks the label as active; a name longer than four characters is
        // cut, for example "abcdef" becomes "abcd...".
        if (!classid.isEmpty()) {
            if (lableName.length() > 4)
                lableName = lableName.substring(0, 4) + "...";
            mTvLable.setText(lableName);
            mTvLable.setTextColor(UIUtils.getColor(R.color.blue_4285F4));
            mTvLable.setCompoundDrawables(lableActive, null, null, null);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        // 关闭item变化动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        Divider divider = AlbumUtils.getDivider(Color.WHITE);
        recyclerView.addItemDecoration(divider);
        int windowsWidth = DisplayUtils.sScreenWidth;
        // Four columns share the screen width minus three divider gaps and 30dp of padding; for
        // example with a 1080 px screen, 4 px dividers and 30dp = 90 px: (1080 - 12 - 90) / 4 =
        // 244 px per cell.
        int width = (windowsWidth - divider.getWidth() * (3) - ScreenUtils.dip2px(this, 30)) / 4;
        mAdapter = new ChooseImageAdapter(this, width, 9, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewAlbum(position);
            }
        });
        mAdapter.setOnImgDeleteListener(new ChooseImageAdapter.OnImgDeleteListener() {
            @Override
            public void onImgDelete(int position) {
                // Removes by grid position, which matches mAlbumFiles because copyList builds the
                // wrappers in the same order; the path stays in ids, so the file is not uploaded
                // again if it is re-added.
                mAlbumFiles.remove(position);
                copyList();
                mAdapter.notifyDataSetChanged(myALbumFileList);
            }
        });
        mAdapter.setHasStableIds(true);
        // The add cell opens the camera/album choice; the answer comes back through onPhoto or
        // onChoosePhoto.
        mAdapter.setmAddImageListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showCameraDialog();
            }
        });
        recyclerView.setAdapter(mAdapter);
        lable = getResources().getDrawable(R.drawable.icon_lable);
        //设置图片的边界
        lable.setBounds(0, 0, lable.getMinimumWidth(), lable.getMinimumHeight());
        location = getResources().getDrawable(R.drawable.icon_location);
        //设置图片的边界
        location.setBounds(0, 0, location.getMinimumWidth(), location.getMinimumHeight());
        locationActive = getResources().getDrawable(R.drawable.icon_location_active);
        //设置图片的边界
        locationActive.setBounds(0, 0, locationActive.getMinimumWidth(), locationActive.getMinimumHeight());
        // Toggles the emoji panel against the soft keyboard for edtContent when the emotion button
        // is tapped.
        mEmotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(findViewById(R.id.ll_emotion_layout))//绑定表情面板
                .bindToContent(edtContent)//绑定内容view
                .bindToEditText(edtContent)//判断绑定那种EditView
                .bindToEmotionButton((ImageView) findViewById(R.id.emotion_button))//绑定表情按钮
                .build();
        replaceFragment();
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(PublishTopicActivity.this);
        // Emoji picked in the panel are inserted into edtContent.
        globalOnItemClickManager.attachToEditText(edtContent);
    }

    private void replaceFragment() {//viewpager显示碎片   目前只写了表情
        // Fetches the emoji page from the shared FragmentFactory rather than creating one here.
        EmotiomComplateFragment emotiomComplateFragment = (EmotiomComplateFragment) FragmentFactory.getSingleFactoryInstance().getFragment(FragmentFactory.EMOTION_COMPLATE_FRAGMENT);
        fragments.add(emotiomComplateFragment);
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    private void previewAlbum(int position) {
        // The preview screen returns the remaining list, which is handled under
        // REQUEST_CODE_PREIMAGE.
        ImagePreviewActivity.start(this, mAlbumFiles, position, REQUEST_CODE_PREIMAGE);
    }

    /**
     * 打开相册
     */
    public void selectIamge() {
        Intent intent = new Intent(this, MyAlbumActivity.class);
        // Passes the current selection so the album screen opens with those files checked; its
        // answer is handled under REQUEST_CODE_SELECT.
        intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", mAlbumFiles);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * 初始化加载框
     */
    private void loadingDialog() {
        loadingDialog = new LoadingDialog(PublishTopicActivity.this);
        // The dialog cannot be dismissed by the user, so it stays up until a publishTopic callback
        // hides it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    /**
     * 加载框显示
     */
    protected void loadingDialogShow() {
        if (loadingDialog == null) {
            loadingDialog();
        }
        // The check lets repeated calls reuse one visible dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 加载框隐藏
     */

    protected void loadingDialogDismiss() {
        // Safe to call before the dialog was ever created.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @OnClick({R.id.back, R.id.fr_video, R.id.tv_lable, R.id.tv_location, R.id.iv_capture, R.id.iv_choose_album, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                showConfirmDialog();
                break;
            case R.id.fr_video://视频预览
                // The frame is only clickable once an upload reaches fraction 1 or fails; it opens
                // the video, which is always at index 0.
                VideoPreviewActivity.start(this, mAlbumFiles.get(0), REQUEST_CODE_PREVIDEO);
                break;
            case R.id.tv_lable://选择标签
                break;
            case R.id.tv_location://选择地点
                break;
            case R.id.iv_capture://拍照
                // Blocks capture when a video is already attached or nine images are selected;
                // otherwise the camera opens after permissions.
                if (topicType == TOPIC_VIDEO) {
                    Toast.makeText(this, "视频最多上传一个", Toast.LENGTH_SHORT).show();
                } else if (topicType == TOPIC_IMAGE && mAlbumFiles != null && mAlbumFiles.size() == 9) {
                    Toast.makeText(this, "最多上传9张图片", Toast.LENGTH_SHORT).show();
                } else {
                    requestPermission(REQUEST_PERMISSION_VIDEO);
                }
                break;
            case R.id.iv_choose_album://相册
                // Only a video blocks the album; the image count is not checked on this path.
                if (topicType == TOPIC_VIDEO) {
                    Toast.makeText(this, "视频最多上传一个", Toast.LENGTH_SHORT).show();
                } else {
                    selectIamge();
                }
                break;
            case R.id.tv_title_right://发布
                // Text or at least one file is required before publishing.
                if (TextUtils.isEmpty(edtContent.getText().toString()) && mAlbumFiles.size() == 0) {
                    UIUtils.showToast("没有内容");
                    return;
                }
                if (topicType == TOPIC_VIDEO) {//视频类型需要视频和缩略图的文件id
                    // The thumbnail id always comes first, then the video id, joined by one comma.
                    // Both fields start empty and are only set by the two uploadVideoFile
                    // callbacks, so a part that failed is sent as an empty id.
                    String attathIds = thumbAttachId + "," + videoAttachId;
                    publishTopic(attathIds);
                } else if (topicType == TOPIC_IMAGE) {//图片类型只需要图片的id
                    // Only images whose upload stored an id are included, in selection order; for
                    // example ids 417 and 418 give " 417,418," and dropping the last character
                    // sends " 417,418", while no ids reduce " " to "".
                    StringBuilder attathIds = new StringBuilder(" ");
                    for (int i = 0; i < mAlbumFiles.size(); i++) {
                        AlbumFile albumFile = mAlbumFiles.get(i);
                        String id = ids.get(albumFile.getPath());
                        if (!TextUtils.isEmpty(id)) {
                            attathIds.append(id).append(",");
                        }
                    }
                    publishTopic(attathIds.length() == 0 ? " " : attathIds.substring(0, attathIds.length() - 1));
                } else if (topicType == TOPIC_TEXT) {
                    // A text post sends an empty id list.
                    publishTopic("");
                }
                break;
        }
    }

    private void showCameraDialog() {
        // One dialog fragment is created and reused for every later tap.
        if (cameraDialogFragment == null) {
            cameraDialogFragment = CameraDialogFragment.newInstance();
        }
        cameraDialogFragment.show(getFragmentManager(), "camera_dialog");
    }

    /**
     * @desc:显示底部确认对话框
     */
    private void showConfirmDialog() {
        new ConfirmCancleDaialogFragment.Builder()
                .setTitle("提示")
                .setContent("退出后编辑的内容不被保存")
                .setCancleText("退出")
                .setCancleColor(UIUtils.getColor(R.color.bg_303030))
                .setConfirmText("继续")
                .setConfirmColor(UIUtils.getColor(R.color.app_231_36_32))
                .setShowCancle(true)
                .setOnConfirmClickListener(new ConfirmCancleDaialogFragment.OnConfirmClickListener() {
                    // Confirm does nothing, so the dialog closes and editing continues.
                    @Override
                    public void onConfirmClick() {
                    }

                    @Override
                    public void onCancleClick() {
                        // Only the exit button leaves, and the draft is discarded.
                        finish();
                    }
                })
                .build()
                .show(getFragmentManager(), "confirm");
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always asks for confirmation first.
        showConfirmDialog();
    }

    @Override
    public void onPhoto() {
        requestPermission(REQUEST_PERMISSION_VIDEO);
    }

    @Override
    public void onChoosePhoto() {
        selectIamge();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Album and preview results use RESULT_OK, while camera results arrive with result codes
        // 102 or 103, and both camera codes are handled the same way.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT://选择本地图片
                    if (data == null)
                        return;
                    ArrayList<AlbumFile> myAlbumFiles = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    // An empty result clears the selection and the grid, and returns the topic to
                    // text only.
                    if (myAlbumFiles == null || myAlbumFiles.size() <= 0) {
                        topicType = TOPIC_TEXT;
                        mAlbumFiles.clear();
                        myALbumFileList.clear();
                        copyList();
                        mAdapter.notifyDataSetChanged(myALbumFileList);
                        return;
                    }
                    // A single picked item replaces the whole selection, whereas several items are
                    // merged into it below.
                    if (myAlbumFiles.size() == 1) {
                        AlbumFile myAlbumFile = myAlbumFiles.get(0);
                        if (myAlbumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {//1个视频
                            // Takes over the returned list object itself.
                            mAlbumFiles = myAlbumFiles;
                            copyList();
                            frVideo.setVisibility(View.VISIBLE);
                            Glide.with(PublishTopicActivity.this).load(myAlbumFile.getThumbPath()).into(ivVideoThumb);
                            topicType = TOPIC_VIDEO;
                            // Both parts start together; the thumbnail call resets
                            // uploadSuccessCount, and the publish button comes back once both have
                            // succeeded.
                            uploadVideoFile(mAlbumFiles.get(0), VIDEO_UPLOAD_THUMB);
                            uploadVideoFile(mAlbumFiles.get(0), VIDEO_UPLOAD_VIDEO);
                        } else {//1个图片
                            frVideo.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            mAlbumFiles = myAlbumFiles;
                            topicType = TOPIC_IMAGE;
                            copyList();
                            mAdapter.notifyDataSetChanged(myALbumFileList);
                            testUplaodImages(mAlbumFiles);
                        }
                    } else {//多个图片
                        frVideo.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Adds only files not already selected, using AlbumFile equality, so
                        // earlier items and their uploads are kept.
                        for (AlbumFile myAlbum:myAlbumFiles){
                            if (!mAlbumFiles.contains(myAlbum)){
                                mAlbumFiles.add(myAlbum);
                            }
                        }
                        topicType = TOPIC_IMAGE;
                        copyList();
                        mAdapter.notifyDataSetChanged(myALbumFileList);
                        testUplaodImages(mAlbumFiles);
                    }
                    break;

                case REQUEST_CODE_PREIMAGE://如果是删除图片
                    if (data == null)
                        return;
                    // The preview screen returns the images left after deletion.
                    ArrayList<AlbumFile> delAlbumFiles = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    if (delAlbumFiles != null) {
                        // Replaces the list, and copyList marks every remaining cell as fully
                        // uploaded.
                        mAlbumFiles = delAlbumFiles;
                        copyList();
                        if (mAlbumFiles.size() > 0) {
                            topicType = TOPIC_IMAGE;
                            mAdapter.notifyDataSetChanged(myALbumFileList);
                        } else {
                            topicType = TOPIC_TEXT;
                            // An empty result leaves a text-only post.
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case REQUEST_CODE_PREVIDEO://如果是删除视频
                    // A video preview returning OK means the video was deleted; the selection
                    // holds just that one file.
                    topicType = TOPIC_TEXT;
                    mAlbumFiles.remove(0);
                    myALbumFileList.remove(0);
                    frVideo.setVisibility(View.GONE);
                    // MATCH_PARENT makes the progress mask cover the whole frame again before the
                    // next video.
                    viewFraction.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    viewFraction.requestLayout();
                    // Clearing both ids keeps a deleted video's attachments out of the next
                    // publish.
                    thumbAttachId = "";
                    videoAttachId = "";
                    break;
            }
        } else if (resultCode == 102 && requestCode == REQUEST_CODE_CAMERA) {
            if (data == null)
                return;
            String path = data.getStringExtra("file_path");
            convrtPath(path);
        } else if (resultCode == 103 && requestCode == REQUEST_CODE_CAMERA) {
            if (data == null)
                return;
            String path = data.getStringExtra("file_path");
            convrtPath(path);
        }
    }
    /**
     * Every wrapper is new with fraction 1, so cells show as uploaded and earlier failed flags are
     * dropped; callers must still notify the adapter after this.
     */
    public void copyList() {
        myALbumFileList.clear();
        for (AlbumFile albumFile : mAlbumFiles) {
            MyALbumFile myAlbumFile = new MyALbumFile();
            myAlbumFile.setAlbumFile(albumFile);
            myAlbumFile.setFraction(1);
            myALbumFileList.add(myAlbumFile);
        }
        if (myALbumFileList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 把相机返回的文件转换为AlbumFile类
     *
     * @param path
     */
    private void convrtPath(String path) {
        // An empty or null path from the camera is ignored.
        if (TextUtils.isEmpty(path))
            return;
        //通知相册更新
            MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
        // Runs the conversion as a task, which delivers the AlbumFile to mConvertCallback.
        new PathConvertTask(this, mConvertCallback, null, null, null).execute(path);
    }

    private void buildThumb(AlbumFile albumFile) {
        ArrayList<AlbumFile> list = new ArrayList<>();
        list.add(albumFile);
        // ThumbnailBuildTask fills in the thumbnail path of each file in the list before calling
        // back.
        new ThumbnailBuildTask(this, list, new ThumbnailBuildTask.Callback() {
            @Override
            public void onThumbnailCallback(ArrayList<AlbumFile> arrayList) {
                AlbumFile albumFile = arrayList.get(0);
                // Without a built file, no upload starts and the view stays unchanged.
                if (albumFile == null)
                    return;
                String albumFilePath = albumFile.getThumbPath();
                Log.e("TAG", "albumFilePath:" + albumFile.getThumbPath());
                topicType = TOPIC_VIDEO;
                frVideo.setVisibility(View.VISIBLE);
                Glide.with(PublishTopicActivity.this).load(albumFilePath).into(ivVideoThumb);
                uploadVideoFile(mAlbumFiles.get(0), VIDEO_UPLOAD_THUMB);
                uploadVideoFile(mAlbumFiles.get(0), VIDEO_UPLOAD_VIDEO);
            }
        }).execute();
    }

    /**
     * Per-batch counters: how many files of the current batch need uploading and how many have
     * succeeded so far.
     */
    private int needUploadCount = 0;
    private int uploadImageSuccessCount = 0;

    /**
     * 测试上传多张图片
     * @param albumFiles
     */
    public void testUplaodImages(final List<AlbumFile> albumFiles) {
        Log.e("TAG", "init_time: "+ System.currentTimeMillis());
        // Both counters restart for each new batch.
        needUploadCount = 0;
        uploadImageSuccessCount = 0;
        for (int i = 0; i < albumFiles.size(); i++) {//判断要不要上传
            AlbumFile albumFile = albumFiles.get(i);
            if (!ids.containsKey(albumFile.getPath())) {
                needUploadCount++;
            }
        }
        // Controls are locked only when something is actually pending, so a batch with nothing new
        // leaves them enabled.
        if (needUploadCount > 0) {
            tvTitleRight.setEnabled(false);
            mAdapter.setAddEnabled(false);
            mAdapter.setPreEnabled(false);
        }
        preUploadImages(albumFiles);
    }

    /**
     * Emits one UploadInfo per pending file on an io thread, corrects its rotation there, and
     * starts each upload on the main thread.
     */
    private void preUploadImages(final List<AlbumFile> albumFiles){
                Observable.create(new Observable.OnSubscribe<UploadInfo>() {
                    @Override
                    public void call(Subscriber<? super UploadInfo> subscriber) {
                        buildUpload(subscriber,albumFiles);
                    }
                })
                .map(new Func1<UploadInfo, UploadInfo>() {
                    @Override
                    public UploadInfo call(UploadInfo uploadInfo) {
                        Log.e("TAG","判断方向");
                        // amendRotatePhoto may return a different path, and that returned path is
                        // the one uploaded and stored in ids.
                        String path = PhotoBitmapUtils.amendRotatePhoto(uploadInfo.getPath());
                        uploadInfo.setPath(path);
                        return uploadInfo;
                    }
                })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As after a failed upload, the controls locked for this batch come back.
                        tvTitleRight.setEnabled(true);
                        mAdapter.setAddEnabled(true);
                        mAdapter.setPreEnabled(true);
                    }

                    @Override
                    public void onNext(UploadInfo uploadInfo) {
                        // The index is the file's position in the list given to testUplaodImages,
                        // used to find its grid cell.
                        uploadImage(uploadInfo.getPath(),uploadInfo.getIndex());
                    }
                });
    }
    /**
     * Runs on the io scheduler and emits only files whose path is not yet in ids; any exception
     * ends the stream through onError.
     */
    private void buildUpload(Subscriber<? super UploadInfo> subscriber,List<AlbumFile> albumFiles){
        try {
            for (int i = 0; i < albumFiles.size(); i++) {//判断要不要上传
                AlbumFile albumFile = albumFiles.get(i);
                if (!ids.containsKey(albumFile.getPath())){
                    Log.e("TAG", "需要上传：" + i);
                    subscriber.onNext(new UploadInfo(albumFile.getPath(),i));
                }
            }
            subscriber.onCompleted();
        }catch (Exception e){
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * 上传一张图片
     * @param path
     * @param position
     */
    public void uploadImage(final String path, final int position) {
        PostRequest post = OkGo.post("https://upload.example/Cms/Attach/AddData/fapp/1")     // 请求方式和请求url
                .tag(this);     // 请求的 tag, 主要用于取消对应的请求
        File uploadFile = new File(path);
        // The file is sent as the multipart field fileData.
        post.params("fileData", uploadFile);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Counts successful responses; when it reaches needUploadCount the batch is done
                // and the controls are unlocked.
                uploadImageSuccessCount++;
                String result = response.body();
                UploadSingleResponse uploadResponse = JSON.parseObject(result, UploadSingleResponse.class);
                String attachid = uploadResponse.getAttachid();
                // An attach id of "0" is not stored, so that image is left out of the published
                // ids.
                if (!"0".equals(attachid)) {
                    ids.put(path, attachid);
                }
                if (uploadImageSuccessCount==needUploadCount){
                    tvTitleRight.setEnabled(true);
                    mAdapter.setAddEnabled(true);
                    mAdapter.setPreEnabled(true);
                }
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                // The position may no longer exist if images were removed during the upload, and
                // the try keeps that from ending the callback.
                try {
                    myALbumFileList.get(position).setFraction(progress.fraction);
                }catch (Exception e){
                    e.printStackTrace();
                }
                mAdapter.notifyDataSetChanged(myALbumFileList);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                tvTitleRight.setEnabled(true);
                mAdapter.setAddEnabled(true);
                mAdapter.setPreEnabled(true);
                // Any single failure re-enables the controls, even while other uploads in the
                // batch are still running. The failed cell is flagged through its entry, found by
                // path, since images deleted meanwhile shift the list.
                for (MyALbumFile myAlbumFile : myALbumFileList) {
                    if (myAlbumFile.getAlbumFile().getPath().equals(path)) myAlbumFile.setFailed(true);
                }
            }
        });

    }
    /**
     * 发布
     */
    public void publishTopic(String attathIds) {
        loadingDialogShow();
        // The value is kept in uploadAttachId and only logged.
        uploadAttachId = attathIds;
        Log.e("TAG", "attathIds:" + attathIds);
        BaseRequestObject jsonObject = new BaseRequestObject();
        jsonObject.put("title", "");
        jsonObject.put("content", edtContent.getText().toString());
        jsonObject.put("topic", classid);
        jsonObject.put("type", topicType + "");
        jsonObject.put("ids", attathIds);//attachID集合,eg:417,418
        if (!TextUtils.isEmpty(mTopicPlace)) {
            jsonObject.put("place", mTopicPlace);
            jsonObject.put("atitude", mLatitude + "");
            jsonObject.put("longitude", mLongitude + "");
        }
        jsonObject.put("info_type", "0");
        // The post goes to shop/community/topicAdd; only onSuccess closes the page.
        OKNetUtils.doPost(this, "shop/community/topicAdd", jsonObject, new GetDataCallback<BaseResult>() {

            @Override
            public void onSuccess(BaseResult baseResult) {
                loadingDialogDismiss();
                UIUtils.showToast("发布成功");
                // A sticky event stays available for subscribers that register after this activity
                // has finished.
                EventBus.getDefault().postSticky(new PublishTopic());
                finish();
            }

            @Override
            public void onError(Response response) {
                loadingDialogDismiss();
                // The page stays open, so the user can tap publish again with the same ids.
                UIUtils.showToast("发布失败请重新发布");
            }

            @Override
            public void onCodeNot200(String code) {
                // The server's message is shown by the network layer.
                loadingDialogDismiss();
            }
        });
    }

    public void uploadVideoFile(AlbumFile albumFile, final int videoUploadType) {
        // Locks publish and video preview until the part finishes or fails.
        tvTitleRight.setEnabled(false);
        frVideo.setClickable(false);
        PostRequest post = OkGo.post("https://upload.example/Cms/Attach/AddData/fapp/1")     // 请求方式和请求url
                .tag(this)     // 请求的 tag, 主要用于取消对应的请求
                .params("appToken", Commons.getAppToken());
        File uploadFile;
        if (videoUploadType == VIDEO_UPLOAD_THUMB) {
            // The thumbnail starts a new pair, so a part counted for an earlier pair that failed
            // is dropped.
            uploadSuccessCount = 0;
            uploadFile = new File(albumFile.getThumbPath());
        } else {
            String path = albumFile.getPath();
            // Replaces every "MP4" in the path, for example "/dcim/VID.MP4" becomes
            // "/dcim/VID.mp4".
            path = path.replace("MP4", "mp4");
            uploadFile = new File(path);
        }
        post.params("fileData", uploadFile);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Either part can finish first; the counter reaches 2 only when both parts of the
                // current pair succeed.
                uploadSuccessCount++;
                String result = response.body();
                UploadSingleResponse uploadResponse = JSON.parseObject(result, UploadSingleResponse.class);
                String attachid = uploadResponse.getAttachid();
                if (videoUploadType == VIDEO_UPLOAD_THUMB) {
                    thumbAttachId = attachid;
                    Log.e("TAG", "thumbAttachId:" + thumbAttachId);
                    Log.e("TAG", "thumbAttachPath:" + uploadResponse.getAttachpath());
                } else if (videoUploadType == VIDEO_UPLOAD_VIDEO) {
                    videoAttachId = attachid;
                    Log.e("TAG", "videoAttachId:" + videoAttachId);
                    Log.e("TAG", "videoAttachPath:" + uploadResponse.getAttachpath());
                }
                if (uploadSuccessCount == 2) {
                    uploadSuccessCount = 0;
                    tvTitleRight.setEnabled(true);
                }
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                float fraction = progress.fraction;
                if (videoUploadType==VIDEO_UPLOAD_VIDEO){
                    // The mask over the thumbnail shrinks from 80dp to 0 as the video uploads; for
                    // example at density 3, 240 px and fraction 0.25 give 180 px.
                    int height = (int) (ScreenUtils.dip2px(getApplicationContext(),80)* (1 - fraction));
                    viewFraction.getLayoutParams().height = height;
                    viewFraction.requestLayout();
                }
                // Whichever part reaches fraction 1 first makes the frame clickable again.
                if (fraction==1)
                    frVideo.setClickable(true);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failure only unlocks the controls; the id for that part keeps its previous
                // value.
                tvTitleRight.setEnabled(true);
                frVideo.setClickable(true);
            }
        });

    }

    /**
     * 申请权限
     */
    private void requestPermission(int requestCode) {
        // Before Android M, permissions are granted at install time, so the camera opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requests only the permissions still denied among storage read, audio and camera.
            String[] permissions = PermissionUtils.getDeniedPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
            if (permissions.length == 0) {
                dispatchGrantedPermission(requestCode);
            } else {
                // The answer arrives in onRequestPermissionsResult with the same request code.
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
        } else {
            dispatchGrantedPermission(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean isGranted = PermissionUtils.isGrantedResult(grantResults);

        // Grants open the camera, while a refusal only shows an information dialog.
        if (isGranted) {
            dispatchGrantedPermission(requestCode);
        } else {
            permissionDenied();
        }
    }

    private void permissionDenied() {
        // The dialog cannot be cancelled, so the user must press the confirm button to close it.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限。请点击\"设置\"-\"权限\"-打开所需权限。")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 引导用户到设置开启权限
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * The request code is not read; every grant opens the camera, whose result returns under
     * REQUEST_CODE_CAMERA, passing mode 259 when nothing is selected and
     * CameraActivity.MODE_CAPTURE otherwise.
     */
    private void dispatchGrantedPermission(int requestCode) {
        // 当mAlbumFiles的数量为0或null时，就使用视频和拍照模式，否则就只使用拍照模式
        CameraActivity.start(this, REQUEST_CODE_CAMERA,
                mAlbumFiles == null || mAlbumFiles.size() == 0 ? 259 : CameraActivity.MODE_CAPTURE);
    }
}
