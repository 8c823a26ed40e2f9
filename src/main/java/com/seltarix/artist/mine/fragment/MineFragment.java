/*
 * Shows the signed-in shop's profile header and account balance, and routes taps to the settings,
 * service, feedback, help, shop-view, wallet and shop-info screens. Loading is chained. A posted
 * string equal to this class's name starts the myCenter request. Its success stores the shop type,
 * starts the myAccount request and fills in the avatar, name and last-visit text. The myAccount
 * success removes the loading fragment and shows the balance. Pull-to-refresh re-runs only the
 * account request. An app-bar offset listener shows the compact toolbar when collapsed and changes
 * the refresh header's trigger rate by collapse state.
 */
package com.seltarix.artist.mine.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseFragment;
import com.seltarix.artist.bean.GetMyAccountResponse;
import com.seltarix.artist.bean.MyCenterResponse;
import com.seltarix.artist.mine.ContactSercviceActivity;
import com.seltarix.artist.mine.FeedbackActivity;
import com.seltarix.artist.mine.HelpCenterActivity;
import com.seltarix.artist.mine.SettingActivity;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.shopInfo.BuyerAppActivity;
import com.seltarix.artist.shopInfo.ShopInfoActivity;
import com.seltarix.artist.utils.AppBarStateChangeListener;
import com.seltarix.artist.wallet.activity.MyWalletActivity;
import com.seltarix.artist.weight.CircleImageView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment {

    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_last_online_time)
    TextView mTvLastOnlineTime;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    @BindView(R.id.tv_remaining)
    TextView mTvRemaining;
    @BindView(R.id.iv_title_head)
    CircleImageView mIvTitleHead;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.ll_tool_content)
    LinearLayout ll_tool_content;

    /**
     * Balance text from the last successful myAccount response; starts empty until that request
     * succeeds.
     */
    private String balance = "";
    private String cashWithdrawal = "";
    private String settlement = "";
    /**
     * Set to true by setHeaderTrger and reset to false when the app bar reaches an intermediate
     * state.
     */
    private boolean hasSet = false;
    /**
     * Shop type from the last myCenter response, passed on to ShopInfoActivity; stays 0 until that
     * request succeeds.
     */
    private int type;

    public static MineFragment getInstance() {
        return new MineFragment();
    }

    @Override
    protected void initView() {
        // The toolbar carrying the small avatar and name is visible only while fully collapsed.
        // When fully expanded the trigger rate returns to 1. In any in-between state it is raised
        // to 2 through setHeaderTrger.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if(state == State.COLLAPSED) {
                    mToolbar.setVisibility(View.VISIBLE);
                } else if(state == State.EXPANDED) {
                    mToolbar.setVisibility(View.INVISIBLE);
                    mSmartrefreshlayout.setHeaderTriggerRate(1f);
                } else {
                    hasSet = false;
                    mToolbar.setVisibility(View.INVISIBLE);
                    if(!hasSet)
                        setHeaderTrger(2f);
                }
            }
        });
    }

    /**
     * Sets the refresh header trigger rate through reflection.
     */
    public void setHeaderTrger(float rate) {
        // The flag is set before the reflective write, so it reads true even when the field lookup
        // fails.
        hasSet = true;
        Field field = null;
        try {
        // getDeclaredField searches only the exact runtime class. If that class does not declare
        // the field, NoSuchFieldException is caught and the trigger rate is left unchanged.
        field = mSmartrefreshlayout.getClass().getDeclaredField("mHeaderTriggerRate");
        field.setAccessible(true);
        field.setFloat(mSmartrefreshlayout,rate);
    } catch (NoSuchFieldException e) {
        e.printStackTrace();
    } catch (IllegalAccessException e) {
        e.printStackTrace();
    }
    }
    @Override
    protected void initData() {
        // Only pull-down refresh is used here, so loading more at the bottom is turned off.
        mSmartrefreshlayout.setEnableLoadMore(false);
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh header after a 1000 ms delay, then reloads only the account
                // balance, not the shop profile.
                mSmartrefreshlayout.finishRefresh(1000);
                getMyAccoun();
            }
        });
        // The tag is the same class-name string that onStringEvent matches to start loading the
        // shop info.
        addLoadingFragment(getFragmentManager(), R.id.my_loading_layout,MineFragment.class.getName());
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Subscribe
    public void onStringEvent(String event) {
        if(MineFragment.class.getName().equals(event)) {
            getUserShopInfo();
        }
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_mine;
    }

    @OnClick({R.id.toolbar, R.id.tv_withdraw, R.id.cv_setting, R.id.cv_service, R.id.cv_feedback, R.id.cv_helpcenter,
            R.id.cv_seeshop, R.id.rl_to_shopinfo})
    public void onViewClicked(View view) {
        // The toolbar is bound to this handler but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.tv_withdraw:
                MyWalletActivity.startIntent(getActivity());
                break;
            case R.id.cv_setting:
                SettingActivity.start(getActivity());
                break;
            case R.id.cv_service:
                ContactSercviceActivity.start(getActivity());
                break;
            case R.id.cv_feedback:
                FeedbackActivity.start(getActivity());
                break;
            case R.id.cv_helpcenter:
                HelpCenterActivity.start(getActivity());
                break;
            case R.id.cv_seeshop:
                BuyerAppActivity.start(getActivity());
                break;
            case R.id.rl_to_shopinfo:
                // Opens shop info only when authorised, passing the type from the last myCenter
                // load. Otherwise a confirmation dialog is shown instead.
                if(Commons.getAuth())
                    ShopInfoActivity.start(getActivity(),type);
                else
                  showAuthConfirmDialog();
                break;
        }
    }

    /**
     * 关闭刷新视图
     */
    private void finishRefresh() {
        // The null check covers calls made after the view bindings are cleared. The isRefreshing
        // check keeps loads not started by a pull from touching the header.
        if(mSmartrefreshlayout!=null&&mSmartrefreshlayout.isRefreshing()) {
            mSmartrefreshlayout.finishRefresh();
        }
    }

    public void initShopData(MyCenterResponse.DataBean info){
        // The same image is loaded into both the expanded avatar and the collapsed toolbar avatar,
        // so both headers show the same shop.
        Glide.with(getActivity()).load(info.userimg).centerCrop().into(mCivAvatar);//头像
        Glide.with(getActivity()).load(info.userimg).centerCrop().into(mIvTitleHead);
        mTvUsername.setText(info.nickname);//店铺名称
        mTvTitleName.setText(info.nickname);//店铺名称
        // Only a two-digit month and day joined by a dot are shown, using the device's default
        // time zone. The year and time of day are dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        // The 1000L literal makes the multiplication run in long arithmetic, so large second
        // counts do not wrap around.
        Date date = new Date(info.lasttime * 1000L); // *1000 is to convert seconds to milliseconds
        mTvLastOnlineTime.setText(sdf.format(date) + " 来过");//最后一次登录时间
    }

    /**
     *获取店铺信息
     */
    public void getUserShopInfo() {
        OKNetUtils.<MyCenterResponse>doPost(this, "shop/user/myCenter", new BaseRequestObject(), new GetDataCallback<MyCenterResponse>() {
            @Override
            public void onSuccess(MyCenterResponse info) {
                // The type is stored before the account request starts, so a shop-info tap after
                // this point uses the new value.
                type = info.Data.type;
                getMyAccoun();
                initShopData(info.Data);
            }

            @Override
            public void onError(Response response) {
                // A transport failure shows the network-error page, while a non-200 code shows the
                // page error plus the server's message. Neither path starts the account request.
                showInternetError(getFragmentManager());
            }

            @Override
            public void onCodeNot200(String msg) {
                showPageError(getFragmentManager());
                showMsg(msg);
            }
        });
    }

    /**
     * 获取我的账户
     */
    public void getMyAccoun() {
        OKNetUtils.<GetMyAccountResponse>doPost(this, "shop/balance/myAccount", new BaseRequestObject(), new GetDataCallback<GetMyAccountResponse>() {
            @Override
            public void onSuccess(GetMyAccountResponse info) {
                // Ending the refresh and removing the loading fragment happen here, so the
                // first-load spinner goes away only once both chained requests succeed.
                finishRefresh();
                removeLoadingFragment(getFragmentManager());
                balance = info.Data.balance;
                cashWithdrawal = info.Data.cash_withdrawal;
                settlement = info.Data.settlement;
                mTvRemaining.setText(balance);
            }

            @Override
            public void onError(Response response) {
                // Both failure paths still end any pull-to-refresh animation, so the header does
                // not stay stuck open on an error.
                finishRefresh();
                showInternetError(getFragmentManager());
            }

            @Override
            public void onCodeNot200(String msg) {
                finishRefresh();
                showPageError(getFragmentManager());
                showMsg(msg);
            }
        });
    }
}
