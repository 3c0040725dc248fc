/*
 * Screen that shows the activity_guide layout with a black toolbar and a white close icon in place
 * of the back arrow. getStartIntent builds the explicit Intent that callers use to open it, and
 * the screen makes no requests.
 */
package com.evtevex.mediscount.activity.main;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity;

public class GuideActivity extends EvtevexActivity {

    /**
     * Filled by GuideActivity_ViewBinding, which throws if the layout has no back_button.
     */
    @BindView(R.id.back_button)
    AppCompatImageView mBackButton;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, GuideActivity.class);
    }

    @Override
    protected int inflateLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initLayout() {
        mToolbarLinearLayout.setBackgroundResource(R.color.color_000000);
        mBackButton.setImageResource(R.drawable.head_btn_close_w);
    }

    @Override
    protected void initRequest() {

    }
}
