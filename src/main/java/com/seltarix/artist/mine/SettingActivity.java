/*
 * Shows the account's settings screen: init posts to shop/user/safetyCenter, and refreshUi turns
 * each 1/0 flag in the reply into a row label. Row clicks go through onViewClicked, which reads
 * those same labels (and the isBindMobile field) to decide whether to open the next screen or do
 * nothing, so the label text doubles as state. WeChat binding starts with a UMShareAPI profile
 * request, whose result reaches umAuthListener through the onActivityResult forwarding and then
 * goes to bindWechat. The @Subscribe handlers update labels when other screens post an event, and
 * logout clears stored user info before returning to the login screen.
 */
package com.seltarix.artist.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.LogoutResponse;
import com.seltarix.artist.bean.SettingInfoResponse;
import com.seltarix.artist.dialog.CancleBindDialog;
import com.seltarix.artist.manager.FinishActivityManager;
import com.seltarix.artist.mine.event.BindAlipayEvent;
import com.seltarix.artist.mine.event.ChangeBindMobileEvent;
import com.seltarix.artist.mine.event.ChangePwdEvent;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.regist.InputMobileActivity;
import com.seltarix.artist.regist.LoginActivity;
import com.seltarix.artist.utils.DataCleanManager;
import com.seltarix.artist.utils.PrefUtils;
import com.seltarix.artist.utils.T;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.utils.Utils;
import com.seltarix.artist.weight.OverallLoadingDialog;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_bind_mobile)
    TextView mTvBindMobile;
    @BindView(R.id.tv_bind_wechat)
    TextView mTvBindWechat;
    @BindView(R.id.tv_pwd)
    TextView mTvPwd;
    @BindView(R.id.tv_bind_card)
    TextView mTvBindCard;
    @BindView(R.id.tv_bind_alipay)
    TextView mTvBindAlipay;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.tv_clear_cache)
    TextView mTvClearCache;
    @BindView(R.id.tv_loginout)
    TextView mTvLoginout;

    /**
     * Null until init assigns it; both the WeChat row click and onActivityResult dereference it.
     */
    private UMShareAPI mShareAPI = null;
    private String mobile;
    /**
     * Last is_bind_mobile value from the server, or 1 after a ChangeBindMobileEvent; it is 0 until
     * the settings reply arrives, and only 1 lets the password row open its screen.
     */
    private int isBindMobile;
    /**
     * Formatted cache size read in init and inserted into the clear-cache confirmation text.
     */
    private String cacheSize;
    private String mJgRegistId;

    /**
     * Receives the WeChat profile requested by getPlatformInfo; on completion the "uid" and
     * "iconurl" entries go to bindWechat, while errors and cancels are only logged.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            String uid = map.get("uid");
            String icon_url = map.get("iconurl");
            String name = map.get("name");
            Log.e("tag", "onComplete: "+uid+"~~"+icon_url+"~~"+name );
            bindWechat(uid,icon_url);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            throwable.printStackTrace();
            Log.e("TAG",throwable.getMessage());
            Log.e("tag", "onError: UMAuthListener");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.e("tag", "onCancel: UMAuthListener");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };
    /**
     * Progress dialog shown around the bindThird request; it is created in init, so bindWechat
     * depends on init having run.
     */
    private OverallLoadingDialog mOverallLoadingDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void init() {
        setModuleTitle("设置");
        mShareAPI = UMShareAPI.get(this);
        // The request is asynchronous, so the labels keep their layout text until refreshUi runs
        // on success.
        getSettingInfo();
        // Reading the cache size can throw; a failure leaves the label as laid out and cacheSize
        // null.
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(getApplicationContext());
            mTvClearCache.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mOverallLoadingDialog = new OverallLoadingDialog(this);
        // An empty stored registration ID triggers a fetch from JPush, and the result is written
        // back so later launches read it from preferences.
        mJgRegistId = PrefUtils.getString(this, "registrationID", "");
        if (TextUtils.isEmpty(mJgRegistId)){
            mJgRegistId = JPushInterface.getRegistrationID(this);
            PrefUtils.setString(this, "registrationID", mJgRegistId);
        }
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.rl_bind_mobile, R.id.rl_bind_wechat, R.id.rl_pwd, R.id.rl_withdraw, R.id.rl_bind_alipay, R.id.rl_bind_card, R.id.rl_clear_cache, R.id.rl_about_us, R.id.tv_loginout})
    public void onViewClicked(View view) {
        // Several rows are gated on label text set by refreshUi or the event handlers; for
        // example, a mobile label of "已绑定" turns the bind-mobile tap into a no-op.
        switch (view.getId()) {
            case R.id.rl_bind_mobile:
               //绑定手机
                if ("已绑定".equals(mTvBindMobile.getText()))
                    return;
                InputMobileActivity.start(this,4);
                break;
            case R.id.rl_bind_wechat:
                //微信启用
                if ("已启用".equals(mTvBindWechat.getText()))
                    return;
                // A missing WeChat client stops here with a message, before any UMShare request.
                if (!Utils.isWeixinAvilible(this)){
                    showMsg("请先安装微信客户微信登录端");
                    return;
                }
                // The outcome arrives later in umAuthListener, once onActivityResult has passed
                // the result to mShareAPI.
                mShareAPI.getPlatformInfo(SettingActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.rl_pwd:
                //修改登录密码
                if (isBindMobile != 1)
                    return;
                ChangePwdActivity.start(this, 1);
                break;
            case R.id.rl_bind_card:
                //绑定银行卡
                MyBankCardActivity.startIntent(this);
                break;
            case R.id.rl_bind_alipay:
                //绑定支付宝
                if ("已绑定".equals(mTvBindAlipay.getText()))
                    return;
                BindAlipayActivity.startIntent(this);
                break;
            case R.id.rl_withdraw:
                //修改提现密码
                if ("已设置".equals(mTvWithdraw.getText()))
                    return;
                ChangePwdActivity.start(this, 2);
                break;
            case R.id.rl_clear_cache:
              //清除缓存
                showClearCacheDialog();
                break;
            case R.id.rl_about_us:
                //关于我们
                startActivity(new Intent(this,AboutUsActivity.class));
                break;
            case R.id.tv_loginout:
                //退出登录
                loginout();
                break;
        }
    }

    /**
     * 清理缓存提示
     */
    private void showClearCacheDialog(){
       // Reuses the confirm dialog with a clear-cache title and a message that embeds cacheSize.
       CancleBindDialog cancleBindDialog =  new CancleBindDialog(this,"清理缓存","您的缓存数据大小为"+cacheSize+"，是否确定删除？");
       cancleBindDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // "0.0MB" and the success toast are shown only if cleaning does not throw.
                    // The dialog is dismissed either way.
                    DataCleanManager.cleanApplicationData(getApplicationContext());
                    mTvClearCache.setText("0.0MB");
                    UIUtils.showToast("清除缓存成功");
                } catch (Exception e) {
                    e.printStackTrace();
                    UIUtils.showToast("清除缓存失败");
                }
                cancleBindDialog.dismiss();
            }
        });
       cancleBindDialog.show();
    }

    /**
     * 退出登录
     */
    private void loginout(){
        // Sends an empty request body. Stored user info is cleared only in onSuccess, so an error
        // or a non-200 code leaves the user signed in.
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        OKNetUtils.doPost(this, "shop/user/logout", baseRequestObject, new GetDataCallback<LogoutResponse>() {
            @Override
            public void onSuccess(LogoutResponse response) {
                T.showShort(SettingActivity.this, response.getInfo());
                // Stored user info is wiped before the activity stack is finished; finish only
                // schedules destruction, so this context can still launch LoginActivity
                // afterwards.
                PrefUtils.clearUserInfo(SettingActivity.this);
                FinishActivityManager.getManager().finishAllActivity();
                LoginActivity.start(SettingActivity.this);
            }

            @Override
            public void onError(Response response) {
            }

            @Override
            public void onCodeNot200(String msg) {
                T.showShort(SettingActivity.this, msg);
            }
        });
    }

    /**
     * 获取设置信息
     */
    private void getSettingInfo(){
        // The loading indicator is hidden in each of the three callbacks, so no result leaves it
        // showing.
        showLoading();
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        OKNetUtils.doPost(this, "shop/user/safetyCenter", baseRequestObject, new GetDataCallback<SettingInfoResponse>() {
            @Override
            public void onSuccess(SettingInfoResponse response) {
                refreshUi(response);
                hideLoading();
            }

            @Override
            public void onError(Response response) {
               hideLoading();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
                T.showShort(SettingActivity.this, msg);
            }
        });
    }

    private void refreshUi(SettingInfoResponse response){
        // Each flag maps 1 to the bound, enabled or set text and any other value to the negative
        // text; for example, is_bind_weixin 0 gives "未启用", which keeps the WeChat row clickable.
        mTvBindMobile.setText(response.getData().getIs_bind_mobile()==1?"已绑定":"未绑定");
        mTvBindWechat.setText(response.getData().getIs_bind_weixin()==1?"已启用":"未启用");
        // A set password shows as a mask, not as a bound state.
        mTvPwd.setText(response.getData().getIs_set_password()==1?"******":"未绑定");
        mTvBindCard.setText(response.getData().getIs_bind_card()==1?"已绑定":"未绑定");
        mTvBindAlipay.setText(response.getData().getIs_bind_alipay()==1?"已绑定":"未绑定");
        mTvWithdraw.setText(response.getData().getIs_pay_password()==1?"已设置":"未设置");
        mobile = response.getData().getMobile();
        isBindMobile = response.getData().getIs_bind_mobile();
        // The password row is greyed only by colour, mirroring the isBindMobile check in
        // onViewClicked that actually blocks the tap.
        mTvPwd.setTextColor(UIUtils.getColor(response.getData().getIs_bind_mobile()==1?R.color.FF353049:R.color.D2D3DE));
    }

    /**
     * 绑定微信
     * @param uid
     * @param iconUrl
     */
    private void bindWechat(String uid,String iconUrl){
        // Posts the WeChat uid and avatar URL with type "2". The label changes to "已启用" only on
        // success, and the dialog is dismissed on each of the three paths.
        mOverallLoadingDialog.show();
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("uniqueid",uid);
        baseRequestObject.put("iconurl",iconUrl);
        baseRequestObject.put("type","2");
        OKNetUtils.doPost(this, "shop/user/bindThird", baseRequestObject, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult response) {
                mOverallLoadingDialog.dismiss();
                mTvBindWechat.setText("已启用");
            }

            @Override
            public void onError(Response response) {
               mOverallLoadingDialog.dismiss();
            }

            @Override
            public void onCodeNot200(String msg) {
             mOverallLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to UMShareAPI so the WeChat auth started by getPlatformInfo can finish
        // and call umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onChangeBindMobile(ChangeBindMobileEvent event){
        // These handlers update labels directly without refetching settings. A bound mobile also
        // opens the password row, as refreshUi does for is_bind_mobile 1.
        mTvBindMobile.setText("已绑定");
        isBindMobile = 1;
        mTvPwd.setTextColor(UIUtils.getColor(R.color.FF353049));
    }

    /**
     * Despite the event name, marks the withdrawal-password row as set, which makes later taps on
     * that row no-ops.
     */
    @Subscribe
    public void onChangePwd(ChangePwdEvent event){
        mTvWithdraw.setText("已设置");
    }

    /**
     * Marks Alipay as bound, so the row stops opening BindAlipayActivity.
     */
    @Subscribe
    public void onBindAlipay(BindAlipayEvent event){
        mTvBindAlipay.setText("已绑定");
    }
}
