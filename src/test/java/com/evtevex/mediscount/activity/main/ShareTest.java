/*
 * Runs the whole share flow in Robolectric. A capture from MainActivity opens SingleReultActivity,
 * whose share button starts ShareActivity showing the count, the date and one circle layer;
 * ShareActivity's own share button starts a chooser whose send intent carries a content URI for
 * the screenshot. A saved record is then opened in DetailRecordActivity, and its share must fill
 * ShareActivity's static fields before starting that screen. Each activity is built from the
 * intent the one before it started, so the steps only work in this order.
 */
package com.evtevex.mediscount.activity.main;

import static com.evtevex.mediscount.TestSupport.await;
import static com.evtevex.mediscount.TestSupport.click;
import static com.evtevex.mediscount.activity.main.SingleAnalysisTest.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.TestSupport;
import com.evtevex.mediscount.models.PillModel;
import com.evtevex.mediscount.models.api.CommonRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareSendsTheCapturesScreenshotThenARecordSharesItsOwnPicture() throws Exception {
        String idx = TestSupport.loggedInMember();
        TestSupport.scene(new int[]{150, 150}, new int[]{360, 270}, new int[]{600, 400});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.capture_button);
        SingleReultActivity result = Robolectric.buildActivity(SingleReultActivity.class, awaitStarted(main)).setup().get();
        await(() -> result.mDrawLayout.getChildCount() == 1);
        click(result, R.id.share_button);

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, awaitStarted(result)).setup().get();
        // Advances the paused main looper by 500 ms so that main-thread work due in that time runs
        // before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("3", share.mCountTextView.getText().toString());
        // Expects a four-digit year and two-digit month and day joined by dots, a line break, then
        // a 12-hour time ending in AM or PM.
        assertTrue(share.mDateTextView.getText().toString().matches("\\d{4}\\.\\d{2}\\.\\d{2}\\n\\d{2}:\\d{2} [AP]M"));
        assertEquals(1, share.mDrawLayout.getChildCount());
        click(share, R.id.share_button);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri screenshot = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.mediscount.fileprovider", screenshot.getAuthority());
        // Passes whenever the URI can be opened through the content resolver and one read does not
        // throw.
        assertNotNull(share.getContentResolver().openInputStream(screenshot).read());

        TestSupport.saveRecord(idx, "Saved", 1);
        // The first entry of page 1 is taken to be the record saved just above.
        PillModel record = CommonRouter.mediscountApi().record_list(idx, 1).execute().body().getData().get(0);
        DetailRecordActivity detail = Robolectric.buildActivity(DetailRecordActivity.class,
                DetailRecordActivity.getStartIntent(main, record, null)).setup().get();
        await(() -> detail.mDrawLayout.getChildCount() == 1);
        click(detail, R.id.share_button);
        Intent shared = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), shared.getComponent().getClassName());
        // A record is shared through static fields rather than intent extras: no bitmap, the
        // record's image URL and its three circles.
        assertNull(ShareActivity.mImage);
        // substring(1) drops the first character of the stored path, so a path such as /a.jpg is
        // joined to MEDISCOUNT_URL as a.jpg.
        assertEquals(CommonRouter.MEDISCOUNT_URL + record.getFiles().get(0).getImage_url().substring(1), ShareActivity.mImageURL);
        assertEquals(3, ShareActivity.mCircleList.size());

        // With no app folder yet, sharing makes it for the screenshot.
        File folder = new File(Environment.getExternalStorageDirectory(), share.getString(R.string.app_name));
        // Relies on the first share having made the folder; listFiles gives null for a missing
        // folder and the loop would then throw.
        for (File file : folder.listFiles()) file.delete();
        // A folder can only be deleted once it is empty, which is why its files are removed first.
        assertTrue(folder.delete());
        // Built from the intent DetailRecordActivity started, so it reads the static fields
        // checked above.
        ShareActivity recordShare = Robolectric.buildActivity(ShareActivity.class, shared).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        click(recordShare, R.id.share_button);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(recordShare).getNextStartedActivity().getAction());
    }
}
