/*
 * Checks the shop's post list screen against the test server. The static addTopic helper publishes
 * posts straight through OKNetUtils before any screen exists. Each test then builds
 * ShopTopicsActivity, settles pending work and reads the rendered rows. The server's Seller state
 * is read back to confirm that a delete reached the backend. Rows exist only after row forces a
 * measure and layout pass, so every row lookup goes through it.
 */
package com.seltarix.artist.shopInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.net.OKTag;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Seller;

public class ShopTopicsTest extends ShopTest {

    /** Publishes a text post the way the publish screens call topicAdd. */
    static void addTopic(String title, String content, String infoType) {
        // Sends type "0" with an empty ids string, the form a post without attachments takes.
        addTopic(title, content, infoType, "0", "");
    }

    /** Publishes a post of a type (1 pictures, 2 cover and video) with its uploaded attachment ids. */
    static void addTopic(String title, String content, String infoType, String type, String ids) {
        // The topic field is always sent empty; title, content, type, ids and info_type come from
        // the caller unchanged.
        BaseRequestObject p = new BaseRequestObject();
        p.put("title", title);
        p.put("content", content);
        p.put("topic", "");
        p.put("type", type);
        p.put("ids", ids);
        p.put("info_type", infoType);
        // The empty anonymous OKTag only gives the request a tag. A non-200 code or a transport
        // error throws an AssertionError, so a failed publish stops the test at setup instead of
        // surfacing later as a wrong row count.
        OKNetUtils.doPost(new OKTag() {}, "shop/community/topicAdd", p, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult r) {
            }

            @Override
            public void onCodeNot200(String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void onError(Response r) {
                throw new AssertionError("topicAdd failed");
            }
        });
        // Runs the queued work so the post exists on the server before the caller opens or
        // refreshes a list.
        settle();
    }

    static View row(ShopTopicsActivity a, int i) {
        // Robolectric gives the list no real size. Measuring it and laying it out at 1080 by 4000
        // makes it bind children, so getChildAt(i) returns a row. That child index matches the
        // adapter position only while every row fits.
        RecyclerView list = a.findViewById(R.id.recycler_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(i);
    }


    /** The seller's posts are listed newest first; delete removes one. */
    @Test
    public void listsAndDeletesPosts() {
        // The key returned by loggedInSeller selects the server-side Seller, whose topics list is
        // checked after the delete.
        Seller s = server.state().seller(loggedInSeller());
        // A plain post goes in first and an article (info type "1") second, so the article must be
        // listed as row 0.
        addTopic("", "今天画了一幅竹子", "0");
        addTopic("关于水墨的几点心得", "用笔要松", "1");
        ShopTopicsActivity a = Robolectric.buildActivity(ShopTopicsActivity.class).setup().get();
        settle();
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycler_list)).getAdapter().getItemCount());
        assertEquals("关于水墨的几点心得", text(row(a, 0), R.id.tv_title));
        assertEquals("今天画了一幅竹子", text(row(a, 1), R.id.tv_content));

        // Deletes row 0, the newer article; the plain post must move up to row 0.
        row(a, 0).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // One topic left on the server shows the delete was sent, not just removed from the
        // adapter.
        assertEquals(1, s.topics.size());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_list)).getAdapter().getItemCount());
        assertEquals("今天画了一幅竹子", text(row(a, 0), R.id.tv_content));
    }

    /** The notice of an empty list goes once a pull brings posts; a row that showed a video gives a picture no video tap. */
    @Test
    public void pulledPostsHideTheEmptyNoticeAndReusedRowsForgetTheirVideo() {
        loggedInSeller();
        ShopTopicsActivity a = Robolectric.buildActivity(ShopTopicsActivity.class).setup().get();
        settle();
        // With no posts yet, the empty notice is visible before any pull.
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyLayout).getVisibility());

        // Registers three attachment ids on the server, each with the path attach/ plus its id, so
        // the posts below can refer to them by id.
        for (String id : new String[]{"t-cover.png", "t-clip.mp4", "t-picture.png"}) {
            server.state().attachments.put(id, new JSONObject().fluentPut("attachid", id).fluentPut("attachpath", "attach/" + id));
        }
        // Type "2" carries a cover id and then a video id, separated by a comma.
        addTopic("", "一段视频", "0", "2", "t-cover.png,t-clip.mp4");
        ((SmartRefreshLayout) a.findViewById(R.id.refresh_list)).autoRefresh();
        settle();
        assertEquals(View.GONE, a.findViewById(R.id.emptyLayout).getVisibility());
        // Tapping the single image of the video post must start VideoPlayActivity.
        row(a, 0).findViewById(R.id.iv_single).performClick();
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // After this pull the picture post is listed first, so row 0, which showed the video post,
        // is bound to a plain picture.
        addTopic("", "一幅画", "0", "1", "t-picture.png");
        ((SmartRefreshLayout) a.findViewById(R.id.refresh_list)).autoRefresh();
        settle();
        View picture = row(a, 0).findViewById(R.id.iv_single);
        picture.performClick();
        // No activity starts and the image is not clickable: the video tap from the earlier
        // binding must not remain.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(picture.isClickable());
    }

    /** Tapping an article opens its detail page with its id and type. */
    @Test
    public void postTapOpensDetail() {
        // The Seller is kept so its first topic's server-assigned topicid can be compared with the
        // detail URL.
        Seller s = server.state().seller(loggedInSeller());
        addTopic("写生记", "黄山三日", "1");
        ShopTopicsActivity list = Robolectric.buildActivity(ShopTopicsActivity.class).setup().get();
        settle();
        // Tapping the whole row of the article starts the detail screen; its intent is handed
        // straight to TopicDetailActivity.
        row(list, 0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        TopicDetailActivity a = Robolectric.buildActivity(TopicDetailActivity.class, next).setup().get();
        // The id must come from the server state, because the server assigns it when topicAdd
        // runs.
        int id = s.topics.get(0).getIntValue("topicid");
        // The expected title marks the article type. The web view URL must carry the id and
        // info_type=1.
        assertEquals("文章详情", ((TextView) a.findViewById(R.id.topic_detail_title)).getText().toString());
        assertEquals("https://m.gallery.example/dist/artist/detail?id=" + id + "&info_type=1",
                ((WebView) a.findViewById(R.id.topic_detail_webview_container)).getUrl());
    }
}
