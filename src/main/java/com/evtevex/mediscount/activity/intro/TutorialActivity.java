/*
 * Shows five tutorial images in a swipeable pager with a dot indicator and a caption that follows
 * the selected page. initLayout builds the image list and the adapter and links the indicator and
 * a page listener to the pager. It then sets the first caption itself. The start button stores
 * true under the TUTORIAL preference and finishes the activity.
 */
package com.evtevex.mediscount.activity.intro;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.Constants;
import com.evtevex.mediscount.utils.EvtevexActivity;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * 시작 전 튜토리얼 이미지들이 있는 페이지
 */
public class TutorialActivity extends EvtevexActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, TutorialActivity.class);
    }

    // region Fields

    // 튜토리얼 ViewPager
    @BindView(R.id.tutorial_view_pager)
    ViewPager mTutorialViewPager;

    // 튜토리얼 Indicator
    @BindView(R.id.dots_indicator)
    WormDotsIndicator mDotsIndicator;

    // 튜토리얼 Title
    @BindView(R.id.tutorial_textView)
    AppCompatTextView mTutorialTextView;

    // 튜토리얼  Adapter
    TutorialAdapter mTutorialAdapter;

    // endregion

    @Override
    protected int inflateLayout() {
        return R.layout.activity_tutorial;
    }

    @Override
    protected void initRequest() {

    }

    @Override
    protected void initLayout() {
        // 튜토리얼 Adapter 초기화
        initAdapter();
    }

    // 튜토리얼 Adapter 초기화
    private void initAdapter() {
        // 리스트 추가
        ArrayList<Drawable> imageList = new ArrayList<>();
        // List order is page order, since the adapter shows index 0 as page 0. So tutorial_01 is
        // the first page a user sees.
        imageList.add(getDrawable(R.drawable.tutorial_01));
        imageList.add(getDrawable(R.drawable.tutorial_02));
        imageList.add(getDrawable(R.drawable.tutorial_03));
        imageList.add(getDrawable(R.drawable.tutorial_04));
        imageList.add(getDrawable(R.drawable.tutorial_05));

        mTutorialAdapter = new TutorialAdapter(imageList , mActivity);
        mTutorialViewPager.setAdapter(mTutorialAdapter);
        mDotsIndicator.setViewPager(mTutorialViewPager);
        mTutorialViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Captions map one to one onto pages 0 to 4, and any other position leaves the
                // current text unchanged. Adding an image therefore needs a matching case here.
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

        // The pager does not report selection of its initial page, so the first caption is set
        // directly here. Without this line, tutorial_text_1 would only appear after page 0 is
        // selected again by swiping.
        mTutorialTextView.setText(getString(R.string.tutorial_text_1));
    }

    // 시작하기 버튼 터치시
    @OnClick(R.id.start_round_rect_view) public void startTouched() {
        Timber.i("시작하기");
        // Stores true under Constants.TUTORIAL through the Prefs library before finishing. This is
        // the only value this screen persists.
        Prefs.putBoolean(Constants.TUTORIAL, true);
        finishWithRemove();
    }
}
