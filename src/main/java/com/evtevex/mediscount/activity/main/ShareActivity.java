/*
 * Shows a photo with its counted circles drawn over it, the circle count and the current time, and
 * lets the user share a picture of that screen as a JPEG. getStartIntent stores the image and
 * circle list in static fields before the activity starts, and initLayout reads them back.
 * initLayout loads the image and then draws the overlay after a short delay, since the scale
 * depends on the measured layout width. shareTouched takes a bitmap of mCaptureLayout, writes it
 * to external storage and opens a share chooser. The isShare flag blocks repeat shares until the
 * chooser returns or the write fails.
 */
package com.evtevex.mediscount.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.models.CircleArea;
import com.evtevex.mediscount.utils.CircleDrawingLayout;
import com.evtevex.mediscount.utils.Constants;
import com.evtevex.mediscount.utils.EvtevexActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class ShareActivity extends EvtevexActivity {

    /**
     * Stores the caller's list reference as is, so circles edited on the result screen are the
     * ones drawn here.
     */
    public static ArrayList<CircleArea> mCircleList = new ArrayList<>();

    /**
     * When non-null, this wins over mImageURL in initLayout.
     */
    public static PictureResult mImage;

    public static String mImageURL;


    @BindView(R.id.capture_layout)
    RelativeLayout mCaptureLayout;


    @BindView(R.id.result_image_view)
    AppCompatImageView mResultImageView;

    @BindView(R.id.count_text_view)
    AppCompatTextView mCountTextView;

    @BindView(R.id.date_text_view)
    AppCompatTextView mDateTextView;

    @BindView(R.id.draw_layout)
    RelativeLayout mDrawLayout;

    @BindView(R.id.share_button)
    AppCompatButton mShareButton;

    private boolean isShare = false;


    /**
     * Sets only mImage and the list, leaving mImageURL as it was; initLayout still loads this
     * picture because it checks mImage first.
     */
    public static Intent getStartIntent(Context context, PictureResult itemImage, ArrayList<CircleArea> itemCircleList) {
        Intent intent = new Intent(context, ShareActivity.class);
        mImage = itemImage;
        mCircleList = itemCircleList;
        return intent;
    }

    /**
     * mImage is cleared here, so initLayout loads mImageURL even after an earlier capture was
     * shared.
     */
    public static Intent getStartIntent(Context context, String itemImage, ArrayList<CircleArea> itemCircleList) {
        Intent intent = new Intent(context, ShareActivity.class);
        mImage = null;
        mImageURL = itemImage;
        mCircleList = itemCircleList;
        return intent;
    }

    @Override
    protected int inflateLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initLayout() {
        // A null picture means the caller started the screen with the String overload, so the URL
        // is loaded instead.
        if(mImage == null){
            Glide.with(mActivity).load(mImageURL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mResultImageView);
        }
        else {
            Glide.with(mActivity).load(mImage.getData())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mResultImageView);
        }
        // drawCircles reads mDrawLayout.getWidth(), which stays 0 until the view has been laid
        // out; with a width of 0 the scale would be 0 and every circle would collapse to a point.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawCircles();
            }
        }, 500);

    }

    @Override
    protected void initRequest() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored, so a cancelled chooser also re-enables sharing.
        if(requestCode == Constants.SHARE_RESULT){
            isShare = false;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void drawCircles() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // circle coordinates are based on a 720-wide reference image
        double scale = ((double) mDrawLayout.getWidth()) / 720.0;

        // The count is the list size, so an empty list shows "0".
        mCountTextView.setText(mCircleList.size() + "");

        // Produces two lines: the date with dots, then a 12-hour time with an AM/PM marker.
        // Locale.ENGLISH keeps that marker in English whatever the device language.
        String pattern = "yyyy.MM.dd\nhh:mm aa";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);

        String date = simpleDateFormat.format(new Date());
        mDateTextView.setText(date);

        // The overlay fills mDrawLayout and multiplies stored coordinates by scale. For example, a
        // width of 1080 gives scale 1.5, so a point at (100, 200) is drawn at (150, 300).
        CircleDrawingLayout circleDrawingLayout = new CircleDrawingLayout(mActivity, mCircleList, scale, false);
        circleDrawingLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDrawLayout.addView(circleDrawingLayout);

    }

    @OnClick(R.id.close_button)
    public void closeTouched() {
        finishWithRemove();
    }

    @OnClick(R.id.share_button)
    public void shareTouched() {
        // Stops a second tap from writing another file while a share is in progress.
        if (isShare)
            return;

        mCaptureLayout.setDrawingCacheEnabled(true);
        // Copies the cached bitmap so the screenshot survives destroyDrawingCache on the next
        // line.
        Bitmap screenshot = mCaptureLayout.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
        mCaptureLayout.destroyDrawingCache();
        isShare = true;

        try {
            String folder_main = getString(R.string.app_name);
            // The folder is named after the app string; the result of mkdirs is not checked, so a
            // failed create only shows up as an IOException when the file is opened.
            File folder = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + folder_main + "/");
            folder.mkdirs();

            // The timestamp has one-second precision, so two shares within the same second produce
            // the same name and the second write replaces the first file.
            String fileName = "images_" + DateFormat.format("yyyyMMddHHmmss", new Date()).toString() + ".jpeg";

            File file = new File(folder.getPath() + "/" + fileName);

            Timber.i("FILE PATH = " + folder.getPath() + "/" + fileName);

            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            screenshot.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // Turns the file path into a content URI so the app the user picks can read the image.
            Uri bmpUri = FileProvider.getUriForFile(mActivity, "com.mediscount.fileprovider", file);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.setType("image/jpeg");
            // The request code lets onActivityResult match this chooser and clear isShare.
            startActivityForResult(Intent.createChooser(shareIntent, "Share"), Constants.SHARE_RESULT);
        } catch (IOException e) {
            e.printStackTrace();
            // Re-enables the button because no chooser was opened and nothing will reach
            // onActivityResult.
            isShare = false;
        }
    }
}
