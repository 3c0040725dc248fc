/*
 * Runs the main camera screen of the app and its side menu. In single mode each snapshot is
 * shrunk, saved to external storage and handed to SingleReultActivity. In multi mode up to four
 * snapshots collect in a horizontal strip and go to MultiResultActivity together with their saved
 * files. Multi mode is open only when isSubs is true, which the billing check in onResume sets.
 * Each resume also reopens the camera, stores one location fix in Prefs and reloads the image and
 * pill totals. The member info request, made once in initLayout, fills the email and subscription
 * status used by the drawer.
 */
package com.evtevex.mediscount.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.tabs.TabLayout;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.pixplicity.easyprefs.library.Prefs;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.activity.intro.OnBoardingActivity;
import com.evtevex.mediscount.activity.settings.ChangePwActivity;
import com.evtevex.mediscount.activity.settings.EditInformationActivity;
import com.evtevex.mediscount.activity.settings.ShowTutorialActivity;
import com.evtevex.mediscount.activity.settings.SubscribeActivity;
import com.evtevex.mediscount.activity.settings.TermsActivity;
import com.evtevex.mediscount.models.ImageModel;
import com.evtevex.mediscount.models.MemberModel;
import com.evtevex.mediscount.models.PillModel;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.Constants;
import com.evtevex.mediscount.utils.OnSwipeTouchListener;
import com.evtevex.mediscount.utils.EvtevexActivity;
import com.evtevex.mediscount.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MainActivity extends EvtevexActivity {

    @BindView(R.id.camera)
    CameraView mCamera;
    @BindView(R.id.recommend_mediscount_left_text_view)
    AppCompatTextView mRecommendMediscountLeftTextView;
    @BindView(R.id.recommend_mediscount_right_text_view)
    AppCompatTextView mRecommendMediscountRightTextView;
    @BindView(R.id.mode_tab_layout)
    TabLayout mModeTabLayout;
    @BindView(R.id.camera_masking)
    RelativeLayout mCameraMasking;
    @BindView(R.id.multi_image_recycler_view)
    RecyclerView mMultiImageRecyclerView;
    @BindView(R.id.mode_select_image_view)
    AppCompatImageView mModeSelectImageView;
    @BindView(R.id.subscribe_image_view)
    AppCompatImageView mSubscribeImageView;
    @BindView(R.id.capture_layout)
    RelativeLayout mCaptureLayout;
    @BindView(R.id.blur_image_view)
    AppCompatImageView mBlurImageView;
    @BindView(R.id.pill_count_text_view)
    AppCompatTextView mPillCountTextView;
    @BindView(R.id.image_count_text_view)
    AppCompatTextView mImageCountTextView;
    @BindView(R.id.email_text_view)
    AppCompatTextView mEmailTextView;
    @BindView(R.id.menu_drawer_layout)
    DrawerLayout mMenuDrawerLayout;
    @BindView(R.id.edit_information_relative_layout)
    RelativeLayout mEditInformationRelativeLayout;
    @BindView(R.id.multi_save_button)
    AppCompatImageView mMultiSaveButton;
    /**
     * Multi-mode shots shown in the strip, capped at four in onPictureTaken; entry i pairs with
     * mFileList entry i.
     */
    ArrayList<ImageModel> mImageList = new ArrayList<>();
    private int mOldPosition = -1;
    MultiImageAdapter mMultiImageAdapter;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    /**
     * Raw subscribe_type from the member info response, handed to EditInformationActivity; it
     * stays "" until that response arrives.
     */
    private String subscribeStatus = "";

    /**
     * Saved JPEG for each shot in mImageList, at the same index. Entries are added only after
     * Glide has decoded and written a bitmap, so for a moment this list can be shorter than
     * mImageList.
     */
    ArrayList<File> mFileList = new ArrayList<>();

    /**
     * Set when the share chooser opens and cleared when SHARE_RESULT comes back, so repeated taps
     * cannot stack choosers.
     */
    private boolean isShare = false;
    /**
     * True only after onBillingInitialized finds a yearly or monthly subscription. It starts
     * false, so until billing answers, every path into multi mode shows the subscribe prompt
     * instead.
     */
    private boolean isSubs = false;

    /**
     * Plain intent for this screen with no extras.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void initRequest() {

    }

    @Override
    protected int inflateLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initLayout() {
        // Member info loads once when the layout is built, while onResume reloads the totals and
        // subscription on every return.
        memberInfoDetailAPI();


        //mode taplayout custom view
        View modeSingleView = getLayoutInflater().inflate(R.layout.main_mode_single, null);
        final AppCompatImageView singleIndicatorImageView = modeSingleView.findViewById(R.id.mode_indicator_image_view);
        final AppCompatTextView singleTitleTextView = modeSingleView.findViewById(R.id.mode_title_text_view);
        // Tab 0 is single mode and tab 1 is multi mode; the layout must declare both tabs, or
        // getTabAt returns null here.
        mModeTabLayout.getTabAt(0).setCustomView(modeSingleView);


        View modeMultiView = getLayoutInflater().inflate(R.layout.main_mode_multi, null);
        final AppCompatImageView multiIndicatorImageView = modeMultiView.findViewById(R.id.mode_indicator_image_view);
        final AppCompatTextView multiTitleTextView = modeMultiView.findViewById(R.id.mode_title_text_view);
        mModeTabLayout.getTabAt(1).setCustomView(modeMultiView);

        mModeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Single mode highlights tab 0, clears any multi shots with selectPhotoMode and
                // hides the multi save button.
                if (tab.getPosition() == 0) {
                    singleIndicatorImageView.setVisibility(View.VISIBLE);
                    singleTitleTextView.setTextColor(getColor(R.color.colorPrimary));

                    multiIndicatorImageView.setVisibility(View.GONE);
                    multiTitleTextView.setTextColor(getColor(R.color.color_ffffff));

                    mModeSelectImageView.setSelected(false);

                    selectPhotoMode();

                    mMultiSaveButton.setVisibility(View.GONE);

                } else {
                    // Subscribers switch the highlight to tab 1 and mark the mode button selected,
                    // which is the flag onPictureTaken reads to collect shots.
                    if (isSubs) {
                        singleIndicatorImageView.setVisibility(View.GONE);
                        singleTitleTextView.setTextColor(getColor(R.color.color_ffffff));

                        multiIndicatorImageView.setVisibility(View.VISIBLE);
                        multiTitleTextView.setTextColor(getColor(R.color.colorPrimary));

                        mModeSelectImageView.setSelected(true);

                        mMultiSaveButton.setVisibility(View.VISIBLE);
                    } else {
                        // Non-subscribers see a prompt; confirming opens SubscribeActivity.
                        showConfirmDialog(getString(R.string.main_multi), getString(R.string.common_cancel), getString(R.string.common_ok), new EvtevexActivity.DialogEventListener() {
                            @Override
                            public void onReceivedEvent() {
                                Intent intent = SubscribeActivity.getStartIntent(mActivity);
                                startActivity(intent, TRANS.PUSH);
                            }
                        });

                        // After 300 ms tab 0 is selected again, so the multi tab does not stay
                        // highlighted for a non-subscriber; that selection runs the position-0
                        // branch above and clears the strip.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mModeTabLayout.getTabAt(0).select();
                            }
                        }, 300);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Because every touch on a tab is consumed, tabs change only in code, through the swipes
        // on mCameraMasking or the mode button.
        OnSwipeTouchListener blockTabTouch = new OnSwipeTouchListener(mActivity) {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //탭 클릭을 막기 위함
                return true;
            }
        };
        // The one listener is shared by every tab view, since it keeps no per-tab state.
        for (int i = 0; i < mModeTabLayout.getTabCount(); i++) {
            mModeTabLayout.getTabAt(i).view.setOnTouchListener(blockTabTouch);
        }

        // Swipes on the mask over the camera switch modes: left asks for multi mode, right returns
        // to single mode.
        mCameraMasking.setOnTouchListener(new OnSwipeTouchListener(mActivity) {
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();

                // Selecting tab 1 also fires onTabSelected, whose subscriber branch repeats these
                // view changes, so the two paths end in the same state.
                if (isSubs) {
                    mModeSelectImageView.setSelected(true);

                    mModeTabLayout.getTabAt(1).select();

                    mMultiSaveButton.setVisibility(View.VISIBLE);
                } else {
                    showConfirmDialog(getString(R.string.main_multi), getString(R.string.common_cancel), getString(R.string.common_ok), new EvtevexActivity.DialogEventListener() {
                        @Override
                        public void onReceivedEvent() {
                            Intent intent = SubscribeActivity.getStartIntent(mActivity);
                            startActivity(intent, TRANS.PUSH);
                        }
                    });
                }
            }

            @Override
            public void onSwipeRight() {
                // Swipe right needs no subscription check because single mode is open to everyone.
                super.onSwipeRight();
                mModeSelectImageView.setSelected(false);

                mModeTabLayout.getTabAt(0).select();

                mMultiSaveButton.setVisibility(View.GONE);

                // Called directly because, when tab 0 is already selected, TabLayout fires
                // onTabReselected instead and the strip would not be cleared.
                selectPhotoMode();
            }
        });

        // Every snapshot from capture() arrives here; the selected state of the mode button
        // decides whether it is collected or previewed alone.
        mCamera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                super.onPictureTaken(result);

                Timber.i("스냅샷");

                if (mModeSelectImageView.isSelected()) {
                    // With four shots already in the strip, further snapshots in multi mode are
                    // dropped without notice.
                    if (mImageList.size() < 4) {
                        ImageModel imageModel = new ImageModel();
                        imageModel.setImage(result);
                        mImageList.add(imageModel);
                        // The new item sits at the last index; the third shot, for example, is
                        // inserted at position 2.
                        mMultiImageAdapter.notifyItemInserted(mImageList.size() - 1);

                        // The snapshot bytes are decoded to fit within 720x720 and written under a
                        // folder named after the app on external storage. The file name adds the
                        // milliseconds to yyyyMMddHHmmss, so shots in the same second keep apart.
                        runOnUiThread(() -> {
                            Glide.with(mActivity)
                                    .asBitmap()
                                    .override(720, 720)
                                    .load(imageModel.getImage().getData())
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            String filePath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + getString(R.string.app_name) + "/";
                                            Date now = new Date();
                                            // The suffix is the milliseconds part of the epoch
                                            // time, zero-padded to three digits: a time ending in
                                            // 1234567 ms gives 567, and one ending in 7 ms gives
                                            // 007.
                                            String fileName = "images_" + DateFormat.format("yyyyMMddHHmmss", now).toString() + String.format(Locale.ENGLISH, "%03d", now.getTime() % 1000) + ".jpeg";
                                            Tools.saveBitmapToFileCache(resource, filePath, fileName);
                                            File imageFile = new File(filePath + fileName);
                                            // The file is recorded only after the bitmap has been
                                            // written, which is what the size checks in the
                                            // strip's click handler and in multiSaveTouched wait
                                            // for.
                                            mFileList.add(imageFile);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                        });
                    }
                } else {
                    // Single mode does not touch mImageList; the shot goes straight to the preview
                    // screen.
                    showFramePreview(result);
                }
            }
        });


        // The adapter holds this same mImageList instance, so the add and remove calls elsewhere
        // show after their notify calls.
        initMultiImageAdapter();

        // The country part of the app's current configuration locale decides which recommend text
        // view shows; the three log lines just record the locale.
        Locale currentLocale = getApplicationContext().getResources().getConfiguration().locale;
        String countryName = currentLocale.getDisplayCountry();
        String countryCode = currentLocale.getCountry();
        String languageCode = currentLocale.getLanguage();

        Timber.i("================Language================%s", countryName);
        Timber.i("================Language================%s", countryCode);
        Timber.i("================Language================%s", languageCode);

        // Country code US shows the right-hand recommend text; any other code, including an empty
        // one, shows the left-hand text.
        if (countryCode.equals("US")) {
            mRecommendMediscountLeftTextView.setVisibility(View.GONE);
            mRecommendMediscountRightTextView.setVisibility(View.VISIBLE);
        } else {
            mRecommendMediscountLeftTextView.setVisibility(View.VISIBLE);
            mRecommendMediscountRightTextView.setVisibility(View.GONE);
        }
    }

    private BillingProcessor bp;

    @Override
    public void onResume() {
        super.onResume();

        // Without camera permission onResume returns before opening the camera, fetching location,
        // reloading totals or checking billing, so those wait for a later resume with the
        // permission granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mCamera.open();

        // The blur cover is hidden 800 ms after open() so the camera has a moment to start behind
        // it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBlurImageView.setVisibility(View.GONE);
            }
        }, 800);

        getMyLocation();
        // Totals reload on each resume, for example after returning from a result screen.
        userDataAPI();

        //Subscribe check
        showProgressBar();
        // A new BillingProcessor is made on each resume, and the progress bar stays up until
        // onBillingInitialized. isSubs and the subscribe icon change only when
        // loadOwnedPurchasesFromGoogle returns true; otherwise they keep their earlier values.
        bp = new BillingProcessor(this, getString(R.string.google_license), new BillingProcessor.IBillingHandler() {
            @Override
            public void onBillingInitialized() {
                hideProgressBar();
                if (bp.loadOwnedPurchasesFromGoogle()){
                    Timber.i("구독 체크 Y :" + bp.isSubscribed("medis_yearly"));
                    Timber.i("구독 체크 M :" + bp.isSubscribed("medis_monthly"));

                    // Either product id counts as subscribed.
                    if (bp.isSubscribed("medis_yearly") ||bp.isSubscribed("medis_monthly")){
                        mSubscribeImageView.setVisibility(View.VISIBLE);
                        isSubs = true;
                    }else{
                        mSubscribeImageView.setVisibility(View.GONE);
                        isSubs = false;
                    }
                }
            }

            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {

            }

            @Override
            public void onPurchaseHistoryRestored() {

            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {

            }
        });
        bp.initialize();

    }

    @Override
    public void onPause() {
        // The mask goes back over the camera before the camera closes, in both onPause and onStop.
        mCameraMasking.setVisibility(View.VISIBLE);
        // The camera is released on pause and reopened in onResume when the permission is still
        // held.
        mCamera.close();
        // Location updates stop while the screen is away; onResume asks again.
        if (mLocationCallback != null) mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mCameraMasking.setVisibility(View.VISIBLE);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // destroy() ends the camera for good, after onPause has already closed it.
        mCamera.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Coming back from the location settings screen retries the fix, since the user may have
        // turned GPS on.
        if (requestCode == Constants.GPS_ON) {
            getMyLocation();
        } else if (requestCode == Constants.CAPTURE_SINGLE) {

        } else if (requestCode == Constants.CAPTURE_MULTI) {
            // After the multi result screen the strip starts empty, whatever the resultCode. Only
            // the lists are emptied; the JPEG files already written stay on storage.
            mImageList.clear();
            mFileList.clear();
            mMultiImageAdapter.setNewData(mImageList);
        } else if (requestCode == Constants.SHARE_RESULT) {
            // The chooser has closed, so the recommend button works again.
            isShare = false;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    private void userDataAPI() {
        // Uses the member index stored in Prefs, or "" when none is stored.
        CommonRouter.mediscountApi().user_data(Prefs.getString(Constants.MEMBER_IDX, "")).enqueue(new Callback<PillModel>() {
            @Override
            public void onResponse(Call<PillModel> call, Response<PillModel> response) {
                PillModel model = response.body();

                if (model != null) {
                    // Totals above 9,999,999 show the fixed text "9,999,999+"; otherwise the
                    // number goes to Tools.valueToMoney as a decimal string, so 1234567 is passed
                    // as "1234567".
                    if (model.getTotal_image() > 9999999) {
                        mImageCountTextView.setText("9,999,999+");
                    } else {
                        mImageCountTextView.setText(Tools.valueToMoney(model.getTotal_image() + ""));
                    }


                    if (model.getTotal_pill() > 9999999) {
                        mPillCountTextView.setText("9,999,999+");
                    } else {
                        mPillCountTextView.setText(Tools.valueToMoney(model.getTotal_pill() + ""));
                    }
                }
            }

            // A failed request leaves the counts showing their previous text.
            @Override
            public void onFailure(Call<PillModel> call, Throwable t) {

            }
        });
    }

    private void getMyLocation() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, the dialog sends the user to the location settings for result
        // GPS_ON, and onActivityResult calls this method again on return.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showAlertDialog(getString(R.string.location_enable), getString(R.string.common_ok), new DialogEventListener() {
                @Override
                public void onReceivedEvent() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivityForResult(intent, Constants.GPS_ON, EvtevexActivity.TRANS.PRESENT);
                }
            });

            return;
        }

        // A request still waiting for its first fix is replaced by this one.
        if (mLocationCallback != null) mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        // The client is fetched on every call, after any earlier callback has been removed from
        // the previous client.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mActivity);

        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // High accuracy with a 1 s interval, though the callback stops updates after its first
        // usable fix.
        mLocationRequest.setInterval(1000);


        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // The first non-null fix in the batch is stored as decimal strings in Prefs, a
                // latitude of 37.5 becoming "37.5", and updates are removed before returning.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        Timber.i("Lat=" + location.getLatitude() + ", Lng=" + location.getLongitude());
                        mFusedLocationClient.removeLocationUpdates(mLocationCallback);

                        String lat = String.valueOf(location.getLatitude());
                        String lng = String.valueOf(location.getLongitude());

                        Prefs.putString(Constants.CURRENT_LAT, lat);
                        Prefs.putString(Constants.CURRENT_LNG, lng);

                        return;
                    }
                }
            }
        };

        // Either fine or coarse location permission is enough; with neither, the method returns
        // and no updates are requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The main looper delivers fixes on the UI thread.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
    }

    private void initMultiImageAdapter() {
        // Built on mImageList itself, so the list and the adapter share one backing list.
        mMultiImageAdapter = new MultiImageAdapter(R.layout.row_multi_image, mImageList);
        mMultiImageAdapter.openLoadAnimation(2);
        mMultiImageAdapter.closeLoadAnimation();
        mMultiImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Removes the same position from both lists, so the images and files must stay in
                // the same order: a tap while a shot is still being saved is ignored.
                if (mFileList.size() < mImageList.size()) return;
                // Removing position 1 of three shots moves the last shot to position 1 in both
                // lists, keeping each image paired with its file.
                mImageList.remove(position);
                mFileList.remove(position);
                mMultiImageAdapter.notifyItemRemoved(position);
            }
        });
        // Horizontal strip of thumbnails, not reversed.
        mMultiImageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mMultiImageRecyclerView.setAdapter(mMultiImageAdapter);
    }

    /**
     * Single-mode save: the picture is decoded to fit within 720x720 and saved under the app-named
     * folder with a name to the second. SingleReultActivity then opens with the PictureResult and
     * the file for CAPTURE_SINGLE, a result that onActivityResult ignores.
     */
    final void showFramePreview(PictureResult result) {
        runOnUiThread(() -> {
            Glide.with(mActivity)
                    .asBitmap()
                    .override(720, 720)
                    .load(result.getData())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            String filePath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + getString(R.string.app_name) + "/";
                            String fileName = "images_" + DateFormat.format("yyyyMMddHHmmss", new Date()).toString() + ".jpeg";
                            Tools.saveBitmapToFileCache(resource, filePath, fileName);
                            File imageFile = new File(filePath + fileName);

                            Intent intent = SingleReultActivity.getStartIntent(mActivity, result, imageFile);
                            startActivityForResult(intent, Constants.CAPTURE_SINGLE, TRANS.NOTHING);

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        });
    }

    /**
     * Empties mImageList and mFileList, which stay in step, and refreshes the strip.
     */
    private void selectPhotoMode() {
        mImageList.clear();
        mFileList.clear();
        mMultiImageAdapter.setNewData(mImageList);
    }


    /**
     * Sends the stored member index and, on a successful response, fills the drawer email and the
     * subscription fields.
     */
    private void memberInfoDetailAPI() {
        MemberModel memberModel = new MemberModel();
        memberModel.setMember_idx(Prefs.getString(Constants.MEMBER_IDX, ""));
        CommonRouter.api().member_info_detail(getMapper(memberModel)).enqueue(new Callback<MemberModel>() {
            @Override
            public void onResponse(Call<MemberModel> call, Response<MemberModel> response) {
                // isSuccessResponce, from EvtevexActivity, decides whether the body is read at
                // all.
                if (!isSuccessResponce(response)) return;

                MemberModel memberModel = response.body();

                mEmailTextView.setText(memberModel.getMember_id());

                // subscribe_type "0" hides the subscribe icon and any other value shows it. The
                // billing check in onResume sets the same icon, so whichever answer arrives last
                // decides what shows; isSubs is not touched here.
                if (memberModel.getSubscribe_type().equals("0")) {
                    mSubscribeImageView.setVisibility(View.GONE);
                } else {
                    mSubscribeImageView.setVisibility(View.VISIBLE);
                }

                subscribeStatus = memberModel.getSubscribe_type();
            }

            @Override
            public void onFailure(Call<MemberModel> call, Throwable t) {

            }
        });
    }

    /**
     * Logs out on the server first; the stored credentials are removed only after a successful
     * response.
     */
    private void logoutAPI() {
        MemberModel memberModel = new MemberModel();
        memberModel.setMember_idx(Prefs.getString(Constants.MEMBER_IDX, ""));

        CommonRouter.api().member_logout(getMapper(memberModel)).enqueue(new Callback<MemberModel>() {
            @Override
            public void onResponse(Call<MemberModel> call, Response<MemberModel> response) {
                if (!isSuccessResponce(response)) return;

                // Clears the four stored member keys, so the next start has no saved login.
                Prefs.remove(Constants.MEMBER_ID);
                Prefs.remove(Constants.MEMBER_PW);
                Prefs.remove(Constants.MEMBER_IDX);
                Prefs.remove(Constants.MEMBER_NAME);

                // The activity stack is cleared before onboarding opens, so Back cannot return to
                // this screen.
                removeAllActivity();

                Intent intent = OnBoardingActivity.getStartIntent(mActivity);
                startActivity(intent, EvtevexActivity.TRANS.ZOOM);
            }

            @Override
            public void onFailure(Call<MemberModel> call, Throwable t) {
                // On a network failure nothing is removed and the user stays logged in.
                showSnackBar(getString(R.string.common_err_api_msg));
            }
        });
    }

    /**
     * Toggles between modes for subscribers. Entering multi mode clears the strip first. Leaving
     * it selects tab 0, whose listener calls selectPhotoMode and clears the strip.
     */
    @OnClick(R.id.mode_select_image_view)
    public void modeSelect() {
        if (isSubs) {

            mModeSelectImageView.setSelected(!mModeSelectImageView.isSelected());

            if (mModeSelectImageView.isSelected()) {
                mModeTabLayout.getTabAt(1).select();

                selectPhotoMode();

                mMultiSaveButton.setVisibility(View.VISIBLE);
            } else {
                mModeTabLayout.getTabAt(0).select();

                mMultiSaveButton.setVisibility(View.GONE);
            }

        } else {
            showConfirmDialog(getString(R.string.main_multi), getString(R.string.common_cancel), getString(R.string.common_ok), new EvtevexActivity.DialogEventListener() {
                @Override
                public void onReceivedEvent() {
                    Intent intent = SubscribeActivity.getStartIntent(mActivity);
                    startActivity(intent, TRANS.PUSH);
                }
            });
        }
    }


    /**
     * Takes a preview snapshot rather than a full picture; the result comes back through
     * onPictureTaken in initLayout.
     */
    @OnClick(R.id.capture)
    public void capture() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        mCamera.takePictureSnapshot();

    }

    @OnClick(R.id.multi_save_button)
    public void multiSaveTouched() {
        // With no shots collected, or while a shot is still being saved, the tap is ignored.
        if (mImageList.size() > 0 && mFileList.size() == mImageList.size()) {
            Intent intent = MultiResultActivity.getStartIntent(this, mImageList, mFileList);
            startActivityForResult(intent, Constants.CAPTURE_MULTI, TRANS.NOTHING);
        }
    }

    @OnClick(R.id.guide_text_view)
    public void guideTouched() {
        // Opens the guide screen with the zoom transition.
        Intent intent = GuideActivity.getStartIntent(mActivity);
        startActivity(intent, TRANS.ZOOM);
    }

    /**
     * The analysis icon and the record text both open the analysis record screen.
     */
    @OnClick({R.id.analysis_image_view, R.id.register_record_text_view})
    public void recordTouched() {
        Intent intent = AnalysisRecordActivity.getStartIntent(mActivity);
        startActivity(intent, TRANS.PUSH);
    }

    @OnClick(R.id.setting_image_view)
    public void settingTouched() {
        // The drawer holds the account rows handled below.
        mMenuDrawerLayout.openDrawer(GravityCompat.START);
    }

    @OnClick(R.id.edit_information_relative_layout)
    public void editInformationTouched() {
        //내 정보 수정
        Timber.i("내 정보 수정");

        // Passes the subscription type from the member info response, or "" if that response has
        // not arrived yet.
        Intent intent = EditInformationActivity.getStartIntent(mActivity, subscribeStatus);
        startActivity(intent, TRANS.PUSH);
    }

    @OnClick(R.id.subscribe_relative_layout)
    public void subscribeTouched() {
        //구독하기
        Timber.i("구독");
        Intent intent = SubscribeActivity.getStartIntent(mActivity);
        startActivity(intent, TRANS.PUSH);
    }

    @OnClick(R.id.tutorial_relative_layout)
    public void tutorialTouched() {
        //튜토리얼
        Timber.i("튜토리얼");
        Intent intent = ShowTutorialActivity.getStartIntent(mActivity);
        startActivity(intent, TRANS.ZOOM);
    }

    @OnClick(R.id.change_pw_relative_layout)
    public void changePwTouched() {
        //비밀번호 변경
        Timber.i("비밀번호 변경");
        Intent intent = ChangePwActivity.getStartIntent(mActivity);
        startActivity(intent, TRANS.PUSH);
    }


    /**
     * The isShare guard lets one chooser open at a time until SHARE_RESULT returns.
     */
    @OnClick(R.id.recommend_mediscount_text_view)
    public void recommendTouched() {
        if (!isShare) {
            Timber.i("추천");
            isShare = true;

            StringBuffer text = new StringBuffer();
            // The message is the recommend text followed directly by the site address, with no
            // separator added.
            text.append(getString(R.string.recommend_info));
            text.append("https://blog.example/");


            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, String.valueOf(text));
            share.setType("text/plain");

            Intent shareIntent = Intent.createChooser(share, "Share");
            startActivityForResult(shareIntent, Constants.SHARE_RESULT);

        }

    }

    @OnClick(R.id.homepage_text_view)
    public void homepageTouched() {
        //블로그 포스트
        Timber.i("move Homepage");
        // Opens the site address in whatever app handles ACTION_VIEW for a web link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.example/"));
        startActivity(intent);
    }

    @OnClick(R.id.share_text_view)
    public void shareTouched() {
        //도면 공유 사이트
        Timber.i("도면 공유 사이트");
        // Opens a fixed search page for shared designs, with the query built into the link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.thingiverse.com/search?q=mediscount&type=things&sort=relevant"));
        startActivity(intent);
    }

    @OnClick(R.id.term_text_view)
    public void termTouched() {
        //이용약관
        Timber.i("이용약관");

        // Opens the terms screen with the push transition.
        Intent intent = TermsActivity.getStartIntent(mActivity);
        startActivity(intent, TRANS.PUSH);
    }

    @OnClick(R.id.logout_relative_layout)
    public void logoutTouched() {
        Timber.i("Logout");

        // Asks first; only a yes runs logoutAPI.
        showConfirmDialog(getString(R.string.logout), getString(R.string.no), getString(R.string.yes), new EvtevexActivity.DialogEventListener() {
            @Override
            public void onReceivedEvent() {
                logoutAPI();
            }
        });
    }


}
