/*
 * Lets the user edit a shop notice and attach at most one video, then saves both to the server.
 * The video comes either from the album picker or from the camera, reached through the
 * CameraDialogFragment callbacks and a storage permission check. Either path ends with two
 * concurrent uploads, the thumbnail and the video file, whose returned attachment ids are kept in
 * fields. uploadSuccessCount tracks that pair: when both parts succeed, the saved-video fields
 * passed to start are cleared, so changeShopDesc sends the new attachment ids instead. Done is
 * disabled while uploading, and a successful save posts the edited text on the EventBus before the
 * screen closes.
 */
package com.seltarix.artist.shopInfo;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.UploadSingleResponse;
import com.seltarix.artist.entity.MyALbumFile;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.shopInfo.event.ChangeShopDescEvent;
import com.seltarix.artist.shopInfo.fragment.CameraDialogFragment;
import com.seltarix.artist.utils.ScreenUtils;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.weight.richtext.DataImageView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.task.PathConvertTask;
import com.yanzhenjie.album.task.ThumbnailBuildTask;
import com.yanzhenjie.album.util.DisplayUtils;
import com.yanzhenjie.album.util.PermissionUtils;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The dialog's two buttons arrive here as onPhoto and onChoosePhoto.
 */
public class EditShopNoticesActivity extends BaseActivity implements CameraDialogFragment.OnCameraListener {
    @BindView(R.id.et_notices)
    EditText mEtNotices;
    @BindView(R.id.iv_vedio)
    DataImageView mIvVedio;
    @BindView(R.id.iv_delete_pic)
    ImageView mIvDeletePic;
    @BindView(R.id.rl_show_vedio)
    RelativeLayout mRlShowVedio;
    @BindView(R.id.ll_choose_media)
    LinearLayout mLlChooseMedia;
    @BindView(R.id.view_fraction)
    View viewFraction;
    /**
     * videoid, videoThumbId, videoThumb and videoPath describe the video already saved on the
     * server, as passed to start; deleting the video or finishing a new upload pair clears them,
     * which changes both the preview click and the ids sent on save.
     */
    private String videoid;
    private String videoThumbId;
    private String notice;
    private String videoThumb;
    private String videoPath;

    private CameraDialogFragment cameraDialogFragment;

    private static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CODE_CAMERA = 200;
    private static final int REQUEST_PERMISSION_VIDEO = 99;
    private static final int REQUEST_CODE_PREVIDEO = 400;
    private static final int REQUEST_CODE_PREIMAGE = 300;
    private String[] albumPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private List<String> imgs = new ArrayList<>();
    private List<String> videos = new ArrayList<>();

    public static final int TOPIC_TEXT = 0;
    public static final int TOPIC_IMAGE = 1;
    public static final int TOPIC_VIDEO = 2;
    /**
     * Flags for uploadVideoFile choosing between the thumbnail file and the video file itself.
     */
    public static final int VIDEO_UPLOAD_THUMB = 1000;
    public static final int VIDEO_UPLOAD_VIDEO = 2000;
    /**
     * Attachment ids returned by the upload service for the newly picked thumbnail and video; they
     * stay unset until the matching upload succeeds.
     */
    private String thumbAttachId;
    private String videoAttachId;
    /**
     * Counts finished uploads of the current thumbnail/video pair. At 2 it resets to 0 and the
     * server-side ids are cleared. A new pair starts it from 0 again.
     */
    private int uploadSuccessCount = 0;
    private Map<String, String> ids = new HashMap<>();

    /**
     * Opens the editor seeded with the current notice and saved video; a videoid that is empty or
     * "0" means the shop has no video yet.
     */
    public static void start(Context context, String desc, String videoid, String videoThumbId, String videoThumb, String videoPath) {
        Intent intent = new Intent(context, EditShopNoticesActivity.class);
        intent.putExtra("desc", desc);
        intent.putExtra("videoid", videoid);
        intent.putExtra("videoThumbId", videoThumbId);
        intent.putExtra("videoThumb", videoThumb);//视频封面
        intent.putExtra("videoPath", videoPath);//视频地址
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setModuleTitle("店铺公告");
        showTopRightText("完成");
        // Done starts in the greyed colour of the disabled state; existing or typed text switches
        // it to the enabled look.
        getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));

        DisplayUtils.initScreen(this);
        videoid = getIntent().getStringExtra("videoid");
        videoThumbId = getIntent().getStringExtra("videoThumbId");
        notice = getIntent().getStringExtra("desc");
        videoThumb = getIntent().getStringExtra("videoThumb");
        videoPath = getIntent().getStringExtra("videoPath");

        if (!TextUtils.isEmpty(notice)) {
            mEtNotices.setText(notice);
            mEtNotices.setSelection(notice.length());
            setBtnState(true);
        }

        // "0" counts as no video, so the media chooser is shown instead of the saved video.
        if (!TextUtils.isEmpty(videoid) && !"0".equals(videoid)) {
            mRlShowVedio.setVisibility(View.VISIBLE);
            mLlChooseMedia.setVisibility(View.GONE);
            viewFraction.setVisibility(View.GONE);

            // Shows the saved video's cover as a 102 by 102 centre-cropped preview.
            Glide.with(this)
                    .load(videoThumb)
                    .override(102, 102)
                    .centerCrop()
                    .into(mIvVedio);
        } else {
            mRlShowVedio.setVisibility(View.GONE);
            mLlChooseMedia.setVisibility(View.VISIBLE);
        }

        mEtNotices.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The watcher only ever enables Done; clearing the field does not call
                // setBtnState(false).
                if (!TextUtils.isEmpty(mEtNotices.getText().toString())) {
                    setBtnState(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Sets enabled, clickable and colour of the top-right Done text together, so the disabled
     * state both blocks clicks and looks grey.
     */
    private void setBtnState(boolean enabled) {
        if (!enabled) {
            getTopRightText().setEnabled(false);
            getTopRightText().setClickable(false);
            getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
        } else {
            getTopRightText().setEnabled(true);
            getTopRightText().setClickable(true);
            getTopRightText().setTextColor(UIUtils.getColor(R.color.FFFFBF00));
        }
    }

    @OnClick({R.id.iv_delete_pic, R.id.rl_show_vedio, R.id.ll_choose_media})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_pic:
                // Index 0 of both parallel lists is the current video; the size check keeps an
                // empty selection from throwing.
                if (mAlbumFiles.size() > 0 && myALbumFileList.size() > 0) {
                    mAlbumFiles.remove(0);
                    myALbumFileList.remove(0);
                }

                mRlShowVedio.setVisibility(View.GONE);
                mLlChooseMedia.setVisibility(View.VISIBLE);
                // MATCH_PARENT makes the progress overlay cover the whole preview again.
                viewFraction.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                viewFraction.requestLayout();

                // With both the attachment ids and the saved ids cleared, changeShopDesc sends
                // empty videoid and imgid, so saving removes the video.
                thumbAttachId = "";
                videoAttachId = "";
                videoid = "";
                videoPath = "";
                videoThumb = "";
                videoThumbId = "";

                break;
            case R.id.rl_show_vedio:
                // An empty videoid means the shown video is a local pick, or a pair whose upload
                // already finished, so it opens the local preview and expects
                // REQUEST_CODE_PREVIDEO back; otherwise it plays the saved server video.
                if (TextUtils.isEmpty(videoid)) {
                    VideoPreviewActivity.start(this, mAlbumFiles.get(0), REQUEST_CODE_PREVIDEO);
                } else {
                    VideoPlayActivity.start(this, videoThumb, videoPath);
                }
                break;
            case R.id.ll_choose_media:
                //选择媒体
                showCameraDialog();
                break;
        }
    }

    /**
     * 选择媒体
     */

    private void showCameraDialog() {
        // The dialog fragment is created once and reused on later clicks.
        if (cameraDialogFragment == null) {
            cameraDialogFragment = CameraDialogFragment.newInstance();
        }
        cameraDialogFragment.show(getFragmentManager(), "camera_dialog");
    }

    @Override
    protected void onClickTopRightText(View v) {
        //完成保存
        changeShopDesc();
    }

    private void changeShopDesc() {
        showLoading();
        BaseRequestObject object = new BaseRequestObject();
        object.put("desc", mEtNotices.getText().toString().trim());

        // Each id is sent only when exactly one source holds it. A saved videoid "57" with no new
        // upload sends "57". After both uploads finish, videoid is cleared, so videoAttachId is
        // sent. When both are empty (the video was deleted), or both are set, the field is "".
        object.put("videoid", TextUtils.isEmpty(videoid) && !TextUtils.isEmpty(videoAttachId) ? videoAttachId :
                !TextUtils.isEmpty(videoid) && TextUtils.isEmpty(videoAttachId) ? videoid : "");
        object.put("imgid", TextUtils.isEmpty(videoThumbId) && !TextUtils.isEmpty(thumbAttachId) ? thumbAttachId :
                !TextUtils.isEmpty(videoThumbId) && TextUtils.isEmpty(thumbAttachId) ? videoThumbId : "");

        // On success the trimmed text is broadcast as a ChangeShopDescEvent and the screen closes;
        // on either failure callback only the loading view is hidden and a toast shown, so the
        // user stays on the screen.
        OKNetUtils.doPost(this, "shop/user/shopDesc ", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                hideLoading();
                UIUtils.showToast(result.getInfo());
                ChangeShopDescEvent event = new ChangeShopDescEvent();
                event.setShopDesc(mEtNotices.getText().toString().trim());
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onError(Response response) {
                hideLoading();
                UIUtils.showToast(response.message());
            }

            @Override
            public void onCodeNot200(String message) {
                hideLoading();
                UIUtils.showToast(message);
            }
        });
    }

    private MediaScanner mMediaScanner;
    /**
     * Parallel lists of the picked media; removals are done on both so that index 0 keeps
     * matching.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    private List<MyALbumFile> myALbumFileList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT: {
                    if (data == null) {
                        return;
                    }
                    ArrayList<AlbumFile> result = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    // Only a result with exactly one item that is a video is acted on; anything
                    // else is ignored.
                    if (result != null && result.size() > 0 && result.size() == 1) {//图片只能发一张或者视频
                        AlbumFile albumFile = result.get(0);
                        if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {//视频
                            // Replaces the list with the picker's list instead of appending, so
                            // the new video becomes index 0.
                            mAlbumFiles = result;
                            // copyList sets the views from the list size, and the two lines below
                            // then override them to show the preview.
                            copyList();
                            mRlShowVedio.setVisibility(View.VISIBLE);
                            mLlChooseMedia.setVisibility(View.GONE);
                            Glide.with(this)
                                    .load(albumFile.getPath())
                                    .override(102, 102)
                                    .centerCrop()
                                    .into(mIvVedio);

                            // The thumbnail call goes first because it resets uploadSuccessCount
                            // before the video request is issued; after that, the two requests run
                            // concurrently and either may finish first.
                            uploadVideoFile(mAlbumFiles.get(0), VIDEO_UPLOAD_THUMB);
                            uploadVideoFile(mAlbumFiles.get(0), VIDEO_UPLOAD_VIDEO);
                        }
                    }
                }
                break;
                case REQUEST_CODE_PREVIDEO: {
                    // RESULT_OK from the preview screen discards the local pick as the delete icon
                    // does and clears the attachment ids, so no new upload is saved.
                    mAlbumFiles.remove(0);
                    myALbumFileList.remove(0);

                    mRlShowVedio.setVisibility(View.GONE);
                    mLlChooseMedia.setVisibility(View.VISIBLE);
                    viewFraction.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    viewFraction.requestLayout();

                    thumbAttachId = "";
                    videoAttachId = "";
                }
                break;
            }
        } else if (resultCode == 103) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    if (data == null) {
                        return;
                    }
                    String filePath = data.getStringExtra("file_path");
                    convrtPath(filePath);
                    break;
            }
        }
    }

    /**
     * Rebuilds myALbumFileList from mAlbumFiles with each fraction at 1f. With entries it shows
     * the chooser and hides the preview; without entries it does the reverse.
     */
    public void copyList() {
        myALbumFileList.clear();
        for (AlbumFile albumFile : mAlbumFiles) {
            MyALbumFile myALbumFile = new MyALbumFile();
            myALbumFile.setAlbumFile(albumFile);
            myALbumFile.setFraction(1f);
            myALbumFileList.add(myALbumFile);
        }
        if (myALbumFileList.size() > 0) {
            mRlShowVedio.setVisibility(View.GONE);
            mLlChooseMedia.setVisibility(View.VISIBLE);
        } else {
            mRlShowVedio.setVisibility(View.VISIBLE);
            mLlChooseMedia.setVisibility(View.GONE);
        }
    }

    /**
     * 将地址转为转换成文件对象
     */
    private void convrtPath(String filePath) {
        // An empty path from the camera ends here and leaves the selection unchanged.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (mMediaScanner == null) {
            mMediaScanner = new MediaScanner(getApplicationContext());
        }
        // Converts the path to an AlbumFile in a background task; the result arrives in
        // mConvertCallback.
        new PathConvertTask(this, mConvertCallback, null, null, null).execute(filePath);
    }

    /**
     * Appends the converted recording to both lists; only videos go on to thumbnail building,
     * which is where their upload starts.
     */
    private PathConvertTask.Callback mConvertCallback = new PathConvertTask.Callback() {
        @Override
        public void onConvertCallback(AlbumFile albumFile) {
            albumFile.setChecked(true);
            mAlbumFiles.add(albumFile);
            MyALbumFile myALbumFile = new MyALbumFile();
            myALbumFile.setAlbumFile(albumFile);
            myALbumFileList.add(myALbumFile);

            if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {//视频
                buildThumb(albumFile);
            }
        }
    };

    private void buildThumb(AlbumFile albumFile) {
        ArrayList<AlbumFile> albumFiles = new ArrayList<>();
        albumFiles.add(albumFile);
        // The thumbnail must exist before uploading, because the VIDEO_UPLOAD_THUMB branch reads
        // getThumbPath, so both uploads start inside this callback.
        new ThumbnailBuildTask(this, albumFiles, new ThumbnailBuildTask.Callback() {
            @Override
            public void onThumbnailCallback(ArrayList<AlbumFile> albumFiles) {
                AlbumFile thumbFile = albumFiles.get(0);
                // A null entry means no thumbnail was produced; the recording is then neither
                // shown nor uploaded.
                if (thumbFile == null) return;
                String albumFilePath = thumbFile.getThumbPath();
                Log.e("TAG", "albumFilePath:" + albumFilePath);
                mRlShowVedio.setVisibility(View.VISIBLE);
                mLlChooseMedia.setVisibility(View.GONE);

                Glide.with(EditShopNoticesActivity.this)
                        .load(albumFile.getPath())
                        .override(102, 102)
                        .centerCrop()
                        .into(mIvVedio);

                // Uploads index 0 of mAlbumFiles, which is the new recording only when the list
                // was empty before it was appended.
                uploadVideoFile(mAlbumFiles.get(0), VIDEO_UPLOAD_THUMB);
                uploadVideoFile(mAlbumFiles.get(0), VIDEO_UPLOAD_VIDEO);
            }
        }).execute();
    }

    /**
     * 上传视频封面或者视频
     */
    public void uploadVideoFile(AlbumFile albumFile, final int videoUploadType) {
        // Done stays disabled until both parts succeed or one fails; the preview click comes back
        // when an upload reaches full progress or fails.
        setBtnState(false);
        mRlShowVedio.setClickable(false);
        File file;
        if (videoUploadType == VIDEO_UPLOAD_THUMB) {//上传视频缩略图
            // The thumbnail starts a new pair, so a part counted for an earlier pair that failed
            // is dropped.
            uploadSuccessCount = 0;
            file = new File(albumFile.getThumbPath());
        } else {//视频
            String path = albumFile.getPath();
            //本地选择上适应视频格式有MP4是大写
            String tempVideoPath = path.replace("MP4", "mp4");
            file = new File(tempVideoPath);
        }

        String url = "https://upload.example/Cms/Attach/AddData/fapp/1";
        // Multipart POST with the app token and the file; the JSON response body carries the
        // attachment id.
        OkGo.<String>post(url).tag(this)
                .params("appToken", Commons.getAppToken())
                .params("fileData", file)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The count goes up before parsing, so thumbnail and video successes add to the
                // same pair count in either order.
                uploadSuccessCount++;
                UploadSingleResponse uploadSingleResponse = JSON.parseObject(response.body(), UploadSingleResponse.class);
                String attachid = uploadSingleResponse.getAttachid();
                if (videoUploadType == VIDEO_UPLOAD_THUMB) {
                    thumbAttachId = attachid;
                    Log.e("TAG", "thumbAttachId:" + thumbAttachId);
                    Log.e("TAG", "thumbAttachPath:" + uploadSingleResponse.getAttachpath());
                } else if (videoUploadType == VIDEO_UPLOAD_VIDEO) {
                    videoAttachId = attachid;
                    Log.e("TAG", "videoAttachId:" + videoAttachId);
                    Log.e("TAG", "videoAttachPath:" + uploadSingleResponse.getAttachpath());
                }

                // With both parts done, the saved-video fields are cleared so that changeShopDesc
                // and the preview click switch to the new upload, and Done is enabled.
                if (uploadSuccessCount == 2) {
                    uploadSuccessCount = 0;
                    videoid = "";
                    videoPath = "";
                    videoThumb = "";
                    videoThumbId = "";
                    setBtnState(true);
                }
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                float fraction = progress.fraction;
                if (videoUploadType == VIDEO_UPLOAD_VIDEO) {
                    viewFraction.setVisibility(View.VISIBLE);
                    // The overlay shrinks from the full 102 dp to 0 as the video uploads: if 102
                    // dp is 306 px and fraction is 0.25, the height is (int)(306 × 0.75) = 229 px.
                    viewFraction.getLayoutParams().height = (int) (ScreenUtils.dip2px(getApplicationContext(), 102) * (1 - fraction));
                    viewFraction.requestLayout();
                }

                // Either upload reaching fraction 1 makes the preview clickable again.
                if (fraction == 1f) {
                    mRlShowVedio.setClickable(true);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failure re-enables Done and the preview but leaves uploadSuccessCount as it
                // is; the next thumbnail upload resets it.
                super.onError(response);
                setBtnState(true);
                mRlShowVedio.setClickable(true);
            }
        });
    }

    /**
     * On API 23 and above it requests only the storage permissions still denied; below that, or
     * when none are denied, it continues at once with the same code.
     */
    private void requestPermission(int code) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] deniedPermissions = PermissionUtils.getDeniedPermissions(this, albumPermissions);
            if (deniedPermissions.length > 0) {
                ActivityCompat.requestPermissions(this, deniedPermissions, code);
            } else {
                dispatchGrantedPermission(code);
            }
        } else {
            dispatchGrantedPermission(code);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The code given to requestPermissions comes back here as requestCode and chooses the next
        // step.
        if (PermissionUtils.isGrantedResult(grantResults)) {
            dispatchGrantedPermission(requestCode);
        } else {
            permissionDenied();
        }
    }

    /**
     * 权限被拒绝了
     */
    private void permissionDenied() {
        // A non-cancelable notice pointing the user to the system permission settings; its button
        // only dismisses it.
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

    private void dispatchGrantedPermission(int requestCode) {
        // REQUEST_CODE_SELECT opens the album; any other code, such as REQUEST_PERMISSION_VIDEO
        // from onPhoto, starts recording with REQUEST_CODE_CAMERA.
        if (requestCode == REQUEST_CODE_SELECT)
            selectIamge(requestCode);
        else
            CameraActivity.start(this, REQUEST_CODE_CAMERA, CameraActivity.MODE_RECORDER);
    }

    public void selectIamge(int requestCode) {
        Intent intent = new Intent(this, MyAlbumActivity.class);
        // Limits the picker to one video; the chosen item comes back under KEY_INPUT_CHECKED_LIST
        // with REQUEST_CODE_SELECT.
        intent.putExtra("KEY_INPUT_LIMIT_COUNT", 1);
        intent.putExtra("KEY_INPUT_FUNCTION", Album.FUNCTION_CHOICE_VIDEO);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPhoto() {
        requestPermission(REQUEST_PERMISSION_VIDEO);
    }

    @Override
    public void onChoosePhoto() {
        requestPermission(REQUEST_CODE_SELECT);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_edit_shop_notices;
    }
}
