package com.evtevex.mediscount.activity.settings;

import static com.evtevex.mediscount.TestSupport.await;
import static com.evtevex.mediscount.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TestBilling;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.TestSupport;
import com.evtevex.mediscount.models.api.CommonRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mediscount.server.MediscountServer;
import mediscount.server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    @After
    public void tearDown() {
        // Clears owned products after each test so one test's purchase does not show in the next.
        TestBilling.reset();
    }

    @Test
    public void unpaidOffersAskTheStoreAndMarkNothing() throws Exception {
        TestSupport.loggedInMember();
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        // Runs the onBillingInitialized call that initialize posts to the main looper, before the
        // labels are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mPopularTextView.getText().toString().startsWith(activity.getString(R.string.year_money)));
        assertTrue(activity.mRationalTextView.getText().toString().startsWith(activity.getString(R.string.month_money)));
        assertTrue(activity.mPopularMonthTextView.getText().toString().contains(activity.getString(R.string.save_info_2)));

        click(activity, R.id.popular_round_rect_view);
        click(activity, R.id.rational_round_rect_view);
        assertFalse(activity.mPopularLayout.isSelected());
        assertFalse(activity.mRationalLayout.isSelected());
    }

    @Test
    public void paidShowsSelectedAndSendsTheReceipt() throws Exception {
        String idx = TestSupport.loggedInMember();
        TestBilling.own("medis_yearly");
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mPopularLayout.isSelected());
        // Both layouts show as selected even though only the yearly product is owned.
        assertTrue(activity.mRationalLayout.isSelected());

        activity.onActivityResult(BillingProcessor.PURCHASE_FLOW_REQUEST_CODE, Activity.RESULT_OK, null);
        MediscountServer server = TestSupport.server();
        // The receipt reaches the server asynchronously, so the test waits until it is stored.
        await(() -> ServerState.receipt(server, idx) != null);
        assertTrue(ServerState.receipt(server, idx).contains("medis_yearly"));
        // With no store to verify the receipt, the member stays unpaid.
        assertEquals("0", CommonRouter.api().member_info_detail(TestSupport.fields("member_idx", idx)).execute().body().getSubscribe_type());
    }
}
