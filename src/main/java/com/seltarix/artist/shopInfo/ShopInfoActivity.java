/*
 * Screen that shows the current shop's profile and lets the user edit it. Startup reads a type
 * extra to decide whether the artist rows and the background row are shown, then posts to the shop
 * info endpoint and fills the views. Tapping the avatar or the background records which picture is
 * being changed, asks for camera and storage permissions, and opens a dialog to take or choose a
 * photo. The photo is cropped through TakePhoto and uploaded, and the returned attachment id is
 * sent to the logo or background endpoint. Edits made on other screens arrive as events and
 * trigger a reload. The picture target and the temp file are kept in saved state.
 */
package com.seltarix.artist.shopInfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.ShopInfoResponse;
import com.seltarix.artist.bean.UploadSingleResponse;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.shopInfo.event.ChangeShopDescEvent;
import com.seltarix.artist.shopInfo.event.ChangeShopNameEvent;
import com.seltarix.artist.shopInfo.fragment.CameraDialogFragment;
import com.seltarix.artist.utils.BitmapUtils;
import com.seltarix.artist.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.Subscribe;

/**
 * Besides being the screen, it receives crop results from TakePhoto, answers TakePhoto's
 * permission checks through invoke, and gets the camera or gallery choice from
 * CameraDialogFragment.
 */
public class ShopInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener, CameraDialogFragment.OnCameraListener {

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shop_summary)
    TextView mTvShopSummary;
    @BindView(R.id.tv_shop_topic)
    TextView mTvShopTopic;
    @BindView(R.id.ll_artist_info)
    LinearLayout mLlArtistInfo;
    @BindView(R.id.iv_shop_bg)
    ImageView mIvShopBg;
    @BindView(R.id.rl_shop_bg)
    RelativeLayout mRlShopBg;

    /**
     * Passing 0 shows the artist info and background rows; any other value hides them.
     */
    public static void start(Context context,int type) {
        Intent intent = new Intent(context, ShopInfoActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_shop_info;
    }

    private int type;

    @Override
    protected void init() {
        setModuleTitle("店铺信息");

       // If the extra is missing, the default of 1 takes the hidden-rows branch.
       type = getIntent().getIntExtra("type", 1);
        Log.e("tag","init: "+type);
        if (type == 0) {
            mLlArtistInfo.setVisibility(View.VISIBLE);
            mRlShopBg.setVisibility(View.VISIBLE);
        } else {
            mLlArtistInfo.setVisibility(View.GONE);
            mRlShopBg.setVisibility(View.GONE);
        }

        getShopInfo();
    }

    /**
     * Shows the loading indicator, and each of the three callbacks hides it again. It runs on
     * startup and again after each name or description change event.
     */
    private void getShopInfo() {
        showLoading();
        OKNetUtils.doPost(this, "shop/user/info", new BaseRequestObject(), new GetDataCallback<ShopInfoResponse>() {
            @Override
            public void onSuccess(ShopInfoResponse response) {
                hideLoading();
                refreshUI(response);
            }

            @Override
            public void onError(Response response) {
                hideLoading();
                UIUtils.showToast(response.message());
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
                UIUtils.showToast(msg);
            }
        });
    }

    /**
     * Fills the views and also caches the values that the edit screens receive. It reads getData()
     * on every line without a null check, so a response with no data fails here.
     */
    private void refreshUI(ShopInfoResponse response) {
        Glide.with(this)
                .load(response.getData().getLogo())
                .bitmapTransform(new CropCircleTransformation(this))
                .into(mIvAvatar);
        mTvShopName.setText(response.getData().getShop_name());
        mTvShopSummary.setText(response.getData().getDescription());
        mTvShopTopic.setText(response.getData().getArticle());
        Glide.with(this)
                .load(response.getData().getBackground_img())
                .bitmapTransform(new RoundedCornersTransformation(this, 2, 0))
                .into(mIvShopBg);
        desc = response.getData().getDescription();
        // The two ids are turned into strings by concatenating with an empty string; an id that is
        // a null object becomes the text null.
        videoid = "" + response.getData().getVideoid();
        shopname = response.getData().getShop_name();
        videoThumb = response.getData().getVideo_img();
        videoUrl = response.getData().getVideo_url();
        videoThumbId = "" + response.getData().getVideoimg();
    }

    /**
     * These hold the last loaded values and stay null until the first load succeeds, so tapping
     * name or summary before then passes nulls to the editors.
     */
    private String desc;
    private String videoid,shopname;
    private String videoThumb,videoUrl,videoThumbId;

    @OnClick({R.id.iv_avatar, R.id.rl_shop_bg,
            R.id.ll_shop_name,R.id.ll_shop_summary, R.id.ll_shop_topic,
            R.id.rl_shop_album, R.id.rl_exhibition_experience, R.id.rl_winning_experience,
            R.id.rl_publishing_experience})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // The choice of picture, 0 for avatar and 1 for background, is read later in
                // takeSuccess and in the upload callback, so it must be set before the permission
                // request starts the pick.
                chagePicType = 0;
                checkPermission();
                break;
            case R.id.rl_shop_bg:
                chagePicType = 1;
                checkPermission();
                break;
            case R.id.ll_shop_name:
                EditShopNameActivity.start(this,shopname);
                break;
            case R.id.ll_shop_summary:
                EditShopNoticesActivity.start(this, desc,videoid,videoThumbId,videoThumb,videoUrl);
                break;
            case R.id.ll_shop_topic:
                ShopTopicsActivity.start(this);
                break;
            case R.id.rl_shop_album:
                ShopAlbumActivity.start(this);
                break;
            case R.id.rl_exhibition_experience:
                ExperiencesActivity.start(this, 1);
                break;
            case R.id.rl_winning_experience:
                ExperiencesActivity.start(this, 2);
                break;
            case R.id.rl_publishing_experience:
                PublishingExpsActivity.start(this, 3);
                break;
        }
    }

    /**
     * The camera and storage groups are requested together. Only when both are granted is the
     * output file prepared and the dialog shown; a denial shows a toast and stops there.
     */
    private void checkPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.CAMERA)
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The millisecond timestamp in the name gives every attempt its own file
                        // in the temp folder of external storage.
                        headFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                        if (!headFile.getParentFile().exists()) {
                            headFile.getParentFile().mkdirs();
                        }
                        // The crop output goes to this uri; it points at headFile, which is the
                        // file that takeSuccess later uploads.
                        imageUri = Uri.fromFile(headFile);

                        // Calling getTakePhoto here also creates the takePhoto field, which
                        // onPhoto and onChoosePhoto use directly.
                        BitmapUtils.configOption(getTakePhoto());
                        showCameraDialog();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        UIUtils.showToast("您拒绝了存储权限，保存失败!");
                    }
                })
                .start();
    }

    @Override
    public void onPhoto() {
        // Reads the field rather than the getter, so it depends on checkPermission having run
        // first.
        takePhoto.onPickFromCaptureWithCrop(imageUri, BitmapUtils.getCropOptions());
    }

    @Override
    public void onChoosePhoto() {
        takePhoto.onPickFromGalleryWithCrop(imageUri, BitmapUtils.getCropOptions());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto needs the result of the camera, gallery or crop activity to finish its flow
        // and call takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This lets TakePhoto keep its pending pick when the activity is recreated, together with
        // the file that is uploaded and which picture it replaces.
        getTakePhoto().onSaveInstanceState(outState);
        outState.putSerializable("headFile", headFile);
        outState.putInt("chagePicType", chagePicType);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores TakePhoto's own pending state, which was saved in onSaveInstanceState.
        getTakePhoto().onCreate(savedInstanceState);
        headFile = (File) savedInstanceState.getSerializable("headFile");
        // If the key is absent, getInt returns 0, so the avatar becomes the target.
        chagePicType = savedInstanceState.getInt("chagePicType");
    }

    /**
     * The preview loads the path reported in the result, but the upload sends headFile, so both
     * rely on the crop having written into imageUri.
     */
    @Override
    public void takeSuccess(TResult result) {

        if (chagePicType == 0) {
            Glide.with(this)
                    .load(new File(result.getImage().getOriginalPath()))
                    .bitmapTransform(new CropCircleTransformation(this))
                    .into(mIvAvatar);

        } else {
            Glide.with(this)
                    .load(new File(result.getImage().getOriginalPath()))
                    .bitmapTransform(new RoundedCornersTransformation(this, 2, 0))
                    .into(mIvShopBg);
        }
        attachUpload(headFile);
    }

    /**
     * A failed pick shows nothing and uploads nothing, and the old picture stays.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into TakePhoto's permission type, then resumes or drops the
        // stored invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private File headFile;
    private Uri imageUri;
    private CameraDialogFragment cameraDialogFragment;

    private String attachId;

    /**
     * Also written to saved state, so the target survives when the activity is recreated.
     */
    private int chagePicType = 0;//0.头像  1.封面



    /**
     * Posts the app token and the file as form parameters. The tag allows the request to be
     * cancelled by this activity. onStart shows the loading indicator, onFinish hides it after
     * success or error, and onSuccess passes the attachment id on to the logo or background
     * update.
     */
    private void attachUpload(File file) {
        OkGo.<String>post("https://upload.example/Cms/Attach/AddData/fapp/1")
                .tag(this)
                .params("appToken", Commons.getAppToken())
                .params("fileData", file)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showMsg("上传失败");
                        hideLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        Log.i("Progress", "uploadProgress: " + progress.fraction);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        hideLoading();
                        // The body is parsed with no status check, so a body that is not valid
                        // JSON throws here and neither update runs.
                        UploadSingleResponse resp = JSON.parseObject(response.body(), UploadSingleResponse.class);
                        attachId = resp.getAttachid();
                        if (chagePicType == 0)
                            changeShopLogo();
                        else
                            changeShopBg();
                    }
                });
    }

    /**
     * Sends the uploaded attachment id as imgid. Success does nothing more because takeSuccess has
     * already shown the new picture; on failure only a toast appears, and the preview stays.
     */
    private void changeShopLogo() {
        BaseRequestObject requestData = new BaseRequestObject();
        requestData.put("imgid", attachId);
        OKNetUtils.doPost(this, "shop/user/shopLogo", requestData, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult response) {
            }

            @Override
            public void onError(Response response) {
                UIUtils.showToast("网络异常！");
            }

            @Override
            public void onCodeNot200(String msg) {
                UIUtils.showToast(msg);
            }
        });
    }

    /**
     * Same flow as changeShopLogo, but it calls the background endpoint.
     */
    private void changeShopBg() {
        BaseRequestObject requestData = new BaseRequestObject();
        requestData.put("imgid", attachId);
        OKNetUtils.doPost(this, "shop/user/shopBackground", requestData, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult response) {
            }

            @Override
            public void onError(Response response) {
                UIUtils.showToast("网络异常！");
            }

            @Override
            public void onCodeNot200(String msg) {
                UIUtils.showToast(msg);
            }
        });
    }

    /**
     * Creates the instance lazily and wraps it with TakePhotoInvocationHandler, so each call first
     * passes through invoke for its permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * A single fragment instance is reused for every show.
     */
    private void showCameraDialog() {
        if (cameraDialogFragment == null) {
            cameraDialogFragment = CameraDialogFragment.newInstance();
        }
        cameraDialogFragment.show(getFragmentManager(), "camera_dialog");
    }

    /**
     * Shows the new name at once, then reloads so that the cached shopname and other fields match
     * the server.
     */
    @Subscribe
    public void onChangeShopName(ChangeShopNameEvent event) {
        mTvShopName.setText(event.getShopName());
        getShopInfo();
    }

    @Subscribe
    public void onChangeShopDesc(ChangeShopDescEvent event) {
        mTvShopSummary.setText(event.getShopDesc());
        getShopInfo();
    }
}
