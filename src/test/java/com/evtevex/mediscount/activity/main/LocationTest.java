/*
 * Checks how the main screen uses GPS, through Robolectric's LocationManager shadow. One test
 * feeds a fix and waits for its latitude and longitude to be kept in Prefs as strings. It then
 * saves a single-picture result and reads the record back from the server over plain HTTP to find
 * the same coordinates. Another test disables GPS and looks for the dialog asking to enable it.
 * The third counts location listeners across pause and resume.
 */
package com.evtevex.mediscount.activity.main;

import static com.evtevex.mediscount.TestSupport.await;
import static com.evtevex.mediscount.TestSupport.click;
import static com.evtevex.mediscount.activity.main.SingleAnalysisTest.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.TestSupport;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void gpsFixIsStoredAndTheUploadCarriesIt() throws Exception {
        // The member idx returned here is the userid used to fetch the records at the end.
        String idx = TestSupport.loggedInMember();
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.5665);
        fix.setLongitude(126.978);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(fix);
        // The fix reaches Prefs asynchronously, so the test waits for the latitude and only then
        // asserts the longitude.
        await(() -> "37.5665".equals(Prefs.getString(Constants.CURRENT_LAT, "")));
        assertEquals("126.978", Prefs.getString(Constants.CURRENT_LNG, ""));

        TestSupport.scene(new int[]{300, 300});
        click(main, R.id.capture_button);
        // The result screen is built from the intent the capture started, and it is saved only
        // once its drawing layer holds one child.
        SingleReultActivity result = Robolectric.buildActivity(SingleReultActivity.class, awaitStarted(main)).setup().get();
        await(() -> result.mDrawLayout.getChildCount() == 1);
        click(result, R.id.save_button);
        await(result::isFinishing);

        // setDoOutput(true) makes HttpURLConnection send a POST with the form body userid and page
        // 1; the first entry of the reply's data array must be the record just saved.
        HttpURLConnection connection = (HttpURLConnection) new URL(CommonRouter.MEDISCOUNT_URL + "record_list").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(("userid=" + idx + "&page=1").getBytes(StandardCharsets.UTF_8));
        JsonObject record = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), JsonObject.class)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("37.5665", record.get("latitude").getAsString());
        assertEquals("126.978", record.get("longitude").getAsString());
    }

    @Test
    public void gpsOffAsksToTurnItOn() throws Exception {
        TestSupport.loggedInMember();
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean asked = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            // The null check skips dialogs that have no message view, and |= keeps the result true
            // once any shown dialog carries the location_enable text.
            asked |= message != null && main.getString(R.string.location_enable).equals(message.getText().toString());
        }
        assertTrue(asked);
    }

    @Test
    public void locationUpdatesStopWhileTheScreenIsAway() throws Exception {
        TestSupport.loggedInMember();
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // After setup() the activity is resumed with one listener registered; pause must remove
        // it, and resume must register exactly one again, not a second.
        assertEquals(1, shadowOf(locationManager()).getLocationUpdateListeners().size());
        main.pause();
        assertEquals(0, shadowOf(locationManager()).getLocationUpdateListeners().size());
        main.resume();
        assertEquals(1, shadowOf(locationManager()).getLocationUpdateListeners().size());
    }
}
