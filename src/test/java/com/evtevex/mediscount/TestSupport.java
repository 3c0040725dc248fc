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
import com.evtevex.mediscount.models.PillModel;
import com.evtevex.mediscount.models.api.BaseRouter;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.Constants;
import com.pixplicity.easyprefs.library.Prefs;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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

    /**
     * Points the app's member API at a port where nothing listens, so each call fails as with no
     * network; false points it back at the stand-in.
     */
    public static void offline(boolean offline) {
        apiAt("sApi", offline ? "http://localhost:1/" : null);
    }

    /**
     * Points CommonRouter's API in the named field (sApi or sMediscountApi) at url, or back at the
     * stand-in when url is null.
     */
    public static void apiAt(String field, String url) {
        try {
            Field api = CommonRouter.class.getDeclaredField(field);
            api.setAccessible(true);
            Method create = BaseRouter.class.getDeclaredMethod("create", String.class, Class.class);
            create.setAccessible(true);
            api.set(null, url != null ? create.invoke(null, url, api.getType()) : null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static String snackbar(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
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

    /**
     * Sets the camera stand-in's scene: dark pills on a light ground, 960 x 720 (a size the app's
     * Glide keeps as it is), centred at the given points of the 720-px-wide analysis frame.
     */
    public static void scene(int[]... pills) throws IOException {
        BufferedImage image = new BufferedImage(960, 720, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new java.awt.Color(235, 232, 220));
        graphics.fillRect(0, 0, 960, 720);
        graphics.setColor(new java.awt.Color(90, 40, 30));
        for (int[] pill : pills) graphics.fillOval(pill[0] * 4 / 3 - 32, pill[1] * 4 / 3 - 32, 64, 64);
        graphics.dispose();
        File file = File.createTempFile("scene", ".jpg");
        file.deleteOnExit();
        ImageIO.write(image, "jpg", file);
        System.setProperty("mediscount.camera.scene", file.getPath());
    }

    /**
     * Saves a record of the current scene, taken `pictures` times, through the analysis API as the
     * result screens do, keeping the found pills; answers its folder id.
     */
    public static String saveRecord(String idx, String pillName, int pictures) throws IOException {
        RequestBody picture = RequestBody.create(MediaType.parse("image/jpg"), Files.readAllBytes(Paths.get(System.getProperty("mediscount.camera.scene"))));
        List<MultipartBody.Part> uploads = new ArrayList<>();
        for (int i = 1; i <= pictures; i++) uploads.add(MultipartBody.Part.createFormData("file" + i, "images_" + i + ".jpeg", picture));
        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("userid", text(idx));
        fields.put("pillname", text(pillName));
        PillModel found = CommonRouter.mediscountApi().multi_predict(fields, uploads).execute().body();

        JsonArray counts = new JsonArray();
        List<MultipartBody.Part> points = new ArrayList<>();
        for (int i = 0; i < found.getData().size(); i++) {
            JsonObject count = new JsonObject();
            count.addProperty("id", found.getData().get(i).getImage_id().getId());
            count.addProperty("cnt", 0);
            counts.add(count);
            JsonObject boxes = new JsonObject();
            boxes.add("pred_boxes", new Gson().toJsonTree(found.getData().get(i).getPredictions()));
            points.add(MultipartBody.Part.createFormData("file" + (i + 1), "point_" + i + ".json", RequestBody.create(MediaType.parse("application/json"), boxes.toString())));
        }
        Map<String, RequestBody> save = new HashMap<>();
        save.put("id", text(found.getFolder_id()));
        save.put("count", text(counts.toString()));
        save.put("pill_name", text(pillName));
        CommonRouter.mediscountApi().save_record(save, points).execute();
        return found.getFolder_id();
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * A member logged in as LoginActivity leaves it, with every permission granted.
     */
    public static String loggedInMember() throws IOException {
        String email = newEmail();
        String idx = register(email, "secret1", "Ann", "Pharmacy");
        saveLogin(email, "secret1", idx, "Ann");
        grantAllPermissions();
        return idx;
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
