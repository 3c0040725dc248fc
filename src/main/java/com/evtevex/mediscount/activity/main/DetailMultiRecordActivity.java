/*
 * Shows one saved record made of several images. The first image, its date, an editable name and a
 * total count appear at once. The thumbnail strip with circle overlays follows only after every
 * file's box JSON has been fetched in turn. The record and listener come through static fields
 * that getStartIntent sets before the screen starts. initLayout posts getJSON, which walks the
 * files one at a time and then calls initMultiResultAdapter; picking a thumbnail swaps the large
 * image and redraws circles from that file's stored boxes through setDrawing. Save and delete
 * calls report to the listener before the screen closes.
 */
package com.evtevex.mediscount.activity.main;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class DetailMultiRecordActivity extends EvtevexActivity {
    @BindView(R.id.result_image_view)
    AppCompatImageView mResultImageView;
    @BindView(R.id.draw_layout)
    RelativeLayout mDrawLayout;
    @BindView(R.id.result_text_view)
    AppCompatTextView mResultTextView;
    @BindView(R.id.multi_image_recycler_view)
    RecyclerView mMultiImageRecyclerView;
    @BindView(R.id.pill_name_edit_text)
    AppCompatEditText mPillNameEditText;
    @BindView(R.id.date_text_view)
    AppCompatTextView mDateTextView;
    @BindView(R.id.save_button)
    AppCompatImageView mSaveButton;

    private DetailMultiImageAdapter mMultiResultAdapter;
    /**
     * Index of the thumbnail now marked selected, or -1 when none is; the click handler unmarks it
     * before marking the new one.
     */
    private int mOldPosition = -1;
    /**
     * Index of the file whose box JSON is being fetched; it only moves forward, one step per
     * successful response.
     */
    private int mJSONPosition = 0;
    /**
     * Index of the file shown in the large image; it also picks which image URL shareTouched
     * sends.
     */
    private int mSelectedPosition = 0;
    private CircleDrawingLayout mCircleDrawingLayout;
    /**
     * Circles of the file drawn last; setDrawing refills it and shareTouched hands it on.
     */
    private ArrayList<CircleArea> mCircleList = new ArrayList<>();
    /**
     * True while the name field differs from the stored name; saveTouched sends nothing otherwise.
     */
    private boolean isEdit = false;

    /**
     * The model and listener reach the activity through these static fields, which getStartIntent
     * sets, not through Intent extras. The listener is let go when the screen finishes.
     */
    public static PillModel mPillModel;
    public static DetailMultiRecordListener mDetailMultiRecordListener;

    /**
     * Sets the statics as a side effect, so call it right before starting the returned Intent; a
     * second call replaces the record and listener seen by any screen already open.
     */
    public static Intent getStartIntent(Context context, PillModel pillModel, DetailMultiRecordListener detailMultiRecordListener) {
        Intent intent = new Intent(context, DetailMultiRecordActivity.class);
        mDetailMultiRecordListener = detailMultiRecordListener;
        mPillModel = pillModel;
        return intent;
    }

    @Override
    protected int inflateLayout() {
        return R.layout.activity_detail_multi_record;
    }

    @Override
    protected void initLayout() {
        // A process recreated on this screen has lost the record; the list underneath loads again.
        if (mPillModel == null) {
            finish();
            return;
        }
        // Clears every file's selection flag so that only the index marked later in
        // initMultiResultAdapter shows as selected. The files list must hold at least one entry,
        // since index 0 is read directly below.
        for (PillModel file : mPillModel.getFiles()){
            file.setSelect(false);
        }

        mSelectedPosition = 0;
        // The first slash in the relative path is dropped before it is joined to the base URL, so
        // "/a/b.jpg" becomes "a/b.jpg".
        Glide.with(mActivity).load(CommonRouter.MEDISCOUNT_URL + mPillModel.getFiles().get(0).getImage_url().replaceFirst("/","")).transition(DrawableTransitionOptions.withCrossFade()).into(mResultImageView);
        // On a parse failure the date text is left unset and the rest of the screen still loads.
        try {
            mDateTextView.setText(DateUtils.formatDateFromDateString("EEE, dd MMM yyyy HH:mm:ss z", "yyyy-MM-dd HH:mm:ss", mPillModel.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The name is set before the watcher is added, so filling it in does not mark the record
        // as edited.
        mPillNameEditText.setText(mPillModel.getPillname());
        mPillNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Because the field is compared with the stored name, typing the original text
                // back turns the save button grey again and disables saving.
                if(mPillModel.getPillname().equals(mPillNameEditText.getText().toString())) {
                    mSaveButton.setBackgroundColor(getColor(R.color.color_dddddd));
                    isEdit = false;
                } else {
                    mSaveButton.setBackgroundColor(getColor(R.color.colorPrimary));
                    isEdit = true;
                }
            }
        });

        // The count comes from the record's folder_pillcnt, not from the number of drawn circles,
        // so it stays the same when another thumbnail is picked.
        Spanner span = new Spanner()
                .append("total  ", Spans.sizeDP(16), Spans.foreground(mActivity.getColor(R.color.color_ffffff)), Spans.center())
                .append(mPillModel.getFolder_pillcnt() + "", Spans.sizeDP(28), Spans.bold(), Spans.foreground(mActivity.getColor(R.color.color_ffffff)), Spans.center());

        mResultTextView.setText(span);

        // Starts the chain of JSON fetches once draw_layout has its width. The adapter is built
        // only after the last file's boxes arrive.
        mDrawLayout.post(this::getJSON);
    }

    @Override
    protected void initRequest() {}

    @Override
    protected void onDestroy() {
        // The listener is cleared only when finishing, so a configuration change keeps it for the
        // new instance, since the static field outlives the old one.
        setResult(RESULT_CANCELED);
        if (isFinishing()) mDetailMultiRecordListener = null;
        super.onDestroy();
    }

    private void initMultiResultAdapter() {
        // Starting mOldPosition at the selected index lets the first click unmark thumbnail 0.
        mOldPosition = mSelectedPosition;
        mPillModel.getFiles().get(mSelectedPosition).setSelect(true);

        mMultiResultAdapter = new DetailMultiImageAdapter(R.layout.row_multi_result, mPillModel.getFiles());
        mMultiResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the thumbnail that is already selected unmarks and then marks the same
                // row, so it stays selected and only the image and circles reload.
                if(mOldPosition >= 0) {
                    mPillModel.getFiles().get(mOldPosition).setSelect(false);
                    mMultiResultAdapter.notifyItemChanged(mOldPosition);
                }

                Glide.with(mActivity).load(CommonRouter.MEDISCOUNT_URL + mPillModel.getFiles().get(position).getImage_url().replaceFirst("/","")).transition(DrawableTransitionOptions.withCrossFade()).into(mResultImageView);

                mPillModel.getFiles().get(position).setSelect(true);
                mMultiResultAdapter.notifyItemChanged(position);
                mOldPosition = position;
                mSelectedPosition = position;

                // getJSON stored boxes on each file, so switching thumbnails draws without another
                // request.
                setDrawing(mPillModel.getFiles().get(mSelectedPosition).getPred_boxes());
            }
        });

        mMultiImageRecyclerView.setLayoutManager(new LinearLayoutManager(DetailMultiRecordActivity.this, RecyclerView.HORIZONTAL, false));
        mMultiImageRecyclerView.setAdapter(mMultiResultAdapter);
        // Index 0 matches mSelectedPosition, which initLayout reset to 0.
        setDrawing(mPillModel.getFiles().get(0).getPred_boxes());
    }

    private void getJSON() {
        // Fetches one file's boxes, then either recurses with the next index or, after the last
        // file, builds the adapter. A failure stops the chain with a message, and the thumbnail
        // strip is then never shown.
        CommonRouter.mediscountApi().getJSON(mPillModel.getFiles().get(mJSONPosition).getJson_url().replaceFirst("/","")).enqueue(new Callback<PillModel>() {
            @Override
            public void onResponse(Call<PillModel> call, Response<PillModel> response) {
                PillModel pillModel = response.body();
                if (pillModel == null) {
                    showSnackBar(getString(R.string.common_err_api_msg));
                    return;
                }
                // With three files the chain fetches indexes 0, 1 and 2 and builds the adapter
                // only after index 2 is stored. Each step starts from the previous callback, so
                // the requests never overlap.
                mPillModel.getFiles().get(mJSONPosition).setPred_boxes(pillModel.getPred_boxes());

                if(mJSONPosition == mPillModel.getFiles().size()-1) {
                    initMultiResultAdapter();
                } else {
                    mJSONPosition++;
                    getJSON();
                }
            }

            @Override
            public void onFailure(Call<PillModel> call, Throwable t) {
                Timber.i(t.getLocalizedMessage());
                showSnackBar(getString(R.string.common_err_api_msg));
            }
        });
    }

    /**
     * Replaces the overlay: old circles and views are removed first, so repeated calls never stack
     * layers. Coordinates and radius scale by draw_layout width over 720, so a 1080-pixel width
     * gives scale 1.5 and turns a box at (100, 200) into a circle of radius 36 at (150, 300). The
     * layout must already be measured, since a width of 0 puts every circle at the origin with
     * radius 0. Only the first two numbers of each box are read.
     */
    private void setDrawing(double[][] boxes) {
        mCircleList.clear();
        mDrawLayout.removeAllViews();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double scale = (double) mDrawLayout.getWidth() / 720;

        Timber.i("이미지 Width : " + (double) mPillModel.getImage_size().get(mSelectedPosition).getWidth());
        Timber.i("화면 Width : " + mDrawLayout.getWidth());
        Timber.i("scale : " + scale);

        for (double[] box : boxes) {
            double x = box[0] * scale;
            double y = box[1] * scale;
            mCircleList.add(new CircleArea((float) (24 * scale), (float) x, (float) y, false));
        }

        mCircleDrawingLayout = new CircleDrawingLayout(mActivity, mCircleList, scale, false);
        mCircleDrawingLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mDrawLayout.addView(mCircleDrawingLayout);
    }

    private void updatePillnameAPI() {
        // Sends the record's folder id with the current field text.
        CommonRouter.mediscountApi().update_pillname(mPillModel.getFolder_id(), mPillNameEditText.getText().toString()).enqueue(new Callback<PillModel>() {
            @Override
            public void onResponse(Call<PillModel> call, Response<PillModel> response) {
                if(response.body() == null) {
                    showSnackBar(getString(R.string.common_err_api_msg));
                } else if(response.body().isSuccess()) {
                    // The caller gets the new name before the screen closes. A response without
                    // success leaves the screen open; an error status also says so.
                    mDetailMultiRecordListener.onEditResult(mPillNameEditText.getText().toString());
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
        // A response whose success flag is false gives no message and keeps the screen open.
        CommonRouter.mediscountApi().del_record(mPillModel.getFolder_id()).enqueue(new Callback<PillModel>() {
            @Override
            public void onResponse(Call<PillModel> call, Response<PillModel> response) {
                if(response.body() == null) {
                    showSnackBar(getString(R.string.common_err_api_msg));
                } else if(response.body().isSuccess()) {
                    // The listener hears of the delete before finishWithRemove runs.
                    mDetailMultiRecordListener.onDeleteResult();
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
        // Shares the selected file's image URL together with the circles of the last drawing.
        startActivity(ShareActivity.getStartIntent(this, CommonRouter.MEDISCOUNT_URL + mPillModel.getFiles().get(mSelectedPosition).getImage_url().replaceFirst("/",""), mCircleList), TRANS.PRESENT);
    }

    @OnClick(R.id.save_button)
    public void saveTouched() {
        if(isEdit) updatePillnameAPI();
    }

    @OnClick(R.id.trash_button)
    public void trashTouched() {
        // delRecordAPI runs only from the dialog's event callback, so no delete request is sent
        // without it.
        showConfirmDialog(getString(R.string.analysis_delete), getString(R.string.no), getString(R.string.yes), new DialogEventListener() {
            @Override
            public void onReceivedEvent() {
                delRecordAPI();
            }
        });
    }

    /**
     * Callbacks to the opener: onEditResult gets the saved name, and onDeleteResult signals that
     * the record was removed.
     */
    public interface DetailMultiRecordListener {
        void onEditResult(String pillName);
        void onDeleteResult();
    }
}
