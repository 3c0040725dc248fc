/*
 * Lists three terms entries and opens the web view screen in the mode that matches the tapped
 * entry, using the push transition. One click handler serves all three views and picks the mode
 * from the clicked view's id.
 */
package com.evtevex.mediscount.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.activity.commons.WebViewActivity;
import com.evtevex.mediscount.utils.Constants;
import com.evtevex.mediscount.utils.EvtevexActivity;

public class TermsActivity extends EvtevexActivity {

    /* INTENT */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, TermsActivity.class);
    }

    /* INITIALIZE */
    @Override
    protected int inflateLayout() {
        return R.layout.activity_terms;
    }

    @Override
    protected void initLayout() {
        mToolbarTitle.setText(getString(R.string.terms_title));
    }

    @Override
    protected void initRequest() {

    }

    @OnClick({R.id.terms01_text_view, R.id.terms02_text_view, R.id.terms03_text_view})
    public void termsTouched(View view) {
        // TERMS1 is the default, so a view id outside the three checked here still opens the first
        // terms page.
        Constants.WEB_VIEW_MODE webViewMode = Constants.WEB_VIEW_MODE.TERMS1;

        if(view.getId() == R.id.terms01_text_view) {
            webViewMode = Constants.WEB_VIEW_MODE.TERMS1;
        }
        else if(view.getId() == R.id.terms02_text_view) {
            webViewMode = Constants.WEB_VIEW_MODE.TERMS2;
        }
        else if(view.getId() == R.id.terms03_text_view) {
            webViewMode = Constants.WEB_VIEW_MODE.TERMS3;
        }

        // TRANS.PUSH selects the transition used by the parent's startActivity overload.
        startActivity(WebViewActivity.getStartIntent(this, webViewMode), TRANS.PUSH);
    }
}
