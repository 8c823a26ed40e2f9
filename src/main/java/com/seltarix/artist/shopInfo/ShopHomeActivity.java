/*
 * Shop management screen. On creation it posts to the shop home endpoint and fills the avatar,
 * name, summary, certification icon and label, tips and a red-dot badge from the reply. The same
 * request caches the shop id, type, name, image and URL in fields for later clicks. Most buttons
 * check Commons.getAuth, then either open a shop screen with those cached values or show the auth
 * confirmation dialog. The badge depends on a status string kept in preferences under
 * "IdenStatus": getShopHome compares the new status against it and then overwrites it. Tapping the
 * identity row clears that value, hides the badge and fetches the user status before opening the
 * identity screen.
 */
package com.seltarix.artist.shopInfo;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.GetUserStatusResponse;
import com.seltarix.artist.bean.ShopHomeResponse;
import com.seltarix.artist.dialog.HomeShareDialog;
import com.seltarix.artist.identityAuth.ArtistIdentityActivity;
import com.seltarix.artist.mine.HelpCenterActivity;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.shopManager.ShopPreviewActivity;
import com.seltarix.artist.utils.PrefUtils;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.weight.CircleImageView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;

/**
 * 商家信息
 */
public class ShopHomeActivity extends BaseActivity {
    @BindView(R.id.iv_shop_icon)
    CircleImageView mIvShopIcon;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shop_info)
    TextView mTvShopInfo;
    @BindView(R.id.iv_deal_safe)
    ImageView mIvDealSafe;
    @BindView(R.id.tv_auth_state)
    TextView mTvAuthState;
    @BindView(R.id.iv_main_iden)
    ImageView mIvMainIden;
    @BindView(R.id.iv_message_show)
    ImageView mIvMessageShow;
    @BindView(R.id.tv_shop_tips)
    TextView mTvShopTips;
    @BindView(R.id.tv_show_bottom)
    TextView mTvShowBottom;
    /**
     * status and type are written by getUserStatus. shoptype comes from getShopHome and is handed
     * to ShopInfoActivity.
     */
    private int status,type,shoptype;
    private int shopId;
    private String shopName;
    private String shopImg;
    private String shopUrl;

    /**
     * Shop record from the last successful getShopHome. The share branch reads from it, so that
     * branch needs the request to have succeeded first.
     */
    private ShopHomeResponse.DataBean Data;

    public static void startIntent(Context mContext) {
        mContext.startActivity(new Intent(mContext, ShopHomeActivity.class));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_shop_home;
    }

    @Override
    protected void init() {
        setModuleTitle("店铺管理");
        showTopRightImg(R.drawable.ic_help);
        initTvBottom();
        getShopHome();
    }

    /**
     * Builds a label in which only the appended second string is coloured. The span runs from the
     * first string's length to that length plus the second string's length, so both bounds follow
     * the two literals.
     */
    private void initTvBottom() {
        mTvShowBottom.setMovementMethod(new LinkMovementMethod());
        SpannableStringBuilder spStr = new SpannableStringBuilder("快去下载艺博荟买家APP");
        String spStr2 = "查看你的小店>";
        spStr.append(spStr2);
        spStr.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.FFFFBF00)), "快去下载艺博荟买家APP".length(),
                "快去下载艺博荟买家APP".length() + spStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvShowBottom.setText(spStr);
    }

    @OnClick({R.id.rl_shop_iden,R.id.rl_shop_info,R.id.tv_shop_2preview,R.id.tv_shop_home_2preview,
            R.id.tv_shop_2share,R.id.tv_shop_2code,R.id.tv_show_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_shop_info:  //店铺信息
                if (Commons.getAuth()){
                    Log.e("tag","rl_shop_info: "+shoptype);
                    ShopInfoActivity.start(ShopHomeActivity.this,shoptype);
                }else {
                    showAuthConfirmDialog(this);
                }
                break;
            case R.id.tv_shop_home_2preview://首页预览
            // Both preview buttons share one branch. shopId holds the artist id from the shop
            // response, and it is sent along with the type as strings.
            case R.id.tv_shop_2preview: //店铺预览
                if (Commons.getAuth()){
                    ShopPreviewActivity.start(ShopHomeActivity.this,shopId+"",type+"",shopName,
                            shopImg,
                            shopUrl);
                }else {
                    showAuthConfirmDialog(this);
                }
                break;
            case R.id.tv_shop_2share: //店铺转发
                if (Commons.getAuth()){
                    // Name, avatar URL and shop URL come from Data rather than the cached fields.
                    // The poster option opens ShopPosterActivity.
                    HomeShareDialog homeShareDialog = new HomeShareDialog(this,Data.getShop_name(),Data.getAvatar_url(),Data.getShop_url());
                    homeShareDialog.setOnPosterListener(new HomeShareDialog.OnPosterListener() {
                        @Override
                        public void onPosterClick() {
                            ShopPosterActivity.startIntent(ShopHomeActivity.this);
                        }
                    });
                    homeShareDialog.show();
                }else {
                    showAuthConfirmDialog(this);
                }
                break;
                case R.id.tv_shop_2code://店铺二维码
                    if (Commons.getAuth()){
                        ShopCodeActivity.startIntent(ShopHomeActivity.this);
                    }else {
                        showAuthConfirmDialog(this);
                    }
                    break;
            case R.id.rl_shop_iden:  //认证信息
                //获取审核状态
                showLoadingDialog();
                mIvMessageShow.setVisibility(View.GONE);
                PrefUtils.setString(ShopHomeActivity.this,"IdenStatus","");
                getUserStatus();
                break;
            case R.id.tv_show_bottom:  //艺博荟买家端
                BuyerAppActivity.start(ShopHomeActivity.this);
                break;
        }
    }

    @Override
    protected void onClickToprightImg(View v) {
        HelpCenterActivity.start(ShopHomeActivity.this);
    }

    private void getShopHome() {
        showLoading();
        OKNetUtils.doPost(this, "shop/index/index", new BaseRequestObject(), new GetDataCallback<ShopHomeResponse>() {
            @Override
            public void onSuccess(ShopHomeResponse response) {
                hideLoading();
                Data = response.getData();
                Glide.with(ShopHomeActivity.this).load(response.getData().getAvatar_url()).into(mIvShopIcon);
                mTvShopName.setText(response.getData().getShop_name());
                mTvShopInfo.setText(response.getData().getSummary());
                // Only status 2 selects the certified icon. The text label below treats every
                // value but 0 as certified: for example, status 4 shows the uncertified icon
                // beside the "已认证" label.
                if (response.getData().getStatus() == 2) {
                    mIvMainIden.setImageResource(R.drawable.ic_shop_auth);
                } else {
                    mIvMainIden.setImageResource(R.drawable.ic_shop_unauth);
                }
                String idenStatus = PrefUtils.getString(ShopHomeActivity.this,"IdenStatus","");
                // Turned into a String so it can be compared with, and stored as, the preference
                // value.
                String status = response.getData().getStatus() + "";
                shopId = response.getData().getArtist_id();
                shoptype = response.getData().getType();
                shopName = response.getData().getShop_name();
                shopImg = response.getData().getAvatar_url();
                shopUrl = response.getData().getShop_url();
                Log.e("tag","onSuccess: "+shoptype);
                if ("0".equals(status)) {   //主体未认证
                    mTvAuthState.setText("主体认证");
                } else {              //主体已认证
                    mTvAuthState.setText("已认证");
                }

                // Badge rule, by example. With an empty stored value, status 2 shows the dot and
                // status 0 hides it. With "0" stored and status 2 it shows; with "2" stored and
                // status 2 it hides.
                if (TextUtils.isEmpty(idenStatus)) {    //没有数据，第一次登陆
                    if ("0".equals(status)) {
                        mIvMessageShow.setVisibility(View.GONE); //未认证，不显示红点
                    } else {
                        mIvMessageShow.setVisibility(View.VISIBLE);  //已认证，显示
                    }
                } else {   //有数据
                    if (!status.equals(idenStatus)){  //最近一次有改变
                        mIvMessageShow.setVisibility(View.VISIBLE);
                    }else {   //最近一次无改变
                        mIvMessageShow.setVisibility(View.GONE);
                    }
                }

                // Tips text is set only for status 2, 4 or 5; any other status leaves the layout's
                // own text.
                if (2 == response.getData().getStatus() || 4 == response.getData().getStatus() || 5 == response.getData().getStatus()) {
                    mTvShopTips.setText(response.getData().getHome_page());
                }

                // Written after the comparison, so the next load compares against this result.
                PrefUtils.setString(ShopHomeActivity.this,"IdenStatus",status);
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
                // On transport failure the page switches to the error layout. A non-200 code also
                // shows the server's message and the network error layout.
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                showMsg(msg);
                showInternetErrorLayout();
            }

        });

    }

    //获取用户身份状态
    public void getUserStatus() {
        String module = "shop/user/getUserStatus";
        OKNetUtils.doPost(this, module, new BaseRequestObject(), new GetDataCallback<GetUserStatusResponse>() {
            @Override
            public void onSuccess(GetUserStatusResponse response) {
                hideLoadingDialog();
                // Both values are kept in the fields and then passed to toUserInfoPage.
                status = response.Data.status;
                type = response.Data.type;

               toUserInfoPage(type, status);
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
                showMsg("失败，请稍后再试");
                Log.e("身份状态","-------接口失败失败！！");
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                showMsg(msg);
                Log.e("身份状态",msg);
            }
        });
    }

    //跳转用户审核页面
    public void toUserInfoPage(int type, int status) {   //身份类型
        Intent intent = new Intent(this, ArtistIdentityActivity.class);
        // The identity screen receives the status as the int extra "idenStatus".
        intent.putExtra("idenStatus", status);
        startActivity(intent);
    }
}
