/*
 * Screens subclass it to get launch transitions, snackbars, dialogs and a reusable progress
 * dialog, plus helpers that turn models into form maps and check member-server answers. The static
 * sActivityList is shared by all screens: onCreate adds to it, and onDestroy and finishWithRemove
 * remove from it.
 */
package com.evtevex.mediscount.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.models.BaseModel;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * Base of every screen: sets the layout that inflateLayout() names, binds it with ButterKnife
 * (the screen's _ViewBinding class), then runs initLayout() and initRequest(). It keeps the open
 * screens so that removeAllActivity() can close them all.
 */
public abstract class EvtevexActivity extends AppCompatActivity {

    /**
     * PUSH slides; PRESENT and ZOOM share the fade pair; NOTHING turns animation off.
     */
    public enum TRANS { PUSH, PRESENT, ZOOM, NOTHING }

    public interface DialogEventListener {
        void onReceivedEvent();
    }

    /**
     * Static, so it outlives any one screen and holds each screen until that screen is removed.
     */
    private static final ArrayList<Activity> sActivityList = new ArrayList<>();

    /**
     * Set in onCreate, before initLayout runs, so subclasses can use it as their Context.
     */
    protected Activity mActivity;

    // Bound by EvtevexActivity_ViewBinding where the layout has a toolbar.
    public AppCompatTextView mToolbarTitle;
    public LinearLayout mToolbarLinearLayout;

    private Dialog mProgressDialog;

    protected abstract int inflateLayout();

    protected abstract void initLayout();

    protected abstract void initRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflateLayout());
        // Binding must follow setContentView so the views exist, and precede initLayout, which
        // reads bound fields such as mToolbarTitle.
        ButterKnife.bind(this);
        mActivity = this;
        sActivityList.add(this);
        initLayout();
        initRequest();
    }

    @Override
    protected void onDestroy() {
        sActivityList.remove(this);
        // Dismissing here stops a progress dialog that is still showing from outliving its
        // screen's window.
        hideProgressBar();
        super.onDestroy();
    }

    public void backTouched() {
        finishWithRemove();
    }

    public void startActivity(Intent intent, TRANS trans) {
        startActivity(intent);
        // The transition override applies to the launch just made, so it has to come right after
        // it.
        overrideTransition(trans);
    }

    public void startActivityForResult(Intent intent, int requestCode, TRANS trans) {
        startActivityForResult(intent, requestCode);
        overrideTransition(trans);
    }

    private void overrideTransition(TRANS trans) {
        switch (trans) {
            case PUSH:
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case PRESENT:
            case ZOOM:
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case NOTHING:
                overridePendingTransition(0, 0);
                break;
        }
    }

    public void finishWithRemove() {
        // Removed here and again in onDestroy; the second remove finds nothing.
        sActivityList.remove(this);
        finish();
    }

    public void removeAllActivity() {
        // A copy is iterated so that removals made while screens close do not disturb the loop.
        // The list is then emptied.
        for (Activity activity : new ArrayList<>(sActivityList)) {
            activity.finish();
        }
        sActivityList.clear();
    }

    public void showSnackBar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    public void showAlertDialog(String message, String button, DialogEventListener listener) {
        // Without a listener, back or an outside tap can dismiss it. With one, only the button
        // closes it, so the listener always runs.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(listener == null)
                .setPositiveButton(button, (dialog, which) -> {
                    if (listener != null) listener.onReceivedEvent();
                })
                .show();
    }

    /**
     * Cancel only closes the dialog. OK calls the listener, so a listener is required here.
     */
    public void showConfirmDialog(String message, String cancel, String ok, DialogEventListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton(cancel, null)
                .setPositiveButton(ok, (dialog, which) -> listener.onReceivedEvent())
                .show();
    }

    public void showProgressBar() {
        // Built once per screen and shown again on later calls.
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(this);
            mProgressDialog.setContentView(new ProgressBar(this));
        }
        mProgressDialog.show();
    }

    public void hideProgressBar() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    /**
     * The model's set fields as form fields, under their own names.
     */
    public Map<String, String> getMapper(Object model) {
        Map<String, String> map = new HashMap<>();
        // Gson leaves null fields out by default, and only primitive values are kept, so nested
        // objects and arrays are dropped. Inherited BaseModel fields are included. Example:
        // member_idx "7" with everything else null gives {member_idx=7}; an int 3 would become
        // "3".
        for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(model).getAsJsonObject().entrySet()) {
            if (field.getValue().isJsonPrimitive()) map.put(field.getKey(), field.getValue().getAsString());
        }
        return map;
    }

    /**
     * True only for a successful answer whose body reports success ("Y"); otherwise it hides the
     * progress dialog and shows the server's message.
     */
    public boolean isSuccessResponce(Response<? extends BaseModel> response) {
        BaseModel body = response.body();
        // An HTTP error, an empty body, or any result other than "Y" counts as failure.
        if (response.isSuccessful() && body != null && "Y".equals(body.getResult())) {
            return true;
        }
        hideProgressBar();
        // Falls back to the generic API error text when the server sent no message.
        String message = body != null && body.getMessage() != null ? body.getMessage() : getString(R.string.common_err_api_msg);
        showAlertDialog(message, getString(R.string.common_ok), null);
        return false;
    }
}
