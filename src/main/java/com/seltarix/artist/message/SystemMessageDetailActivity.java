/*
 * Shows one system message: start passes its id, init hides the header and posts the id to
 * "shop/messages/detail", and the success callback fills the title, time and content views. Every
 * callback hides the loading indicator. A failed request shows the error layout, and a non-200
 * code shows the network error layout.
 */
package com.seltarix.artist.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.bean.SystemDetailResponse;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.lzy.okgo.model.Response;

public class SystemMessageDetailActivity extends BaseActivity {

    @BindView(R.id.msg_title)
    TextView msgTitle;
    @BindView(R.id.msg_time)
    TextView msgTime;
    @BindView(R.id.msg_content)
    TextView msgContent;

    /**
     * The extra key "MsgId" must match the one getMsgDetail reads.
     */
    public static void start(Context c, String msgid) {
        Intent intent = new Intent(c, SystemMessageDetailActivity.class);
        intent.putExtra("MsgId", msgid);
        c.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.system_detail_layout;
    }

    @Override
    protected void init() {
        hideHeadView();
        getMsgDetail();
    }

    private void initData(SystemDetailResponse response) {
        msgTitle.setText(response.Data.title);

        msgTime.setText(response.Data.pdatetime);
        // For content "abc" the text becomes "缩进abc" and the span covers indices 0 up to 2, hiding
        // exactly the two prefix characters while they still take up width.
        SpannableStringBuilder htmlStr = new SpannableStringBuilder("缩进" + response.Data.content);

        htmlStr.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //前两个占位字设为透明色，用作首行缩进
        msgContent.setText(htmlStr);
    }

    /**
     * The binding routes only the back button here, and it closes the screen.
     */
    @OnClick(R.id.ms_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ms_back:
                finish();
                break;
        }
    }

    public void getMsgDetail() {
        showLoading();
        BaseRequestObject object = new BaseRequestObject();
        object.put("id", getIntent().getStringExtra("MsgId"));
        // initData reads response.Data directly, so a success response is expected to carry a Data
        // object.
        OKNetUtils.doPost(SystemMessageDetailActivity.this, "shop/messages/detail", object, new GetDataCallback<SystemDetailResponse>() {
            @Override
            public void onSuccess(SystemDetailResponse response) {
                hideLoading();
                initData(response);
            }

            @Override
            public void onError(Response response) {
                hideLoading();
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
                showInternetErrorLayout();
            }
        });


    }
}
