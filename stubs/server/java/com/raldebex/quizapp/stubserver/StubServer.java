/*
 * Stand-in for the quiz app's backend server, which can't be had. It answers the calls of
 * retrofit.ApiInterface on 127.0.0.1 from the seed data in stubs/server/seed.json, kept in memory.
 * It prints each login OTP on the console in place of an SMS gateway. Payments and vouchers belong
 * to a billing service it does not stand in for: series always come back unpaid and voucher_verify
 * always refuses.
 */
package com.raldebex.quizapp.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small HTTP server standing in for the app's backend: login with OTP, quiz series, days,
 * exercises, profile, registered classes and the profile picture upload.
 */
public class StubServer {
    private static final String AUTHORIZATION = "Bearer quizapp-android";
    private static final List<String> CALLS = Arrays.asList("login", "verify_otp", "series", "days", "exercises",
            "voucher_verify", "profile", "registered_classes", "update_profile_pic");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    private final JsonObject seed;
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Random random = new SecureRandom();
    private int uploadCount;
    private HttpServer server;

    public StubServer(String seedPath) {
        try (Reader in = new InputStreamReader(new FileInputStream(seedPath), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Seed images (used by image questions) are served like uploaded files.
        for (Map.Entry<String, JsonElement> image : seed.getAsJsonObject("images").entrySet()) {
            uploads.put(image.getKey(), Base64.getDecoder().decode(image.getValue().getAsString()));
        }
    }

    public StubServer start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The last OTP sent to this mobile, as the SMS gateway would deliver it; null if none. */
    public String otpFor(String mobile) {
        return otps.get(mobile);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seedPath = args.length > 1 ? args[1] : "stubs/server/seed.json";
        StubServer stub = new StubServer(seedPath).start(port);
        System.out.println("Stub server listening on http://127.0.0.1:" + stub.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/uploads/") && uploads.containsKey(path.substring(9))) {
                String name = path.substring(9);
                String type = URLConnection.guessContentTypeFromName(name);
                send(exchange, 200, type != null ? type : "application/octet-stream", uploads.get(name));
                return;
            }
            String call = path.substring(1);
            if (!CALLS.contains(call)) {
                sendJson(exchange, 404, error(404, "Not found: " + path));
                return;
            }
            if (!AUTHORIZATION.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                sendJson(exchange, 401, error(401, "Unauthorized"));
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> form = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Matcher boundary = BOUNDARY.matcher(contentType != null ? contentType : "");
            if (contentType != null && contentType.startsWith("multipart/form-data") && boundary.find()) {
                parseMultipart(body, boundary.group(1), form, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            // Refusals go out with HTTP 200, as the app reads "error" and "message" from the body.
            sendJson(exchange, 200, answer(call, form, files));
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String call, Map<String, String> form, Map<String, byte[]> files) {
        switch (call) {
            case "login":
                return login(form.get("mobile"));
            case "verify_otp":
                return verifyOtp(form.get("mobile"), form.get("otp"));
            case "series":
                return series(form.get("user_id"), form.get("grade"));
            case "days":
                return listReply(seed.getAsJsonObject("days"), form.get("quiz_id"), "data", "No days found for this quiz");
            case "exercises":
                return exercises(form.get("day_id"));
            case "voucher_verify":
                return voucherVerify(form.get("book_id"));
            case "profile":
                return profile(form.get("mobile"));
            case "registered_classes":
                return registeredClasses(form.get("mobile"));
            case "update_profile_pic":
            default:
                return updateProfilePic(form.get("mobile"), form.get("image"), files.get("image"));
        }
    }

    private JsonObject login(String mobile) {
        if (userByMobile(mobile) == null) {
            return error(404, "This mobile number is not registered");
        }
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        System.out.println("OTP for " + mobile + ": " + otp);
        JsonObject reply = ok("OTP sent to " + mobile);
        reply.add("payment_url", seed.get("payment_url"));
        return reply;
    }

    private JsonObject verifyOtp(String mobile, String otp) {
        JsonObject user = userByMobile(mobile);
        if (user == null || otp == null || !otp.equals(otps.get(mobile))) {
            return error(401, "Invalid OTP, please try again");
        }
        JsonArray classes = new JsonArray();
        for (JsonElement className : user.getAsJsonArray("classes")) {
            JsonObject item = new JsonObject();
            item.add("class_name", className);
            item.add("mobile", user.get("mobile"));
            item.add("user_id", user.get("user_id"));
            item.add("mcm_code", user.get("mcm_code"));
            classes.add(item);
        }
        JsonObject reply = ok("OTP verified");
        reply.addProperty("voucher", false);
        reply.add("data", classes);
        return reply;
    }

    private JsonObject series(String userId, String grade) {
        JsonObject user = userById(userId);
        if (user == null) {
            return error(404, "User not found");
        }
        JsonArray list = grade == null ? null : seed.getAsJsonObject("series").getAsJsonArray(grade);
        if (list == null || !user.getAsJsonArray("classes").contains(new JsonPrimitive(grade))) {
            return error(404, "No quiz series found for class " + grade);
        }
        JsonArray data = new JsonArray();
        for (JsonElement item : list) {
            JsonObject series = item.getAsJsonObject().deepCopy();
            series.addProperty("is_payment_done", 0);
            series.addProperty("is_voucher_valid", 0);
            data.add(series);
        }
        JsonObject reply = ok("Quiz series found");
        reply.add("data", data);
        return reply;
    }

    private JsonObject exercises(String dayId) {
        JsonObject reply = listReply(seed.getAsJsonObject("exercises"), dayId, "exercise", "No exercises found for this day");
        if (reply.has("exercise")) {
            // Seed image paths ("/uploads/...") become full URLs on this server.
            for (JsonElement exercise : reply.getAsJsonArray("exercise")) {
                for (JsonElement element : exercise.getAsJsonObject().getAsJsonArray("questArray")) {
                    JsonObject question = element.getAsJsonObject();
                    for (String key : new String[]{"imageUrl", "imageLink"}) {
                        String url = question.get(key).getAsString();
                        if (url.startsWith("/")) {
                            question.addProperty(key, baseUrl() + url.substring(1));
                        }
                    }
                }
            }
        }
        return reply;
    }

    private JsonObject voucherVerify(String bookId) {
        for (Map.Entry<String, JsonElement> grade : seed.getAsJsonObject("series").entrySet()) {
            for (JsonElement series : grade.getValue().getAsJsonArray()) {
                if (series.getAsJsonObject().get("id").getAsString().equals(bookId)) {
                    return error(403, "Voucher could not be verified");
                }
            }
        }
        return error(404, "Unknown book, voucher could not be verified");
    }

    private JsonObject profile(String mobile) {
        JsonObject user = userByMobile(mobile);
        if (user == null) {
            return error(404, "User not found");
        }
        JsonObject reply = ok("Profile found");
        for (String key : new String[]{"name", "mobile", "profile_url", "mcm_name"}) {
            reply.add(key, user.get(key));
        }
        reply.add("user_grade", user.get("grade"));
        reply.add("user_section", user.get("section"));
        for (String key : new String[]{"device_id", "device_name", "device_version", "app_version", "latitude",
                "longitude", "app_type"}) {
            reply.add(key, user.get(key));
        }
        JsonArray data = registrations(user);
        int vouchers = 0;
        for (JsonElement item : data) {
            if (!item.getAsJsonObject().get("voucher").getAsString().isEmpty()) {
                vouchers++;
            }
        }
        reply.addProperty("purchased_vouchers_count", vouchers);
        reply.addProperty("inapp_purchached_count", 0);
        reply.add("data", data);
        return reply;
    }

    private JsonObject registeredClasses(String mobile) {
        JsonObject user = userByMobile(mobile);
        if (user == null) {
            return error(404, "User not found");
        }
        JsonObject reply = ok("Registered classes found");
        reply.add("profile_url", user.get("profile_url"));
        reply.add("data", registrations(user));
        return reply;
    }

    private JsonObject updateProfilePic(String mobile, String fileName, byte[] image) {
        JsonObject user = userByMobile(mobile);
        if (user == null) {
            return error(404, "User not found");
        }
        if (image == null) {
            return error(400, "No image received");
        }
        String extension = fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String name = user.get("user_id").getAsString() + "-" + (++uploadCount) + extension.toLowerCase();
        uploads.put(name, image);
        String url = baseUrl() + "uploads/" + name;
        user.addProperty("profile_url", url);
        JsonObject reply = ok("Profile picture updated");
        reply.addProperty("updated_profile_picture", url);
        return reply;
    }

    /** The user's registered series, each with the user's own fields (UserData / ProfileData). */
    private static JsonArray registrations(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement registration : user.getAsJsonArray("registrations")) {
            JsonObject item = registration.getAsJsonObject().deepCopy();
            for (String key : new String[]{"name", "email", "mobile", "mcm_code", "profile_url", "user_id", "app_type",
                    "grade", "roll_no", "device_id", "device_name", "device_version", "app_version", "latitude",
                    "longitude"}) {
                item.add(key, user.get(key));
            }
            item.add("sections", user.get("section"));
            list.add(item);
        }
        return list;
    }

    /** A reply carrying a copy of table[id] under key, or an error when the id is unknown. */
    private static JsonObject listReply(JsonObject table, String id, String key, String notFound) {
        JsonArray list = id == null ? null : table.getAsJsonArray(id);
        if (list == null) {
            return error(404, notFound);
        }
        JsonObject reply = ok("Found " + list.size());
        reply.add(key, list.deepCopy());
        return reply;
    }

    private JsonObject userByMobile(String mobile) {
        return findUser("mobile", mobile);
    }

    private JsonObject userById(String userId) {
        return findUser("user_id", userId);
    }

    private JsonObject findUser(String key, String value) {
        for (JsonElement user : seed.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get(key).getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private static JsonObject ok(String message) {
        return reply(false, 200, message);
    }

    private static JsonObject error(int code, String message) {
        return reply(true, code, message);
    }

    private static JsonObject reply(boolean error, int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", error);
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static void parseForm(String body, Map<String, String> form) throws IOException {
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    /**
     * Splits a multipart/form-data body: text parts go into form; a file part's bytes go into files
     * and its file name into form, both under the part's name.
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form,
            Map<String, byte[]> files) {
        // ISO-8859-1 maps every byte to one char, so file bytes survive the round trip.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(headersEnd < 0 ? "" : part.substring(0, headersEnd));
            if (!name.find()) {
                continue;
            }
            // The part ends with the CRLF that precedes the next boundary line.
            byte[] content = part.substring(headersEnd + 4, Math.max(headersEnd + 4, part.length() - 2))
                    .getBytes(StandardCharsets.ISO_8859_1);
            Matcher fileName = FILE_NAME.matcher(part.substring(0, headersEnd));
            if (fileName.find()) {
                form.put(name.group(1), fileName.group(1));
                files.put(name.group(1), content);
            } else {
                form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
