/*
 * Composes and publishes an article whose body mixes text with inline images and videos. Media
 * comes from an album screen or a camera screen, is inserted into the rich-text editor, and is
 * uploaded right away; each server attachment path is stored against its local path in ids, and
 * each video thumbnail is stored the same way in videoThumbs. On publish, getEditData walks the
 * editor blocks and turns them into HTML, replacing local media with remote URLs, and the result
 * is posted with the title and topic id. The publish button stays disabled and a progress dialog
 * stays open while a batch of uploads is running, so publishing normally waits until the editor's
 * media already has entries in ids.
 */
package com.seltarix.artist.shopInfo;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.seltarix.artist.emotionkeyboard.utils.ScreenUtils;
import com.seltarix.artist.entity.MyALbumFile;
import com.seltarix.artist.entity.UploadInfo;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.shopInfo.event.PublishTopic;
import com.seltarix.artist.shopInfo.fragment.ConfirmCancleDaialogFragment;
import com.seltarix.artist.utils.PhotoBitmapUtils;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.weight.CustomDialog;
import com.seltarix.artist.weight.richtext.RichTextEditor;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.task.PathConvertTask;
import com.yanzhenjie.album.task.ThumbnailBuildTask;
import com.yanzhenjie.album.util.PermissionUtils;
import com.yanzhenjie.loading.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Views are bound through ButterKnife annotations, and the init override prepares the dialogs, the
 * editor callbacks, the label view and the emotion keyboard.
 */
public class PublishArticleActivity extends BaseActivity {

    @BindView(R.id.edt_title)
    EditText mEdtTitle;
    @BindView(R.id.iv_choose_album)
    ImageView mIvChooseAlbum;
    @BindView(R.id.iv_capture)
    ImageView mIvCapture;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.editer_content)
    RichTextEditor editer_content;
    @BindView(R.id.tv_lable)
    TextView mTvLable;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    /**
     * mLongitude, mLatitude and mTopicPlace are sent with the article only when mTopicPlace is
     * non-empty.
     */
    private double mLongitude;
    private double mLatitude;
    private String mTopicPlace;
    @BindView(R.id.emotion_button)
    ImageView mIvEmotionButton;
    @BindView(R.id.vp_emotionview_layout)
    NoHorizontalScrollerViewPager viewPager;
    private EmotionKeyboard mEmotionKeyboard;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_emotion_layout)
    LinearLayout mLlEmotionLayout;
    @BindView(R.id.titleName)
    TextView mTitleName;
    /**
     * Holds only the most recent subscription from insertContentSync, because each call replaces
     * it; onDestroy unsubscribes that one.
     */
    private Subscription subsInsert;
    /**
     * Shown while a batch of uploads is pending; it is closed when every file and the thumbnail
     * have succeeded, or on any upload error.
     */
    private ProgressDialog insertDialog;
    /**
     * Permissions checked before opening the album, passed to requestPermission under
     * REQUEST_PERMISSION_STORAGE.
     */
    private String[] albumPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    /**
     * Permissions checked before opening the camera screen, under REQUEST_PERMISSION_VIDEO.
     */
    private String[] capturePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,};
    /**
     * Permission request codes are carried through requestPermissions and compared again in
     * onRequestPermissionsResult and dispatchGrantedPermission.
     */
    private static final int REQUEST_PERMISSION_VIDEO = 1002;
    private static final int REQUEST_PERMISSION_STORAGE = 1003;
    /**
     * Activity request codes, matched against requestCode in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CODE_CAMERA = 200;
    /**
     * Every picked or captured file is appended here; nothing in this class removes entries.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    /**
     * Wrappers for every picked or captured file, searched by path when an upload fails so the
     * matching entry can be flagged.
     */
    private List<MyALbumFile> myALbumFileList = new ArrayList<>();
    /**
     * Maps an uploaded local path to the attachment path the server returned. A key being present
     * means "already uploaded", so later batches skip that file, and getEditData drops any media
     * block that has no entry.
     */
    private Map<String, String> ids = new HashMap<>();
    /**
     * Maps a video's local path to its uploaded thumbnail attachment path, which becomes the
     * poster attribute in the HTML.
     */
    private Map<String, String> videoThumbs = new HashMap<>();
    /**
     * needUploadCount and uploadImageSuccessCount are reset for each batch; the batch counts as
     * done when the two are equal and uploadThumbSuccess is true.
     */
    private int needUploadCount = 0;
    private int uploadImageSuccessCount = 0;
    /**
     * Topic id from the launching intent, sent as the "topic" field when publishing.
     */
    private String classid;
    private Drawable lableActive;
    private Drawable lable;
    private Drawable locationActive;
    private Drawable location;
    private LoadingDialog loadingDialog;
    private CustomDialog dialog = null;
    /**
     * Set to false when a thumbnail upload starts and back to true only on its success; while
     * false, file uploads that finish cannot close the progress dialog.
     */
    private boolean uploadThumbSuccess = true;


    /**
     * The two extras written here are read back in init.
     */
    public static void start(Context context, String classid, String lable_name) {

        Intent intent = new Intent(context, PublishArticleActivity.class);
        intent.putExtra("classid", classid);
        intent.putExtra("lableName", lable_name);
        context.startActivity(intent);

    }

    /**
     * Backing list for the emotion ViewPager; replaceFragment adds its single page.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Fetches the emotion fragment from the FragmentFactory singleton and installs a one-page
     * adapter on the pager.
     */
    private void replaceFragment() {
        EmotiomComplateFragment emotiomComplateFragment = (EmotiomComplateFragment) FragmentFactory
                .getSingleFactoryInstance().getFragment(FragmentFactory.EMOTION_COMPLATE_FRAGMENT);
        fragments.add(emotiomComplateFragment);
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    /*删除图文确认*/
    private void showDialog() {

        // A single listener serves both dialog buttons. Delete removes deleteView, the block that
        // the editor's delete callback stored just before opening this dialog.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.pop_article_cancle:

                        dialog.cancel();

                        break;
                    case R.id.pop_article_delete:

                        dialog.cancel();

                        editer_content.removeView(deleteView);

                        break;

                }
            }
        };

        // The dialog is a bottom sheet as wide as the screen, with its height wrapping the
        // content.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        dialog = new CustomDialog.Builder(this)
                .view(R.layout.pop_article_delete)//设置dialog布局
                .addViewOnclick(R.id.pop_article_delete, listener)
                .addViewOnclick(R.id.pop_article_cancle, listener)
                .setDialogPosition(Gravity.BOTTOM)//设置dialog显示的位置
                .setWidthPX(screenWidth)
                .setHeightPX(ViewGroup.LayoutParams.WRAP_CONTENT)//设置高度
                .build();
        dialog.show();
    }

    /**
     * Set by onDeleteImage in init; read only by the delete button in showDialog.
     */
    private View deleteView;


    /**
     * The tv_location click has no case below, and the tv_lable case does nothing.
     */
    @OnClick({R.id.back, R.id.iv_choose_album, R.id.iv_capture, R.id.tv_title_right, R.id
            .tv_lable, R.id.tv_location})
    public void onViewClicked(View view) {
        // The request code records which action the user wanted, so after permissions are granted
        // dispatchGrantedPermission can open the album or the camera.
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.back:

                showConfirmDialog();

                break;
            case R.id.iv_choose_album:
                requestCode = REQUEST_PERMISSION_STORAGE;
                requestPermission(requestCode);
                break;
            case R.id.iv_capture:
                requestCode = REQUEST_PERMISSION_VIDEO;
                requestPermission(requestCode);
                break;
            case R.id.tv_lable:

                break;
            case R.id.tv_title_right:

                // Only the title is checked here; empty content is caught later in
                // buildPublishData after the editor has been turned into HTML.
                if (TextUtils.isEmpty(mEdtTitle.getText())) {
                    UIUtils.showToast("请添加标题");
                    return;
                }

                buildPublishData();

                break;

        }
    }

    /**
     * 完成,发布图文,,,编辑数据
     */
    private void buildPublishData() {
        // Builds the HTML from getEditData on an io thread and receives it on the main thread.
        // doOnSubscribe shows the loading dialog on the subscribing thread, which here is the
        // click handler's. The source emits a single onNext and never calls onCompleted.
        Observable.create(new Observable.OnSubscribe<String>() {

                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        subscriber.onNext(getEditData());
                    }
                }).onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {

                loadingDialog.show();

            }
        }).subscribe(new Observer<String>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String content) {
                // The content is empty when the editor has no text and none of its media has an
                // uploaded path in ids, because getEditData skips those blocks.
                if (TextUtils.isEmpty(content)) {
                    UIUtils.showToast("请输入内容");
                    loadingDialog.dismiss();
                    return;
                }
                publishArticle(content);

            }
        });

    }

    /**
     * loadingDialogShow does nothing if buildPublishData has already shown the dialog. Every
     * callback below dismisses it.
     */
    private void publishArticle(String content) {

        loadingDialogShow();

        BaseRequestObject requestObject = new BaseRequestObject();
        requestObject.put("title", mEdtTitle.getText().toString());
        requestObject.put("content", content);
        requestObject.put("topic", classid);//文章分类ID
        requestObject.put("type", "3");//3、图文
        // Coordinates are turned into strings by concatenation, so a latitude of 0.0 is sent as
        // "0.0".
        if (!TextUtils.isEmpty(mTopicPlace)) {
            requestObject.put("place", mTopicPlace);//位置
            requestObject.put("atitude", mLatitude + "");//位置
            requestObject.put("longitude", mLongitude + "");//位置
        }
        requestObject.put("info_type", "1");
        OKNetUtils.doPost(this, "shop/community/topicAdd", requestObject, new
                GetDataCallback<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult data) {

                        loadingDialogDismiss();

                        UIUtils.showToast("发布成功");

                        // The PublishTopic event is posted before finish so that any registered
                        // subscriber learns a topic was added.
                        EventBus.getDefault().post(new PublishTopic());

                        finish();

                    }

                    @Override
                    public void onCodeNot200(String data) {
                        // The server's message is shown by the network layer.
                        loadingDialogDismiss();
                    }

                    @Override
                    public void onError(Response response) {

                        loadingDialogDismiss();

                        UIUtils.showToast("发布失败请重新发布");
                    }
                });


    }

    /**
     * Both guards make show and dismiss safe to repeat, and let them be called before init has
     * created the dialog.
     */
    protected void loadingDialogShow() {

        if (loadingDialog != null && !loadingDialog.isShowing()) {

            loadingDialog.show();
        }
    }

    protected void loadingDialogDismiss() {

        if (loadingDialog != null && loadingDialog.isShowing()) {

            loadingDialog.dismiss();
        }
    }

    /**
     * Counts only the files that are not yet in ids. For example, in a batch of three picks where
     * one path was uploaded earlier, needUploadCount is 2. When the count is zero, nothing is
     * uploaded and the button and dialog are left as they are.
     */
    public void uploadLoadFiles(List<AlbumFile> albumFiles) {

        if (albumFiles == null) return;

        needUploadCount = 0;
        uploadImageSuccessCount = 0;

        for (int i = 0; i < albumFiles.size(); i++) {
            AlbumFile file = albumFiles.get(i);
            if (!ids.containsKey(file.getPath())) {
                needUploadCount++;
            }
        }
        if (needUploadCount > 0) {
            mTvTitleRight.setEnabled(false);
            if (insertDialog != null && !insertDialog.isShowing()) {
                insertDialog.show();
            }
            preUploadImages(albumFiles);
        }
    }

    /**
     * buildUpload emits one UploadInfo for each new file on an io thread. The map step replaces
     * the path with the result of amendRotatePhoto, so the corrected path is the one uploaded and
     * later used as the key in ids. uploadFile is then called on the main thread for each item.
     */
    private void preUploadImages(final List<AlbumFile> files) {
        Observable.create(new Observable.OnSubscribe<UploadInfo>() {

                    @Override
                    public void call(Subscriber<? super UploadInfo> subscriber) {
                        buildUpload(subscriber, files);
                    }
                }).map(new Func1<UploadInfo, UploadInfo>() {
                    @Override
                    public UploadInfo call(UploadInfo uploadInfo) {
                        String path = uploadInfo.getPath();
                        path = PhotoBitmapUtils.amendRotatePhoto(path);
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
                        // As after a failed upload, publishing comes back and the dialog closes.
                        mTvTitleRight.setEnabled(true);
                        if (insertDialog != null && insertDialog.isShowing()) {
                            insertDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(UploadInfo uploadInfo) {
                        uploadFile(uploadInfo.getPath(), uploadInfo.getIndex());
                    }
                });

    }

    /**
     * The index is the file's position within this batch, not within the editor. A video also
     * starts its thumbnail upload while it is being emitted. Any exception ends the stream through
     * onError, which re-enables publishing.
     */
    private void buildUpload(Subscriber<? super UploadInfo> subscriber, List<AlbumFile> files) {
        try {
            for (int i = 0; i < files.size(); i++) {
                AlbumFile file = files.get(i);
                if (!ids.containsKey(file.getPath())) {
                    subscriber.onNext(new UploadInfo(file.getPath(), i));
                    // 2：视频
                    if (file.getMediaType() == AlbumFile.TYPE_VIDEO) {
                        uploadVideoThumb(file);// 把视频的缩略图上传
                    }
                }
            }
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }

    }


    /**
     * Uploads the video's thumbnail file as multipart "fileData" together with the app token,
     * tagged with this activity. Clearing uploadThumbSuccess first stops the file uploads from
     * closing the dialog on their own. For example, in a one-video batch, if the video finishes
     * first the counts are 1 == 1 but the flag is still false, so the dialog stays open until this
     * thumbnail succeeds.
     */
    public void uploadVideoThumb(final AlbumFile albumfile) {
        uploadThumbSuccess = false;
        final String path = albumfile.getPath();
        PostRequest<String> request = OkGo.<String>post("https://upload.example/Cms/Attach/AddData/fapp/1")
                .tag(this)
                .params("appToken", Commons.getAppToken());

        request.params("fileData", new File(albumfile.getThumbPath()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        uploadThumbSuccess = true;

                        // The response body is parsed with fastjson, and getAttachpath gives the
                        // relative path that getEditData later joins to the thumbnail URL prefix.
                        UploadSingleResponse responseBean = JSON.parseObject(response.body(),
                                UploadSingleResponse.class);
                        String attachPath = responseBean.getAttachpath();
                        videoThumbs.put(path, attachPath);
                        if (uploadImageSuccessCount == needUploadCount && uploadThumbSuccess) {
                            mTvTitleRight.setEnabled(true);
                            if (insertDialog != null && insertDialog.isShowing()) {
                                insertDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                    }

                    // The error path re-enables publishing and closes the dialog, but leaves
                    // uploadThumbSuccess false.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mTvTitleRight.setEnabled(true);
                        if (insertDialog != null && insertDialog.isShowing()) {
                            insertDialog.dismiss();
                        }
                    }
                });

    }

    /**
     * 上传图片/视频文件
     */
    public void uploadFile(final String path, final int position) {
        // Posts to the same endpoint with the same form fields as uploadVideoThumb. The position
        // argument is not read in the callbacks; on success the response's attachment path is
        // stored in ids under the uploaded path.
        PostRequest<String> request = OkGo.<String>post("https://upload.example/Cms/Attach/AddData/fapp/1")
                .tag(this)
                .params("appToken", Commons.getAppToken());

        request.params("fileData", new File(path))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The count is increased before the comparison. With two files in a batch,
                        // the first success gives 1 != 2 and the second gives 2 == 2, which
                        // re-enables the button and closes the dialog if the thumbnail flag allows
                        // it.
                        uploadImageSuccessCount++;
                        UploadSingleResponse responseBean = JSON.parseObject(response.body(),
                                UploadSingleResponse.class);
                        String attachPath = responseBean.getAttachpath();
                        ids.put(path, attachPath);
                        if (uploadImageSuccessCount == needUploadCount && uploadThumbSuccess) {
                            mTvTitleRight.setEnabled(true);
                            if (insertDialog != null && insertDialog.isShowing()) {
                                insertDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mTvTitleRight.setEnabled(true);
                        // The failed entry is found by its path: myALbumFileList holds every pick,
                        // while the position counts within this batch.
                        for (MyALbumFile myALbumFile : myALbumFileList) {
                            if (myALbumFile.getAlbumFile().getPath().equals(path)) myALbumFile.setFailed(true);
                        }
                        if (insertDialog != null && insertDialog.isShowing()) {
                            insertDialog.dismiss();
                        }
                    }
                });

    }

    /**
     * Walks the editor blocks in display order. Text blocks are appended as they are; video and
     * image blocks are looked up in ids by their local path and written as HTML tags; any media
     * block without an uploaded path is skipped, so it does not appear in the published content.
     */
    private String getEditData() {
        List<RichTextEditor.EditData> editList = editer_content.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            // Each block is tested for text first, then video, then image, so only the first
            // non-null field of a block is used.
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.videoPath != null) {
                String path = ids.get(itemData.videoPath);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                // A video becomes a video element whose source is the video prefix plus its
                // attachment path and whose poster is the thumbnail prefix plus the path stored in
                // videoThumbs, declared as mp4.
                path = "http://images.example/video/" + path;
                String thumbPath = videoThumbs.get(itemData.videoPath);
                thumbPath = "http://images.example/2000_1600_1/" + thumbPath;
                content.append("<video poster=\"" + thumbPath + "\" controls ><source src=\"");
                content.append(path);
                content.append("\" type=\"video/mp4\" /> " + "</video>");
            } else if (itemData.imagePath != null) {
                String path = ids.get(itemData.imagePath);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                // For example, an image whose ids entry is "a/b.jpg" becomes an img tag whose src
                // is the image prefix followed by "a/b.jpg".
                path = "http://images.example/2000_1600_1/" + path;
                content.append("<img src=\"");
                content.append(path);
                content.append("\"/>");
            }
        }

        return content.toString();
    }

    /**
     * Before Android M, permissions are granted at install time, so the action runs at once. From
     * M on, only the permissions still denied are requested, and the answer comes back to
     * onRequestPermissionsResult with the same request code.
     */
    private void requestPermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[0];
            if (requestCode == REQUEST_PERMISSION_STORAGE) {
                permissions = albumPermissions;
            } else if (requestCode == REQUEST_PERMISSION_VIDEO) {
                permissions = capturePermissions;
            }

            String[] deniedPermissions = PermissionUtils.getDeniedPermissions(this, permissions);
            if (deniedPermissions.length == 0) {// 全部授权过，可以进行下一步操作。
                dispatchGrantedPermission(requestCode);
            } else {// 申请授权。
                ActivityCompat.requestPermissions(this, deniedPermissions,
                        requestCode);
            }
        } else {
            dispatchGrantedPermission(requestCode);
        }
    }

    /**
     * If any requested permission is refused, the action is dropped and permissionDenied explains
     * how to grant it in settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.isGrantedResult(grantResults)) {
            dispatchGrantedPermission(requestCode);
        } else {
            permissionDenied();
        }
    }

    /**
     * A non-cancelable alert whose single button only dismisses it; the user has to grant the
     * permissions in system settings and try again.
     */
    private void permissionDenied() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限。请点击\"设置\"-\"权限\"-打开所需权限。")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The album result comes back under REQUEST_CODE_SELECT and the camera result under
     * REQUEST_CODE_CAMERA, and onActivityResult matches both.
     */
    private void dispatchGrantedPermission(int requestCode) {
        if (requestCode == REQUEST_PERMISSION_STORAGE) {

            Intent intent = new Intent(this, MyAlbumActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);

        } else if (requestCode == REQUEST_PERMISSION_VIDEO) {
            CameraActivity.start(this, REQUEST_CODE_CAMERA, 259);
        }
    }

    /**
     * Back closes an open emotion panel first; only when the panel is hidden does it ask whether
     * to leave.
     */
    @Override
    public void onBackPressed() {

        if (mLlEmotionLayout.getVisibility() == View.VISIBLE) {
            mLlEmotionLayout.setVisibility(View.GONE);
        } else {

            showConfirmDialog();

        }

    }


    /**
     * The cancel button, labelled as exit, finishes the activity and drops the draft; the confirm
     * button's handler does nothing here, so the user goes back to editing.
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
                .setOnConfirmClickListener(new ConfirmCancleDaialogFragment
                        .OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {

                    }

                    @Override
                    public void onCancleClick() {

                        finish();

                    }
                })
                .build()
                .show(getFragmentManager(), "confirm");

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The switch is on resultCode first: RESULT_OK carries album picks, while camera results
        // arrive with result codes 102 or 103, and both are handled the same way through the
        // "file_path" extra.
        switch (resultCode) {

            case Activity.RESULT_OK:

                switch (requestCode) {

                    case REQUEST_CODE_SELECT:

                        if (data == null) return;

                        final ArrayList<AlbumFile> parcelableArrayListExtra = data
                                .getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");

                        if (parcelableArrayListExtra != null && parcelableArrayListExtra
                                .size() > 0) {

                            // Order matters here: record the files, wrap them for failure
                            // tracking, insert them into the editor, then start uploads that skip
                            // paths already in ids.
                            mAlbumFiles.addAll(parcelableArrayListExtra);

                            copyList(parcelableArrayListExtra);

                            insertContentSync(parcelableArrayListExtra);
                            uploadLoadFiles(parcelableArrayListExtra);
                        }

                        break;
                }
                break;

            case 102:

                switch (requestCode) {

                    case REQUEST_CODE_CAMERA:
                        if (data == null) return;
                        String filePath = data.getStringExtra("file_path");

                        convrtPath(filePath);

                        break;
                }
                break;
            case 103:

                switch (requestCode) {

                    case REQUEST_CODE_CAMERA:
                        if (data == null) return;
                        String filePath = data.getStringExtra("file_path");

                        convrtPath(filePath);
                        break;
                }
                break;
        }
    }


    /**
     * PathConvertTask builds an AlbumFile from the path in the background and hands it to
     * mConvertCallback; the extra arguments are passed as null.
     */
    private void convrtPath(String filePath) {
        new PathConvertTask(this, mConvertCallback, null, null, null).execute(filePath);
    }

    /**
     * A captured video first needs a thumbnail, because uploadVideoThumb reads its thumb path, so
     * it goes through buildThumb. An image is inserted and uploaded at once as a one-item batch.
     */
    private PathConvertTask.Callback mConvertCallback = new PathConvertTask.Callback() {
        @Override
        public void onConvertCallback(AlbumFile albumFile) {

            mAlbumFiles.add(albumFile);
            MyALbumFile myALbumFile = new MyALbumFile();
            myALbumFile.setAlbumFile(albumFile);
            myALbumFileList.add(myALbumFile);
            // 2：视频
            if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
                buildThumb(albumFile);
            } else {
                ArrayList<AlbumFile> tempList = new ArrayList<>();
                tempList.add(albumFile);
                insertContentSync(tempList);
                uploadLoadFiles(tempList);
            }
        }
    };


    /**
     * Emits the files on an io thread and inserts them into the editor on the main thread in list
     * order. Images and videos go to their own insert methods, and any other media type is
     * ignored.
     */
    private void insertContentSync(ArrayList<AlbumFile> parcelableArrayListExtra) {
        subsInsert = Observable.from(parcelableArrayListExtra)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlbumFile>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AlbumFile albumFile) {

                        // 1：图片，2：视频
                        if (albumFile.getMediaType() == AlbumFile.TYPE_IMAGE) {
                            editer_content.insertImage(albumFile);
                        } else if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
                            editer_content.insertVideo(albumFile);
                        }
                    }
                });

    }

    /**
     * ThumbnailBuildTask fills in the thumbnail for the single video. The callback then inserts
     * the video, starts its upload and uploads the thumbnail, and returns early if the first
     * element is null.
     */
    private void buildThumb(final AlbumFile albumFile) {
        final ArrayList<AlbumFile> albumFileArrayList = new ArrayList<>();
        albumFileArrayList.add(albumFile);
        new ThumbnailBuildTask(this, albumFileArrayList, new ThumbnailBuildTask.Callback() {
            @Override
            public void onThumbnailCallback(ArrayList<AlbumFile> albumFileArrayList) {

                AlbumFile videoFile = albumFileArrayList.get(0);

                if (videoFile == null) return;

                insertContentSync(albumFileArrayList);
                uploadLoadFiles(albumFileArrayList);
                uploadVideoThumb(videoFile);
            }
        }).execute();
    }

    /**
     * Wraps each album pick with a fraction of 1.0f and appends it to myALbumFileList, where
     * failed uploads are later flagged by path.
     */
    public void copyList(ArrayList<AlbumFile> parcelableArrayListExtra) {

        for (AlbumFile file : parcelableArrayListExtra) {
            MyALbumFile myALbumFile = new MyALbumFile();
            myALbumFile.setAlbumFile(file);
            myALbumFile.setFraction(1.0f);
            myALbumFileList.add(myALbumFile);
        }

    }


    @Override
    protected void onDestroy() {

        // Stops a pending editor insertion so that it does not touch the views after the activity
        // is destroyed.
        if (subsInsert != null && !subsInsert.isUnsubscribed()) {
            subsInsert.unsubscribe();
        }

        super.onDestroy();
    }

    /**
     * Creates the upload progress dialog and the publish loading dialog, hooks the editor's delete
     * callback, applies the label from the intent and wires the emotion keyboard to the editor.
     */
    @Override
    protected void init() {
        insertDialog = new ProgressDialog(this);
        insertDialog.setMessage("图片/视频上传中");
        insertDialog.setCanceledOnTouchOutside(false);

        hideHeadView();

        editer_content.setOnDeleteImageListener(new RichTextEditor.OnDeleteImageListener() {
            @Override
            public boolean onDeleteImage(View v) {

                // The block is remembered so that the delete button in showDialog can remove it
                // after the user confirms.
                deleteView = v;

                /*弹出删除图文确认框*/

                showDialog();

                return true;
            }
        });

        /**
         * 接收标签参数
         */

        classid = getIntent().getStringExtra("classid");

        String lableName = getIntent().getStringExtra("lableName");
        lableActive = getResources().getDrawable(R.drawable.icon_lable_active);
        lableActive.setBounds(0, 0, lableActive.getMinimumWidth(), lableActive
                .getMinimumHeight());

        // The label is shown only for a non-empty classid. Names longer than four characters are
        // cut to four plus "...", so "abcdef" is shown as "abcd...".
        if (!classid.isEmpty()) {

            if (lableName.length() > 4) {
                lableName = lableName.substring(0, 4) + "...";
            }
            mTvLable.setText(lableName);
            mTvLable.setTextColor(UIUtils.getColor(R.color.blue_4285F4));
            mTvLable.setCompoundDrawables(lableActive, null, null, null);

        }

        // Each drawable gets explicit bounds because setCompoundDrawables draws using the
        // drawable's bounds; of these, only lableActive is applied in the shown code.
        lable = getResources().getDrawable(R.drawable.icon_lable);
        lable.setBounds(0, 0, lable.getMinimumWidth(), lable.getMinimumHeight());

        location = getResources().getDrawable(R.drawable.icon_location);
        location.setBounds(0, 0, location.getMinimumWidth(), location.getMinimumHeight());

        locationActive = getResources().getDrawable(R.drawable.icon_location_active);
        locationActive.setBounds(0, 0, locationActive.getMinimumWidth(), locationActive
                .getMinimumHeight());


        // The loading dialog cannot be cancelled by touch or by back, so it closes only through
        // the publish callbacks.
        loadingDialog = new LoadingDialog(this);

        loadingDialog.setCanceledOnTouchOutside(false);

        loadingDialog.setCancelable(false);

        // The keyboard is bound to the emotion panel, the editor as content, the editor's mention
        // text field and the emoji button.
        mEmotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(findViewById(R.id.ll_emotion_layout))//绑定表情面板
                .bindToContent(editer_content)//绑定内容布局
                .bindToEditText(editer_content.getMentionEditText())//绑定输入框
                .bindToEmotionButton((ImageView) findViewById(R.id.emotion_button))//绑定表情按钮
                .build();
        // Fills the emotion pager, and the item-click manager is then attached so that emoji taps
        // are typed into the editor's text field.
        replaceFragment();
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils
                .getInstance(this);
        globalOnItemClickManager.attachToEditText(editer_content.getMentionEditText());
        // Touching the title hides the emotion panel, resets the emoji icon and makes the button
        // unclickable. Returning false lets the EditText still handle the touch for focus and
        // cursor.
        mEdtTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mEmotionKeyboard.hideEmotionLayout(true);
                mIvEmotionButton.setImageResource(R.drawable.icon_publish_emoji);
                mIvEmotionButton.setClickable(false);

                return false;
            }
        });


        // The editor receives the emoji button and the keyboard so that it can control them
        // itself.
        editer_content.setEmjoyButton(mIvEmotionButton);

        editer_content.setEmotionKeyboard(mEmotionKeyboard);


    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_publish_article;
    }
}
