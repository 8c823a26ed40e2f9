/*
 * Shows a fixed list of help questions and answers. init builds six HelpCenterBean entries in
 * display order and hands them to HelpCenterAdapter in a vertical RecyclerView. Changing the help
 * text means editing these entries.
 */
package com.seltarix.artist.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.entity.HelpCenterBean;
import com.seltarix.artist.mine.mineadapter.HelpCenterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Help center: the common questions of running the shop. The backend has no help list, so the
 * entries are fixed here, each question with its answer.
 */
public class HelpCenterActivity extends BaseActivity {

    public static void start(Context context) {
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK here, or Android refuses
        // the start.
        context.startActivity(new Intent(context, HelpCenterActivity.class));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void init() {
        setModuleTitle("帮助中心");
        List<HelpCenterBean> list = new ArrayList<>();
        // Each entry is a number, a question and an answer. The numbers "01" to "06" follow list
        // order, so keep them in sequence when adding or removing entries.
        list.add(new HelpCenterBean("01", "如何完成艺术家认证？", "在“店铺管理-认证信息”中填写个人信息、擅长领域和毕业院校，验证手机号并同意合作协议后提交，审核通过后即可开店。"));
        list.add(new HelpCenterBean("02", "如何发布作品？", "认证通过后，在首页点击“发布”，可发布一口价作品或拍品；作品可在“商品管理”中修改、分组、上下架。"));
        list.add(new HelpCenterBean("03", "买家下单后如何发货？", "在“我的订单-待发货”中找到订单，点击“发货”，填写或扫码录入快递单号即可。"));
        list.add(new HelpCenterBean("04", "货款什么时候可以提现？", "订单完成后货款进入可提现余额。在“我的钱包”中绑定支付宝或银行卡并设置提现密码后即可申请提现。"));
        list.add(new HelpCenterBean("05", "如何修改店铺信息？", "在“店铺管理-店铺信息”中可修改店铺头像、名称、简介、公告、背景和相册。"));
        list.add(new HelpCenterBean("06", "如何推广我的店铺？", "在店铺管理中点击“店铺转发”，可分享店铺链接或生成店铺海报；“店铺二维码”可保存后分享给买家。"));

        RecyclerView recyclerView = findViewById(R.id.rv_help_center);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HelpCenterAdapter(list));
    }
}
