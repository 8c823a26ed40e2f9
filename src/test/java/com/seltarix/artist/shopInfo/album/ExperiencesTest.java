/*
 * Tests the seller's exhibition, prize and publication lists (types 1, 2 and 3) and the shared
 * create screen behind them. Helpers chain in a fixed order: openCreate taps the list's add button
 * and builds CreateExperienceActivity from the intent it started; fill sets the date, text and
 * pictures; save taps the top-right button. Each test reads the Seller's backend lists directly,
 * both to seed rows (newOnTop) and to check that saves and deletes reached the server. Picture
 * picks are delivered as activity results rather than by driving the picker. Row lookups force a
 * layout, because Robolectric leaves the RecyclerView unsized.
 */
package com.seltarix.artist.shopInfo.album;

import static com.seltarix.artist.shopInfo.PublishTest.answerAlbum;
import static com.seltarix.artist.shopInfo.PublishTest.deleteCell;
import static com.seltarix.artist.shopInfo.PublishTest.gone;
import static com.seltarix.artist.shopInfo.PublishTest.oneByOne;
import static com.seltarix.artist.shopInfo.album.ShopAlbumTest.picture;
import static com.seltarix.artist.shopInfo.album.ShopAlbumTest.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.shopInfo.CreateExperienceActivity;
import com.seltarix.artist.shopInfo.ExperiencesActivity;
import com.seltarix.artist.shopInfo.MyAlbumActivity;
import com.seltarix.artist.shopInfo.PublishingExpsActivity;
import com.yanzhenjie.album.AlbumFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Seller;

/** Exhibition, prize and publication history: listed, added through the create screen, deleted. */
public class ExperiencesTest extends ShopTest {


    /**
     * Uses findViewHolderForAdapterPosition, so the position is an adapter position rather than a
     * child index; 5000 pixels of height keeps the rows the tests need bound.
     */
    private static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recycler_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the adapter count, which is the number of entries loaded, with no layout needed.
     */
    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recycler_list)).getAdapter().getItemCount();
    }

    /** Taps "新增" on the list screen and opens the create screen it asks for. */
    private static CreateExperienceActivity openCreate(Activity list, int type) {
        // base_tv_right is the list's add button. The started intent must target the create screen
        // and carry the list's type; a missing extra reads as 0 and fails the check.
        list.findViewById(R.id.base_tv_right).performClick();
        settle();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CreateExperienceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", 0));
        CreateExperienceActivity c = Robolectric.buildActivity(CreateExperienceActivity.class, intent).setup().get();
        settle();
        return c;
    }

    /** Picks a date on the time picker, types the text and picks (and uploads) the given pictures. */
    private static void fill(CreateExperienceActivity c, int y, int m, int d, String content, AlbumFile... pictures) {
        // rl_time opens the date picker dialog. Its three wheels take year, month and day, and the
        // choice applies only once submit is tapped.
        c.findViewById(R.id.rl_time).performClick();
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.widget_picker_wheel1)).setValue(y);
        ((NumberPicker) picker.findViewById(R.id.widget_picker_wheel2)).setValue(m);
        ((NumberPicker) picker.findViewById(R.id.widget_picker_wheel3)).setValue(d);
        picker.findViewById(R.id.widget_picker_submit).performClick();
        settle();
        ((EditText) c.findViewById(R.id.et_notices)).setText(content);
        // With no pictures the media picker is never opened, so the save button is not waited on.
        if (pictures.length == 0) return;
        c.findViewById(R.id.ll_choose_media).performClick();
        settle();
        // The create screen starts MyAlbumActivity for a result. The pick is returned under
        // KEY_INPUT_CHECKED_LIST, the extra the picker itself uses.
        Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals(MyAlbumActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<AlbumFile> picked = new ArrayList<>(List.of(pictures));
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", picked));
        // The save button enabling is the signal the tests wait for after a pick, before they
        // save.
        settleUntil(() -> c.getTopRightText().isEnabled());
    }

    private static void save(CreateExperienceActivity c) {
        // Save shows its toast and finishes the screen in the same settle, so callers can check
        // both right after.
        c.getTopRightText().performClick();
        settle();
    }

    /** An entry as the backend lists it, with n pictures and nothing else. */
    private static JSONObject entry(int n) {
        // Picture urls are built from n and i: n=3 gives e30, e31 and e32 under /seed. Entries
        // with different counts therefore never share a url, which lets a stale picture in a
        // reused row be told apart. Every id is 0.
        JSONArray images = new JSONArray();
        for (int i = 0; i < n; i++) images.add(new JSONObject().fluentPut("id", "0").fluentPut("url", server.origin() + "/seed/e" + n + i + ".png"));
        return new JSONObject().fluentPut("id", 0).fluentPut("images", images);
    }

    /** A newer entry goes on top and the list is pulled: row 0 is the reused row. */
    private static View newOnTop(Activity list, List<JSONObject> rows, int pictures) {
        // rows is the seller's live backend list, so inserting at index 0 makes the next pull
        // return this entry first.
        rows.add(0, entry(pictures));
        ((SmartRefreshLayout) list.findViewById(R.id.refresh_list)).autoRefresh();
        settle();
        View row = row(list, 0);
        // With three or more pictures, the test waits until iv3 has a drawable so the row is fully
        // bound before the next entry rebinds it.
        if (pictures >= 3) settleUntil(() -> ((ImageView) row.findViewById(R.id.iv3)).getDrawable() != null);
        return row;
    }

    /** Five pictures, then three, then two, each in turn in the same row. */
    private static void reusedRowShowsItsOwnPictures(Activity list, List<JSONObject> rows) {
        settle();
        // Five pictures show "+2" and three show an empty count, which fits three picture slots
        // with the rest counted (5 - 3 = 2).
        assertEquals("+2", text(newOnTop(list, rows, 5), R.id.tv_num));
        assertEquals("", text(newOnTop(list, rows, 3), R.id.tv_num));
        // The two-picture entry must clear both the count and the iv3 and iv_mask images left from
        // the previous binding of the same row.
        View row = newOnTop(list, rows, 2);
        assertEquals("", text(row, R.id.tv_num));
        assertNull(((ImageView) row.findViewById(R.id.iv3)).getDrawable());
        assertNull(((ImageView) row.findViewById(R.id.iv_mask)).getDrawable());
    }

    @Test
    public void reusedRowsShowOnlyTheirOwnPictures() {
        Seller seller = server.state().seller(loggedInSeller());
        // The same check runs for type 1 and type 2 in ExperiencesActivity and for type 3 in
        // PublishingExpsActivity, each against its own seller list.
        reusedRowShowsItsOwnPictures(Robolectric.buildActivity(ExperiencesActivity.class, new Intent().putExtra("type", 1)).setup().get(), seller.exhibitors);
        reusedRowShowsItsOwnPictures(Robolectric.buildActivity(ExperiencesActivity.class, new Intent().putExtra("type", 2)).setup().get(), seller.prizes);
        reusedRowShowsItsOwnPictures(Robolectric.buildActivity(PublishingExpsActivity.class, new Intent().putExtra("type", 3)).setup().get(), seller.publishes);
    }

    @Test
    public void exhibitionIsAddedListedAndDeleted() throws IOException {
        Seller seller = server.state().seller(loggedInSeller());
        ExperiencesActivity list = Robolectric.buildActivity(ExperiencesActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        settle();
        assertEquals(0, rows(list));

        CreateExperienceActivity c = openCreate(list, 1);
        // The date label shows the wheel values with month and day padded to two digits.
        fill(c, 2020, 5, 17, "个人水墨展，北京", picture("e1.png"), picture("e2.png"));
        assertEquals("2020-05-17", text(c.getWindow().getDecorView(), R.id.tv_time));
        save(c);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A successful add finishes the create screen and stores one entry with both uploaded
        // pictures.
        assertTrue(c.isFinishing());
        assertEquals(1, seller.exhibitors.size());
        assertEquals(2, seller.exhibitors.get(0).getJSONArray("images").size());

        // The list shows the new entry once its pending work settles, with no pull by the test.
        settle();
        assertEquals(1, rows(list));
        assertEquals("2020-05-17", text(row(list, 0), R.id.tv_time));
        assertEquals("个人水墨展，北京", text(row(list, 0), R.id.tv_content));

        row(list, 0).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, seller.exhibitors.size());
        assertEquals(0, rows(list));
    }

    @Test
    public void prizeIsAddedListedAndDeleted() {
        Seller seller = server.state().seller(loggedInSeller());
        ExperiencesActivity list = Robolectric.buildActivity(ExperiencesActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        settle();
        CreateExperienceActivity c = openCreate(list, 2);
        // No pictures: the prize is saved with date and text only.
        fill(c, 2019, 11, 3, "全国美展优秀奖");
        save(c);
        assertEquals(1, seller.prizes.size());
        // The date is stored under prizetime as year-month-day with padded fields.
        assertEquals("2019-11-03", seller.prizes.get(0).getString("prizetime"));

        settle();
        assertEquals(1, rows(list));
        // startsWith allows the row to show more than the typed text.
        assertTrue(text(row(list, 0), R.id.tv_content).startsWith("全国美展优秀奖"));
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals(0, seller.prizes.size());
        assertEquals(0, rows(list));
    }

    @Test
    public void publicationNeedsANameAndIsAddedListedAndDeleted() throws IOException {
        Seller seller = server.state().seller(loggedInSeller());
        PublishingExpsActivity list = Robolectric.buildActivity(PublishingExpsActivity.class,
                new Intent().putExtra("type", 3)).setup().get();
        settle();
        CreateExperienceActivity c = openCreate(list, 3);
        // Type 3 shows the publication name field on the create screen.
        assertEquals(View.VISIBLE, c.findViewById(R.id.til_publish_name).getVisibility());
        fill(c, 2018, 1, 9, "收录近十年作品", picture("p1.png"));
        save(c);
        // Without a name the save is refused: the toast appears, the screen stays open and nothing
        // reaches the server.
        assertEquals("请输入出版物名称", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
        assertEquals(0, seller.publishes.size());

        ((EditText) c.findViewById(R.id.et_publish_name)).setText("山水画集");
        // The same screen, with its uploaded picture and the name filled in, saves on the second
        // try.
        save(c);
        assertTrue(c.isFinishing());
        settle();
        assertEquals(1, rows(list));
        assertEquals("山水画集", text(row(list, 0), R.id.tv_name));
        assertEquals("2018-01-09", text(row(list, 0), R.id.tv_time));
        // One uploaded picture is stored with the publication.
        assertEquals(1, seller.publishes.get(0).getJSONArray("images").size());

        row(list, 0).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals(0, seller.publishes.size());
        assertEquals(0, rows(list));
    }

    /** Two pictures whose uploads fail, deleted between the two failures; then the album given back with nothing checked empties the grid. */
    @Test
    public void picturesDeletedWhileUploadsFailAndEmptyPick() throws Exception {
        loggedInSeller();
        ExperiencesActivity list = Robolectric.buildActivity(ExperiencesActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        settle();
        CreateExperienceActivity c = openCreate(list, 1);
        RecyclerView grid = c.findViewById(R.id.recycler_view);
        View choose = c.findViewById(R.id.ll_choose_media);
        choose.performClick();
        settle();
        // Both files are answered to the album request at once; the cells are then deleted before
        // the test moves on.
        answerAlbum(c, gone("gone1.png"), gone("gone2.png"));
        oneByOne(() -> c.getTopRightText().isEnabled());
        // Deleting cell 0 twice removes both pictures, since the second one moves to index 0 after
        // the first delete.
        deleteCell(c, 0);
        deleteCell(c, 0);
        settle();
        // An empty grid brings the choose button back.
        assertEquals(View.VISIBLE, choose.getVisibility());

        choose.performClick();
        settle();
        answerAlbum(c, picture("kept.png"));
        settleUntil(() -> c.getTopRightText().isEnabled());
        // An exact measure of 1080 by 2000 gives the grid a real size, so the holder at position 1
        // is bound.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        // With one picture kept, position 1 is the add cell. Its button opens the dialog tagged
        // camera_dialog, whose album entry starts the picker again.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_album_content_button).performClick();
        settle();
        ((DialogFragment) c.getFragmentManager().findFragmentByTag("camera_dialog")).getDialog().findViewById(R.id.pop_camera_tv_album).performClick();
        settle();
        // The album answers with nothing checked, which clears the pick: the grid is hidden and
        // the choose button shown. The adapter still counts one item, the add cell.
        answerAlbum(c);
        settle();
        assertEquals(View.VISIBLE, choose.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
