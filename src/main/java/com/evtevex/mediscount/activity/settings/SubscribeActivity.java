/*
 * Shows the yearly and monthly subscription offers, starts a purchase when an offer card is
 * tapped, and reports a completed subscription to the server. initLayout styles the offer texts
 * and creates and initializes the billing processor. The processor then calls back into
 * onBillingInitialized, which selects both layouts if either subscription is owned. A purchase
 * flow returns through onActivityResult, which refreshes that state and passes the receipt and
 * signature to inappInfoRegInAPI. The processor is shared by all of these callbacks and is
 * released in onDestroy.
 */
package com.evtevex.mediscount.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pixplicity.easyprefs.library.Prefs;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.models.PurchaseModel;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.Constants;
import com.evtevex.mediscount.utils.EvtevexActivity;

import lt.neworld.spanner.Spanner;
import lt.neworld.spanner.Spans;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SubscribeActivity extends EvtevexActivity implements BillingProcessor.IBillingHandler {
    /* LOCAL */
    private BillingProcessor bp;

    /* INTENT */
    public static Intent getStartIntent(Context context) {
        // The intent carries no extras, because the screen reads everything it needs from billing
        // state and stored preferences.
        Intent intent = new Intent(context, SubscribeActivity.class);

        return intent;
    }

    /* VIEW */
    @BindView(R.id.popular_round_rect_view)
    RoundRectView mPopularRoundRectView;
    @BindView(R.id.popular_text_view)
    AppCompatTextView mPopularTextView;
    @BindView(R.id.rational_round_rect_view)
    RoundRectView mRationalRoundRectView;
    @BindView(R.id.rational_text_view)
    AppCompatTextView mRationalTextView;
    @BindView(R.id.popular_month_text_view)
    AppCompatTextView mPopularMonthTextView;
    @BindView(R.id.rational_layout)
    RelativeLayout mRationalLayout;
    @BindView(R.id.popular_layout)
    RelativeLayout mPopularLayout;

    /* INITIALIZE */
    @Override
    protected int inflateLayout() {
        return R.layout.activity_subscribe;
    }

    @Override
    protected void initLayout() {
        /* VIEW */
        mToolbarTitle.setText(getString(R.string.subscription_title));

        /* DATA */
        this.setText();

        // Both offer cards start unselected, and nothing else here changes their selection; only
        // the two layouts follow the subscription state.
        mPopularRoundRectView.setSelected(false);
        mRationalRoundRectView.setSelected(false);

        // The processor is created with this activity as its handler, so onBillingInitialized and
        // the other callbacks run here. bp must exist before any click handler or onActivityResult
        // uses it.
        bp = new BillingProcessor(this, getString(R.string.google_license), this);

        // Subscription checks are made in onBillingInitialized, which the processor calls once
        // this setup completes, not right after this call.
        bp.initialize();
    }
    @Override
    public void onPurchaseHistoryRestored() {
        Timber.i("Restored");
    }

    @Override
    protected void initRequest() {

    }

    @Override
    public void onBillingInitialized() {
        Timber.i("Billing initialized");
        // Owned purchases are loaded before the checks below so that isSubscribed reflects the
        // account's current purchases.
        bp.loadOwnedPurchasesFromGoogle();

        Timber.i("연간 구독 유무 : " + bp.isSubscribed("medis_yearly"));
        Timber.i("월간 구독 유무 : " + bp.isSubscribed("medis_monthly"));

        // Either product counts. Yearly alone, monthly alone, or both selects both layouts
        // together; owning neither deselects both.
        if(bp.isSubscribed("medis_yearly") || bp.isSubscribed("medis_monthly")) {
            mPopularLayout.setSelected(true);
            mRationalLayout.setSelected(true);
        }
        else {
            mPopularLayout.setSelected(false);
            mRationalLayout.setSelected(false);
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Timber.i("Error : " + errorCode);
    }

    @Override
    public void onDestroy() {
        // bp is still null if initLayout never ran, so release is guarded.
        if (bp != null)
            bp.release();

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true only when the result belongs to the billing flow. Any
        // other result goes to the parent in the else branch.
        if(bp.handleActivityResult(requestCode, resultCode, data)) {
            Timber.i("YEARLY : " + bp.isSubscribed("medis_yearly"));
            Timber.i("MONTHLY : " + bp.isSubscribed("medis_monthly"));

            if(bp.isSubscribed("medis_yearly") || bp.isSubscribed("medis_monthly")) {
                mPopularLayout.setSelected(true);
                mRationalLayout.setSelected(true);
            }
            else {
                mPopularLayout.setSelected(false);
                mRationalLayout.setSelected(false);
            }

            // Yearly is checked first, so when both subscriptions are owned only the yearly
            // receipt is sent. The monthly receipt is sent only when yearly is not owned.
            if(bp.isSubscribed("medis_yearly")) {
                Timber.i("transcationDetails : " + bp.getSubscriptionTransactionDetails("medis_yearly").purchaseInfo.responseData);
                Timber.i("signature : " + bp.getSubscriptionTransactionDetails("medis_yearly").purchaseInfo.signature);

                inappInfoRegInAPI(bp.getSubscriptionTransactionDetails("medis_yearly").purchaseInfo.responseData, bp.getSubscriptionTransactionDetails("medis_yearly").purchaseInfo.signature);
            }
            else if(bp.isSubscribed("medis_monthly")) {
                Timber.i("transcationDetails : " + bp.getSubscriptionTransactionDetails("medis_monthly").purchaseInfo.responseData);
                Timber.i("signature : " + bp.getSubscriptionTransactionDetails("medis_monthly").purchaseInfo.signature);

                inappInfoRegInAPI(bp.getSubscriptionTransactionDetails("medis_monthly").purchaseInfo.responseData, bp.getSubscriptionTransactionDetails("medis_monthly").purchaseInfo.signature);
            }
        }
        else {
            Timber.i("error ? ");
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds three centered styled texts, each from three string resources. The two offer cards
     * use white text in a 20 dp bold, 16 dp, 14 dp sequence. The savings line is all 12 dp, grey
     * at both ends with its middle part in the primary color.
     */
    private void setText() {
        Spanner spanner = new Spanner()
                .append(getString(R.string.year_money) , Spans.sizeDP(20), Spans.bold(), Spans.foreground(mActivity.getColor(R.color.color_ffffff)), Spans.center())
                .append(getString(R.string.year_info_1) , Spans.sizeDP(16), Spans.foreground(mActivity.getColor(R.color.color_ffffff)), Spans.center())
                .append(getString(R.string.year_info_2) , Spans.sizeDP(14), Spans.foreground(mActivity.getColor(R.color.color_ffffff)), Spans.center())
                ;

        mPopularTextView.setText(spanner);

        spanner = new Spanner()
                .append(getString(R.string.month_money) , Spans.sizeDP(20), Spans.bold(), Spans.foreground(mActivity.getColor(R.color.color_ffffff)), Spans.center())
                .append(getString(R.string.month_info_1) , Spans.sizeDP(16), Spans.foreground(mActivity.getColor(R.color.color_ffffff)), Spans.center())
                .append(getString(R.string.month_info_2) , Spans.sizeDP(14), Spans.foreground(mActivity.getColor(R.color.color_ffffff)), Spans.center())
                ;

        mRationalTextView.setText(spanner);

        spanner = new Spanner()
                .append(getString(R.string.save_info_1) , Spans.sizeDP(12), Spans.foreground(mActivity.getColor(R.color.color_666666)), Spans.center())
                .append(getString(R.string.save_info_2) , Spans.sizeDP(12), Spans.foreground(mActivity.getColor(R.color.colorPrimary)), Spans.center())
                .append(getString(R.string.save_info_3) , Spans.sizeDP(12), Spans.foreground(mActivity.getColor(R.color.color_666666)), Spans.center())
                ;

        mPopularMonthTextView.setText(spanner);
    }

    /**
     * Sends the purchase receipt and signature, together with the stored member index, to the
     * server's in-app registration call.
     */
    private void inappInfoRegInAPI(String receipt, String signature) {
        PurchaseModel data = new PurchaseModel();

        // An empty string is sent when no member index is stored.
        data.setMember_idx(Prefs.getString(Constants.MEMBER_IDX, ""));
        // "A" is the device OS value sent with every registration from this screen.
        data.setInapp_device_os("A");
        data.setRecept(receipt);
        data.setSignature(signature);

        CommonRouter.api().inapp_info_reg_in(this.getMapper(data)).enqueue(new Callback<PurchaseModel>() {
            @Override
            public void onResponse(Call<PurchaseModel> call, Response<PurchaseModel> response) {
                // The outcome is handed to the parent's isSuccessResponce; nothing on this screen
                // changes in response.
                isSuccessResponce(response);
            }

            @Override
            public void onFailure(Call<PurchaseModel> call, Throwable t) {

            }
        });
    }

    /* CLICK */
    @OnClick(R.id.popular_round_rect_view)
    public void popularTouched() {
        // A purchase starts only when neither product is owned, so a subscriber who taps either
        // card gets no flow. The popular card buys yearly and the rational card buys monthly.
        if(!bp.isSubscribed("medis_yearly") && !bp.isSubscribed("medis_monthly")) {
            bp.subscribe(this, "medis_yearly");
        }
    }

    @OnClick(R.id.rational_round_rect_view)
    public void rationalTouched() {
        if(!bp.isSubscribed("medis_yearly") && !bp.isSubscribed("medis_monthly")) {
            bp.subscribe(this, "medis_monthly");
        }
    }
}
