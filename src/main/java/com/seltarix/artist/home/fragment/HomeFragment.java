/*
 * Shows the artist's shop home screen. One request fetches the home summary, and its shop, order,
 * news and artwork parts are stored in fields along with the authentication and naming flags;
 * initHomeData then fills the views from those fields. A pull to refresh or a matching string
 * event runs the request again, and the loading fragment added in initData is removed on success.
 * The stored is_authentication value gates most taps: 0 and 1 are stopped, and 2 lets the tap
 * through. Scrolling fades the header from a transparent overlay to an opaque white bar over a
 * distance measured once after the first layout.
 */
package com.seltarix.artist.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.MainActivity;
import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseFragment;
import com.seltarix.artist.bean.GetIndexHomeResponse;
import com.seltarix.artist.dialog.HomeShareDialog;
import com.seltarix.artist.dialog.OnScheduleListener;
import com.seltarix.artist.dialog.ScheduleDialog;
import com.seltarix.artist.goodsManager.activity.GoodsManagerActivity;
import com.seltarix.artist.home.activity.BusinessNewsActivity;
import com.seltarix.artist.home.activity.BusinessNewsDetailActivity;
import com.seltarix.artist.home.activity.PublishAuctionActivity;
import com.seltarix.artist.identityAuth.ArtistIdentityActivity;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.order.MySaleActivity;
import com.seltarix.artist.popup.HomeSharePop;
import com.seltarix.artist.popup.XGravity;
import com.seltarix.artist.popup.YGravity;
import com.seltarix.artist.shopInfo.ShopCodeActivity;
import com.seltarix.artist.shopInfo.ShopHomeActivity;
import com.seltarix.artist.shopInfo.ShopInfoActivity;
import com.seltarix.artist.shopInfo.ShopPosterActivity;
import com.seltarix.artist.utils.PrefUtils;
import com.seltarix.artist.utils.StatusBarUtil;
import com.seltarix.artist.weight.CircleImageView;
import com.seltarix.artist.weight.ObservableScrollView;
import com.seltarix.artist.weight.statuslayout.OnRetryListener;
import com.seltarix.artist.weight.statuslayout.StatusLayoutManager;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the scroll listener so the scroll view can report its offset, but the listener is
 * attached only after mHeight has been measured in initData.
 */
public class HomeFragment extends BaseFragment implements ObservableScrollView.OnObservableScrollViewListener {
    @BindView(R.id.ll_header_content)
    LinearLayout mFragmentHomeHeader;
    @BindView(R.id.ll_header_content_scroll)
    RelativeLayout mFragmentHomeHeaderScroll;
    @BindView(R.id.sv_main_content)
    ObservableScrollView mObservableScrollView;
    @BindView(R.id.iv_home_more)
    ImageView mIvHomeMore;
    @BindView(R.id.iv_main_topImg)
    ImageView mIvMainTopImg;
    @BindView(R.id.iv_avator)
    CircleImageView mIvAvator;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.card_shop)
    CardView mCardShop;
    @BindView(R.id.card_goods)
    CardView mCardGoods;
    @BindView(R.id.card_publish_auction)
    CardView mCardPublishAuction;
    @BindView(R.id.card_order)
    CardView mCardOrder;
    @BindView(R.id.refresh_home)
    SmartRefreshLayout mRefreshHome;
    @BindView(R.id.fragment_home)
    RelativeLayout mFragmentHome;
    @BindView(R.id.tv_last_online_time)
    TextView mTvlastOnline;
    @BindView(R.id.tv_shop_view_count)
    TextView tvShopViewCount;
    @BindView(R.id.tv_shop_visitor_count)
    TextView tvShopVisitorCount;
    @BindView(R.id.tv_shop_care_count)
    TextView tvShopCareCount;
    @BindView(R.id.tv_today_order_num)
    TextView tvTodayOrderNum;
    @BindView(R.id.tv_order_wait_pay)
    TextView tvOrderWaitPay;
    @BindView(R.id.tv_order_wait_send)
    TextView tvOrderWaitSend;
    @BindView(R.id.tv_order_refunding)
    TextView tvOrderRefunding;
    @BindView(R.id.ll_works_shop)
    LinearLayout llWorksShop;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.tv_home_announcement)
    TextView tvHomeAnnouncement;
    /**
     * Scroll distance over which the header fades in: the top image height minus the fixed header
     * height, set in the first global layout pass.
     */
    private int mHeight;
    /**
     * Built lazily by initPop and reused afterwards, so its click listeners read is_authentication
     * at tap time, not at creation time.
     */
    private HomeSharePop mSharePop;
    private MyHandler mHandler;
    private StatusLayoutManager mStatusLayoutManager;
    /**
     * Built once from the shop name, image and URL of the data loaded at that moment; later calls
     * reuse the same instance.
     */
    private HomeShareDialog mShareDialog;


    /**
     * Parts of the last successful home response, replaced on each load and read by initShopData,
     * initOrderData, initNewsData and showShareDialog.
     */
    private GetIndexHomeResponse.DataBean.ArtistDataBean artistDataBean;
    private GetIndexHomeResponse.DataBean.OrderDataBean orderDataBean;
    private List<GetIndexHomeResponse.DataBean.NewsDataBean> newsDataBeanList;
    private List<GetIndexHomeResponse.DataBean.ArtWorkData> workDataList;
    private int status;
    private int type;
    /**
     * Server authentication state: 0 and 1 are handled alike and send gated taps to
     * showAuthConfirmDialog, 2 lets them through, and other values match no branch.
     */
    private int is_authentication;
    /**
     * Brand naming flag; 0 together with is_authentication 2 marks the brand step as pending in
     * waitDeal.
     */
    private int is_naming;

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }


    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // Starts with the translucent status bar, the same state onObservableScrollViewListener
        // restores for offsets at or above the top.
        StatusBarUtil.enableTranslucentStatusbar(getActivity());
        // A pull reloads everything; every callback path of getHomeInfo calls finishRefresh, so
        // the spinner stops on success and on failure.
        mRefreshHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getHomeInfo();
            }
        });
    }


    /**
     * Wraps loading, content, empty and error layouts in a StatusLayoutManager and adds its root
     * to mFragmentHome; a retry tap switches straight back to the content view.
     */
    public void initStatusLayout() {
        mStatusLayoutManager = StatusLayoutManager.newBuilder(getActivity())
                .loadingView(R.layout.overall_loading_dialog)
                .contentView(R.layout.fragment_home)
                .emptyDataView(R.layout.layout_empty)
                .errorView(R.layout.layout_error)
                .retryViewId(R.id.tv_retry)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry(View view) {
                        //点击重试的事件
                        mStatusLayoutManager.showContent();
                    }
                })
                .build();
        mFragmentHome.addView(mStatusLayoutManager.getRootLayout());
    }

    @Override
    protected void initData() {
        // The handler keeps only a weak reference to this fragment, so messages waiting in its
        // queue do not keep the fragment reachable.
        mHandler = new MyHandler(this);
        // View heights are 0 before layout, so they are read in a one-shot global layout listener
        // instead of directly here.
        mIvMainTopImg.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first keeps later layout passes from recomputing
                        // mHeight and attaching the scroll listener again.
                        mIvMainTopImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // For a 600 px top image and a 150 px header, mHeight is 450, so the bar
                        // becomes fully opaque after 450 px of scrolling.
                        mHeight = mIvMainTopImg.getHeight() - mFragmentHomeHeader.getHeight();
                        // Attached only now, so every scroll callback works with the measured
                        // mHeight.
                        mObservableScrollView.setOnObservableScrollViewListener(
                                HomeFragment.this);

                    }
                });
        // The class name used as the tag here is the same action string that onStringEvent answers
        // to.
        addLoadingFragment(getFragmentManager(), R.id.home_loading_layout, HomeFragment.class.getName());
    }

    /**
     * Only a string equal to this class's full name triggers a reload; any other string posted on
     * the bus is ignored.
     */
    @Subscribe
    public void onStringEvent(String action) {
        if (HomeFragment.class.getName().equals(action)) {
            getHomeInfo();
        }
    }

    /**
     * Creates the share popup on the first call only; both menu entries check authentication
     * before they do anything.
     */
    public void initPop() {
        if (mSharePop == null) {
            mSharePop = HomeSharePop.create(getActivity())
                    .setPromoteListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With unfinished authentication (0 or 1) the confirmation dialog is
                            // shown and the popup stays open.
                            if (is_authentication == 0 || is_authentication == 1) {
                                showAuthConfirmDialog();
                                return;
                            }
                            //推广
                            mSharePop.dismiss();
                            showShareDialog();
                        }
                    })
                    .setCodeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (is_authentication == 0 || is_authentication == 1) {
                                showAuthConfirmDialog();
                                return;
                            }
                            //店铺码
                            mSharePop.dismiss();
                            // Opens the shop code screen 200 ms later through the handler rather
                            // than directly, after the popup has been dismissed.
                            mHandler.sendEmptyMessageDelayed(MyHandler.TO_SHOP_CORD, 200);
                        }
                    }).apply();
        }
    }

    private void showShareDialog() {
        if (mShareDialog == null) {
            // Reads artistDataBean, so a successful load must have set it before the promote entry
            // is used.
            mShareDialog = new HomeShareDialog(getActivity(), artistDataBean.shop_name, artistDataBean.shop_img, artistDataBean.shop_url);
            mShareDialog.setOnPosterListener(new HomeShareDialog.OnPosterListener() {
                @Override
                public void onPosterClick() {
                    //分享海报
                    ShopPosterActivity.startIntent(getActivity());
                }
            });
        }
        mShareDialog.show();
    }

    private void toShopCode() {
        //店铺码
        ShopCodeActivity.startIntent(getActivity());
    }

    private void finishRefresh() {
        if (mRefreshHome != null && mRefreshHome.isRefreshing()) {
            mRefreshHome.finishRefresh();
        }
    }

    /**
     * One handler for every bound tap target, dispatched by view id.
     */
    @OnClick({R.id.card_shopinfo, R.id.rl_order_wait_pay, R.id.rl_order_wait_send, R.id.card_shop, R.id.rl_order_refunding, R.id.iv_home_more, R.id.iv_home_more_scroll, R.id.card_order, R.id.card_goods, R.id.card_publish_auction, R.id.rl_home_2news, R.id.tv_home_announcement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_2news:
                //咨询
                BusinessNewsActivity.startIntent(getActivity());
                break;
            // Both header variants, the top overlay and the scrolled bar, open the same popup
            // below the tapped icon, aligned to its right edge.
            case R.id.iv_home_more_scroll:
            case R.id.iv_home_more:
                //我要推广//店铺码

                initPop();
                mSharePop.showAtAnchorView(view, YGravity.BELOW, XGravity.ALIGN_RIGHT, 0, 0);
                break;
            case R.id.card_shopinfo:
            case R.id.card_shop:
                //店铺
                ShopHomeActivity.startIntent(getActivity());
                break;
            case R.id.card_goods:
                //商品管理
                if (is_authentication == 0 || is_authentication == 1) {
                    showAuthConfirmDialog();
                    return;
                }
                // The gated cases below share this shape: 0 or 1 shows the confirmation dialog, 2
                // opens the screen, and any other value does nothing.
                if (is_authentication == 2) {
                    GoodsManagerActivity.startIntent(getActivity());
                }
                break;
            case R.id.card_order:
                //订单
                if (is_authentication == 0 || is_authentication == 1) {
                    showAuthConfirmDialog();
                    return;
                }
                if (is_authentication == 2) {
                    // The second argument picks the sales screen's starting index: 0 from the
                    // order card, 1 from rl_order_wait_pay, 2 from rl_order_wait_send and 5 from
                    // rl_order_refunding.
                    MySaleActivity.start(getActivity(), 0);
                }
                break;
            case R.id.rl_order_refunding:
                //售后
                if (is_authentication == 0 || is_authentication == 1) {
                    showAuthConfirmDialog();
                    return;
                }
                if (is_authentication == 2) {
                    MySaleActivity.start(getActivity(), 5);
                }
                break;
            case R.id.card_publish_auction:
                //发布
                if (is_authentication == 0 || is_authentication == 1) {
                    showAuthConfirmDialog();
                    return;
                }
                if (is_authentication == 2) {
                    PublishAuctionActivity.start(getActivity());
                }
                break;
            case R.id.rl_order_wait_pay:
                //待支付
                if (is_authentication == 0 || is_authentication == 1) {
                    showAuthConfirmDialog();
                    return;
                }
                if (is_authentication == 2) {
                    MySaleActivity.start(getActivity(), 1);
                }
                break;
            case R.id.rl_order_wait_send:
                //待发货
                if (is_authentication == 0 || is_authentication == 1) {
                    showAuthConfirmDialog();
                    return;
                }
                if (is_authentication == 2) {
                    MySaleActivity.start(getActivity(), 2);
                }
                break;
            case R.id.tv_home_announcement: {
                //认证通知
                if (is_authentication == 0 || is_authentication == 1) {
                    // For the announcement, unfinished authentication skips the confirmation
                    // dialog, opens the identity screen directly and passes the current status as
                    // idenStatus.
                    Intent intent = new Intent(getActivity(), ArtistIdentityActivity.class);
                    intent.putExtra("idenStatus", is_authentication);
                    startActivity(intent);
                    return;
                }
                if (is_authentication == 2) {
                    // Casts the host to MainActivity, so this branch requires the fragment to sit
                    // inside that activity.
                    MainActivity activity = (MainActivity) getActivity();
                    activity.toSystemMsg();
                }
                break;
            }

        }
    }

    /**
     * Splits the vertical offset t into three bands: at or above the top, inside the fade distance
     * mHeight, and past it.
     */
    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        if (t <= 0) {
            StatusBarUtil.enableTranslucentStatusbar(getActivity());
            mFragmentHomeHeaderScroll.setVisibility(View.VISIBLE);
            mFragmentHomeHeader.setVisibility(View.GONE);
            mFragmentHomeHeader.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mTvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            mIvTitle.setImageResource(R.drawable.lable_art_white);
            mIvHomeMore.setImageResource(R.drawable.ic_home_add_white);
        } else if (t > 0 && t < mHeight) {
            StatusBarUtil.enableTranslucentStatusbar(getActivity());
            mFragmentHomeHeaderScroll.setVisibility(View.GONE);
            mFragmentHomeHeader.setVisibility(View.VISIBLE);
            // Alpha grows linearly with the offset; with mHeight 450 and t 225, scale is 0.5 and
            // alpha 127.5, which the int cast turns into 127.
            float scale = (float) t / mHeight;
            float alpha = (255 * scale);
            mFragmentHomeHeader.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            mTvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.identity_edit_color));
            mIvTitle.setImageResource(R.drawable.lable_art_color);
            mIvHomeMore.setImageResource(R.drawable.ic_home_add_black);
        } else {
            // Offsets at or past mHeight keep the bar fully white with dark title and icons.
            mFragmentHomeHeaderScroll.setVisibility(View.GONE);
            mFragmentHomeHeader.setVisibility(View.VISIBLE);
            mFragmentHomeHeader.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mTvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.identity_edit_color));
            mIvTitle.setImageResource(R.drawable.lable_art_color);
            mIvHomeMore.setImageResource(R.drawable.ic_home_add_black);
            // On API 23 and up, the light status bar flag gives dark status icons over the white
            // bar, and the layout-fullscreen flag keeps content drawn under the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * Shows the setup progress dialog when at least one step is pending; nothing appears when both
     * steps count as done.
     */
    public void waitDeal() {
        // 0 marks a step that still has to be done, 1 a finished one
        int identityStep = 1;
        int brandStep = 1;
        //账号认证 未完成
        if ((is_authentication == 0 || is_authentication == 1) && PrefUtils.getFirstOpen(getActivity())) {
            // The identity step is pending only while authentication is 0 or 1 and PrefUtils
            // reports a first open; otherwise it stays marked done.
            identityStep = 0;
        }

        //品牌认证 未完成
        if (is_authentication == 2 && is_naming == 0) {
            brandStep = 0;
        }

        // Example: is_authentication 2 with is_naming 0 gives identityStep 1 and brandStep 0, so
        // the dialog opens.
        if (identityStep != 1 || brandStep != 1) {
            // A new dialog is built on each call, and getHomeInfo calls this after every
            // successful load, refreshes included.
            final ScheduleDialog scheduleDialog = new ScheduleDialog(getActivity(), identityStep, brandStep);
            scheduleDialog.setScheduleListener(new OnScheduleListener() {
                @Override
                public void onScheduleClick(int status) {
                    scheduleDialog.dismiss();
                    // Status 0 opens identity authentication with idenStatus 0, status 1 opens
                    // shop info with that status, and any other status only dismisses the dialog.
                    if (status == 0) {
                        Intent intent = new Intent(getActivity(), ArtistIdentityActivity.class);
                        intent.putExtra("idenStatus", 0);
                        startActivity(intent);
                    } else if (1 == status) {
                        ShopInfoActivity.start(HomeFragment.this.getContext(), status);
                    }
                }
            });
            scheduleDialog.show();
        }
    }


    /**
     * Refreshes every section from the stored fields, then checks for pending setup steps once the
     * views hold the new data.
     */
    public void initHomeData() {
        //店铺信息
        initShopData();
        //订单信息
        initOrderData();
        //新闻资讯
        initNewsData();
        waitDeal();
    }

    public void initShopData() {
        // Without shop data, every shop view and the artwork row keep their previous content.
        if (artistDataBean != null) {
            Glide.with(getActivity())
                    .load(artistDataBean.shop_img).override(dp2px(50), dp2px(50)).centerCrop()
                    .into(mIvAvator);
            mTvShopName.setText(artistDataBean.shop_name);
            mTvlastOnline.setText(artistDataBean.lasttime);
            tvShopViewCount.setText(String.valueOf(artistDataBean.hits));
            tvShopVisitorCount.setText(String.valueOf(artistDataBean.visitor));
            tvShopCareCount.setText(String.valueOf(artistDataBean.follows));
            //作品橱窗
            if (workDataList == null || workDataList.size() == 0) {
                // A missing or empty artwork list hides the showcase row.
                llWorksShop.setVisibility(View.GONE);
                return;
            } else {
                llWorksShop.setVisibility(View.VISIBLE);
                // Old thumbnails are removed first, so a refresh does not append them a second
                // time.
                llWorksShop.removeAllViews();
                for (int i = 0; i < workDataList.size(); i++) {
                    GetIndexHomeResponse.DataBean.ArtWorkData data = workDataList.get(i);
                    View inflate = getLayoutInflater().inflate(R.layout.home_works_shop_item, null);
                    ImageView shopPic = inflate.findViewById(R.id.iv_shop_pic);
                    Glide.with(getActivity())
                            .load(data.product_img)
                            .override(dp2px(75), dp2px(75)).centerCrop()
                            .into(shopPic);
                    // Each thumbnail is added as a 75 dp square, the same size Glide loads it at.
                    llWorksShop.addView(inflate, dp2px(75), dp2px(75));
                    // Stops after index 4, so at most five thumbnails appear; a list of 8 adds
                    // items 0 through 4.
                    if (i == 4) {
                        break;
                    }
                }
            }
        }
    }


    public void initOrderData() {
        if (orderDataBean != null) {
            // The total is shown even when it is 0, while each pending badge below is hidden at 0
            // and shows its number otherwise.
            tvTodayOrderNum.setText(String.valueOf(orderDataBean.total_order_num));
            if (0 == orderDataBean.payment_order_num) {
                tvOrderWaitPay.setVisibility(View.GONE);
            } else {
                tvOrderWaitPay.setVisibility(View.VISIBLE);
                tvOrderWaitPay.setText(String.valueOf(orderDataBean.payment_order_num));
            }

            if (0 == orderDataBean.deliver_order_num) {
                tvOrderWaitSend.setVisibility(View.GONE);
            } else {
                tvOrderWaitSend.setVisibility(View.VISIBLE);
                tvOrderWaitSend.setText(String.valueOf(orderDataBean.deliver_order_num));
            }

            if (0 == orderDataBean.refund_order_num) {
                tvOrderRefunding.setVisibility(View.GONE);
            } else {
                tvOrderRefunding.setVisibility(View.VISIBLE);
                tvOrderRefunding.setText(String.valueOf(orderDataBean.refund_order_num));
            }
        }
    }

    public void initNewsData() {
        // With a missing or empty news list, the items added by an earlier load remain, because
        // removeAllViews runs only inside this check.
        if (newsDataBeanList != null && newsDataBeanList.size() != 0) {
            llNews.removeAllViews();
            // The loop variable is final so the click listener can capture each item's id and
            // title.
            for (final GetIndexHomeResponse.DataBean.NewsDataBean news : newsDataBeanList) {
                View inflate = getLayoutInflater().inflate(R.layout.item_business_news, null);
                ImageView ivNewsCover = inflate.findViewById(R.id.iv_news_cover);
                TextView tvAuther = inflate.findViewById(R.id.tv_auther);
                TextView tvNewsTitle = inflate.findViewById(R.id.tv_news_title);
                TextView tvNewsContent = inflate.findViewById(R.id.tv_news_content);
                TextView tvNewsCount = inflate.findViewById(R.id.tv_news_views_count);

                Glide.with(getActivity()).load(news.imgurl).into(ivNewsCover);
                tvNewsTitle.setText(news.title);
                tvNewsContent.setText(news.content);
                tvNewsCount.setText(String.valueOf(news.hits));
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is joined with an empty string so the detail screen receives it
                        // as a String.
                        BusinessNewsDetailActivity.start(getActivity(), news.newsid + "", news.title);
                    }
                });
                llNews.addView(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        }
    }

    public void getHomeInfo() {
        // Posts an empty BaseRequestObject to shop/index/home; each callback calls finishRefresh
        // first.
        OKNetUtils.doPost(this, "shop/index/home", new BaseRequestObject(), new GetDataCallback<GetIndexHomeResponse>() {
            @Override
            public void onSuccess(GetIndexHomeResponse responseBody) {
                finishRefresh();
                // The loading fragment is removed only on success; the error paths call
                // showInternetError or showPageError instead.
                removeLoadingFragment(getFragmentManager());
                artistDataBean = responseBody.Data.artist_data;
                //存入店铺名称
                Commons.setShopName(artistDataBean.shop_name);
                orderDataBean = responseBody.Data.order_data;
                newsDataBeanList = responseBody.Data.news_data;
                workDataList = responseBody.Data.artwork_data;
                // The flags are assigned before initHomeData, so waitDeal decides on the state of
                // this response.
                is_authentication = responseBody.Data.is_authentication;
                is_naming = responseBody.Data.is_naming;
                initHomeData();
                TextView shopAnnouncement = tvHomeAnnouncement;
                Drawable drawable;
                // Authentication 0 or 1 sets the Commons auth flag to false and uses
                // ic_notice_line; 2 sets it to true and uses ic_aloud.
                if (is_authentication == 0 || is_authentication == 1) {
                    Commons.setAuth(false);
                    shopAnnouncement.setText("还差一步，继续完成认证后才能发布商品");
                    drawable = getResources().getDrawable(R.drawable.ic_notice_line);
                } else if (is_authentication == 2) {
                    Commons.setAuth(true);
                    shopAnnouncement.setText("商家免佣公告，请注意啦~");
                    drawable = getResources().getDrawable(R.drawable.ic_aloud);
                } else {
                    // Any other value returns here and leaves the announcement text, its icon and
                    // the Commons auth flag as they were.
                    return;
                }
                // setCompoundDrawables draws with the bounds it is given, so they are first set to
                // the drawable's minimum size; without them the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                shopAnnouncement.setCompoundDrawables(drawable, null, null, null);
            }

            @Override
            public void onError(Response response) {
                Log.e("tag", "onError: ");
                finishRefresh();
                showInternetError(getFragmentManager());
            }

            @Override
            public void onCodeNot200(String message) {
                finishRefresh();
                // A reply whose code is not 200 shows the page error and the server message, while
                // a transport failure only shows the network error.
                showPageError(getFragmentManager());
                showMsg(message);
            }
        });
    }

    /**
     * Converts dp to pixels with the screen density and rounds to the nearest pixel: 75 dp at
     * density 2.625 is 196.875, plus 0.5 gives 197.375, which becomes 197.
     */
    public int dp2px(float dpValue) {
        float scale = getActivity().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Static, so it holds no implicit reference to the fragment and reaches it only through the
     * weak reference.
     */
    public static class MyHandler extends Handler {
        /**
         * Message codes: TO_SHOP_CORD opens the shop code screen and SHOW_SHARE_DIALOG opens the
         * share dialog.
         */
        public static final int TO_SHOP_CORD = 0;
        public static final int SHOW_SHARE_DIALOG = 1;
        private WeakReference<HomeFragment> mWeakReference;

        public MyHandler(HomeFragment homeFragment) {
            this.mWeakReference = new WeakReference<>(homeFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TO_SHOP_CORD:
                    mWeakReference.get().toShopCode();
                    break;
                case SHOW_SHARE_DIALOG:
                    mWeakReference.get().showShareDialog();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // A shop code tap still waiting its 200 ms goes with the view, before the fragment leaves.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }
}
