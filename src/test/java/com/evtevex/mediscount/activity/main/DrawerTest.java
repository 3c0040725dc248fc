/*
 * Opens the main screen's side drawer for a logged-in member and checks where each drawer entry
 * leads. The settings entries are checked by target class name, the two web entries by the data
 * URI they carry, and the recommend entry by the chooser it starts. The tip icon is checked by the
 * guide screen it opens, whose toolbar color, close icon and back button are then tested. The tap
 * helper clicks and then takes the next started intent from the shadow, so every check reads the
 * intent of its own click.
 */
package com.evtevex.mediscount.activity.main;

import static com.evtevex.mediscount.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.TestSupport;
import com.evtevex.mediscount.activity.settings.ChangePwActivity;
import com.evtevex.mediscount.activity.settings.EditInformationActivity;
import com.evtevex.mediscount.activity.settings.ShowTutorialActivity;
import com.evtevex.mediscount.activity.settings.SubscribeActivity;
import com.evtevex.mediscount.activity.settings.TermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Returns null when the click started nothing; getNextStartedActivity also removes the intent
     * it returns, so a later call sees only newer starts.
     */
    private static Intent tap(MainActivity main, int id) {
        click(main, id);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLinks() throws Exception {
        TestSupport.loggedInMember();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.setting_image_view);
        // The drawer slides as it is drawn.
        View decor = main.getWindow().getDecorView();
        // A bitmap the size of the decor view gives draw() a real target to paint into.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty frames 50 ms apart advance the main looper one second in total, with a draw after
        // each step.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(canvas);
        }
        assertTrue(main.mMenuDrawerLayout.isDrawerOpen(GravityCompat.START));

        assertEquals(EditInformationActivity.class.getName(), tap(main, R.id.edit_information_relative_layout).getComponent().getClassName());
        assertEquals(SubscribeActivity.class.getName(), tap(main, R.id.subscribe_text_view).getComponent().getClassName());
        assertEquals(ShowTutorialActivity.class.getName(), tap(main, R.id.tutorial_text_view).getComponent().getClassName());
        assertEquals(ChangePwActivity.class.getName(), tap(main, R.id.change_pw_text_view).getComponent().getClassName());
        assertEquals(TermsActivity.class.getName(), tap(main, R.id.term_text_view).getComponent().getClassName());
        assertEquals("https://blog.example/", tap(main, R.id.move_home_page_text_view).getDataString());
        assertTrue(tap(main, R.id.share_site_text_view).getDataString().startsWith("https://www.thingiverse.com/search?q=mediscount"));

        // The recommend entry starts a chooser that wraps the text intent in EXTRA_INTENT.
        Intent chooser = tap(main, R.id.recommend_linear_layout);
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.recommend_info)));
        // While the chooser's result is still pending, a second tap starts nothing; once
        // receiveResult delivers that result, the entry starts a new chooser.
        assertNull(tap(main, R.id.recommend_linear_layout));
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(Intent.ACTION_CHOOSER, tap(main, R.id.recommend_linear_layout).getAction());

        Intent guide = tap(main, R.id.tip_image_view);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        // The guide screen's toolbar background must be a plain ColorDrawable of that color
        // resource, and its back button must show the head_btn_close_w drawable.
        assertEquals(guideActivity.getColor(R.color.color_000000), ((ColorDrawable) guideActivity.mToolbarLinearLayout.getBackground()).getColor());
        assertEquals(R.drawable.head_btn_close_w, shadowOf(guideActivity.mBackButton.getDrawable()).getCreatedFromResId());
        click(guideActivity, R.id.back_button);
        assertTrue(guideActivity.isFinishing());
    }
}
