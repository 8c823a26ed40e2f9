/*
 * Shows the shop's QR code from the server and lets the user save it as an image file. On
 * creation, init either hands off to login when no token is stored or calls getQrCode. getQrCode
 * asks the server for an image URL, passing a pixel width, and Glide draws that URL into the bound
 * ImageView; the loading view is hidden on the success, failure and non-200 paths. The save button
 * first requests the storage permission group, and only a grant leads to saveImage. saveImage
 * turns the ImageView into a bitmap and writes it to a file on an io thread, then reports back on
 * the main thread. The ImageView is the one piece of state that loading and saving share.
 */
package com.seltarix.artist.shopInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.GetQrCodeResponse;
import com.seltarix.artist.dialog.CreatePosterWaitDialog;
import com.seltarix.artist.manager.FinishActivityManager;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.regist.LoginActivity;
import com.seltarix.artist.utils.FileUtils;
import com.seltarix.artist.utils.QrCodeCreateUtil;
import com.seltarix.artist.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 店铺二维码
 */
public class ShopCodeActivity extends BaseActivity {
    /**
     * Written by the generated binding class. getQrCode loads the code into it, and saveImage
     * captures its current content as the bitmap to save.
     */
    @BindView(R.id.rl_content_qrcode)
    ImageView rl_content_qrcode;

    /**
     * Passes no extras: everything the screen shows comes from the stored token and the server
     * request.
     */
    public static void startIntent(Context mContext){
        mContext.startActivity(new Intent(mContext,ShopCodeActivity.class));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_shop_qrcode;
    }

    @Override
    protected void init() {
        setModuleTitle("店铺二维码");

        // The loading view stays up until getQrCode's Glide load finishes or fails, or its request
        // fails.
        showLoading();
        // With no stored token the user is not logged in: the login screen opens, so the code is
        // only requested after a token exists.
        if (TextUtils.isEmpty(Commons.getAppToken())){
            doLoginRequest();
        }else {
            getQrCode();
        }
    }

    @OnClick(R.id.btn_save_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save_img:
                verifyPermission();
                break;
        }
    }

    /**
     * Storage access is requested at runtime through AndPermission. saveImage runs only from the
     * granted callback, and a denial ends the flow with nothing shown.
     */
    private void verifyPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        saveImage();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                })
                .start();
    }

    private void saveImage(){
        // Created and shown on the main thread before the chain starts. Both subscriber callbacks
        // dismiss it, so it closes on success and on error.
        final CreatePosterWaitDialog waitDialog = new CreatePosterWaitDialog(this);
        waitDialog.show();
        waitDialog.setHint("图片保存中…");
        // subscribeOn(io) applies to the whole chain, so both map steps run on an io thread.
        // observeOn then delivers the path or the error back to the main thread, where the dialog
        // and toast are touched.
        Observable.just(rl_content_qrcode)
                .map(new Function<ImageView, Bitmap>() {
                    @Override
                    public Bitmap apply(ImageView imageView) throws Exception {
                        return QrCodeCreateUtil.createBitmap(imageView);
                    }
                })
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) throws Exception {
                        // The returned String path goes to the subscriber, which treats an empty
                        // path as a save that produced nothing.
                        return FileUtils.saveImage(bitmap,"测试店铺","测试店铺二维码");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        waitDialog.dismiss();
                        // The toast appears only for a non-empty path; an empty path just closes
                        // the dialog.
                        if (!TextUtils.isEmpty(path)){
                            UIUtils.showToast("保存成功");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // String.valueOf turns a missing message into the text "null", because
                        // Log.e does not accept a null message.
                        Log.e("str", String.valueOf(throwable.getMessage()));
                        waitDialog.dismiss();
                    }
                });
    }

    public void getQrCode() {
        String module = "shop/index/qrCode";
        BaseRequestObject requestObject = new BaseRequestObject();
        // Sends the width in device pixels rather than dp. At density 3.0 that is 335 × 3 + 0.5 =
        // 1005.5, cast to 1005.
        requestObject.put("width", String.valueOf(dp2px(335)));
        OKNetUtils.doGet(this, module, requestObject, new GetDataCallback<GetQrCodeResponse>() {
            @Override
            public void onSuccess(GetQrCodeResponse response) {
                // The response carries only a URL and Glide fetches the image itself. The loading
                // view is hidden from Glide's listener rather than here, so it stays up until the
                // image arrives or fails.
                Glide.with(ShopCodeActivity.this).load(response.Data.url)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                hideLoading();
                                // Returning false lets Glide apply its own failure handling.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                hideLoading();
                                // Returning false leaves Glide to set the drawable on the
                                // ImageView itself.
                                return false;
                            }
                        })
                        .centerCrop().into(rl_content_qrcode);
            }

            @Override
            public void onError(Response response) {
                // Transport failures and non-200 codes both only hide the loading view, leaving
                // the ImageView empty.
                hideLoading();

            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
            }

        });
    }

    private void doLoginRequest() {
        // As when the server answers that the user is not logged in (MyStringCallback): the open
        // screens close and the user logs in with their own account on the login screen.
        FinishActivityManager.getManager().finishAllActivity();
        LoginActivity.start(this);
    }
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dp2px(float dpValue) {
        // The density multiply plus 0.5 before the int cast rounds to the nearest pixel for
        // positive input. For example, 335dp at density 2.75 gives 921.25 + 0.5 = 921.75, which
        // casts to 921.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
