/*
 * Tests the business news list and its article page. The list pages through the server's news rows
 * ten at a time and pulls the rest when scrolled to the end. A refresh drops it back to the first
 * page, and a tapped row opens the detail activity, which loads the article by its id into a web
 * view.
 */
package com.seltarix.artist.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.home.activity.BusinessNewsActivity;
import com.seltarix.artist.home.activity.BusinessNewsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class BusinessNewsTest extends ShopTest {

    @Test
    public void newsListPagesRefreshesAndOpensAnArticle() {
        loggedInSeller();
        List<JSONObject> news = server.state().news;
        // Pads the server's news to 13 rows so a second page exists. Rows already present are
        // kept, and the loop adds nothing when there are 13 or more.
        for (int i = news.size(); i < 13; i++) {
            JSONObject row = new JSONObject();
            row.put("newsid", 9000 + i);
            row.put("title", "资讯" + i);
            row.put("content", "内容" + i);
            row.put("hits", i);
            news.add(row);
        }
        BusinessNewsActivity list = Robolectric.buildActivity(BusinessNewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessNewsActivity.class)).setup().get();
        settle();
        RecyclerView rows = list.findViewById(R.id.recycler_list);
        // Only the first ten rows arrive with the first load.
        assertEquals(10, rows.getAdapter().getItemCount());

        // Scrolling far past the end triggers load-more, after which every server row is shown.
        rows.scrollBy(0, 100000);
        settle();
        assertEquals(news.size(), rows.getAdapter().getItemCount());

        ((SmartRefreshLayout) list.findViewById(R.id.refresh_list)).autoRefresh();
        settle();
        // A refresh replaces the list with the first page rather than appending to it, so the
        // count falls back to 10.
        assertEquals(10, rows.getAdapter().getItemCount());

        rows.scrollToPosition(0);
        settle();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(BusinessNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // newsid is stored as a number but read with getString. The intent must carry both values
        // as String extras, since getStringExtra returns null for extras of another type.
        assertEquals(news.get(0).getString("newsid"), next.getStringExtra("newsId"));
        assertEquals(news.get(0).getString("title"), next.getStringExtra("newsDetailTitle"));
    }

    @Test
    public void articleOpensInTheWebView() {
        // Built directly from an intent carrying the two extras the list passes, without logging
        // in first. The title comes from the extra and the URL ends in the news id.
        JSONObject first = server.state().news.get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessNewsDetailActivity.class);
        intent.putExtra("newsId", first.getString("newsid"));
        intent.putExtra("newsDetailTitle", first.getString("title"));
        BusinessNewsDetailActivity detail = Robolectric.buildActivity(BusinessNewsDetailActivity.class, intent).setup().get();
        assertEquals(first.getString("title"), ((TextView) detail.findViewById(R.id.news_detail_title)).getText().toString());
        WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.webview_container)).getChildAt(0);
        assertEquals("http://www.shopnews.example/Cms/News/Detail/id/" + first.getString("newsid"), shadowOf(web).getLastLoadedUrl());
        // The back button must finish the activity.
        detail.findViewById(R.id.news_back_btn).performClick();
        settle();
        assertTrue(detail.isFinishing());
    }
}
