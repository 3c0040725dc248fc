/*
 * Follows a first launch with every permission granted and nothing saved. IntroActivity starts
 * onboarding, onboarding starts the tutorial without a tap, and the tutorial opens on the first of
 * its five pages. Each started intent is passed to a freshly built activity, so the chain runs
 * without a real activity stack.
 */
package com.evtevex.mediscount.activity.intro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensOnboardingThenTutorialWhenNothingIsSaved() throws Exception {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // Granting all five permissions up front skips the permission request seen in
        // PermissionTest, so the first screen started is onboarding.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        Robolectric.buildActivity(IntroActivity.class).setup();
        // Advancing the main looper two seconds lets IntroActivity's timed work run and start the
        // next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent onboarding = shadowOf(app).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), onboarding.getComponent().getClassName());

        OnBoardingActivity onBoardingActivity = Robolectric.buildActivity(OnBoardingActivity.class, onboarding).setup().get();
        // Onboarding has already started the tutorial during setup, with no tap.
        Intent tutorial = shadowOf(onBoardingActivity).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());

        TutorialActivity tutorialActivity = Robolectric.buildActivity(TutorialActivity.class, tutorial).setup().get();
        assertEquals(5, tutorialActivity.mTutorialViewPager.getAdapter().getCount());
        assertEquals(tutorialActivity.getString(R.string.tutorial_text_1), tutorialActivity.mTutorialTextView.getText().toString());
    }
}
