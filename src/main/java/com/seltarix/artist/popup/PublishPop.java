/*
 * A full-width popup, 240dp tall and animated from the bottom, with two publish choices and a
 * cancel button. Each choice calls its OnPublishListener method without dismissing the popup;
 * cancel dismisses it.
 */
package com.seltarix.artist.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.utils.UIUtils;

public class PublishPop extends BasePopup<PublishPop> implements View.OnClickListener {

    private LinearLayout publish_dynamic;
    private LinearLayout publish_article;
    private TextView tv_cancle;



    @Override
    protected void initAttributes() {
        // The fixed height is given in dp and converted to pixels with UIUtils.dip2px.
        setContentView(R.layout.pop_shop_publish, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(240));
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setAnimationStyle(R.style.BottomTranAnim);
    }

    @Override
    protected void initViews(View view, PublishPop basePopup) {
        publish_dynamic = (LinearLayout) view.findViewById(R.id.publish_dynamic);
        publish_article = (LinearLayout) view.findViewById(R.id.publish_article);
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

        publish_dynamic.setOnClickListener(this);
        publish_article.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_dynamic:
                // With no listener set, taps on the two publish choices do nothing.
                if (mOnPublishListener !=null){
                    mOnPublishListener.onpPublishDynamic();
                }
                break;
            case R.id.publish_article:
                if (mOnPublishListener !=null){
                    mOnPublishListener.onpPublishArticle();
                }
                break;
            case R.id.tv_cancle:
                // Cancel is the only control that closes the popup itself.
                dismiss();
                break;
        }
    }

    /**
     * onClick reads this field at tap time, so the listener can be set any time before the first
     * tap.
     */
    private OnPublishListener mOnPublishListener;

    public void setOnPublishListener(OnPublishListener onPublishListener) {
        mOnPublishListener = onPublishListener;
    }

    public interface OnPublishListener {
        void onpPublishDynamic();

        void onpPublishArticle();
    }
}
