/*
 * Shows a five-page tutorial in a pager with a worm-dot indicator and a caption that follows the
 * page. initLayout sets the first caption, reads the "value" extra and builds the pager.
 * initAdapter gives five drawables to TutorialAdapter, attaches the indicator to the pager, and
 * changes the caption whenever a page is selected.
 */
package com.evtevex.mediscount.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.activity.intro.TutorialAdapter;
import com.evtevex.mediscount.utils.EvtevexActivity;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.ArrayList;

public class ShowTutorialActivity extends EvtevexActivity {

    /*-------------------------------------------------------------------------
    // @BindView (ButterKnife Injection)
    //-------------------------------------------------------------------------*/

    @BindView(R.id.dots_indicator)
    WormDotsIndicator mDotsIndicator;
    @BindView(R.id.tutorial_view_pager)
    ViewPager mTutorialViewPager;
    @BindView(R.id.tutorial_textView)
    AppCompatTextView mTutorialTextView;

    /*-------------------------------------------------------------------------
    // Fields
    //-------------------------------------------------------------------------*/
    TutorialAdapter mTutorialAdapter;
    int intentData = 0;


    /*-------------------------------------------------------------------------
    // Initializer
    //-------------------------------------------------------------------------*/

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ShowTutorialActivity.class);
    }

    @Override
    protected int inflateLayout() {

        return R.layout.activity_show_tutorial;
    }

    @Override
    protected void initLayout() {

        // Set here because onPageSelected is not called for the initial page, so page 0's caption
        // would otherwise be missing.
        mTutorialTextView.setText(getString(R.string.tutorial_text_1));

        // Defaults to 0 when the intent has no "value" extra.
        intentData = getIntent().getIntExtra("value",0);

        initAdapter();

    }

    @Override
    protected void initRequest() {

    }

    /*-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------*/

    private void initAdapter() {

        // Page order follows list order. A sixth drawable would need a matching case in
        // onPageSelected, since any position above 4 matches no case and leaves the previous
        // caption in place.
        ArrayList<Drawable> dataSet = new ArrayList<>();
        dataSet.add(getDrawable(R.drawable.tutorial_01));
        dataSet.add(getDrawable(R.drawable.tutorial_02));
        dataSet.add(getDrawable(R.drawable.tutorial_03));
        dataSet.add(getDrawable(R.drawable.tutorial_04));
        dataSet.add(getDrawable(R.drawable.tutorial_05));

        mTutorialAdapter = new TutorialAdapter(dataSet, mActivity);
        mTutorialViewPager.setAdapter(mTutorialAdapter);
        // The indicator counts its dots from the pager's adapter, so it is attached after
        // setAdapter.
        mDotsIndicator.setViewPager(mTutorialViewPager);

        mTutorialViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 4 map to tutorial_text_1 through tutorial_text_5; for example,
                // swiping to the third page (position 2) shows tutorial_text_3.
                switch (position) {
                    case 0:
                        mTutorialTextView.setText(getString(R.string.tutorial_text_1));
                        break;
                    case 1:
                        mTutorialTextView.setText(getString(R.string.tutorial_text_2));
                        break;
                    case 2:
                        mTutorialTextView.setText(getString(R.string.tutorial_text_3));
                        break;
                    case 3:
                        mTutorialTextView.setText(getString(R.string.tutorial_text_4));
                        break;
                    case 4:
                        mTutorialTextView.setText(getString(R.string.tutorial_text_5));
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
