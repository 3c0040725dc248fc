/*
 * Tests the single-picture analysis screen. A capture from MainActivity starts
 * SingleReultActivity, which fills mDrawLayout with one CircleDrawingLayout and shows the pill
 * count as the last word of mResultTextView. One test taps circles away and in, resets, saves and
 * reads the record back through the API; one discards the picture with trash; one points the API
 * at a missing path so errors appear in a snackbar. The static helpers here are also used by
 * ShareTest.
 */
package com.evtevex.mediscount.activity.main;

import static com.evtevex.mediscount.TestSupport.await;
import static com.evtevex.mediscount.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.TestSupport;
import com.evtevex.mediscount.models.PillModel;
import com.evtevex.mediscount.models.api.BaseRouter;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.CircleDrawingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleAnalysisTest {

    /**
     * Passes null, as the error test does when it wants the working API back, so a redirect left
     * by a failed test does not reach the next one.
     */
    @After
    public void tearDown() {
        TestSupport.apiAt("sMediscountApi", null);
    }

    static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity hands out each started intent once, so the polled value is kept
        // in a one-element array, which a lambda can assign where a local variable cannot be.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    static String resultCount(View resultTextView) {
        String text = ((android.widget.TextView) resultTextView).getText().toString();
        // Takes the text after the last space, so "Count 3" gives "3"; text with no space is
        // returned whole, as lastIndexOf gives -1.
        return text.substring(text.lastIndexOf(' ') + 1);
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A tap is a down and an up at the same point 50 ms apart, with coordinates relative to
        // the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void captureCountsEditsAndSavesTheRecord() throws Exception {
        String idx = TestSupport.loggedInMember();
        TestSupport.scene(new int[]{150, 150}, new int[]{360, 270}, new int[]{600, 400});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        click(main, R.id.capture_button);
        Intent intent = awaitStarted(main);
        assertEquals(SingleReultActivity.class.getName(), intent.getComponent().getClassName());
        SingleReultActivity activity = Robolectric.buildActivity(SingleReultActivity.class, intent).setup().get();
        activity.mPillNameEditText.setText("Aspirin");
        // Waits for the analysis to put its circle layer in place before anything is read.
        await(() -> activity.mDrawLayout.getChildCount() == 1);
        assertEquals("3", resultCount(activity.mResultTextView));
        // The circle layer is as tall as the picture: the buttons below it stay in the window.
        View save = activity.findViewById(R.id.save_button);
        Rect shown = new Rect();
        assertTrue(save.getGlobalVisibleRect(shown) && shown.height() == save.getHeight());

        // The first pill's circle lies at its point scaled from the 720-px frame.
        CircleDrawingLayout drawing = (CircleDrawingLayout) activity.mDrawLayout.getChildAt(0);
        // A layer 1080 px wide gives a scale of 1.5, so the pill at (150, 150) is tapped at (225,
        // 225).
        double scale = activity.mDrawLayout.getWidth() / 720.0;
        // Tapping a found circle removes it: 3 becomes 2.
        tap(drawing, (float) (150 * scale), (float) (150 * scale));
        assertEquals("2", resultCount(activity.mResultTextView));
        // Two taps on empty spots each add a circle: 2 becomes 4.
        tap(drawing, (float) (40 * scale), (float) (500 * scale));
        tap(drawing, (float) (680 * scale), (float) (60 * scale));
        assertEquals("4", resultCount(activity.mResultTextView));
        // Reset brings back the three circles the analysis found.
        click(activity, R.id.reset_button);
        assertEquals("3", resultCount(activity.mResultTextView));
        // The layer is fetched again so the next tap goes to whatever is child 0 after the reset.
        drawing = (CircleDrawingLayout) activity.mDrawLayout.getChildAt(0);
        // One added circle makes 4, the count the saved record must carry.
        tap(drawing, (float) (40 * scale), (float) (500 * scale));

        click(activity, R.id.save_button);
        // Saving finishes the screen only after the request returns, so the test waits for it.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        PillModel page = CommonRouter.mediscountApi().record_list(idx, 1).execute().body();
        assertEquals(1, page.getData().size());
        PillModel record = page.getData().get(0);
        assertEquals("Aspirin", record.getPillname());
        assertEquals(4, record.getFolder_pillcnt());
        // replaceFirst drops the first slash so the JSON path is asked for relative to the API
        // base.
        double[][] saved = CommonRouter.mediscountApi().getJSON(record.getFiles().get(0).getJson_url().replaceFirst("/", "")).execute().body().getPred_boxes();
        // Three found pills plus the tapped one; the tapped point is the last row, and each row
        // holds x then y.
        assertEquals(4, saved.length);
        // Points go back to the 720-px frame: the found pills where they were drawn, the new one
        // where it was tapped.
        assertEquals(150, saved[0][0], 3);
        assertEquals(150, saved[0][1], 3);
        assertEquals(40, saved[3][0], 1);
        assertEquals(500, saved[3][1], 1);
        // The member's totals count one picture and its four pills.
        PillModel totals = CommonRouter.mediscountApi().user_data(idx).execute().body();
        assertEquals(1, totals.getTotal_image());
        assertEquals(4, totals.getTotal_pill());
    }

    @Test
    public void trashClosesWithoutSaving() throws Exception {
        String idx = TestSupport.loggedInMember();
        TestSupport.scene(new int[]{200, 200});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.capture_button);
        SingleReultActivity activity = Robolectric.buildActivity(SingleReultActivity.class, awaitStarted(main)).setup().get();
        await(() -> activity.mDrawLayout.getChildCount() == 1);
        click(activity, R.id.trash_button);
        // Trash finishes the screen at once, without waiting, and no record reaches the server.
        assertTrue(activity.isFinishing());
        assertEquals(0, CommonRouter.mediscountApi().record_list(idx, 1).execute().body().getData().size());
    }

    @Test
    public void analysisServerErrorsAreShown() throws Exception {
        TestSupport.loggedInMember();
        TestSupport.scene(new int[]{200, 200});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.capture_button);
        Intent intent = awaitStarted(main);
        String error = main.getString(R.string.common_err_api_msg);

        // The prediction answered with an error status: there is nothing to reset yet.
        TestSupport.apiAt("sMediscountApi", BaseRouter.BASE_URL + "missing/");
        SingleReultActivity failed = Robolectric.buildActivity(SingleReultActivity.class, intent).setup().get();
        await(() -> error.equals(TestSupport.snackbar(failed)));
        // Reset with no circles drawn must not throw.
        click(failed, R.id.reset_button);

        TestSupport.apiAt("sMediscountApi", null);
        // The same capture intent is reused for a fresh screen against the working API.
        SingleReultActivity activity = Robolectric.buildActivity(SingleReultActivity.class, intent).setup().get();
        await(() -> activity.mDrawLayout.getChildCount() == 1);
        // The API is broken again only after the circles are drawn, so it is the save that fails.
        TestSupport.apiAt("sMediscountApi", BaseRouter.BASE_URL + "missing/");
        click(activity, R.id.save_button);
        await(() -> error.equals(TestSupport.snackbar(activity)));
        // A failed save keeps the screen open.
        assertFalse(activity.isFinishing());
    }
}
