/*
 * Binds each topic list entry to an item_shop_topic row: date parts, title, counters, body text
 * cut to 38 characters with a tappable expander, and a media area chosen by the entry's type.
 * convert fills the text and click handlers, then sends image entries to showImages and video
 * entries to showVideo. Every branch sets the visibility of both the horizontal RecyclerView and
 * the single-media RelativeLayout, because rows are recycled and may still show the previous
 * entry's media. Several images go to a TopicImgAdapter; one image or a video poster goes to
 * iv_single.
 */
package com.seltarix.artist.shopInfo.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.bean.TopicListResponse;
import com.seltarix.artist.shopInfo.MyLinkedMovementMethod;
import com.seltarix.artist.shopInfo.TopicDetailActivity;
import com.seltarix.artist.shopInfo.VideoPlayActivity;
import com.seltarix.artist.utils.TopicStringUtils;
import com.seltarix.artist.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ShopTopicAdapter extends BaseQuickAdapter<TopicListResponse.DataBean.ListBean, BaseViewHolder> {

    public ShopTopicAdapter(@Nullable List<TopicListResponse.DataBean.ListBean> data) {
        super(R.layout.item_shop_topic, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TopicListResponse.DataBean.ListBean item) {
        final RecyclerView recyclerView = helper.getView(R.id.recycler);
        final RelativeLayout rl_single = helper.getView(R.id.rl_single);
        final ImageView iv_single = helper.getView(R.id.iv_single);
        final ImageView iv_play = helper.getView(R.id.iv_play);
        // Numbers are appended to "" so setText receives text; an int passed to a TextView's
        // setText is read as a resource id.
        helper.setText(R.id.tv_day, item.getTime().getDay() + "")
                .setText(R.id.tv_hour, item.getTime().getHour() + ":" + item.getTime().getMinute())
                .setText(R.id.tv_month, item.getTime().getMonth() + "月")
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_conment_num, item.getComnumber() + "")
                .setText(R.id.tv_see_num, item.getHits() + "")
                .setText(R.id.tv_like_num, item.getFabnumber() + "");
        final TextView mTvContent = helper.getView(R.id.tv_content);
        final String content = item.getContent();
        // setGone(id, true) shows the view and false hides it, so null or empty content removes
        // the text block.
        if (TextUtils.isEmpty(content)) {
            helper.setGone(R.id.tv_content, false);
        } else {
            helper.setGone(R.id.tv_content, true);
            // Example: 50 characters show characters 0 to 37 followed by the two-character
            // expander; exactly 38 characters are shown whole.
            if (content.length() > 38) {
                // 截断为 38 个字符，追加可点击的“全文”以展开完整内容
                SpannableStringBuilder ssb = new SpannableStringBuilder(content.substring(0, 38));
                ssb.append("全文");
                // The span covers only the appended two characters, offsets 38 to 40, so only they
                // respond to taps.
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The tap swaps in the full content as plain text, so the expander is gone
                        // until the row is bound again.
                        mTvContent.setText(content);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super.updateDrawState is not called, so the expander gets only this
                        // colour and not the default link styling.
                        ds.setColor(UIUtils.getColor(R.color.FFFFBF00));
                    }
                }, 38, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Clickable spans receive taps only when the TextView has a link-handling movement
                // method, which MyLinkedMovementMethod supplies here.
                mTvContent.setMovementMethod(MyLinkedMovementMethod.getInstance());

                mTvContent.setText(ssb);
            } else {
                mTvContent.setText(content);
            }
        }

        // Registers tv_delete with BaseQuickAdapter's child-click handling instead of handling the
        // tap in this class.
        helper.addOnClickListener(R.id.tv_delete);
        // A tap anywhere on the row opens the topic detail screen with this entry's id and info
        // type.
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetailActivity.start(mContext, item.getTopicid(), item.getInfo_type());
            }
        });
        // Appending "" turns the type into text, so it compares as "1", "2" or "3" whatever its
        // declared type; any other value hides both media views.
        if ("1".equals(item.getType() + "")) {
            showImages(recyclerView, rl_single, iv_single, iv_play, item.getType() + "", item.getImgs());

        } else if ("2".equals(item.getType() + "")) {            //视频
            // Type 2 expects the poster URL at index 0 and the video source at index 1; fewer than
            // two entries hides the media area and ends binding.
            if (item.getVideo().size() < 2) {
                recyclerView.setVisibility(View.GONE);
                rl_single.setVisibility(View.GONE);
                return;
            }
            String placeholder = item.getVideo().get(0);
            String videoSrc = item.getVideo().get(1);
            showVideo(recyclerView, rl_single, iv_single, iv_play, placeholder, videoSrc);
        } else if ("3".equals(item.getType() + "")) {
            //判断，如果是图片才显示，否则显示视频
            if (item.getImgs() != null && item.getImgs().size() > 0) {
                showImages(recyclerView, rl_single, iv_single, iv_play, item.getType() + "", item.getImgs());
            } else {
                if (item.getVideo() != null && item.getVideo().size() > 0) {
                    // The first video entry is split by TopicStringUtils into poster and source;
                    // an empty poster falls back to a fixed image URL.
                    String placeholder = TopicStringUtils.getVideoPoster(item.getVideo().get(0));
                    placeholder = TextUtils.isEmpty(placeholder) ? "http://static.example/images/video_thumb.jpg" : placeholder;
                    String videoSrc = TopicStringUtils.getVideoSrc(item.getVideo().get(0));
                    showVideo(recyclerView, rl_single, iv_single, iv_play, placeholder, videoSrc);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    rl_single.setVisibility(View.GONE);
                }
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            rl_single.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the media area from image URLs. A null list hides the media area. For type 3, one
     * entry may hold several comma-separated images, and each is parsed separately, so "a,b"
     * yields two URLs.
     */
    private void showImages(RecyclerView recyclerView, RelativeLayout rl_single, ImageView iv_single, ImageView iv_play, String type, List<String> imgs) {
        if (imgs == null) {
            recyclerView.setVisibility(View.GONE);
            rl_single.setVisibility(View.GONE);
            return;
        }
        List<String> mList = new ArrayList<>();
        for (String img : imgs) {
            if ("3".equals(type)) {
                if (img.contains(",")) {
                    String[] split = img.split(",");
                    for (int i = 0; i < split.length; i++) {
                        String imgSrc = TopicStringUtils.getImgSrc(split[i]);
                        // In comma-separated type 3 entries, a 2000_1600_1 segment is replaced
                        // with 800_400_1; single type 3 entries are not rewritten.
                        if (imgSrc.contains("2000_1600_1")) {
                            imgSrc = imgSrc.replace("2000_1600_1", "800_400_1");
                        }
                        mList.add(imgSrc);
                    }
                } else {
                    mList.add(TopicStringUtils.getImgSrc(img));
                }
            } else {
                mList.add(img);
            }
        }
        //只有一张图时单独显示，否则横向列表显示
        if (mList.size() == 1) {
            recyclerView.setVisibility(View.GONE);
            rl_single.setVisibility(View.VISIBLE);
            iv_single.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.GONE);
            // A row that showed a video drops its tap, so a tap on the picture reaches the row.
            iv_single.setOnClickListener(null);
            iv_single.setClickable(false);
            // Centre-crops first, then rounds the corners with radius 6 and margin 0.
            Glide.with(mContext)
                    .load(mList.get(0))
                    .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                    .into(iv_single);
        } else {
            // Reached for zero URLs or for two or more; a new LinearLayoutManager and
            // TopicImgAdapter are made on every bind, replacing whatever the recycled row held.
            recyclerView.setVisibility(View.VISIBLE);
            rl_single.setVisibility(View.GONE);
            iv_single.setVisibility(View.GONE);
            iv_play.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            TopicImgAdapter adapter = new TopicImgAdapter(mContext, mList);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Shows the poster with the play overlay and hides the list. iv_single keeps the click
     * listener set here until showImages clears it for a reused row.
     */
    private void showVideo(RecyclerView recyclerView, RelativeLayout rl_single, ImageView iv_single, ImageView iv_play, final String placeholder, final String videoSrc) {
        recyclerView.setVisibility(View.GONE);
        rl_single.setVisibility(View.VISIBLE);
        iv_single.setVisibility(View.VISIBLE);
        iv_play.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load(placeholder)
                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                .into(iv_single);
        iv_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty source the tap does nothing, but iv_single still takes it, so it
                // never reaches the row's detail handler.
                if (!TextUtils.isEmpty(videoSrc))
                    VideoPlayActivity.start(mContext, placeholder, videoSrc);
            }
        });
    }
}
