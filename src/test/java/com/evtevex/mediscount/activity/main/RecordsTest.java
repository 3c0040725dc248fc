/*
 * Seeds a member's records with TestSupport.saveRecord and checks the records list and the main
 * screen's picture and pill totals. The list pages ten rows at a time, newest first. Rows open the
 * multi and single detail screens; a rename from one and a delete from the other must both show up
 * in the open list. The second test deletes records on the server while the list is open. It
 * checks that each detail reports the API error and that a detail recreated without its static
 * record closes at once. It also checks that destroying the details clears their static listeners.
 */
package com.evtevex.mediscount.activity.main;

import static com.evtevex.mediscount.TestSupport.await;
import static com.evtevex.mediscount.TestSupport.click;
import static com.evtevex.mediscount.TestSupport.clickDialogButton;
import static com.evtevex.mediscount.activity.main.SingleAnalysisTest.awaitStarted;
import static com.evtevex.mediscount.activity.main.SingleAnalysisTest.resultCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.TestSupport;
import com.evtevex.mediscount.models.PillModel;
import com.evtevex.mediscount.models.api.CommonRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @SuppressWarnings("unchecked")
    private static List<PillModel> rows(RecyclerView list) {
        // Rows come from the adapter's data, not from laid-out views, so rows that are off-screen
        // count too.
        return ((AnalysisRecordAdapter) list.getAdapter()).getData();
    }

    private static void scrollToEnd(RecyclerView list) {
        list.measure(0, 0);
        // A 300 px tall layout shows only a few rows; scrolling by 100000 px reaches the end of
        // the list whatever its length, which is what makes the list load its next page.
        list.layout(0, 0, 480, 300);
        list.scrollBy(0, 100000);
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        // A 2000 px tall layout binds enough rows for the target position to have a view holder.
        list.layout(0, 0, 480, 2000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A detail's share hands on its circles: they are scaled to the laid-out picture. */
    private static void assertSharedCirclesOffTheOrigin(Activity detail) {
        click(detail, R.id.share_button);
        // allMatch is true on an empty list, so this fails only when some circle has its center at
        // x 0 or less, or no radius.
        assertTrue(ShareActivity.mCircleList.stream().allMatch(circle -> circle.getCenterX() > 0 && circle.getRadius() > 0));
    }

    @Test
    public void recordsPageOpenRenameAndDelete() throws Exception {
        String idx = TestSupport.loggedInMember();
        TestSupport.scene(new int[]{150, 150}, new int[]{500, 300});
        // Eleven single records of one picture each plus one multi record of two give 13 pictures;
        // with 2 pills per picture, as the details below show, the total is 11 × 2 + 4 = 26.
        for (int i = 0; i < 11; i++) TestSupport.saveRecord(idx, "Pill " + i, 1);
        TestSupport.saveRecord(idx, "Multi", 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> "26".equals(main.mPillCountTextView.getText().toString()));
        assertEquals("13", main.mImageCountTextView.getText().toString());
        click(main, R.id.history_layout);
        AnalysisRecordActivity activity = Robolectric.buildActivity(AnalysisRecordActivity.class, awaitStarted(main)).setup().get();
        RecyclerView list = activity.mRecordRecyclerView;
        // The first page holds ten rows, newest first, so the multi record saved last leads.
        await(() -> rows(list).size() == 10);
        assertEquals("Multi", rows(list).get(0).getPillname());
        scrollToEnd(list);
        await(() -> rows(list).size() == 12);
        // The last page is loaded: the end of the list asks for nothing more.
        scrollToEnd(list);
        // The pause gives any further page request time to answer before the looper idles; the row
        // count must still be 12.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, rows(list).size());
        assertEquals("Pill 0", rows(list).get(11).getPillname());

        // Row 0 is the multi record; renaming it must update row 0 of the open list.
        clickRow(list, 0);
        Intent multi = awaitStarted(activity);
        assertEquals(DetailMultiRecordActivity.class.getName(), multi.getComponent().getClassName());
        DetailMultiRecordActivity detailMulti = Robolectric.buildActivity(DetailMultiRecordActivity.class, multi).setup().get();
        await(() -> detailMulti.mMultiImageRecyclerView.getAdapter() != null);
        assertEquals("4", resultCount(detailMulti.mResultTextView));
        assertEquals(1, detailMulti.mDrawLayout.getChildCount());
        assertSharedCirclesOffTheOrigin(detailMulti);
        detailMulti.mPillNameEditText.setText("Multi renamed");
        click(detailMulti, R.id.save_button);
        await(detailMulti::isFinishing);
        assertEquals("Multi renamed", rows(list).get(0).getPillname());

        // Row 1 is "Pill 10", the newest single record; after the delete the list reloads, so row
        // 1 becomes "Pill 9" and the server total drops from 12 to 11.
        clickRow(list, 1);
        Intent single = awaitStarted(activity);
        assertEquals(DetailRecordActivity.class.getName(), single.getComponent().getClassName());
        DetailRecordActivity detail = Robolectric.buildActivity(DetailRecordActivity.class, single).setup().get();
        await(() -> detail.mDrawLayout.getChildCount() == 1);
        assertEquals("2", resultCount(detail.mResultTextView));
        assertSharedCirclesOffTheOrigin(detail);
        click(detail, R.id.trash_button);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        await(detail::isFinishing);
        await(() -> rows(list).size() == 10 && "Pill 9".equals(rows(list).get(1).getPillname()));
        assertEquals(11, CommonRouter.mediscountApi().record_list(idx, 1).execute().body().getTotal_cnt());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recordGoneFromTheServerSaysSoAndADetailWithoutItsRecordCloses() throws Exception {
        String idx = TestSupport.loggedInMember();
        TestSupport.scene(new int[]{150, 150});
        String single = TestSupport.saveRecord(idx, "Single", 1);
        String multi = TestSupport.saveRecord(idx, "Multi", 2);
        AnalysisRecordActivity activity = Robolectric.buildActivity(AnalysisRecordActivity.class).setup().get();
        RecyclerView list = activity.mRecordRecyclerView;
        await(() -> rows(list).size() == 2);
        // Deleted elsewhere while the list was open: the detail finds no points.
        CommonRouter.mediscountApi().del_record(single).execute();
        CommonRouter.mediscountApi().del_record(multi).execute();

        // Row 0 is the multi record and row 1 the single one, so each detail type is tried once;
        // the class to build is read from the started intent.
        for (int position = 0; position < 2; position++) {
            clickRow(list, position);
            Intent intent = awaitStarted(activity);
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<Activity> detail = Robolectric.buildActivity(type, intent).setup();
            await(() -> activity.getString(R.string.common_err_api_msg).equals(TestSupport.snackbar(detail.get())));
            detail.get().finish();
            // Taking the detail through pause, stop and destroy means the listener checks after
            // the loop see destroyed screens.
            detail.pause().stop().destroy();

            // A process recreated on the detail has lost the statics that getStartIntent set.
            DetailRecordActivity.mPillModel = null;
            DetailMultiRecordActivity.mPillModel = null;
            // create() alone must finish the activity, since the static record it needs is gone.
            assertTrue(Robolectric.buildActivity(type, intent).create().get().isFinishing());
        }
        assertNull(DetailRecordActivity.mDetailRecordListener);
        assertNull(DetailMultiRecordActivity.mDetailMultiRecordListener);
    }
}
