/*
 * Shows a newly taken pill photo, sends it to a prediction service, and draws one editable circle
 * for each predicted point along with a count that follows the edits. getStartIntent puts the
 * picture and its file in static fields. Once Glide has displayed the image, predictAPI uploads
 * the file, and setDrawing scales the returned points from a 720-pixel-wide reference to the
 * layout width. Circle edits replace mCircleList through the overlay listener. saveRecordAPI
 * scales the circles back, writes them to a JSON file and uploads it together with the count of
 * newly added circles. Share passes the current circles to ShareActivity, and reset redraws from
 * the last response.
 */
package com.evtevex.mediscount.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.otaliastudios.cameraview.PictureResult;
import com.pixplicity.easyprefs.library.Prefs;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.models.CircleArea;
import com.evtevex.mediscount.models.PillModel;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.CircleDrawingLayout;
import com.evtevex.mediscount.utils.Constants;
import com.evtevex.mediscount.utils.EvtevexActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lt.neworld.spanner.Spanner;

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

import static lt.neworld.spanner.Spans.bold;
import static lt.neworld.spanner.Spans.center;
import static lt.neworld.spanner.Spans.foreground;
import static lt.neworld.spanner.Spans.sizeDP;

public class SingleReultActivity extends EvtevexActivity {


    /**
     * Set by getStartIntent; initLayout closes the screen when this is null.
     */
    public static PictureResult mImage;
    /**
     * The file sent to the prediction service; its name becomes the upload file name.
     */
    public static File mFile;

    @BindView(R.id.result_text_view)
    AppCompatTextView mResultTextView;

    @BindView(R.id.result_image_view)
    AppCompatImageView mResultImageView;

    @BindView(R.id.draw_layout)
    RelativeLayout mDrawLayout;

    @BindView(R.id.pill_name_edit_text)
    AppCompatEditText mPillNameEditText;

    private CircleDrawingLayout mCircleDrawingLayout;

    /**
     * Starts as an empty model; saveRecordAPI reads image and folder ids from it, so those ids are
     * only there after a successful prediction.
     */
    private PillModel mPillResponse = new PillModel();

    /**
     * Replaced wholesale by the overlay listener, so after any edit this holds the overlay's list
     * and not the one setDrawing built.
     */
    private ArrayList<CircleArea> mCircleList = new ArrayList<>();


    public static Intent getStartIntent(Context context, PictureResult itemImage, File itemFile) {
        Intent intent = new Intent(context, SingleReultActivity.class);
        mImage = itemImage;
        mFile = itemFile;
        return intent;
    }

    @Override
    protected int inflateLayout() {
        return R.layout.activity_single_result;
    }

    @Override
    protected void initLayout() {
        // A process recreated on this screen has lost the picture; the camera underneath is back.
        if (mImage == null) {
            finish();
            return;
        }
        Glide
                .with(mActivity)
                .load(mImage.getData())
                .transition(DrawableTransitionOptions.withCrossFade())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure as usual; no prediction is
                        // requested in that case.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        predictAPI();
                        // Returning false lets Glide still set the drawable on mResultImageView.
                        return false;
                    }
                })
                .into(mResultImageView);
    }

    @Override
    protected void initRequest() {

    }

    @Override
    public void onBackPressed() {

        // Back does not call super, so this screen only closes through the dialog's listener.
        showConfirmDialog(
                getString(R.string.save_question),
                getString(R.string.no),
                getString(R.string.yes),
                new DialogEventListener() {
                    @Override
                    public void onReceivedEvent() {
                        setResult(Activity.RESULT_OK);
                        finishWithRemove();
                    }
                });

    }


    private void predictAPI() {

        // Uses mFile, not the displayed picture data, as the upload body.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), mFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", mFile.getName(), requestFile);

        Map<String, RequestBody> map = new HashMap<>();

        // Missing preferences are sent as empty strings instead of being left out.
        map.put("userid", toRequestBody(Prefs.getString(Constants.MEMBER_IDX, "")));
        map.put("username", toRequestBody(Prefs.getString(Constants.MEMBER_NAME, "")));
        map.put("email", toRequestBody(Prefs.getString(Constants.MEMBER_ID, "")));
        map.put("latitude", toRequestBody(Prefs.getString(Constants.CURRENT_LAT, "")));
        map.put("longitude", toRequestBody(Prefs.getString(Constants.CURRENT_LNG, "")));
        // Reads the pill name at the moment the image finishes loading, so only text typed before
        // then is sent.
        map.put("pillname", toRequestBody(mPillNameEditText.getText().toString()));

        Call<PillModel> call = CommonRouter.mediscountApi().predict(map, body);

        call.enqueue(new Callback<PillModel>() {
            @Override
            public void onResponse(Call<PillModel> call, Response<PillModel> response) {
                // A missing body, such as from an error status, shows the error snackbar; a body
                // that reports no success is ignored without a message.
                if (response.body() == null) {
                    showSnackBar(getString(R.string.common_err_api_msg));
                    return;
                }
                mPillResponse = response.body();
                if (mPillResponse.isSuccess()) {
                    Timber.i("이미지 URL : " + mPillResponse.getImage_id().getImage_url());
                    setDrawing();
                }
            }

            @Override
            public void onFailure(Call<PillModel> call, Throwable t) {
                showSnackBar(getString(R.string.common_err_api_msg));
            }
        });

    }

    private void setDrawing() {
        // Clearing first makes reset replace the overlay instead of stacking a second one on top.
        mCircleList.clear();
        mDrawLayout.removeAllViews();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // predictions are based on a 720-wide reference image
        double scale = ((double) mDrawLayout.getWidth()) / 720.0;
        Timber.i("화면 Width : " + mDrawLayout.getWidth());
        Timber.i("scale : " + scale);
        double[][] resultArray = mPillResponse.getPredictions();
        // Each row holds x at index 0 and y at index 1 in reference pixels. With a layout width of
        // 1080 the scale is 1.5, so row (100, 200) becomes a circle at (150, 300) with radius 24 ×
        // 1.5 = 36.
        for (int i = 0; i < resultArray.length; i++) {
            float radius = (float) (24.0 * scale);
            float x = (float) (resultArray[i][0] * scale);
            float y = (float) (resultArray[i][1] * scale);
            mCircleList.add(new CircleArea(radius, x, y, false));
        }

        // The count is drawn larger and bold after a smaller label, both white and centred.
        Spanner spanner = new Spanner()
                .append("Result  ", sizeDP(16), foreground(mActivity.getColor(R.color.color_ffffff)), center())
                .append("" + mCircleList.size(), sizeDP(28), bold(), foreground(mActivity.getColor(R.color.color_ffffff)), center());

        mResultTextView.setText(spanner);

        mCircleDrawingLayout = new CircleDrawingLayout(mActivity, mCircleList, scale, new CircleDrawingLayout.CircleDrawingListener() {
            @Override
            public void onChangeCircle(ArrayList<CircleArea> itemArray) {
                // Keeps the overlay's list so save and share use the edited circles.
                mCircleList = itemArray;
                Spanner spanner = new Spanner()
                        .append("Result  ", sizeDP(16), foreground(mActivity.getColor(R.color.color_ffffff)), center())
                        .append("" + mCircleList.size(), sizeDP(28), bold(), foreground(mActivity.getColor(R.color.color_ffffff)), center());

                mResultTextView.setText(spanner);
            }
        });
        mCircleDrawingLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDrawLayout.addView(mCircleDrawingLayout);
    }

    private void saveRecordAPI() throws JSONException {

        // Dividing undoes setDrawing's multiplication: for a width of 1080, a centre at 150 goes
        // back to 100. This holds only if the layout width has not changed since the circles were
        // drawn.
        double scale = ((double) mDrawLayout.getWidth()) / 720.0;

        JSONArray tempArray = new JSONArray();
        int addCount = 0;

        for (CircleArea circleArea : mCircleList) {
            JSONArray subArray = new JSONArray();
            subArray.put(circleArea.getCenterX() / scale);
            subArray.put(circleArea.getCenterY() / scale);
            // The two zeros fill each box out to four values.
            subArray.put(0);
            subArray.put(0);
            tempArray.put(subArray);
            // Only circles reporting isNew() are counted, so the server receives the number of
            // added circles, not the total.
            if(circleArea.isNew())
                addCount++;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pred_boxes", tempArray);

        try {

            String folder_main = getString(R.string.app_name);
            File folder = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + folder_main + "/");

            String fileName = "point_" + DateFormat.format("yyyyMMddHHmmss", new Date()).toString() + ".json";

            File file = new File(folder.getPath() + "/" + fileName);

            // The file goes into the same app-named folder that ShareActivity uses; the name is
            // unique only to the second.
            Writer output = new BufferedWriter(new FileWriter(file));
            output.write(jsonObject.toString());
            output.close();

            RequestBody requestFile = RequestBody.create(MediaType.parse("application/json"), file);
            MultipartBody.Part pointFile = MultipartBody.Part.createFormData("file1", file.getName(), requestFile);
            ArrayList<MultipartBody.Part> parts = new ArrayList<>();
            parts.add(pointFile);

            JSONArray countObjectArray = new JSONArray();
            JSONObject countObject = new JSONObject();
            // The count travels as a one-element array such as [{"id": <image id>, "cnt": 2}].
            countObject.put("id", mPillResponse.getImage_id().getId());
            countObject.put("cnt", addCount);
            countObjectArray.put(countObject);

            Map<String, RequestBody> map = new HashMap<>();
            // The folder id comes from the prediction response, so saving before a prediction has
            // succeeded sends no valid ids.
            map.put("id", toRequestBody(mPillResponse.getFolder_id()));
            map.put("count", toRequestBody(countObjectArray.toString()));
            map.put("pill_name", toRequestBody(mPillNameEditText.getText().toString()));

            Call<PillModel> call = CommonRouter.mediscountApi().save_record(map, parts);

            call.enqueue(new Callback<PillModel>() {
                @Override
                public void onResponse(Call<PillModel> call, Response<PillModel> response) {
                    PillModel pillResponse = response.body();
                    // A save that comes back without success leaves the screen open with no
                    // message.
                    if (pillResponse == null) {
                        showSnackBar(getString(R.string.common_err_api_msg));
                    } else if (pillResponse.isSuccess()) {
                        setResult(Activity.RESULT_OK);
                        finishWithRemove();
                    }
                }

                @Override
                public void onFailure(Call<PillModel> call, Throwable t) {
                    showSnackBar(getString(R.string.common_err_api_msg));
                }
            });


        } catch (Exception exception) {
            Toast.makeText(getBaseContext(), exception.getMessage(), Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Wraps a value as a plain-text multipart field; every non-file field in both requests goes
     * through here.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    @OnClick(R.id.back_button)
    public void backTouched() {
        // Same confirm-then-finish flow as onBackPressed, so both exits behave the same way.
        showConfirmDialog(
                getString(R.string.save_question),
                getString(R.string.no),
                getString(R.string.yes),
                new DialogEventListener() {
                    @Override
                    public void onReceivedEvent() {
                        setResult(Activity.RESULT_OK);
                        finishWithRemove();
                    }
                });
    }

    @OnClick(R.id.trash_button)
    public void trashTouched() {
        // Closes with RESULT_OK without saving, the same result as confirming on back.
        setResult(Activity.RESULT_OK);
        finishWithRemove();
    }

    @OnClick(R.id.share_button)
    public void shareTouched() {
        // Passes the current list instance, so ShareActivity draws the edited circles and their
        // count.
        Intent intent = ShareActivity.getStartIntent(this, mImage, mCircleList);
        startActivity(intent, TRANS.PRESENT);
    }

    @OnClick(R.id.reset_button)
    public void resetTouched() {
        // Redraws from the last prediction response and drops every manual edit. Until a
        // prediction succeeds there is nothing to redraw.
        if (mCircleDrawingLayout == null) return;
        setDrawing();
    }

    @OnClick(R.id.save_button)
    public void saveTouched() {
        try {
            saveRecordAPI();
        } catch (JSONException e) {
            // JSON errors thrown before the try in saveRecordAPI are only printed; the user sees
            // nothing.
            e.printStackTrace();
        }
    }

}
