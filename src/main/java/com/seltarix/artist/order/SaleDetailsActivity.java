/*
 * Shows one sale order's details and lets the seller copy the tracking number, expand the tracking
 * history or go on to ship. start packs type, orderid and is_aution into the Intent, and init
 * reads them back. init then draws the status layout from type, attaches the adapter over the
 * shared logistics list and calls getSaleDetails. The success callback redraws the status from the
 * server's ordertype, fills each section and shows at most three tracking entries until show-more
 * is tapped. A DeliverEvent closes the screen after shipping.
 */
package com.seltarix.artist.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.SaleDetailResponse;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.order.adapter.LogisticsAdapter;
import com.seltarix.artist.order.event.DeliverEvent;
import com.seltarix.artist.weight.FullyLinearLayoutManager;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 订单详情
 */
public class SaleDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_sale_status)
    TextView tvSaleStatus;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_order_pic)
    ImageView ivOrderPic;
    @BindView(R.id.tv_order_artname)
    TextView tvOrderArtname;
    @BindView(R.id.tv_order_artinfo)
    TextView tvOrderArtinfo;
    @BindView(R.id.tv_order_artprice)
    TextView tvOrderArtprice;
    @BindView(R.id.tv_order_prodcount)
    TextView tvOrderProdcount;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_logistics_num)
    TextView tvLogisticsNum;
    @BindView(R.id.tv_logistics_copy)
    TextView tvLogisticsCopy;
    @BindView(R.id.item_logistics)
    LinearLayout itemLogistics;
    @BindView(R.id.show_logistics_list)
    RelativeLayout showLogisticsList;
    @BindView(R.id.show_more)
    TextView showMore;
    @BindView(R.id.contacts)
    TextView contacts;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.send_time)
    TextView sendTime;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.iv_sale_status)
    ImageView ivSaleStatus;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.v_logistic)
    View v_logistic;

    /**
     * Its item count, not the list size, decides how many rows appear, which is how the tracking
     * list is capped at three until expanded.
     */
    private LogisticsAdapter adapter;
    private List<SaleDetailResponse.DataBean.LogisticsBean> logistics = new ArrayList<>();

    /**
     * Status from the Intent. It picks the first layout before data arrives, and it alone decides
     * whether tracking entries are loaded.
     */
    private String type;//订单类型
    //查看订单详情接口必需参数
    private String orderid;//订单编号
    private String is_aution;

    /**
     * On failure both error callbacks hide the loading dialog and swap in an error layout. A
     * non-200 reply also shows the server's message first.
     */
    private void getSaleDetails() {
        BaseRequestObject bro = new BaseRequestObject();
        bro.put("id", orderid);
        bro.put("type", is_aution);
        OKNetUtils.doPost(this, "shop/order/detail", bro, new GetDataCallback<SaleDetailResponse>() {
            @Override
            public void onSuccess(SaleDetailResponse response) {
                SaleDetailResponse.DataBean data = response.getData();
                // Redraws the status from the server's ordertype, which can differ from the
                // Intent's type. For example, an order opened as "2" that has since shipped comes
                // back as 3 and shows the logistics block. Adding "" turns the value into the
                // string changeUi compares.
                changeUi(data.getOrdertype() + "");
                // Emptied first so a repeated response does not stack new entries on top of old
                // ones.
                logistics.clear();
                //商品信息
                Glide.with(SaleDetailsActivity.this).load(data.getProductimg()).into(ivOrderPic);
                tvOrderArtname.setText(data.getProduct_name());
                tvOrderArtinfo.setText(data.getArtinfo());
                tvOrderArtprice.setText(String.valueOf(data.getProdprice()));
                tvOrderProdcount.setText("X" + data.getStocknum());
                //物流信息
                tvLogistics.setText(data.getExpresstype() == null ? "未查到快递公司" : data.getExpresstype());
                tvLogisticsNum.setText(data.getExpressno() == null ? "未查到快递单号" : data.getExpressno());
                // TextUtils.isEmpty is true for both null and "", so the copy button hides when
                // there is no number and the placeholder text is never offered for copying.
                if (TextUtils.isEmpty(data.getExpressno()))
                    tvLogisticsCopy.setVisibility(View.GONE);
                else
                    tvLogisticsCopy.setVisibility(View.VISIBLE);
                // Uses the Intent's type, not ordertype: "3" or above loads entries, while "1" or
                // "2" skips them. An empty list shows the empty label in place of the list and the
                // show-more link.
                if (Integer.parseInt(type) > 2) {
                    if (data.getLogistics().size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                        showMore.setVisibility(View.GONE);
                        recycler.setVisibility(View.GONE);
                    } else {
                        empty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        logistics.addAll(data.getLogistics());
                        // The count is set to the full size and then capped. With 5 entries it
                        // becomes 5, then 3, and show-more appears. With 2 entries it stays 2, and
                        // show-more keeps whatever visibility it already had.
                        adapter.setItemCount(logistics.size());
                        if (logistics.size() > 3) {
                            adapter.setItemCount(3);
                            showMore.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                //收货信息
                contacts.setText(data.getMember_name());
                phoneNum.setText(data.getMobile());
                address.setText(data.getAddress_name());
                //订单信息
                orderNumber.setText("订单编号: " + data.getOrdernum());
                orderTime.setText("下单时间: " + data.getCreattime());
                payTime.setText("支付时间: " + data.getPaytime());
                sendTime.setText("发货时间: " + data.getFtime());
                remark.setText(data.getRemark() == null ? "暂无订单备注" : data.getRemark());
                hideLoading();
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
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

    /**
     * Maps a status string to the icon, title, ship button and the visible logistics and time
     * rows. "1" is awaiting payment, "2" is awaiting shipment with the ship button, "3" is
     * shipped, "4" is completed, "5" is cancelled, and anything else is closed. It runs twice,
     * first from init with the Intent's type and then with the server's ordertype, so the second
     * call overrides the first for the views it sets.
     */
    private void changeUi(String type) {
        if (type.equals("1")) {
            ivSaleStatus.setImageResource(R.drawable.icon_sale_unsend);
            tvSaleStatus.setText("待用户付款");
            tvSend.setVisibility(View.GONE);
            v_logistic.setVisibility(View.GONE);
            itemLogistics.setVisibility(View.GONE);
            showLogisticsList.setVisibility(View.GONE);
            showMore.setVisibility(View.GONE);
            payTime.setVisibility(View.GONE);
            sendTime.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            ivSaleStatus.setImageResource(R.drawable.icon_sale_unsend);
            tvSaleStatus.setText("待发货");
            tvSend.setVisibility(View.VISIBLE);
            v_logistic.setVisibility(View.GONE);
            itemLogistics.setVisibility(View.GONE);
            showLogisticsList.setVisibility(View.GONE);
            showMore.setVisibility(View.GONE);
            payTime.setVisibility(View.VISIBLE);
            sendTime.setVisibility(View.GONE);
        } else if (type.equals("3")) {
            // Statuses 3 to 5 show the tracking block and both times. They leave showLogisticsList
            // and showMore as they were, so those keep the layout's or the tracking-list code's
            // visibility.
            ivSaleStatus.setImageResource(R.drawable.icon_sale_sending);
            tvSaleStatus.setText("已发货");
            tvSend.setVisibility(View.GONE);
            v_logistic.setVisibility(View.VISIBLE);
            itemLogistics.setVisibility(View.VISIBLE);
            payTime.setVisibility(View.VISIBLE);
            sendTime.setVisibility(View.VISIBLE);
        } else if (type.equals("4")) {
            ivSaleStatus.setImageResource(R.drawable.icon_sale_done);
            tvSaleStatus.setText("已完成");
            tvSend.setVisibility(View.GONE);
            v_logistic.setVisibility(View.VISIBLE);
            itemLogistics.setVisibility(View.VISIBLE);
            payTime.setVisibility(View.VISIBLE);
            sendTime.setVisibility(View.VISIBLE);
        } else if (type.equals("5")) {
            ivSaleStatus.setImageResource(R.drawable.icon_sale_done);
            tvSaleStatus.setText("已取消");
            tvSend.setVisibility(View.GONE);
            v_logistic.setVisibility(View.VISIBLE);
            itemLogistics.setVisibility(View.VISIBLE);
            payTime.setVisibility(View.VISIBLE);
            sendTime.setVisibility(View.VISIBLE);
        } else {
            // The fallback also catches any value outside "1" to "5" and hides the tracking block
            // and both times.
            ivSaleStatus.setImageResource(R.drawable.icon_sale_done);
            tvSaleStatus.setText("已关闭");
            tvSend.setVisibility(View.GONE);
            v_logistic.setVisibility(View.GONE);
            itemLogistics.setVisibility(View.GONE);
            payTime.setVisibility(View.GONE);
            sendTime.setVisibility(View.GONE);

        }
    }

    /**
     * The extra keys must match the ones init reads. is_aution travels unchanged to the detail
     * request and to DeliverActivity.
     */
    public static void start(Context context, String type, String orderid, String is_aution) {

        Intent intent = new Intent(context, SaleDetailsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderid", orderid);
        intent.putExtra("is_aution", is_aution);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_logistics_copy, R.id.show_more, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_more:
                // Lifts the cap by resetting the adapter count to the full list size, then hides
                // the link because nothing more is left to show.
                adapter.setItemCount(logistics.size());
                adapter.notifyDataSetChanged();
                showMore.setVisibility(View.GONE);
                break;
            // Copies whatever tvLogisticsNum shows. This is reachable only when the server sent a
            // non-empty tracking number, because the button is hidden otherwise.
            case R.id.tv_logistics_copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将快递单号放到系统剪贴板里。
                cm.setText(tvLogisticsNum.getText());
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.tv_send:
                DeliverActivity.start(this, orderid, is_aution);

                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onDeliverEvent(DeliverEvent deliverEvent) {
        // The event's contents are not read, so any posted DeliverEvent closes this screen.
        finish();
    }

    @Override
    protected boolean isRegistEvent() {
        // Returning true asks the base class to register for events; onDeliverEvent depends on
        // this.
        return true;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_sale_details;
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("type");
        orderid = getIntent().getStringExtra("orderid");
        is_aution = getIntent().getStringExtra("is_aution");
        setModuleTitle("订单详情");

        showLoading();
        // Draws the status layout from the Intent's type right away so the screen is not blank
        // while the request runs.
        changeUi(type);
        recycler.setLayoutManager(new FullyLinearLayoutManager(this));
        // The adapter must exist before the request's success callback sets its count and notifies
        // it.
        adapter = new LogisticsAdapter(this, logistics);
        recycler.setAdapter(adapter);
        getSaleDetails();
    }
}
