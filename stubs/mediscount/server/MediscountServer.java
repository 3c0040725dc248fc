/*
 * Stand-in for the app's two servers, which can't be had here: the member server (member API,
 * terms pages) at the address of the system property mediscount.server, and under it, at
 * analysis/, the analysis server (pill finding, saved records and their pictures). It listens on
 * this machine only and keeps its state while it runs. There is no mail server: each mail it sends
 * is written to outbox.txt in its data folder (system property mediscount.server.data). The pill
 * finder is a plain stand-in for the model: blobs that stand out from the background (see
 * PillFinder).
 *
 * Start: mvn -B -q compile exec:java -Dexec.mainClass=mediscount.server.MediscountServer
 */
package mediscount.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class MediscountServer {
    static final long VERIFY_MILLIS = 5 * 60 * 1000;
    static final int PAGE_SIZE = 10;

    private final HttpServer mHttpServer;
    private final File mDataFolder;
    private final Gson mGson = new Gson();
    private final SecureRandom mRandom = new SecureRandom();
    private int mNextId = 1;

    final Map<String, Member> mMembers = new HashMap<>();
    private final Map<String, Verification> mVerifications = new HashMap<>();
    final Map<String, Folder> mFolders = new LinkedHashMap<>();

    static class Member {
        String member_idx, member_id, member_pw, member_name, corp_name, receipt;
    }

    static class Verification {
        String email, code;
        long sentAt;
        boolean confirmed;
    }

    static class Picture {
        String id;
        List<double[]> points = new ArrayList<>();
        int added;
    }

    static class Folder {
        String id, member_idx, pillname, latitude, longitude;
        long time;
        boolean saved;
        List<Picture> pictures = new ArrayList<>();
    }

    public MediscountServer(int port, File dataFolder) throws IOException {
        mDataFolder = dataFolder;
        new File(dataFolder, "images").mkdirs();
        new File(dataFolder, "points").mkdirs();
        mHttpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mHttpServer.createContext("/", this::handle);
    }

    /**
     * The server at the address and data folder that the system properties give.
     */
    public static MediscountServer fromSettings() throws IOException {
        URI uri = URI.create(System.getProperty("mediscount.server", "http://localhost:8080/"));
        return new MediscountServer(uri.getPort(), new File(System.getProperty("mediscount.server.data", "target/server-data")));
    }

    public static void main(String[] args) throws IOException {
        MediscountServer server = fromSettings();
        server.start();
        System.out.println("Mediscount server stand-in on port " + server.mHttpServer.getAddress().getPort() + ", outbox " + server.outbox());
    }

    public void start() {
        mHttpServer.start();
    }

    public File outbox() {
        return new File(mDataFolder, "outbox.txt");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/analysis/")) {
                analysis(exchange, path.substring("/analysis/".length()));
            } else if (path.equals("/terms_web_view_v_1_0_0/terms_detail")) {
                terms(exchange);
            } else if (path.startsWith("/member_v_1_0_0/") || path.startsWith("/inapp_v_1_0_0/")) {
                Map<String, Object> answer = member(path.substring(path.lastIndexOf('/') + 1), Forms.fields(exchange));
                send(exchange, 200, "application/json", mGson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String newId() {
        return String.valueOf(mNextId++);
    }

    // region Member server

    private static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", "Y");
        return answer;
    }

    private static Map<String, Object> refused(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", "N");
        answer.put("message", message);
        return answer;
    }

    private Member memberById(String email) {
        for (Member member : mMembers.values()) {
            if (member.member_id.equalsIgnoreCase(email)) return member;
        }
        return null;
    }

    private static Map<String, Object> memberAnswer(Member member) {
        Map<String, Object> answer = ok();
        answer.put("member_idx", member.member_idx);
        answer.put("member_id", member.member_id);
        answer.put("member_name", member.member_name);
        answer.put("corp_name", member.corp_name);
        // No store can verify a receipt here, so every member stays unpaid.
        answer.put("subscribe_type", "0");
        return answer;
    }

    private void mail(String to, String text) {
        try {
            Files.writeString(outbox().toPath(), "To: " + to + "\n" + text + "\n\n", StandardCharsets.UTF_8,
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the outbox", e);
        }
    }

    Map<String, Object> member(String call, Map<String, String> f) {
        String email = f.getOrDefault("member_id", "").trim();
        Member member = mMembers.get(f.getOrDefault("member_idx", ""));
        switch (call) {
            case "send_email_verify": {
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return refused("Please enter a valid email.");
                if (memberById(email) != null) return refused("This email is already a member.");
                Verification verification = new Verification();
                verification.email = email;
                verification.code = String.format(Locale.ROOT, "%06d", mRandom.nextInt(1000000));
                verification.sentAt = System.currentTimeMillis();
                String idx = newId();
                mVerifications.put(idx, verification);
                mail(email, "Your Mediscount verification code: " + verification.code);
                Map<String, Object> answer = ok();
                answer.put("email_verify_idx", idx);
                return answer;
            }
            case "confirm_email_verify": {
                Verification verification = mVerifications.get(f.getOrDefault("email_verify_idx", ""));
                if (verification == null || !verification.code.equals(f.get("verify_num"))) return refused("The code is not right.");
                if (System.currentTimeMillis() - verification.sentAt > VERIFY_MILLIS) return refused("The code has expired. Please ask for a new one.");
                verification.confirmed = true;
                return ok();
            }
            case "member_reg_in": {
                boolean confirmed = false;
                for (Verification verification : mVerifications.values()) {
                    confirmed |= verification.confirmed && verification.email.equalsIgnoreCase(email);
                }
                if (!confirmed) return refused("Please verify your email first.");
                if (memberById(email) != null) return refused("This email is already a member.");
                String password = f.getOrDefault("member_pw", "");
                if (password.isEmpty()) return refused("Please enter a password.");
                if (!password.equals(f.get("member_pw_confirm"))) return refused("The passwords do not match.");
                Member created = new Member();
                created.member_idx = newId();
                created.member_id = email;
                created.member_pw = password;
                created.member_name = f.getOrDefault("member_name", "");
                created.corp_name = f.getOrDefault("corp_name", "");
                mMembers.put(created.member_idx, created);
                return memberAnswer(created);
            }
            case "member_login": {
                Member found = memberById(email);
                if (found == null) return refused("No member has this email.");
                if (!found.member_pw.equals(f.get("member_pw"))) return refused("The password is wrong.");
                return memberAnswer(found);
            }
            case "member_find_pw": {
                Member found = memberById(email);
                if (found == null) return refused("No member has this email.");
                found.member_pw = Long.toString(mRandom.nextLong() & Long.MAX_VALUE, 36).substring(0, 8);
                mail(found.member_id, "Your temporary Mediscount password: " + found.member_pw);
                return ok();
            }
            case "member_info_detail":
            case "member_logout":
                return member == null ? refused("No such member.") : memberAnswer(member);
            case "member_info_mod_up":
                if (member == null) return refused("No such member.");
                member.member_name = f.getOrDefault("member_name", member.member_name);
                member.corp_name = f.getOrDefault("corp_name", member.corp_name);
                return memberAnswer(member);
            case "member_pw_change": {
                if (member == null) return refused("No such member.");
                if (!member.member_pw.equals(f.get("member_pw"))) return refused("The current password is wrong.");
                String password = f.getOrDefault("new_member_pw", "");
                if (password.isEmpty() || !password.equals(f.get("new_member_pw_check"))) return refused("The new passwords do not match.");
                member.member_pw = password;
                return ok();
            }
            case "member_out_up":
                if (member == null) return refused("No such member.");
                mMembers.remove(member.member_idx);
                return ok();
            case "inapp_info_reg_in":
                if (member == null) return refused("No such member.");
                member.receipt = f.get("recept");
                return ok();
            default:
                return refused("Unknown call " + call);
        }
    }

    // endregion

    private void terms(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String[] titles = {"Terms of service", "Privacy policy", "Location terms"};
        String[] texts = {
                "Mediscount counts pills on your pictures. Check each count before you rely on it.",
                "We keep your email, name, company, your pictures and their counts to run the service.",
                "Each analysis stores the place where the picture was taken, when you allow it."};
        int type = query != null && query.matches("type=[012]") ? query.charAt(5) - '0' : -1;
        if (type < 0) {
            send(exchange, 404, "text/plain", "No such terms".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + titles[type] + "</title></head><body><h1>"
                + titles[type] + "</h1><p>" + texts[type] + "</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // region Analysis server

    private static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    private void analysis(HttpExchange exchange, String call) throws IOException {
        if (call.startsWith("images/") || call.startsWith("points/")) {
            File file = new File(mDataFolder, call);
            if (!call.matches("(images/\\d+\\.jpg|points/\\d+\\.json)") || !file.isFile()) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, call.endsWith(".jpg") ? "image/jpeg" : "application/json", Files.readAllBytes(file.toPath()));
            }
            return;
        }
        Map<String, Object> answer;
        if (call.equals("predict") || call.equals("multi_predict") || call.equals("save_record")) {
            Forms.Multipart form = Forms.multipart(exchange);
            answer = call.equals("save_record") ? saveRecord(form) : predict(form, call.equals("multi_predict"));
        } else {
            answer = records(call, Forms.fields(exchange));
        }
        send(exchange, 200, "application/json", mGson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> success(boolean success) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", success);
        return answer;
    }

    private static Map<String, Object> pictureRef(Picture picture) {
        Map<String, Object> ref = new LinkedHashMap<>();
        ref.put("id", picture.id);
        ref.put("image_url", "/images/" + picture.id + ".jpg");
        return ref;
    }

    /**
     * Stores each uploaded picture for its member in a new record and answers the centres of the
     * pills found in each, in the 720-px-wide frame.
     */
    private Map<String, Object> predict(Forms.Multipart form, boolean multi) throws IOException {
        if (!mMembers.containsKey(form.fields.getOrDefault("userid", "")) || form.files.isEmpty()) return success(false);
        Folder folder = new Folder();
        folder.id = newId();
        folder.member_idx = form.fields.get("userid");
        folder.pillname = form.fields.getOrDefault("pillname", "");
        folder.latitude = form.fields.get("latitude");
        folder.longitude = form.fields.get("longitude");
        folder.time = System.currentTimeMillis();
        List<Map<String, Object>> data = new ArrayList<>();
        for (byte[] image : form.files.values()) {
            Picture picture = new Picture();
            picture.id = newId();
            picture.points = PillFinder.find(image);
            Files.write(new File(mDataFolder, "images/" + picture.id + ".jpg").toPath(), image);
            folder.pictures.add(picture);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("predictions", picture.points);
            entry.put("image_id", pictureRef(picture));
            data.add(entry);
        }
        mFolders.put(folder.id, folder);
        Map<String, Object> answer = success(true);
        answer.put("folder_id", folder.id);
        if (multi) {
            answer.put("data", data);
        } else {
            answer.putAll(data.get(0));
        }
        return answer;
    }

    /**
     * Stores each picture's edited points file, its count of added pills, and the pill name.
     */
    private Map<String, Object> saveRecord(Forms.Multipart form) throws IOException {
        Folder folder = mFolders.get(form.fields.getOrDefault("id", ""));
        if (folder == null) return success(false);
        JsonArray counts = new JsonParser().parse(form.fields.getOrDefault("count", "[]")).getAsJsonArray();
        List<byte[]> files = new ArrayList<>(form.files.values());
        if (counts.size() != files.size()) return success(false);
        for (int i = 0; i < counts.size(); i++) {
            String id = counts.get(i).getAsJsonObject().get("id").getAsString();
            Picture picture = null;
            for (Picture candidate : folder.pictures) {
                if (candidate.id.equals(id)) picture = candidate;
            }
            if (picture == null) return success(false);
            JsonArray boxes = new JsonParser().parse(new String(files.get(i), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("pred_boxes");
            picture.points = new ArrayList<>();
            for (JsonElement box : boxes) {
                picture.points.add(new double[]{box.getAsJsonArray().get(0).getAsDouble(), box.getAsJsonArray().get(1).getAsDouble()});
            }
            picture.added = counts.get(i).getAsJsonObject().get("cnt").getAsInt();
            Files.write(new File(mDataFolder, "points/" + picture.id + ".json").toPath(), files.get(i));
        }
        folder.pillname = form.fields.getOrDefault("pill_name", folder.pillname);
        folder.saved = true;
        return success(true);
    }

    private static int pillCount(Folder folder) {
        int count = 0;
        for (Picture picture : folder.pictures) count += picture.points.size();
        return count;
    }

    private List<Folder> savedRecords(String memberIdx) {
        List<Folder> records = new ArrayList<>();
        for (Folder folder : mFolders.values()) {
            if (folder.saved && folder.member_idx.equals(memberIdx)) records.add(0, folder);
        }
        return records;
    }

    private Map<String, Object> records(String call, Map<String, String> f) {
        String memberIdx = f.getOrDefault("userid", "");
        Folder folder = mFolders.get(f.getOrDefault("id", ""));
        switch (call) {
            case "user_data": {
                int images = 0, pills = 0;
                for (Folder record : savedRecords(memberIdx)) {
                    images += record.pictures.size();
                    pills += pillCount(record);
                }
                Map<String, Object> answer = success(true);
                answer.put("total_image", images);
                answer.put("total_pill", pills);
                return answer;
            }
            case "record_list": {
                List<Folder> records = savedRecords(memberIdx);
                int page = Math.max(1, Integer.parseInt(f.getOrDefault("page", "1")));
                List<Map<String, Object>> data = new ArrayList<>();
                for (Folder record : records.subList(Math.min(records.size(), (page - 1) * PAGE_SIZE), Math.min(records.size(), page * PAGE_SIZE))) {
                    data.add(recordAnswer(record));
                }
                Map<String, Object> answer = success(true);
                answer.put("data", data);
                answer.put("current_page", page);
                answer.put("total_page", (records.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                answer.put("total_cnt", records.size());
                return answer;
            }
            case "update_pillname":
                if (folder == null || !folder.saved) return success(false);
                folder.pillname = f.getOrDefault("pill_name", folder.pillname);
                return success(true);
            case "del_record":
                if (folder == null) return success(false);
                mFolders.remove(folder.id);
                for (Picture picture : folder.pictures) {
                    new File(mDataFolder, "images/" + picture.id + ".jpg").delete();
                    new File(mDataFolder, "points/" + picture.id + ".json").delete();
                }
                return success(true);
            default:
                return success(false);
        }
    }

    private static Map<String, Object> recordAnswer(Folder folder) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("folder_id", folder.id);
        record.put("pillname", folder.pillname);
        record.put("time", time(folder.time));
        record.put("folder_pillcnt", pillCount(folder));
        record.put("latitude", folder.latitude);
        record.put("longitude", folder.longitude);
        List<Map<String, Object>> files = new ArrayList<>();
        List<Map<String, Object>> sizes = new ArrayList<>();
        for (Picture picture : folder.pictures) {
            Map<String, Object> file = pictureRef(picture);
            file.put("json_url", "/points/" + picture.id + ".json");
            files.add(file);
            sizes.add(Map.of("width", PillFinder.FRAME_WIDTH));
        }
        record.put("files", files);
        record.put("image_size", sizes);
        return record;
    }

    // endregion
}
