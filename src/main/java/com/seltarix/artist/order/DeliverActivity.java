/*
 * Ships one order. It loads the recipient's name, phone and address for the order, lets the user
 * pick a carrier from an eleven-entry popup, and takes a shipment number that is typed or filled
 * in from a ScanOrderrEvent, then posts both to "shop/order/express". init must run first, because
 * it reads the order id and auction flag from the intent, and both requests send them. The confirm
 * button and the send itself are both gated on expressCompanyCode and the number field being
 * non-empty. A successful send posts DeliverEvent and RefreshOrderListEvent on EventBus and
 * finishes the activity.
 */
package com.seltarix.artist.order;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.GetOrderAddressResponse;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.order.event.DeliverEvent;
import com.seltarix.artist.order.event.RefreshOrderListEvent;
import com.seltarix.artist.order.event.ScanOrderrEvent;
import com.seltarix.artist.weight.OptionsPopupWindow2;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeliverActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.order_rece_name)
    TextView orderReceName;
    @BindView(R.id.order_rece_tel)
    TextView orderReceTel;
    @BindView(R.id.order_rece_address)
    TextView orderReceAddress;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.activityDeliverActivity)
    LinearLayout activityDeliverActivity;
    @BindView(R.id.express_company)
    TextView expressCompany;

    /**
     * Order id read from the "orderid" extra in init and sent as "id" in both requests; it is null
     * if the activity was launched without that extra.
     */
    private String orderid;
    private OptionsPopupWindow2 optionsPopup;
    /**
     * Carrier code "1" to "11", set by the tv_options cases in onClick. The empty string means no
     * carrier is chosen yet, which keeps the confirm button disabled and stops getDeliver from
     * being called.
     */
    private String expressCompanyCode = "";
    private String expresscompid;
    /**
     * Raw "is_aution" extra. Only the exact value "1" matters: it switches the requests' "type" to
     * "2".
     */
    private String is_aution;

    /**
     * Launch helper. The two extra keys must match the ones init reads, or orderid and is_aution
     * arrive as null.
     */
    public static void start(Context context, String orderid, String is_aution) {
        Intent starter = new Intent(context, DeliverActivity.class);
        starter.putExtra("orderid", orderid);
        starter.putExtra("is_aution", is_aution);
        context.startActivity(starter);

    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_deliver;
    }

    /**
     * Answers true to the base class's event-registration query. scanOrderEvent is an EventBus
     * subscriber and receives nothing unless the activity is registered.
     */
    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    /**
     * Posts the order id and type to "shop/order/address" behind a loading indicator. Every
     * callback path hides the indicator. Both failure paths show the same failure message and
     * leave the three recipient fields unchanged.
     */
    private void getOrderInfo() {
        showLoading();
        BaseRequestObject object = new BaseRequestObject();
        object.put("id", orderid);
        // "1".equals is null-safe, so a missing extra gives an empty type rather than an
        // exception. For example, is_aution "1" gives "2", while "0" or null gives "".
        object.put("type", "1".equals(is_aution) ? "2" : "");
        OKNetUtils.doPost(this, "shop/order/address", object, new GetDataCallback<GetOrderAddressResponse>() {
            @Override
            public void onSuccess(GetOrderAddressResponse response) {
                hideLoading();
                orderReceName.setText(response.getData().getMember_name());
                orderReceTel.setText(response.getData().getMobile());
                orderReceAddress.setText(response.getData().getAddress_name());
            }

            @Override
            public void onError(Response response) {
                hideLoading();
                showMsg("获取地址信息失败");
            }

            @Override
            public void onCodeNot200(String errorMsg) {
                hideLoading();
                showMsg("获取地址信息失败");
            }
        });
    }


    /**
     * Sends the order id, carrier code, entered number and type to "shop/order/express". onClick
     * calls it only after checking that the code and the number are both non-empty. A failure
     * keeps the screen open with its inputs, so the user can send again.
     */
    private void getDeliver() {
        showLoading();
        BaseRequestObject object = new BaseRequestObject();
        object.put("id", orderid);
        object.put("expresscompid", expressCompanyCode);
        object.put("expressno", etNum.getText().toString());
        object.put("type", "1".equals(is_aution) ? "2" : "");
        OKNetUtils.doPost(this, "shop/order/express", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult response) {
                hideLoading();
                Log.e("tag", "onSuccess: " + response.getStatusCode());
                showMsg("发货成功");
                // Both events are posted before finish, so listeners hear of the shipment even
                // though this screen closes right after.
                EventBus.getDefault().post(new DeliverEvent());
                EventBus.getDefault().post(new RefreshOrderListEvent());
                finish();

            }

            @Override
            public void onError(Response response) {
                Log.e("tag", "onError: " + response.code());
                hideLoading();
                showMsg("发货失败");
            }

            @Override
            public void onCodeNot200(String errorMsg) {
                hideLoading();
                showMsg("发货失败");
            }

        });

    }

    /**
     * Fills the popup's eleven option labels and shows it anchored to parent. Each label is passed
     * together with this activity, whose onClick maps the ids tv_options1 to tv_options11 to codes
     * "1" to "11"; for example, tv_options6 sets code "6".
     */
    private void setKeywordOptions(View parent, int gravity, int x, int y) {
        optionsPopup = OptionsPopupWindow2.getInstence(this);
        optionsPopup.setoptions1Text("顺丰速运", this);
        optionsPopup.setoptions2Text("圆通快递", this);
        optionsPopup.setoptions3Text("申通快递", this);
        optionsPopup.setoptions4Text("中通快递", this);
        optionsPopup.setoptions5Text("韵达快递", this);
        optionsPopup.setoptions6Text("EMS", this);
        optionsPopup.setoptions7Text("天天快递", this);
        optionsPopup.setoptions8Text("宅急送", this);
        optionsPopup.setoptions9Text("平邮", this);
        optionsPopup.setoptions10Text("百世快递", this);
        optionsPopup.setoptions11Text("其他", this);
        optionsPopup.showAtLocation(parent, gravity, x, y);
        optionsPopup.setAlpha(0.4f, this);

    }

    @Override
    @OnClick({R.id.sure, R.id.item, R.id.scan_num})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping confirm while either input is empty does nothing and shows no message.
            case R.id.sure:
                if (!expressCompanyCode.isEmpty()) {
                    if (!etNum.getText().toString().isEmpty()) {
                        getDeliver();
                    }
                }
                break;
            case R.id.item:
                // This must run before any tv_options case, because those cases call dismiss on
                // optionsPopup, which stays null until the first call here.
                setKeywordOptions(activityDeliverActivity, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.scan_num:
                // Only opens the scan screen. scanOrderEvent is what writes a number into etNum,
                // taking it from a ScanOrderrEvent.
                ZBarActivity.start(DeliverActivity.this);
                break;

            case R.id.tv_options1:
                optionsPopup.dismiss();
                expressCompany.setText("顺丰速运");
                expressCompanyCode = "1";
                break;
            case R.id.tv_options2:
                optionsPopup.dismiss();
                expressCompany.setText("圆通快递");
                expressCompanyCode = "2";
                break;
            case R.id.tv_options3:
                optionsPopup.dismiss();
                expressCompany.setText("申通快递");
                expressCompanyCode = "3";
                break;
            case R.id.tv_options4:
                optionsPopup.dismiss();
                expressCompany.setText("中通快递");
                expressCompanyCode = "4";
                break;
            case R.id.tv_options5:
                optionsPopup.dismiss();
                expressCompany.setText("韵达快递");
                expressCompanyCode = "5";
                break;
            case R.id.tv_options6:
                optionsPopup.dismiss();
                expressCompany.setText("EMS");
                expressCompanyCode = "6";
                break;
            case R.id.tv_options7:
                optionsPopup.dismiss();
                expressCompany.setText("天天快递");
                expressCompanyCode = "7";
                break;
            case R.id.tv_options8:
                optionsPopup.dismiss();
                expressCompany.setText("宅急送");
                expressCompanyCode = "8";
                break;
            case R.id.tv_options9:
                optionsPopup.dismiss();
                expressCompany.setText("平邮");
                expressCompanyCode = "9";
                break;
            case R.id.tv_options10:
                optionsPopup.dismiss();
                expressCompany.setText("百世快递");
                expressCompanyCode = "10";
                break;
            case R.id.tv_options11:
                optionsPopup.dismiss();
                expressCompany.setText("其他");
                expressCompanyCode = "11";
                break;

            default:
                break;
        }
        // A carrier picked after the number is typed enables the confirm button too.
        sure.setEnabled(!(expressCompanyCode.isEmpty() || etNum.getText().toString().isEmpty()));
    }

    /**
     * Writes the event's number into etNum. setText fires the TextWatcher added in init, so the
     * confirm button's state is re-evaluated without a separate call.
     */
    @Subscribe
    public void scanOrderEvent(ScanOrderrEvent event) {
        Log.e("tag", "scanOrderEvent: ");
        etNum.setText(event.getOrdernum());

    }

    /**
     * Reads the intent extras before getOrderInfo, because that request sends orderid and
     * is_aution. The watcher is attached before any text arrives, so typed and event-filled
     * numbers both update the confirm button.
     */
    @Override
    protected void init() {
        setModuleTitle("立即发货");
        orderid = getIntent().getStringExtra("orderid");
        is_aution = getIntent().getStringExtra("is_aution");
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enabled only when a carrier is chosen and the number is non-empty. onClick
                // applies the same rule after a carrier is picked, and checks both conditions
                // again before sending.
                sure.setEnabled(!(expressCompanyCode.isEmpty() || etNum.getText().toString().isEmpty()));
            }
        });
        getOrderInfo();

    }
}
