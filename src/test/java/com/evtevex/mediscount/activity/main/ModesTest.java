/*
 * Exercises switching the main screen between single and multi mode. Without a subscription, a
 * right-to-left swipe or the mode button brings up a dialog offering the subscription and leaves
 * single mode selected. With one owned, swipes and the mode button switch the tab and show or hide
 * the multi save button. Going back to single empties the picture strip, and a tap on a tab itself
 * changes nothing. Billing ownership is reset after every test.
 */
package com.evtevex.mediscount.activity.main;

import static com.evtevex.mediscount.TestSupport.await;
import static com.evtevex.mediscount.TestSupport.click;
import static com.evtevex.mediscount.TestSupport.clickDialogButton;
import static com.evtevex.mediscount.TestSupport.latestDialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.anjlab.android.iab.v3.TestBilling;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.TestSupport;
import com.evtevex.mediscount.activity.settings.SubscribeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModesTest {

    @After
    public void tearDown() {
        // Undoes the TestBilling.own call made by the paid test.
        TestBilling.reset();
    }

    /**
     * A quick horizontal swipe across the view, from fromX to toX.
     */
    static void swipe(View view, float fromX, float toX) {
        // All events share the down time; moves come 10 ms apart and the up at 50 ms, along y =
        // 100. For 300 to 20 the four moves land at x 230, 160, 90 and 20, so the last move
        // already reaches toX.
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4, 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_UP, toX, 100, 0));
        // Idling the main looper runs whatever the gesture posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity main() throws Exception {
        TestSupport.loggedInMember();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the member's email, so the member's details have arrived before any swipe.
        await(() -> !main.mEmailTextView.getText().toString().isEmpty());
        return main;
    }

    @Test
    public void unpaidSwipeAndModeButtonOfferTheSubscription() throws Exception {
        MainActivity main = main();
        // 300 to 20 is a right-to-left swipe, the direction that selects multi mode in the paid
        // test.
        swipe(main.mCameraMasking, 300, 20);
        assertEquals(main.getString(R.string.main_multi), latestDialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(SubscribeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(main, R.id.mode_select_image_view);
        assertEquals(main.getString(R.string.main_multi), latestDialogMessage());
        // The dialog alone does not change the mode: tab 0 stays selected and the multi save
        // button stays hidden.
        assertEquals(0, main.mModeTabLayout.getSelectedTabPosition());
        assertEquals(View.GONE, main.mMultiSaveButton.getVisibility());
    }

    @Test
    public void paidSwipesSwitchModesAndSingleEmptiesTheStrip() throws Exception {
        TestBilling.own("medis_yearly");
        // Billing answers while the screen starts; the member's details may hide the badge after it.
        MainActivity main = main();
        swipe(main.mCameraMasking, 300, 20);
        assertNull(latestDialogMessage());
        assertEquals(1, main.mModeTabLayout.getSelectedTabPosition());
        assertTrue(main.mModeSelectImageView.isSelected());
        assertEquals(View.VISIBLE, main.mMultiSaveButton.getVisibility());

        TestSupport.scene(new int[]{200, 200});
        click(main, R.id.capture_button);
        // A capture in multi mode adds a picture to the strip, which the swipe back to single mode
        // must clear.
        await(() -> main.mImageList.size() == 1);
        swipe(main.mCameraMasking, 20, 300);
        assertEquals(0, main.mModeTabLayout.getSelectedTabPosition());
        assertEquals(View.GONE, main.mMultiSaveButton.getVisibility());
        assertEquals(0, main.mImageList.size());

        // A tap on the tabs themselves changes nothing.
        View multiTab = ((android.view.ViewGroup) main.mModeTabLayout.getChildAt(0)).getChildAt(1);
        long now = SystemClock.uptimeMillis();
        main.mModeTabLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, multiTab.getLeft() + 5, 5, 0));
        main.mModeTabLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, multiTab.getLeft() + 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.mModeTabLayout.getSelectedTabPosition());

        // The mode button toggles: one click goes to multi, the next back to single.
        click(main, R.id.mode_select_image_view);
        assertEquals(1, main.mModeTabLayout.getSelectedTabPosition());
        click(main, R.id.mode_select_image_view);
        assertEquals(0, main.mModeTabLayout.getSelectedTabPosition());
    }
}
