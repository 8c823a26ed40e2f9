/*
 * Shows the user's bound bank card, fetched from the getMyCard endpoint, or an empty state when
 * there is no card or the request fails. init starts with the empty layout. The success callback
 * then fills the text views, switches to the card layout and caches the card fields. Those cached
 * fields are handed to BindCardActivity when the card is changed, while adding a card passes empty
 * strings. A BindCardEvent on the event bus triggers a fresh fetch.
 */
package com.seltarix.artist.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.GetMyCardResponse;
import com.seltarix.artist.dialog.CancleBindDialog;
import com.seltarix.artist.mine.event.BindCardEvent;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.utils.UIUtils;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;

public class MyBankCardActivity extends BaseActivity {

    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_create_name)
    TextView mTvBankCreateName;
    @BindView(R.id.tv_card_no)
    TextView mTvCardNo;
    @BindView(R.id.ll_card)
    LinearLayout mLlCard;
    @BindView(R.id.ll_empty_card)
    LinearLayout mLlEmptyCard;

    /**
     * Cached from the last successful fetch. They start as empty strings, so the change area
     * passes "" rather than null before any load.
     */
    private String bank = "";
    private String branch = "";
    private String card_number = "";
    private String name = "";
    private String mobile = "";
    private String identification = "";

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_bank_acrd;
    }

    @Override
    protected void init() {
        setModuleTitle("我的银行卡");
        // The empty state shows until the fetch answers.
        showCard(false);
        getMyCard();
    }

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, MyBankCardActivity.class);
        context.startActivity(intent);
    }

    private void getMyCard() {
        showLoading();
        BaseRequestObject requestObject = new BaseRequestObject();
        OKNetUtils.doPost(this, "shop/user/getMyCard", requestObject, new GetDataCallback<GetMyCardResponse>() {
            @Override
            public void onSuccess(GetMyCardResponse result) {
                hideLoading();
                mTvBankName.setText(result.getData().getBank());
                mTvBankCreateName.setText(result.getData().getBranch());
                // The card number goes through UIUtils.setHideBankNo before display, while the raw
                // number is kept in card_number for BindCardActivity.
                mTvCardNo.setText(UIUtils.setHideBankNo(result.getData().getCard_number()));
                showCard(true);

                bank = result.getData().getBank();
                branch = result.getData().getBranch();
                card_number = result.getData().getCard_number();
                name = result.getData().getName();
                mobile = result.getData().getMobile();
                identification = result.getData().getIdentification();

            }

            @Override
            public void onError(Response response) {
                hideLoading();
                // A failed request shows the empty state, and the cached fields keep their
                // previous values.
                showCard(false);
            }

            @Override
            public void onCodeNot200(String apiMsg) {
                hideLoading();
                // A non-200 API code is handled like a failure; apiMsg is not shown.
                showCard(false);
            }
        });
    }

    /**
     * Exactly one of the two layouts is visible at a time.
     */
    private void showCard(boolean showCard) {
        if (showCard) {
            mLlCard.setVisibility(View.VISIBLE);
            mLlEmptyCard.setVisibility(View.GONE);
        } else {
            mLlCard.setVisibility(View.GONE);
            mLlEmptyCard.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.change_bitton_area, R.id.tv_add_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_bitton_area:
                BindCardActivity.startIntent(this, bank, branch, card_number, name, mobile, identification);
                break;
            case R.id.tv_add_card:
                BindCardActivity.startIntent(this, "", "", "", "", "", "");
                break;
        }
    }

    /**
     * Confirming only dismisses the dialog, shows a toast and switches to the empty state locally.
     * No request is sent and the cached fields are not cleared.
     */
    private void showCancleDialog() {
        final CancleBindDialog cancleBindDialog = new CancleBindDialog(this, "提示", "您确认要解绑银行卡吗?");
        cancleBindDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleBindDialog.dismiss();
                UIUtils.showToast("解绑成功");
                showCard(false);
            }
        });
        cancleBindDialog.show();
    }

    /**
     * Fetches the card again whenever a BindCardEvent is posted.
     */
    @Subscribe
    public void onBindCard(BindCardEvent bindCardEvent) {
        getMyCard();
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }
}
