/*
 * Collects a feedback message plus picked media and posts them to the feedback endpoint. Each of
 * the three thumbnail slots carries its own request code through the storage-permission check, the
 * album picker launch and onActivityResult, so the returning code tells which slot to fill. A
 * picked file is shown as a thumbnail and uploaded at once, and the attachment id from each
 * successful upload is added to imgs or videos. On submit, getSuggestionData joins those ids with
 * commas and sends them with the text. setBtnState turns the top-right submit text on and off,
 * driven by typing and by upload progress.
 */
package com.seltarix.artist.mine;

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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.UploadSingleResponse;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.shopInfo.MyAlbumActivity;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.weight.richtext.DataImageView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds three thumbnail slots, each paired with a play badge that is shown for videos, and the
 * attachment ids gathered from uploads.
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.suggestionFeedbackEdit)
    EditText suggestionFeedbackEdit;
    @BindView(R.id.wordCount)
    TextView wordCount;
    @BindView(R.id.ivAddPicImg1)
    DataImageView ivAddPicImg1;
    @BindView(R.id.ivAddPicImg2)
    DataImageView ivAddPicImg2;
    @BindView(R.id.ivAddPicImg3)
    DataImageView ivAddPicImg3;
    @BindView(R.id.ivplay1)
    ImageView ivplay1;
    @BindView(R.id.ivplay2)
    ImageView ivplay2;
    @BindView(R.id.ivplay3)
    ImageView ivplay3;
    /**
     * Comma-joined image ids, rebuilt from imgs on each submit; the text watcher also reads it,
     * and before the first submit it is null, which TextUtils.isEmpty treats as empty.
     */
    private String imgid;
    /**
     * Comma-joined video ids, built the same way as imgid.
     */
    private String videoid;
    /**
     * Ids returned by successful image uploads, in the order the uploads finish rather than in
     * slot order.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Ids returned by successful video uploads.
     */
    private List<String> videos = new ArrayList<>();

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {

        // The title and the disabled submit button are set before the watcher is attached, so
        // submit starts off until text or an upload turns it on.
        initView();
        initListener();
    }

    /**
     * Launches this screen; it reads no intent extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        setModuleTitle("意见反馈");
        showTopRightText("提交");
        // Submit starts disabled because nothing has been typed or uploaded yet.
        setBtnState(false);
    }

    /**
     * Enabled, clickable and text color are always set together, so the look of the submit text
     * matches whether it responds.
     */
    private void setBtnState(boolean flag) {
        if (!flag) {
            getTopRightText().setEnabled(false);
            getTopRightText().setClickable(false);
            getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
        } else {
            getTopRightText().setEnabled(true);
            getTopRightText().setClickable(true);
            getTopRightText().setTextColor(UIUtils.getColor(R.color.FFFFBF00));
        }
    }

    private void initListener() {
        suggestionFeedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables submit. Empty text disables it only when imgid and
                // videoid are both empty, and those are filled only inside getSuggestionData.
                if (!TextUtils.isEmpty(suggestionFeedbackEdit.getText().toString())) {
                    setBtnState(true);
                } else if (TextUtils.isEmpty(imgid) && TextUtils.isEmpty(videoid)) {
                    setBtnState(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 500; for example, 12 characters gives "12/500".
                // The length counts UTF-16 units.
                wordCount.setText(s.toString().length() + "/500");
            }
        });
    }

    /**
     * Builds the request from the current text and the collected ids, then posts it; only success
     * closes the screen.
     */
    private void getSuggestionData() {
        showLoadingDialog();
        // Both strings are reset before joining, so a second submit after a failure does not
        // append the ids twice.
        imgid = "";
        videoid = "";
        // Joins with commas and trims the trailing one: imgs ["a","b"] gives "a," then "a,b," then
        // "a,b". An empty list leaves "" and skips the substring, which would otherwise get an end
        // index of -1.
        if (imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                imgid += imgs.get(i) + ",";
            }
            imgid = imgid.substring(0, imgid.length() - 1);
        }
        // Video ids are joined the same way.
        if (videos.size() > 0) {
            for (int i = 0; i < videos.size(); i++) {
                videoid += videos.get(i) + ",";
            }
            videoid = videoid.substring(0, videoid.length() - 1);
        }
        BaseRequestObject requestObject = new BaseRequestObject();
        requestObject.put("content", suggestionFeedbackEdit.getText().toString());
        requestObject.put("imgid", imgid);
        requestObject.put("videoid", videoid);
        // Each callback below hides the loading dialog opened at the start of this method.
        OKNetUtils.doPost(this, "shop/user/feedback", requestObject, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                hideLoadingDialog();
                hideSoftInput();
                UIUtils.showToast("提交成功");
                // The screen is finished only after success, so the text and thumbnails survive a
                // failed submit.
                finish();
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
                UIUtils.showToast("提交失败");
            }

            // A non-200 API code hides the loader but shows no toast, and apiMsg is not used.
            @Override
            public void onCodeNot200(String apiMsg) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * There is one request code per thumbnail slot. Each code is reused as the permission request
     * code and as the picker's activity request code.
     */
    private static final int REQUEST_CODE_SELECT1 = 101;
    private static final int REQUEST_CODE_SELECT2 = 102;
    private static final int REQUEST_CODE_SELECT3 = 103;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK leaves every slot as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT1: {
                    if (data == null) {
                        return;
                    }
                    // The slot is made unclickable as soon as data comes back, before the
                    // selection is checked, and nothing here makes it clickable again.
                    ivAddPicImg1.setClickable(false);
                    // The picker returns its choices under this key. selectIamge asks for at most
                    // one item, yet every item in the list is handled.
                    ArrayList<AlbumFile> selectPhotos = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    if (selectPhotos != null && selectPhotos.size() > 0) {
                        for (AlbumFile imgFile : selectPhotos) {
                            // The play badge is shown only for videos; any other media type leaves
                            // it as it was.
                            if (imgFile.getMediaType() == AlbumFile.TYPE_IMAGE) {
                                ivplay1.setVisibility(View.GONE);
                            } else if (imgFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
                                ivplay1.setVisibility(View.VISIBLE);
                            }
                            // Loads an 80x80 center-cropped thumbnail from the local path into
                            // this slot.
                            Glide.with(this)
                                    .load(imgFile.getPath())
                                    //缩略图
                                    .override(80, 80)
                                    //居中剪切
                                    .centerCrop()
                                    .into(ivAddPicImg1);
                            // The upload starts right away, before submit, because submit sends
                            // the id that the upload returns.
                            uploadFile(imgFile);
                        }
                        // Returning here ends the handler; the break below is reached only when
                        // the selection is empty.
                        return;
                    }
                    // nothing selected: the other slots stay as they are
                    break;
                }
                case REQUEST_CODE_SELECT2: {
                    if (data == null) {
                        return;
                    }
                    ivAddPicImg2.setClickable(false);
                    ArrayList<AlbumFile> selectPhotos = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    if (selectPhotos != null && selectPhotos.size() > 0) {
                        for (AlbumFile imgFile : selectPhotos) {
                            if (imgFile.getMediaType() == AlbumFile.TYPE_IMAGE) {
                                ivplay2.setVisibility(View.GONE);
                            } else if (imgFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
                                ivplay2.setVisibility(View.VISIBLE);
                            }
                            Glide.with(this)
                                    .load(imgFile.getPath())
                                    //缩略图
                                    .override(80, 80)
                                    //居中剪切
                                    .centerCrop()
                                    .into(ivAddPicImg2);
                            uploadFile(imgFile);
                        }
                        return;
                    }
                    // nothing selected: the other slots stay as they are
                    break;
                }
                case REQUEST_CODE_SELECT3: {
                    if (data == null) {
                        return;
                    }
                    ivAddPicImg3.setClickable(false);
                    ArrayList<AlbumFile> selectPhotos = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    // Slot 3 tests the list the other way round and returns when it is empty,
                    // which has the same effect as the break in slots 1 and 2.
                    if (selectPhotos == null || selectPhotos.size() <= 0) {
                        return;
                    }

                    for (AlbumFile imgFile : selectPhotos) {
                        if (imgFile.getMediaType() == AlbumFile.TYPE_IMAGE) {
                            ivplay3.setVisibility(View.GONE);
                        } else if (imgFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
                            ivplay3.setVisibility(View.VISIBLE);
                        }
                        Glide.with(this)
                                .load(imgFile.getPath())
                                //缩略图
                                .override(80, 80)
                                //居中剪切
                                .centerCrop()
                                .into(ivAddPicImg3);
                        uploadFile(imgFile);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Uploads one picked file as the multipart field fileData together with the app token. On
     * success it stores the returned attachment id in imgs or videos according to the media type.
     */
    private void uploadFile(final AlbumFile imgFile) {
        String path = imgFile.getPath();
        // Replaces every literal "MP4" in the path with "mp4" before the file is opened; for
        // example, /x/CLIP.MP4 becomes /x/CLIP.mp4.
        String path2 = path.replace("MP4", "mp4");
        File file = new File(path2);
        // Tagging the request with this activity lets OkGo cancel it together with other requests
        // under the same tag.
        PostRequest<String> postRequest = OkGo.<String>post("https://files.example/Cms/Attach/AddData/fapp/1").tag(this)
                .params("appToken", Commons.getAppToken())
                .params("fileData", file);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed as UploadSingleResponse. A file that is neither an image nor
                // a video stores no id.
                UploadSingleResponse singleResponse = JSON.parseObject(response.body(), UploadSingleResponse.class);

                if (imgFile.getMediaType() == AlbumFile.TYPE_IMAGE) {
                    imgs.add(singleResponse.getAttachid());
                } else if (imgFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
                    videos.add(singleResponse.getAttachid());
                }
                // Submit is turned back on once an upload succeeds, even if no text was typed.
                setBtnState(true);
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                // Submit is disabled on every progress tick so feedback cannot be sent while an
                // upload is still running.
                setBtnState(false);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Submit is also turned back on after an error, so feedback can still be sent
                // without that file.
                setBtnState(true);
                Toast.makeText(FeedbackActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each slot maps to its own request code, and the permission step then opens the picker with
     * that code.
     */
    @OnClick({R.id.ivAddPicImg1, R.id.ivAddPicImg2, R.id.ivAddPicImg3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAddPicImg1:
                requestPermission(REQUEST_CODE_SELECT1);
                break;
            case R.id.ivAddPicImg2:
                requestPermission(REQUEST_CODE_SELECT2);
                break;
            case R.id.ivAddPicImg3:
                requestPermission(REQUEST_CODE_SELECT3);
                break;
        }
    }

    @Override
    protected void onClickTopRightText(View v) {
        getSuggestionData();
    }

    /**
     * Storage permissions the album picker needs. From Android 6.0 on, only the ones still denied
     * are requested.
     */
    private String[] albumPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private void requestPermission(int requestCode) {
        // Runtime permissions start at API 23 (M). Below that they are granted at install, so the
        // picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = PermissionUtils.getDeniedPermissions(this, albumPermissions);
            if (permissions.length == 0) {
                dispatchGrantedPermission(requestCode);
            } else {
                // The slot's request code goes out as the permission request code and comes back
                // in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
        } else {
            dispatchGrantedPermission(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When permission is granted, the same request code reaches the picker, so the slot
        // mapping survives the permission round trip. When it is denied, a dialog is shown and no
        // picker opens.
        if (PermissionUtils.isGrantedResult(grantResults)) {
            dispatchGrantedPermission(requestCode);
        } else {
            permissionDenied();
        }
    }

    /**
     * Shows a notice that cannot be cancelled and whose only button closes it; it does not open
     * the system settings.
     */
    private void permissionDenied() {
        // 一般的对话框创建。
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
     * 分发被授予的权限。
     *
     * @param requestCode 请求码。
     */
    private void dispatchGrantedPermission(int requestCode) {
        selectIamge(requestCode);
    }

    /**
     * Opens the in-app album picker for a single item, using requestCode so onActivityResult knows
     * which slot the result belongs to.
     */
    public void selectIamge(int requestCode) {
        Intent intent = new Intent(FeedbackActivity.this, MyAlbumActivity.class);
        //允许选择的item数量
        intent.putExtra("KEY_INPUT_LIMIT_COUNT", 1);
        intent.putExtra("KEY_INPUT_FUNCTION", Album.FUNCTION_CHOICE_ALBUM);
        startActivityForResult(intent, requestCode);

    }

}
