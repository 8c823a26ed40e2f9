/*
 * Lets the user edit the shop name and send it to the server. start passes the current name, which
 * init places in the field, and a text watcher checks the length on every change. The top-right
 * action is enabled only for 1 to 15 characters. Tapping it posts the trimmed name to
 * "shop/user/shopName". On success the activity shows the server's message, broadcasts a
 * ChangeShopNameEvent on the default EventBus and closes. A non-200 code shows its message and
 * stays open, and a network error does nothing.
 */
package com.seltarix.artist.shopInfo;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.shopInfo.event.ChangeShopNameEvent;
import com.seltarix.artist.utils.T;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.weight.InputEditext;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class EditShopNameActivity extends BaseActivity {

  @BindView(R.id.et_shopname)
  InputEditext mEtShopname;
  @BindView(R.id.til_shopname)
  TextInputLayout mTilShopname;

  /**
   * Only read in init to prefill the field.
   */
  private String shopname;

  /**
   * The "shopname" extra key must match the one init reads.
   */
  public static void start(Context context, String shopname) {
    Intent intent = new Intent(context, EditShopNameActivity.class);
    intent.putExtra("shopname", shopname);
    context.startActivity(intent);
  }

  @Override
  protected int provideLayoutId() {
    return R.layout.activity_edit_shop_name;
  }

  @Override
  protected void init() {

    setModuleTitle("店铺名称");
    showTopRightText("完成");
    getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));

    shopname = getIntent().getStringExtra("shopname");
    if (!TextUtils.isEmpty(shopname)) {
      mEtShopname.setText(shopname);
      // Places the cursor after the prefilled text.
      mEtShopname.setSelection(shopname.length());
    }

    // Registered after prefilling, so the prefilled name does not run this check; the action's
    // state changes only once the user edits the text.
    mEtShopname.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Length is counted on the raw text. For example, 16 characters show the error and hide
        // the hint, and 15 clear it.
        if (s.length() > 15) {
          mTilShopname.setError("字数超出限制数量");
          mTilShopname.setHintEnabled(false);
        } else {
          mTilShopname.setError("");
          mTilShopname.setHintEnabled(true);
        }

        // Empty text or more than 15 characters disables the action, and its color switches with
        // the state. Spaces count here even though the request trims them.
        if (!TextUtils.isEmpty(s) && s.length() <= 15) {
          getTopRightText().setEnabled(true);
          getTopRightText().setClickable(true);
          getTopRightText().setTextColor(UIUtils.getColor(R.color.FFFFBF00));
        } else {
          getTopRightText().setEnabled(false);
          getTopRightText().setClickable(false);
          getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
        }

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }


  @Override
  protected void onClickTopRightText(View v) {

    changeShopName();
  }


  private void changeShopName() {

    BaseRequestObject requestObject = new BaseRequestObject();
    // Sent trimmed, so leading and trailing spaces never reach the server.
    requestObject.put("name", mEtShopname.getText().toString().trim());

    OKNetUtils.doPost(this, "shop/user/shopName", requestObject, new GetDataCallback<BaseResult>() {
      @Override
      public void onSuccess(BaseResult response) {
        T.showShort(EditShopNameActivity.this, response.getInfo());
        ChangeShopNameEvent event = new ChangeShopNameEvent();
        // Reads the field again, trimmed the same way, so listeners get the text that was sent
        // unless it was edited while the request was in flight.
        event.setShopName(mEtShopname.getText().toString().trim());
        EventBus.getDefault().post(event);
        finish();
      }

      @Override
      public void onCodeNot200(String codeMsg) {
        T.showShort(EditShopNameActivity.this, codeMsg);
      }

      @Override
      public void onError(Response response) {

      }
    });
  }
}
