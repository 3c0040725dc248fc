/*
 * Shows the results of a multi-image pill count. It uploads the chosen photos for prediction,
 * draws an editable circle for each predicted point over the selected photo, and can send the
 * edited points back as a saved record. Data comes in through getStartIntent, which fills the
 * static image and file lists before the screen starts. initLayout loads the first image and, once
 * Glide has it, calls multiPredictAPI. A successful response fills mPictureList with one circle
 * list per image, then builds the thumbnail strip and draws the selected image's circles through
 * setDrawing. Edits, resets and saves all read or write mPictureList at mSelectedPosition, and the
 * total is recomputed from every list each time.
 */
package com.evtevex.mediscount.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pixplicity.easyprefs.library.Prefs;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.models.CircleArea;
import com.evtevex.mediscount.models.ImageModel;
import com.evtevex.mediscount.models.PillModel;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.CircleDrawingLayout;
import com.evtevex.mediscount.utils.Constants;
import com.evtevex.mediscount.utils.EvtevexActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lt.neworld.spanner.Spanner;
import lt.neworld.spanner.Spans;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MultiResultActivity extends EvtevexActivity {
    @BindView(R.id.result_image_view) AppCompatImageView mResultImageView;
    @BindView(R.id.draw_layout) RelativeLayout mDrawLayout;
    @BindView(R.id.result_text_view) AppCompatTextView mResultTextView;
    @BindView(R.id.multi_image_recycler_view) RecyclerView mMultiImageRecyclerView;
    @BindView(R.id.pill_name_edit_text) AppCompatEditText mPillNameEditText;

    /**
     * Shared by every instance in the process and replaced as a whole by getStartIntent. The
     * adapter, the prediction loop and the save loop all index it in step with mPictureList, so
     * entry i here and list i there describe the same photo.
     */
    public static ArrayList<ImageModel> mImageList = new ArrayList<>();
    /**
     * Uploaded by multiPredictAPI as parts file1, file2 and so on, in list order. Response entry i
     * is then paired with image i, so this order must match mImageList.
     */
    public static ArrayList<File> mFileList = new ArrayList<>();
    /**
     * Overlay for the image now shown; setDrawing replaces it each time.
     */
    private CircleDrawingLayout mCircleDrawingLayout;
    private MultiResultAdapter mMultiResultAdapter;

    /**
     * Thumbnail whose highlight the next tap must clear. It stays -1 until the adapter is built,
     * and the click handler skips the clearing while it is negative.
     */
    private int mOldPosition = -1;
    /**
     * Last predict response body, starting as an empty model. resetPill rebuilds circles from it,
     * and saveRecordAPI takes the folder id and each image id from it.
     */
    private PillModel mPillResponse = new PillModel();
    /**
     * One circle list per image, in layout pixels, already multiplied by the width/720 scale. The
     * predict response fills it, an overlay edit replaces one entry, and resetPill rebuilds all of
     * it.
     */
    private ArrayList<ArrayList<CircleArea>> mPictureList = new ArrayList<>();
    /**
     * Index of the image whose circles are drawn and edited. It changes only once a tapped
     * thumbnail's picture has finished loading.
     */
    private int mSelectedPosition = 0;
    private ArrayList<PillModel> mPillList = new ArrayList<>();

    /**
     * Both lists go into the static fields rather than into intent extras, so this call must come
     * before the activity starts. The returned intent carries only the target class.
     */
    public static Intent getStartIntent(Context context, ArrayList<ImageModel> imageList, ArrayList<File> fileList) {
        Intent intent = new Intent(context, MultiResultActivity.class);
        mImageList = imageList;
        mFileList = fileList;
        return intent;
    }

    @Override
    protected int inflateLayout() {
        return R.layout.activity_multi_result;
    }

    @Override
    protected void initRequest() {}

    @Override
    protected void initLayout() {
        // A process recreated on this screen has lost the pictures; the camera underneath is back.
        if (mImageList.isEmpty()) {
            finish();
            return;
        }
        // The prediction request waits until the first picture is shown. Both callbacks return
        // false, so Glide still sets the image or error itself. A failed load never calls
        // multiPredictAPI, so no circles appear.
        Glide.with(mActivity)
                .load(mImageList.get(mSelectedPosition).getImage().getData())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        multiPredictAPI();
                        return false;
                    }

                })
                .into(mResultImageView);
    }

    @Override
    public void onBackPressed() {
        // The screen closes, with RESULT_OK, only from the dialog's event callback.
        showConfirmDialog(getString(R.string.save_question), getString(R.string.no), getString(R.string.yes), new DialogEventListener() {
            @Override
            public void onReceivedEvent() {
                setResult(Activity.RESULT_OK);
                finishWithRemove();
            }
        });
    }

    @OnClick(R.id.back_button)
    @Override
    public void backTouched() {
        // Same prompt and outcome as onBackPressed, for the on-screen back button.
        showConfirmDialog(getString(R.string.save_question), getString(R.string.no), getString(R.string.yes), new DialogEventListener() {
            @Override
            public void onReceivedEvent() {
                setResult(Activity.RESULT_OK);
                finishWithRemove();
            }
        });
    }

    @OnClick(R.id.trash_button)
    public void trashTouched() {
        // Leaves at once, with no prompt and no record sent; the caller still gets RESULT_OK, as
        // on the other exits.
        setResult(Activity.RESULT_OK);
        finishWithRemove();
    }

    @OnClick(R.id.share_button)
    public void shareTouched() {
        // Hands over the current image and its edited circles, not the original predictions. There
        // are none to hand over until a prediction succeeds.
        if (mPictureList.isEmpty()) return;
        startActivity(ShareActivity.getStartIntent(this, mImageList.get(mSelectedPosition).getImage(), mPictureList.get(mSelectedPosition)), TRANS.PRESENT);
    }

    @OnClick(R.id.reset_button)
    public void resetTouched() {
        resetPill();
    }

    @OnClick(R.id.save_button)
    public void saveTouched() {
        try {
            saveRecordAPI();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the thumbnail strip once predictions exist. It marks the current image as selected
     * and records it as the one to clear on the next tap. A tap moves the highlight at once, but
     * mSelectedPosition and the drawn circles switch only when Glide reports that the new picture
     * is ready.
     */
    private void initMultiResultAdapter() {
        mOldPosition = mSelectedPosition;
        mImageList.get(mSelectedPosition).setSelect(true);
        mMultiResultAdapter = new MultiResultAdapter(R.layout.row_multi_result, mImageList);
        mMultiResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unhighlights the previous thumbnail; the guard covers the -1 start value.
                if (mOldPosition >= 0){
                    mImageList.get(mOldPosition).setSelect(false);
                    mMultiResultAdapter.notifyItemChanged(mOldPosition);
                }
                Glide.with(mActivity)
                        .load(mImageList.get(position).getImage().getData())
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Setting the position here, not at tap time, keeps the circles in
                                // step with the picture actually shown. Until this runs, edits and
                                // share still refer to the previous image.
                                mSelectedPosition = position;
                                setDrawing(mPictureList.get(mSelectedPosition));
                                return false;
                            }
                        })
                        .into(mResultImageView);
                // Example: tapping item 2 while item 0 is highlighted clears 0, highlights 2 and
                // stores 2 for the next tap.
                mImageList.get(position).setSelect(true);
                mMultiResultAdapter.notifyItemChanged(position);
                mOldPosition = position;
            }
        });
        mMultiImageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mMultiImageRecyclerView.setAdapter(mMultiResultAdapter);
    }

    /**
     * Sends every photo in one multipart request, with user details from Prefs and the typed pill
     * name, then turns the predictions into circles. Missing Prefs values go as empty strings.
     * Only a body with success set changes any state. A null body or a network failure shows an
     * error snackbar and leaves the screen without circles.
     */
    private void multiPredictAPI(){
        ArrayList<MultipartBody.Part> newFileList = new ArrayList<>();

        for (int i = 0; i < mFileList.size(); i++) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), mFileList.get(i));
            // Part names count from 1: three files go as file1, file2 and file3, each typed
            // image/jpg with its own file name.
            newFileList.add(MultipartBody.Part.createFormData("file" + (i+1), mFileList.get(i).getName(), requestFile));
        }

        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("userid", toRequestBody(Prefs.getString(Constants.MEMBER_IDX, "")));
        fields.put("username", toRequestBody(Prefs.getString(Constants.MEMBER_NAME, "")));
        fields.put("email", toRequestBody(Prefs.getString(Constants.MEMBER_ID, "")));
        fields.put("latitude", toRequestBody(Prefs.getString(Constants.CURRENT_LAT, "")));
        fields.put("longitude", toRequestBody(Prefs.getString(Constants.CURRENT_LNG, "")));
        fields.put("pillname", toRequestBody(mPillNameEditText.getText().toString()));

        Call<PillModel> multiPredictAPICall = CommonRouter.mediscountApi().multi_predict(fields, newFileList);
        multiPredictAPICall.enqueue(new Callback<PillModel>() {
            @Override
            public void onResponse(Call<PillModel> call, Response<PillModel> response) {
                if (response.body() == null) {
                    showSnackBar(getString(R.string.common_err_api_msg));
                    return;
                }
                mPillResponse = response.body();
                if (mPillResponse.isSuccess()){
                    mPillList = mPillResponse.getData();
                    // The loop runs over the size of the response, taking entry i as the result
                    // for image i, so mImageList needs at least that many entries.
                    for (int i = 0; i < mPillList.size(); i++){
                        mImageList.get(i).setCount(mPillList.get(i).getPredictions().length);
                        // predicted coordinates are scaled from a 720px-wide reference to the layout width
                        double scale = mDrawLayout.getWidth() / 720.;
                        Timber.i("화면 Width : " + mDrawLayout.getWidth());
                        Timber.i("scale : " + scale);

                        double[][] pillPredictions = mPillList.get(i).getPredictions();
                        ArrayList<CircleArea> areaList = new ArrayList<>();

                        for (int j = 0; j < pillPredictions.length; j++){
                            // Example: with a 1080px layout the scale is 1.5, so a prediction at
                            // (100, 200) becomes a circle centred at (150, 300) with radius 24 *
                            // 1.5 = 36.
                            double realX = pillPredictions[j][0] * scale;
                            double realY = pillPredictions[j][1] * scale;
                            areaList.add(new CircleArea((float) (24. * scale) , (float) realX, (float) realY, false));
                        }

                        // Appends one list per response entry, in order.
                        mPictureList.add(areaList);
                    }
                    // The total is the sum over all images. For example, lists of 4, 0 and 7
                    // circles show 11, as a small label followed by a larger bold number.
                    int total = 0;
                    for (ArrayList<CircleArea> list : mPictureList) {
                        total += list.size();
                    }

                    Spanner spanner = new Spanner()
                            .append("total  ", Spans.sizeDP(16), Spans.foreground(mActivity.getColor(R.color.color_ffffff)), Spans.center())
                            .append(total + "", Spans.sizeDP(28), Spans.bold(), Spans.foreground(mActivity.getColor(R.color.color_ffffff)), Spans.center());
                    mResultTextView.setText(spanner);
                    // The adapter is built only after mPictureList is filled, because its click
                    // handler draws from that list.
                    initMultiResultAdapter();
                    setDrawing(mPictureList.get(mSelectedPosition));
                }
            }

            @Override
            public void onFailure(Call<PillModel> call, Throwable t) {
                showSnackBar(getString(R.string.common_err_api_msg));
            }
        });

    }

    /**
     * Puts a new CircleDrawingLayout over the given list into mDrawLayout, in place of the old
     * one, using the same width/720 scale as the predictions. When the overlay reports a change,
     * its list replaces the entry at mSelectedPosition, that thumbnail's count is updated, and the
     * total is recomputed over every image.
     */
    private void setDrawing(ArrayList<CircleArea> circleAreaList) {
        // Clearing first leaves exactly one overlay, so circles of a previously shown image do not
        // stay on top.
        mDrawLayout.removeAllViews();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        double scaleX = mDrawLayout.getWidth() / 720.;
        mCircleDrawingLayout = new CircleDrawingLayout(mActivity, circleAreaList, scaleX, new CircleDrawingLayout.CircleDrawingListener() {
            @Override
            public void onChangeCircle(ArrayList<CircleArea> mCircleAreaList) {
                // Writes at whatever mSelectedPosition holds when the change arrives.
                mPictureList.set(mSelectedPosition, mCircleAreaList);
                mImageList.get(mSelectedPosition).setCount(mCircleAreaList.size());
                mMultiResultAdapter.notifyItemChanged(mSelectedPosition);

                int total = 0;
                for (ArrayList<CircleArea> list : mPictureList) {
                    total += list.size();
                }

                Spanner spanner = new Spanner()
                        .append("total  ", Spans.sizeDP(16), Spans.foreground(mActivity.getColor(R.color.color_ffffff)), Spans.center())
                        .append(total + "", Spans.sizeDP(28), Spans.bold(), Spans.foreground(mActivity.getColor(R.color.color_ffffff)), Spans.center());
                mResultTextView.setText(spanner);

            }
        });

        mCircleDrawingLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT)
        );

        mDrawLayout.addView(mCircleDrawingLayout);
    }

    /**
     * Wraps a string as a text/plain multipart field. Both requests use it for every field that is
     * not a file.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Rebuilds every image's circles from the stored predict response, dropping edits on all
     * images, not only the current one. Until a prediction succeeds and the adapter exists there
     * is nothing to reset.
     */
    private void resetPill(){
        if (mMultiResultAdapter == null) return;
        // Clearing before the loop keeps one list per response entry. Without it, the rebuilt
        // lists would be appended after the old ones, and their indices would no longer match the
        // images.
        mPictureList.clear();
        mPillList = mPillResponse.getData();
        for (int i = 0; i < mPillList.size(); i++){
            // Same conversion as in multiPredictAPI: counts go back to the predicted numbers and
            // coordinates are multiplied by width/720.
            mImageList.get(i).setCount(mPillList.get(i).getPredictions().length);
            double scale = mDrawLayout.getWidth() / 720.;
            Timber.i("화면 Width : " + mDrawLayout.getWidth());
            Timber.i("scale : " + scale);

            double[][] pillPredictions = mPillList.get(i).getPredictions();
            ArrayList<CircleArea> areaList = new ArrayList<>();

            for (int j = 0; j < pillPredictions.length; j++){
                double realX = pillPredictions[j][0] * scale;
                double realY = pillPredictions[j][1] * scale;
                areaList.add(new CircleArea((float) (24. * scale) , (float) realX, (float) realY, false));
            }

            mPictureList.add(areaList);
        }
        int total = 0;
        for (ArrayList<CircleArea> list : mPictureList) {
            total += list.size();
        }

        Spanner spanner = new Spanner()
                .append("total  ", Spans.sizeDP(16), Spans.foreground(mActivity.getColor(R.color.color_ffffff)), Spans.center())
                .append(total + "", Spans.sizeDP(28), Spans.bold(), Spans.foreground(mActivity.getColor(R.color.color_ffffff)), Spans.center());
        mResultTextView.setText(spanner);
        // Refreshes every thumbnail, not only the selected one, so each count shows its restored
        // prediction number.
        mMultiResultAdapter.setNewData(mImageList);
        // mSelectedPosition is kept, so the same image stays on screen with its restored circles.
        setDrawing(mPictureList.get(mSelectedPosition));

    }

    /**
     * Sends the current circles as the saved record. For each image it writes a JSON file with
     * pred_boxes, one [x, y, 0, 0] entry per circle converted back to the 720px reference, and
     * counts the circles marked new. The files go as file1, file2 and so on, together with the
     * folder id, a count array with one entry per image and the pill name. Any exception while
     * building, including a file write, is caught here and shown as a toast, and then no request
     * is sent.
     */
    private void saveRecordAPI() throws JSONException {
        try{
            JSONObject pillObject;
            JSONObject boxObject;
            JSONArray countArray = new JSONArray();
            ArrayList<MultipartBody.Part> fileList = new ArrayList<>();
            for (int a = 0; a < mPictureList.size(); a++) {
                // cnt counts this image's new circles only. Example: images with 2 and 3 new
                // circles send 2, then 3.
                int cnt = 0;
                ArrayList<CircleArea> circleAreaList = mPictureList.get(a);
                JSONArray newArray = new JSONArray();
                for (int b = 0; b < circleAreaList.size(); b++) {
                    JSONArray newJson = new JSONArray();
                    double scale = mDrawLayout.getWidth() / 720.;

                    // Dividing by the same scale undoes the display conversion: at a 1080px width
                    // (scale 1.5), a circle at (150, 300) is saved as (100, 200).
                    newJson.put(circleAreaList.get(b).getCenterX() / scale);
                    newJson.put(circleAreaList.get(b).getCenterY() / scale);
                    // Two zeros complete each four-number entry; the circle radius is not sent.
                    newJson.put(0);
                    newJson.put(0);
                    newArray.put(newJson);

                    if (circleAreaList.get(b).isNew())cnt++;
                }


                pillObject = new JSONObject();
                // Image ids come from the predict response at the same index, so mPictureList and
                // the response data must stay aligned.
                pillObject.put("id", mPillResponse.getData().get(a).getImage_id().getId());
                pillObject.put("cnt", cnt);
                // countArray ends with one object per image, in image order, each holding its id
                // and cnt. It is sent as a single string in the count field.
                countArray.put(pillObject);


                boxObject = new JSONObject();
                boxObject.put("pred_boxes", newArray);
                File root = Environment.getExternalStorageDirectory();
                File dir = root.getAbsoluteFile();
                // Named from the current time to the second plus the 1-based image number, in a
                // folder named after the app under external storage. The folder is not created
                // here, so FileWriter needs it to exist already.
                File fileLocation = new File(dir + "/" + getString(R.string.app_name) + "/" + "point_" + DateFormat.format("yyyyMMddHHmmss", new Date()).toString() + "_" + (a+1) + ".json");
                FileWriter file = new FileWriter(fileLocation);
                BufferedWriter writer = new BufferedWriter(file);
                writer.write(boxObject.toString());
                writer.close();



                RequestBody requestFile = RequestBody.create(MediaType.parse("application/json"), fileLocation);
                fileList.add(MultipartBody.Part.createFormData("file" + (a+1), fileLocation.getName(), requestFile));
            }

            Map<String, RequestBody> fields = new HashMap<>();
            // The folder id returned by the predict response ties this record to that upload.
            fields.put("id", toRequestBody(mPillResponse.getFolder_id()));
            fields.put("count", toRequestBody(countArray.toString()));
            fields.put("pill_name", toRequestBody(mPillNameEditText.getText().toString()));

            Call<PillModel> saveRecordAPICall = CommonRouter.mediscountApi().save_record(fields, fileList);
            saveRecordAPICall.enqueue(new Callback<PillModel>() {
                @Override
                public void onResponse(Call<PillModel> call, Response<PillModel> response) {
                    // Closes only when the server reports success. Otherwise the screen stays open
                    // with the edits, and an error status says so.
                    if (response.body() == null) {
                        showSnackBar(getString(R.string.common_err_api_msg));
                    } else if (response.body().isSuccess()){
                        setResult(Activity.RESULT_OK);
                        finishWithRemove();
                    }
                }

                @Override
                public void onFailure(Call<PillModel> call, Throwable failure) {
                    showSnackBar(getString(R.string.common_err_api_msg));
                }
            });
        }catch (Exception e){
            // Shows the exception's message; nothing is sent and the screen stays open.
            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
