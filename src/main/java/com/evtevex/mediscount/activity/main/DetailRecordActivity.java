/*
 * Shows one saved single-image record. The image, date and editable name are set up at once. After
 * draw_layout is laid out, the first file's box JSON is fetched and drawn as circles with a result
 * count. The record and listener arrive through static fields set by getStartIntent. Saving a
 * changed name or confirming a delete calls the server and, on success, notifies the listener and
 * closes the screen.
 */
package com.evtevex.mediscount.activity.main;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.models.CircleArea;
import com.evtevex.mediscount.models.PillModel;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.CircleDrawingLayout;
import com.evtevex.mediscount.utils.DateUtils;
import com.evtevex.mediscount.utils.EvtevexActivity;

import java.text.ParseException;
import java.util.ArrayList;

import lt.neworld.spanner.Spanner;
import lt.neworld.spanner.Spans;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class DetailRecordActivity extends EvtevexActivity {
    @BindView(R.id.result_image_view)
    AppCompatImageView mResultImageView;
    @BindView(R.id.draw_layout)
    RelativeLayout mDrawLayout;
    @BindView(R.id.result_text_view)
    AppCompatTextView mResultTextView;
    @BindView(R.id.pill_name_edit_text)
    AppCompatEditText mPillNameEditText;
    @BindView(R.id.date_text_view)
    AppCompatTextView mDateTextView;
    @BindView(R.id.save_button)
    AppCompatImageView mSaveButton;

    private CircleDrawingLayout mCircleDrawingLayout;
    /**
     * Circles of the last drawing; shareTouched passes this list on, so it is empty until the box
     * fetch succeeds.
     */
    private ArrayList<CircleArea> mCircleList = new ArrayList<>();
    /**
     * True while the field text differs from the stored name; saveTouched sends nothing otherwise.
     */
    private boolean isEdit = false;

    /**
     * Passed in through static fields that getStartIntent sets, not through Intent extras. The
     * listener is let go when the screen finishes.
     */
    public static PillModel mPillModel;
    public static DetailRecordListener mDetailRecordListener;

    /**
     * Sets the statics as a side effect, so call it right before starting the returned Intent.
     */
    public static Intent getStartIntent(Context context, PillModel pillModel, DetailRecordListener detailRecordListener) {
        Intent intent = new Intent(context, DetailRecordActivity.class);
        mDetailRecordListener = detailRecordListener;
        mPillModel = pillModel;
        return intent;
    }

    @Override
    protected int inflateLayout() {
        return R.layout.activity_detail_record;
    }

    @Override
    protected void initLayout() {
        // A process recreated on this screen has lost the record; the list underneath loads again.
        if (mPillModel == null) {
            finish();
            return;
        }
        // Only file 0 is shown, so the files list must hold at least one entry; the first slash of
        // its path is dropped before it is appended to the base URL.
        Glide.with(mActivity).load(CommonRouter.MEDISCOUNT_URL + mPillModel.getFiles().get(0).getImage_url().replaceFirst("/","")).transition(DrawableTransitionOptions.withCrossFade()).into(mResultImageView);
        // A parse failure leaves the date unset and does not stop the screen from loading.
        try {
            mDateTextView.setText(DateUtils.formatDateFromDateString("EEE, dd MMM yyyy HH:mm:ss z", "yyyy-MM-dd HH:mm:ss", mPillModel.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The name is set before the watcher is attached, so loading it does not count as an edit.
        mPillNameEditText.setText(mPillModel.getPillname());
        mPillNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing the stored name back greys the save button and turns saving off again.
                if(mPillModel.getPillname().equals(mPillNameEditText.getText().toString())) {
                    mSaveButton.setBackgroundColor(getColor(R.color.color_dddddd));
                    isEdit = false;
                } else {
                    mSaveButton.setBackgroundColor(getColor(R.color.colorPrimary));
                    isEdit = true;
                }
            }
        });
    }

    @Override
    protected void initRequest() {
        // The box fetch waits for draw_layout's first layout, so the circles are scaled to its
        // real width.
        mDrawLayout.post(this::getJSON);
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared only when finishing, so a configuration change keeps it for the
        // recreated screen.
        setResult(RESULT_CANCELED);
        if (isFinishing()) mDetailRecordListener = null;
        super.onDestroy();
    }

    private void getJSON() {
        // Only file 0's JSON is fetched. On failure the error is shown and no circles are drawn.
        CommonRouter.mediscountApi().getJSON(mPillModel.getFiles().get(0).getJson_url().replaceFirst("/","")).enqueue(new Callback<PillModel>() {
            @Override
            public void onResponse(Call<PillModel> call, Response<PillModel> response) {
                PillModel pillModel = response.body();
                if (pillModel == null) {
                    showSnackBar(getString(R.string.common_err_api_msg));
                    return;
                }
                setDrawing(pillModel);
            }

            @Override
            public void onFailure(Call<PillModel> call, Throwable t) {
                Timber.i(t.getLocalizedMessage());
                showSnackBar(getString(R.string.common_err_api_msg));
            }
        });
    }

    /**
     * Rebuilds the overlay from scratch with scale equal to draw_layout width divided by 720; a
     * 1440-pixel width gives scale 2 and turns a box at (50, 80) into a circle of radius 48 at
     * (100, 160). Only the first two numbers of each box are used.
     */
    private void setDrawing(PillModel pillModel) {
        mCircleList.clear();
        mDrawLayout.removeAllViews();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double scale = (double) mDrawLayout.getWidth() / 720;

        Timber.i("이미지 Width : " + (double) mPillModel.getImage_size().get(0).getWidth());
        Timber.i("화면 Width : " + mDrawLayout.getWidth());
        Timber.i("scale : " + scale);

        double[][] boxes = pillModel.getPred_boxes();
        for (double[] box : boxes) {
            double x = box[0] * scale;
            double y = box[1] * scale;
            mCircleList.add(new CircleArea((float) (24 * scale), (float) x, (float) y, false));
        }

        // Unlike the multi-image screen, the count here is the number of boxes returned, so it
        // appears only after a successful fetch.
        Spanner span = new Spanner()
                .append("Result  ", Spans.sizeDP(16), Spans.foreground(mActivity.getColor(R.color.color_ffffff)), Spans.center())
                .append(mCircleList.size() + "", Spans.sizeDP(28), Spans.bold(), Spans.foreground(mActivity.getColor(R.color.color_ffffff)), Spans.center());

        mResultTextView.setText(span);

        mCircleDrawingLayout = new CircleDrawingLayout(mActivity, mCircleList, scale, false);
        mCircleDrawingLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mDrawLayout.addView(mCircleDrawingLayout);
    }

    private void updatePillnameAPI() {
        // Sends the record's folder id with the current field text.
        CommonRouter.mediscountApi().update_pillname(mPillModel.getFolder_id(), mPillNameEditText.getText().toString()).enqueue(new Callback<PillModel>() {
            @Override
            public void onResponse(Call<PillModel> call, Response<PillModel> response) {
                // The caller gets the new name before the screen closes. A response without
                // success leaves the screen open; an error status also says so.
                if(response.body() == null) {
                    showSnackBar(getString(R.string.common_err_api_msg));
                } else if(response.body().isSuccess()) {
                    mDetailRecordListener.onEditResult(mPillNameEditText.getText().toString());
                    finishWithRemove();
                }
            }

            @Override
            public void onFailure(Call<PillModel> call, Throwable t) {
                showSnackBar(getString(R.string.common_err_api_msg));
            }
        });
    }

    private void delRecordAPI() {
        CommonRouter.mediscountApi().del_record(mPillModel.getFolder_id()).enqueue(new Callback<PillModel>() {
            @Override
            public void onResponse(Call<PillModel> call, Response<PillModel> response) {
                // A response whose success flag is false gives no message and keeps the screen
                // open.
                if(response.body() == null) {
                    showSnackBar(getString(R.string.common_err_api_msg));
                } else if(response.body().isSuccess()) {
                    // The listener hears of the delete before finishWithRemove runs.
                    mDetailRecordListener.onDeleteResult();
                    finishWithRemove();
                }
            }

            @Override
            public void onFailure(Call<PillModel> call, Throwable t) {
                showSnackBar(getString(R.string.common_err_api_msg));
            }
        });
    }

    @OnClick(R.id.share_button)
    public void shareTouched() {
        // Shares file 0's URL with whatever circles were drawn last.
        startActivity(ShareActivity.getStartIntent(this, CommonRouter.MEDISCOUNT_URL + mPillModel.getFiles().get(0).getImage_url().replaceFirst("/",""), mCircleList), TRANS.PRESENT);
    }

    @OnClick(R.id.save_button)
    public void saveTouched() {
        if(isEdit) updatePillnameAPI();
    }

    @OnClick(R.id.trash_button)
    public void trashTouched() {
        // delRecordAPI runs only through the dialog's event callback.
        showConfirmDialog(getString(R.string.analysis_delete), getString(R.string.no), getString(R.string.yes), new DialogEventListener() {
            @Override
            public void onReceivedEvent() {
                delRecordAPI();
            }
        });
    }

    /**
     * Callbacks to the opener: the saved name after a rename, or a signal after a delete.
     */
    public interface DetailRecordListener {
        void onEditResult(String pillName);
        void onDeleteResult();
    }
}
