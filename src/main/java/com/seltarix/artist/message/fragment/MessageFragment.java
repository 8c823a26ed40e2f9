/*
 * Hosts the message screen: a title, a two-page ViewPager and a TabLayout tied to it.
 * initFragments attaches an adapter whose page 0 is ChatMessageFragment and page 1 is
 * SystemMessageFragment, with tab titles from message_title_array. setSysItem switches to the
 * system page.
 */
package com.seltarix.artist.message.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseFragment;

/**
 * 消息页面
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.add_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout mTabLayout;

    public static MessageFragment getInstance() {
        return new MessageFragment();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        tvTitle.setText("消息");
    }

    @Override
    protected void initData() {
        initFragments();
    }

    private void initFragments() {
        // With only two pages, a limit of 2 keeps both child fragments alive while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        SelectMessageTypeAdapter adapter = new SelectMessageTypeAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabTextColors(getActivity().getResources().getColor(R.color.flow_item_text_normal_bg),
                getActivity().getResources().getColor(R.color.flow_item_checked_bg));
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must come after
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Needs initData to have run first; before binding, mViewPager is null.
     */
    public void setSysItem() {
        mViewPager.setCurrentItem(1);
    }

    private class SelectMessageTypeAdapter extends FragmentPagerAdapter {

        /**
         * This runs when the adapter is constructed, so the fragment must already be attached to
         * read resources. The array needs at least two entries, or getPageTitle throws
         * ArrayIndexOutOfBoundsException.
         */
        String[] titleArray = getResources().getStringArray(R.array.message_title_array);

        private SelectMessageTypeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleArray[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields the system list; getCount limits positions to 0 and
            // 1.
            if (position == 0) {
                return new ChatMessageFragment();
            } else {
                return new SystemMessageFragment();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
