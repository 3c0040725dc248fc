/*
 * Covers the multi-picture flow for a subscriber. The first test shoots several pictures into the
 * strip, deletes one, opens the multi result and edits circles on each picture. It then saves,
 * first against an API base that answers with an error and then against the normal one. The second
 * test checks that a shot still being saved blocks delete and save, and that a failed prediction
 * leaves share and reset inert. It also checks that reset restores every picture's found pills and
 * that a result screen without pictures closes at once. The API base and billing are restored
 * after each test, so a failure midway leaves no error endpoint behind.
 */
package com.evtevex.mediscount.activity.main;

import static com.evtevex.mediscount.TestSupport.await;
import static com.evtevex.mediscount.TestSupport.click;
import static com.evtevex.mediscount.activity.main.SingleAnalysisTest.awaitStarted;
import static com.evtevex.mediscount.activity.main.SingleAnalysisTest.resultCount;
import static com.evtevex.mediscount.activity.main.SingleAnalysisTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.anjlab.android.iab.v3.TestBilling;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.TestSupport;
import com.evtevex.mediscount.models.PillModel;
import com.evtevex.mediscount.models.api.BaseRouter;
import com.evtevex.mediscount.models.api.CommonRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import mediscount.server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class MultiAnalysisTest {

    @After
    public void tearDown() {
        TestBilling.reset();
        // Passing null is how these tests return the API to its normal base after an error case.
        TestSupport.apiAt("sMediscountApi", null);
    }

    private static void awaitError(android.app.Activity activity) {
        // Polls until the screen's snackbar shows the common API error text.
        await(() -> activity.getString(R.string.common_err_api_msg).equals(TestSupport.snackbar(activity)));
    }

    /**
     * shots is the total the file list must reach, not a number of new shots; each call takes
     * exactly one picture.
     */
    private static void shoot(MainActivity main, int shots) {
        click(main, R.id.capture_button);
        await(() -> main.mFileList.size() == shots);
    }

    @Test
    public void subscriberShootsSeveralPicturesCountsEditsAndSaves() throws Exception {
        TestBilling.own("medis_monthly");
        String idx = TestSupport.loggedInMember();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until billing has reported the subscription, which the visible badge shows.
        await(() -> main.mSubscribeImageView.getVisibility() == View.VISIBLE);
        click(main, R.id.mode_select_image_view);
        assertEquals(1, main.mModeTabLayout.getSelectedTabPosition());
        assertEquals(View.VISIBLE, main.mMultiSaveButton.getVisibility());

        // The result below counts 2 pills on the first picture and 3 on the second; the third
        // shot, also 3, is deleted at position 2, leaving 2 + 3 = 5.
        TestSupport.scene(new int[]{150, 150}, new int[]{500, 300});
        shoot(main, 1);
        TestSupport.scene(new int[]{100, 100}, new int[]{360, 270}, new int[]{600, 400});
        shoot(main, 2);
        shoot(main, 3);
        // RecyclerView binds view holders only after measure and layout, so
        // findViewHolderForAdapterPosition would return null without these two calls.
        main.mMultiImageRecyclerView.measure(0, 0);
        main.mMultiImageRecyclerView.layout(0, 0, 1000, 200);
        click(main.mMultiImageRecyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delete_button));
        assertEquals(2, main.mImageList.size());
        assertEquals(2, main.mFileList.size());

        click(main, R.id.multi_save_button);
        Intent intent = awaitStarted(main);
        assertEquals(MultiResultActivity.class.getName(), intent.getComponent().getClassName());
        MultiResultActivity activity = Robolectric.buildActivity(MultiResultActivity.class, intent).setup().get();
        // The name is set before the result loads, and the saved record must carry it.
        activity.mPillNameEditText.setText("Vitamin C");
        await(() -> activity.mDrawLayout.getChildCount() == 1 && activity.mMultiImageRecyclerView.getAdapter() != null);
        assertEquals("5", resultCount(activity.mResultTextView));
        assertEquals(2, MultiResultActivity.mImageList.get(0).getCount());
        assertEquals(3, MultiResultActivity.mImageList.get(1).getCount());

        // Tap positions are given on a 720-wide reference and scaled to the drawing layer's real
        // width; the tap at (40, 500) on the first picture adds a circle, so 5 becomes 6.
        double scale = activity.mDrawLayout.getWidth() / 720.0;
        tap(activity.mDrawLayout.getChildAt(0), (float) (40 * scale), (float) (500 * scale));
        assertEquals("6", resultCount(activity.mResultTextView));
        activity.mMultiImageRecyclerView.measure(0, 0);
        activity.mMultiImageRecyclerView.layout(0, 0, 1000, 200);
        View first = activity.mDrawLayout.getChildAt(0);
        // Selecting row 1 must move the selection from picture 0 to picture 1.
        click(activity.mMultiImageRecyclerView.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(MultiResultActivity.mImageList.get(1).isSelect() && !MultiResultActivity.mImageList.get(0).isSelect());
        // The second picture's circles are drawn once it has loaded.
        await(() -> activity.mDrawLayout.getChildAt(0) != first);
        // Two taps on the second picture raise it from 3 to 5 and the total from 6 to 8.
        tap(activity.mDrawLayout.getChildAt(0), (float) (40 * scale), (float) (500 * scale));
        tap(activity.mDrawLayout.getChildAt(0), (float) (680 * scale), (float) (60 * scale));
        assertEquals("8", resultCount(activity.mResultTextView));
        assertEquals(5, MultiResultActivity.mImageList.get(1).getCount());

        // The save answered with an error status keeps the edits on the screen.
        TestSupport.apiAt("sMediscountApi", BaseRouter.BASE_URL + "missing/");
        click(activity, R.id.save_button);
        awaitError(activity);
        TestSupport.apiAt("sMediscountApi", null);
        click(activity, R.id.save_button);
        await(activity::isFinishing);
        // Reads page 1 of the member's records through the same API; element 0 is the record just
        // saved.
        PillModel record = CommonRouter.mediscountApi().record_list(idx, 1).execute().body().getData().get(0);
        assertEquals("Vitamin C", record.getPillname());
        assertEquals(2, record.getFiles().size());
        // The total of 8 is 2 + 1 on the first picture and 3 + 2 on the second; the added counts
        // checked next are those extra 1 and 2, in picture order.
        assertEquals(8, record.getFolder_pillcnt());
        // Each picture sends its own added count.
        assertEquals(Arrays.asList(1, 2), ServerState.addedCounts(TestSupport.server(), record.getFolder_id()));
    }

    @Test
    public void resetBringsBackEveryPicturesFoundPills() throws Exception {
        TestBilling.own("medis_yearly");
        TestSupport.loggedInMember();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.mSubscribeImageView.getVisibility() == View.VISIBLE);
        click(main, R.id.mode_select_image_view);
        TestSupport.scene(new int[]{150, 150});
        // Each picture taken here finds one pill, which the reset check below relies on.
        shoot(main, 1);
        shoot(main, 2);
        // Single mode and back to multi start an empty strip.
        click(main, R.id.mode_select_image_view);
        click(main, R.id.mode_select_image_view);
        // The round trip through single mode leaves the file list empty, so the next shot counts
        // from 1 again.
        assertEquals(0, main.mFileList.size());
        shoot(main, 1);
        // A shot still being saved can be neither removed nor saved yet: the looper runs only
        // until the shot is delivered, so Glide's decoded picture is not written before the taps.
        main.findViewById(R.id.capture_button).performClick();
        while (main.mImageList.size() < 2) shadowOf(Looper.getMainLooper()).runOneTask();
        main.mMultiImageRecyclerView.measure(0, 0);
        main.mMultiImageRecyclerView.layout(0, 0, 1000, 200);
        // This delete and the save click below both hit a shot still in progress and must be
        // ignored: no result screen starts, and once saving ends both lists hold two pictures.
        main.mMultiImageRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_button).performClick();
        click(main, R.id.multi_save_button);
        assertNull(shadowOf(main).getNextStartedActivity());
        await(() -> main.mFileList.size() == 2);
        assertEquals(2, main.mImageList.size());

        // A prediction answered with an error status leaves nothing to share or reset.
        TestSupport.apiAt("sMediscountApi", BaseRouter.BASE_URL + "missing/");
        click(main, R.id.multi_save_button);
        // The result screen opens, but its prediction fails, so share and reset must start
        // nothing.
        MultiResultActivity failed = Robolectric.buildActivity(MultiResultActivity.class, awaitStarted(main)).setup().get();
        awaitError(failed);
        click(failed, R.id.share_button);
        click(failed, R.id.reset_button);
        assertNull(shadowOf(failed).getNextStartedActivity());
        TestSupport.apiAt("sMediscountApi", null);

        click(main, R.id.multi_save_button);
        MultiResultActivity activity = Robolectric.buildActivity(MultiResultActivity.class, awaitStarted(main)).setup().get();
        await(() -> activity.mMultiImageRecyclerView.getAdapter() != null);
        double scale = activity.mDrawLayout.getWidth() / 720.0;
        // With one pill found on each of the two pictures, the tap on the found spot drops that
        // circle, 2 becomes 1, and reset must bring back 2.
        tap(activity.mDrawLayout.getChildAt(0), (float) (150 * scale), (float) (150 * scale));
        assertEquals("1", resultCount(activity.mResultTextView));
        click(activity, R.id.reset_button);
        assertEquals("2", resultCount(activity.mResultTextView));
        // Trash discards the result and closes the screen.
        click(activity, R.id.trash_button);
        assertTrue(activity.isFinishing());

        // A process recreated on the result has lost the pictures.
        MultiResultActivity.mImageList = new ArrayList<>();
        // With the static list emptied, create() alone must finish the activity.
        assertTrue(Robolectric.buildActivity(MultiResultActivity.class).create().get().isFinishing());
    }
}
