/*
 * Builds a shareable shop poster. On start it posts to "shop/index/index" and fills the poster
 * layout with the returned shop name, avatar and a QR code of the shop link, then enables the
 * share button. Pressing share renders the poster view into mPoster and opens ShopPosterDialog,
 * which calls back onShareClick. A download asks for storage permission and saves mPoster through
 * FileUtils; every other type hands mPoster to a ShareAction. mShop and mPoster are shared between
 * these steps, so onShareClick relies on the load having succeeded and on showPosterDialog having
 * run first.
 */
package com.seltarix.artist.shopInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.okgo.model.Response;
import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.ShopHomeResponse;
import com.seltarix.artist.dialog.CreatePosterWaitDialog;
import com.seltarix.artist.dialog.OnShareListener;
import com.seltarix.artist.dialog.ShopPosterDialog;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.utils.FileUtils;
import com.seltarix.artist.utils.UIUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

/**
 * 店铺海报: the shop's name, avatar and a QR code of its link, drawn into one picture that
 * ShopPosterDialog offers to share or save.
 */
public class ShopPosterActivity extends BaseActivity implements OnShareListener {

    /**
     * The layout whose drawing becomes the poster image; its current width and height set the
     * bitmap size.
     */
    private View mLlPoster;
    private View mBtnShare;
    /**
     * Null until the request succeeds; saving uses its shop name as both file name and title.
     */
    private ShopHomeResponse.DataBean mShop;
    /**
     * Rendered in showPosterDialog and reused by save and share, so each opening of the dialog
     * replaces it with the poster as currently shown.
     */
    private Bitmap mPoster;

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, ShopPosterActivity.class));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_shop_poster;
    }

    @Override
    protected void init() {
        setModuleTitle("店铺海报");
        mLlPoster = findViewById(R.id.ll_poster);
        mBtnShare = findViewById(R.id.btn_share_poster);
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPosterDialog();
            }
        });
        // The wait dialog is dismissed on every outcome of the request: success, network error and
        // non-200 code.
        final CreatePosterWaitDialog waitDialog = new CreatePosterWaitDialog(this);
        waitDialog.show();
        waitDialog.setHint("海报生成中…");
        OKNetUtils.doPost(this, "shop/index/index", new BaseRequestObject(), new GetDataCallback<ShopHomeResponse>() {
            @Override
            public void onSuccess(ShopHomeResponse response) {
                waitDialog.dismiss();
                mShop = response.getData();
                ((TextView) findViewById(R.id.tv_shop_name)).setText(mShop.getShop_name());
                // Glide loads the avatar asynchronously. The QR bitmap on the next line is built
                // at 180 dp in pixels, and a null from createQrCode leaves that image empty.
                Glide.with(ShopPosterActivity.this).load(mShop.getAvatar_url()).into((ImageView) findViewById(R.id.iv_avatar));
                ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(createQrCode(mShop.getShop_url(), UIUtils.dip2px(180)));
                // Share is turned on here, once the poster content has been filled in.
                mBtnShare.setEnabled(true);
            }

            @Override
            public void onError(Response response) {
                waitDialog.dismiss();
                showMsg("海报生成失败");
            }

            @Override
            public void onCodeNot200(String msg) {
                waitDialog.dismiss();
                showMsg(msg);
            }
        });
    }

    /**
     * Encodes content as a size×size QR matrix and copies it into an ARGB bitmap, black for set
     * modules and white otherwise; returns null when encoding fails.
     */
    private Bitmap createQrCode(String content, int size) {
        int[] pixels = new int[size * size];
        try {
            // An empty or null link is replaced by a single space, so the writer is always given
            // non-empty text.
            BitMatrix matrix = new QRCodeWriter().encode(TextUtils.isEmpty(content) ? " " : content, BarcodeFormat.QR_CODE, size, size);
            for (int i = 0; i < pixels.length; i++) {
                // Pixels are row-major: index i is column i % size and row i / size, so with size
                // 4, i = 6 reads matrix cell (2, 1).
                pixels[i] = matrix.get(i % size, i / size) ? Color.BLACK : Color.WHITE;
            }
        } catch (WriterException e) {
            return null;
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    private void showPosterDialog() {
        // Captures the poster at its laid-out size, so the view must already be measured;
        // Bitmap.createBitmap rejects a zero width or height.
        mPoster = Bitmap.createBitmap(mLlPoster.getWidth(), mLlPoster.getHeight(), Bitmap.Config.ARGB_8888);
        mLlPoster.draw(new Canvas(mPoster));
        ShopPosterDialog dialog = new ShopPosterDialog(this);
        dialog.setBitmap(mPoster);
        dialog.setOnShareListener(this);
        dialog.show();
    }

    @Override
    public void onShareClick(int type) {
        if (type == TYPE_DOWNLOAD) {
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.Group.STORAGE)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // FileUtils returns an empty path when writing fails, which selects
                            // the failure message.
                            String path = FileUtils.saveImage(mPoster, mShop.getShop_name(), mShop.getShop_name() + "店铺海报");
                            showMsg(TextUtils.isEmpty(path) ? "保存失败" : "保存成功");
                        }
                    })
                    .start();
            return;
        }
        // Any type other than circle, QQ or Sina falls through to SHARE_MEDIA.WEIXIN.
        SHARE_MEDIA media = type == TYPE_CIRCLE ? SHARE_MEDIA.WEIXIN_CIRCLE
                : type == TYPE_QQ ? SHARE_MEDIA.QQ : type == TYPE_SINA ? SHARE_MEDIA.SINA : SHARE_MEDIA.WEIXIN;
        new ShareAction(this).setPlatform(media).withMedia(new UMImage(this, mPoster)).share();
    }
}
