package com.evtevex.mediscount;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.evtevex.mediscount.models.MemberModel;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.Constants;
import com.pixplicity.easyprefs.library.Prefs;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mediscount.server.MediscountServer;

/**
 * Starts the server stand-in the app is pointed at, and does through it what a user did before a
 * test's job begins.
 */
public final class TestSupport {
    private static MediscountServer sServer;
    private static final AtomicInteger sEmails = new AtomicInteger();

    public static MediscountServer server() throws IOException {
        if (sServer == null) {
            try {
                sServer = MediscountServer.fromSettings();
                sServer.start();
            } catch (BindException alreadyServing) {
                // Another test class loader's copy of the stand-in serves the port.
            }
        }
        return sServer;
    }

    public static String newEmail() {
        return "member" + sEmails.incrementAndGet() + "." + System.nanoTime() + "@example.com";
    }

    /**
     * The last mail's text line that follows "prefix" for this address, from the stand-in's outbox.
     */
    public static String mailed(String email, String prefix) throws IOException {
        String outbox = Files.readString(Paths.get(System.getProperty("mediscount.server.data"), "outbox.txt"), StandardCharsets.UTF_8);
        Matcher matcher = Pattern.compile("To: " + Pattern.quote(email) + "\n" + Pattern.quote(prefix) + "(\\S+)").matcher(outbox);
        String found = null;
        while (matcher.find()) found = matcher.group(1);
        return found;
    }

    /**
     * Signs a member up through the member API, as SignUpActivity does, and answers its member_idx.
     */
    public static String register(String email, String password, String name, String company) throws IOException {
        server();
        CommonRouter.Api api = CommonRouter.api();
        String idx = api.send_email_verify(fields("member_id", email)).execute().body().getEmail_verify_idx();
        api.confirm_email_verify(fields("email_verify_idx", idx, "verify_num", mailed(email, "Your Mediscount verification code: "))).execute();
        MemberModel member = api.member_reg_in(fields("member_id", email, "member_pw", password, "member_pw_confirm", password,
                "member_name", name, "corp_name", company)).execute().body();
        return member.getMember_idx();
    }

    /**
     * What LoginActivity stores after a login.
     */
    public static void saveLogin(String email, String password, String idx, String name) {
        Prefs.putString(Constants.MEMBER_ID, email);
        Prefs.putString(Constants.MEMBER_PW, password);
        Prefs.putString(Constants.MEMBER_IDX, idx);
        Prefs.putString(Constants.MEMBER_NAME, name);
    }

    public static Map<String, String> fields(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    public static void grantAllPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Runs the main looper until done holds: the app's answers from the server arrive there.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A user's tap, a while after the last one: ButterKnife's bindings ignore taps that come
     * before the main looper has run since the previous tap.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String latestDialogMessage() {
        Dialog dialog = latestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    public static void awaitDialog(String message) {
        await(() -> message.equals(latestDialogMessage()));
    }

    public static void clickDialogButton(int which) {
        ((androidx.appcompat.app.AlertDialog) latestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
