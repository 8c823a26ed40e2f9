/*
 * Shows orders in six pages, one MySaleFragment per page built with the strings "0" to "5", and
 * keeps a row of tab labels in step with the current page. Tapping a tab and swiping pages both
 * lead to setLableCheck, which highlights child i of mLableGroup for page i. The starting page
 * comes from the "index" extra. A RefreshOrderCountEvent updates the unpaid and unshipped badges.
 */
package com.seltarix.artist.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.order.event.RefreshOrderCountEvent;
import com.seltarix.artist.order.fragment.MySaleFragment;
import com.seltarix.artist.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MySaleActivity extends BaseActivity {

    @BindView(R.id.lable_group)
    LinearLayout mLableGroup;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_unpaid_count)
    TextView mTvUnpaidCount;
    @BindView(R.id.tv_unshipped_count)
    TextView mTvUnshippedCount;
    /**
     * Built once in init and handed out by the adapter by position, so position i always returns
     * the fragment created with i.
     */
    List<Fragment> fragmentList;
    /**
     * Starting page taken from the "index" extra, with 0 as the default.
     */
    int index = 0;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_my_sale;
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }


    @Override
    protected void init() {
        setModuleTitle("订单管理");
        index = getIntent().getIntExtra("index", 0);
        fragmentList = new ArrayList<>();
        // Six fragments to match the six tabs. This count, the tab ids in onViewClicked and the
        // children of mLableGroup must stay in step.
        for (int i = 0; i < 6; i++) {
            fragmentList.add(MySaleFragment.getInstance(i + ""));
        }
        // With six pages, a limit of 6 keeps every page's fragment alive, so switching tabs does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
        // 给viewpager加滑动监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setLableCheck(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener is registered first so that moving to a non-zero index also highlights its
        // label. ViewPager clamps an index past the last page to the last page.
        mViewPager.setCurrentItem(index);


    }

    /**
     * Assumes each child of mLableGroup is a RelativeLayout whose children 0 and 1 are the title
     * TextView and the indicator; any other layout throws ClassCastException. Child j is styled as
     * selected only when j equals i, so an i outside 0 to childCount-1 leaves every label
     * unselected.
     */
    private void setLableCheck(int i) {
        for (int j = 0; j < mLableGroup.getChildCount(); j++) {
            RelativeLayout view = (RelativeLayout) mLableGroup.getChildAt(j);
            TextView tvTitle = (TextView) view.getChildAt(0);
            View indicator = view.getChildAt(1);
            TextView tvCount = (TextView) view.getChildAt(2);
            if (j == i) {
                tvTitle.setTextColor(UIUtils.getColor(R.color.FFFFBF00));
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                indicator.setVisibility(View.VISIBLE);

            } else {
                tvTitle.setTextColor(UIUtils.getColor(R.color.flow_item_text_normal_bg));
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                indicator.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Launch helper. The "index" key must match the one init reads, otherwise the pager starts at
     * page 0.
     */
    public static void start(Context context, int index) {
        Intent starter = new Intent(context, MySaleActivity.class);
        starter.putExtra("index", index);
        context.startActivity(starter);
    }

    String orderType = "";

    /**
     * Highlights the label directly before switching pages, because setCurrentItem on the page
     * already shown fires no onPageSelected. When the page does change, setLableCheck runs again
     * from the listener with the same index.
     */
    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5, R.id.tab6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                orderType = "0";
                setLableCheck(0);

                mViewPager.setCurrentItem(0);
                break;
            case R.id.tab2:
                orderType = "1";
                setLableCheck(1);

                mViewPager.setCurrentItem(1);
                break;
            case R.id.tab3:
                orderType = "2";
                setLableCheck(2);

                mViewPager.setCurrentItem(2);
                break;
            case R.id.tab4:
                orderType = "3";
                setLableCheck(3);

                mViewPager.setCurrentItem(3);
                break;
            case R.id.tab5:
                orderType = "4";
                setLableCheck(4);

                mViewPager.setCurrentItem(4);
                break;
            case R.id.tab6:
                orderType = "5";
                setLableCheck(5);

                mViewPager.setCurrentItem(5);
                break;
        }

    }

    /**
     * Each badge is hidden at zero and otherwise shows the count, capped as "99+". For example, 5
     * shows "5" and 100 shows "99+".
     */
    @Subscribe
    public void onShowCountEvent(RefreshOrderCountEvent refreshOrderCountEvent) {
        Log.e("tag", "onShowCountEvent: ");
        if (refreshOrderCountEvent.getUnpaid_count() == 0) {

            mTvUnpaidCount.setVisibility(View.GONE);
        } else {
            mTvUnpaidCount.setVisibility(View.VISIBLE);
            mTvUnpaidCount.setText(refreshOrderCountEvent.getUnpaid_count() > 99 ? "99+" : (refreshOrderCountEvent.getUnpaid_count() + ""));

        }
        if (refreshOrderCountEvent.getUnshipped_count() == 0) {
            mTvUnshippedCount.setVisibility(View.GONE);
        } else {
            mTvUnshippedCount.setVisibility(View.VISIBLE);
            mTvUnshippedCount.setText(refreshOrderCountEvent.getUnshipped_count() > 99 ? "99+" : (refreshOrderCountEvent.getUnshipped_count() + ""));

        }
    }

    /**
     * Serves the prebuilt fragments from fragmentList instead of creating new ones in getItem.
     */
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {
        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }
    }

}
