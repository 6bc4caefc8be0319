/*
 * Robolectric tests for the store's review screen, which every test opens through comments() from
 * the tab screen. They click through the UI, wait for the asynchronously filled ListView, and
 * check the summary header, the rows and their nested store replies, the reply popup's validation,
 * and paging against reviews added through server.edit.
 */
package com.zenlabex.mall.activity;

import static com.zenlabex.mall.activity.StoreOrdersTest.pullUp;
import static com.zenlabex.mall.activity.StoreOrdersTest.rows;
import static com.zenlabex.mall.activity.StoreOrdersTest.tabs;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.mall.AppTest;
import com.zenlabex.mall.R;
import com.zenlabex.mall.bean.Comment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

public class CommentsTest extends AppTest {

    /** Opens 评价管理 from the 我的 tab and waits for the first page. */
    private static Activity comments() {
        TabActivity t = tabs();
        // Index 3 is used twice, once for the indicator child and once for the fragment whose view
        // holds llayPJ, so the two must stay in step.
        click(((ViewGroup) t.findViewById(R.id.tabMainIndicator)).getChildAt(3));
        click(t.adapter.getFragments()[3].getView().findViewById(R.id.llayPJ));
        Activity a = next(t);
        waitUntil(() -> ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount() > 0);
        return a;
    }

    private static View row(Activity a, int p) {
        ListView lv = a.findViewById(R.id.lv);
        // Called only to rebind the attached rows. getChildAt(p) counts from the first attached
        // child, so p matches the adapter position only while the list sits at its top.
        rows(lv, R.id.tvName);
        return lv.getChildAt(p);
    }

    @Test
    public void reviewsShowSummaryAndReplies() {
        Activity a = comments();
        assertEquals("评价总数：3", text(a, R.id.tvSumNum));
        assertEquals("4.0", text(a, R.id.tvAverage));
        assertEquals("五星：1", text(a, R.id.tvFiveStar));
        // Three reviews with one five-star review gives 1 / 3, shown rounded as 33%.
        assertEquals("33%", text(a, R.id.tvFiveStarRate));
        assertEquals(Arrays.asList("小李", "陈小姐", "吴哥"), rows(a.findViewById(R.id.lv), R.id.tvName));
        assertEquals(Arrays.asList("抱歉，我们会改进"), rows(row(a, 1).findViewById(R.id.lvStoreComment), R.id.tvValue));
    }

    @Test
    public void replyNeedsTextAndShowsInTheList() {
        Activity a = comments();
        click(row(a, 0).findViewById(R.id.tvReturn));
        click(popupView(R.id.tvSubmit));
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) popupView(R.id.et)).setText("谢谢支持");
        click(popupView(R.id.tvSubmit));
        waitToast("回复成功");
        // added to the row at once (rows() here would rebind the row from the loaded page)
        assertEquals(Arrays.asList("谢谢支持"), rows(((ListView) a.findViewById(R.id.lv)).getChildAt(0).findViewById(R.id.lvStoreComment), R.id.tvValue));
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        // The reply must still be there after a full refresh, which shows it came back in the
        // reloaded page and not only from the local insert.
        waitUntil(() -> Arrays.asList("谢谢支持").equals(rows(row(a, 0).findViewById(R.id.lvStoreComment), R.id.tvValue)));
    }

    @Test
    public void reviewsPageByTen() {
        server.edit(db -> {
            JsonArray c = db.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("comments");
            for (int i = 0; i < 10; i++) {
                // Each copy clones the third seeded review with its own id and name and is dated
                // 20 + i days back, so 老客9, at 29 days, is the oldest.
                JsonObject x = c.get(2).getAsJsonObject().deepCopy();
                x.addProperty("commentid", "80" + i);
                x.addProperty("nickname", "老客" + i);
                x.addProperty("time", LocalDate.now().minusDays(20 + i) + " 10:00:00");
                c.add(x);
            }
        });
        Activity a = comments();
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals("评价总数：13", text(a, R.id.tvSumNum));
        pullUp(a.findViewById(R.id.refreshLayout), lv);
        waitUntil(() -> lv.getAdapter().getCount() == 13);
        // Position 12 is the last of the 13 reviews.
        assertEquals("老客9", ((Comment) lv.getAdapter().getItem(12)).getNickname());
    }
}
