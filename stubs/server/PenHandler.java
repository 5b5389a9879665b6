// Stand-in server (see StandInServer), not served: the pen area — the connect check and connect log
// (PublicControll.checkPaint / writeConnectRecord; a connected pen goes to CenterHandler's list),
// the offline region table (PublicControll.allAreaPointData, then its download),
// and the pen firmware update service that HomeControl.checkFramWork asks (its host, a setting,
// points here: toycloud/newUpdate).
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class PenHandler implements StandInServer.Area {

    /** A pen as the server knows it: the account it is bound to and its last connect. */
    public static class Device {
        public String mac;
        public String name;
        public String uid;
        public String recentConnectTime;
        public int connects;
    }

    /** The region table's version; the app downloads it when its own differs. */
    public static final int REGION_TABLE_VERSION = 4;
    /** The newest firmware per product (1143 first pen, 1174 new pen). */
    static final String[][] FIRMWARE = {{"1143", "W10.1.1.0"}, {"1174", "W20.1.1.0"}};

    private static final Pattern MAC = Pattern.compile("([0-9A-F]{2}:){5}[0-9A-F]{2}");

    @Override
    public void register(StandInServer server) {
        server.route("POST", "api/device/checkConnect", this::checkConnect);
        server.route("POST", "api/device/connectLog", this::connectLog);
        server.route("GET", "api/practice/allAreaPointData", this::allAreaPointData);
        server.route("POST", "toycloud/newUpdate", this::newUpdate);
    }

    /** The pens the server knows, by MAC (a test may read them). */
    @SuppressWarnings("unchecked")
    public static Map<String, Device> devices(State state) {
        return (Map<String, Device>) (Map<?, ?>) state.area("pen.devices");
    }

    private static Object fail(String msg) {
        return StandInServer.fail(StandInServer.FAIL, msg);
    }

    /** {mac, name, lat, lon}: a pen may be connected unless another account has it. */
    Object checkConnect(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        String mac = req.text("mac").toUpperCase();
        if (!MAC.matcher(mac).matches()) {
            return fail("设备信息错误");
        }
        if (req.text("lat").isEmpty() || req.text("lon").isEmpty()) {
            return fail("请开启定位");
        }
        synchronized (req.state()) {
            Device d = devices(req.state()).get(mac);
            if (d != null && d.uid != null && !d.uid.equals(u.uid)) {
                return fail("该练字笔已绑定其他账号");
            }
            if (d == null) {
                d = new Device();
                d.mac = mac;
                devices(req.state()).put(mac, d);
            }
            d.name = req.text("name");
        }
        return StandInServer.ok(null);
    }

    /** {mac}: records the connect and binds the pen to the account. */
    Object connectLog(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        synchronized (req.state()) {
            Device d = devices(req.state()).get(req.text("mac").toUpperCase());
            if (d == null || d.uid != null && !d.uid.equals(u.uid)) {
                return fail("请先检查设备");
            }
            d.uid = u.uid;
            d.connects++;
            d.recentConnectTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            CenterHandler.addPen(req.state(), u.uid, d.mac, d.name, d.name != null && d.name.contains("TY2") ? "W20" : "W10");
        }
        return StandInServer.ok(null);
    }

    /** ?channel&device_type&version: where the current region table is, with its MD5. */
    Object allAreaPointData(Request req) throws NoSuchAlgorithmException {
        State state = req.state();
        String id;
        synchronized (state) {
            id = (String) state.area("pen").get("regionTable");
            if (id == null) {
                id = state.saveFile("area_point_v" + REGION_TABLE_VERSION + ".json", "application/json",
                        StandInServer.GSON.toJson(regionTable()).getBytes(StandardCharsets.UTF_8));
                state.area("pen").put("regionTable", id);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("version", REGION_TABLE_VERSION);
        o.addProperty("url", req.server.fileUrl(id));
        o.addProperty("md5", md5(state.file(id).bytes));
        return StandInServer.ok(o);
    }

    /**
     * The regions of the practice books' pages (ShadowLocalizationModel), in quarter pen dots as
     * the app matches them (a page is 3496 x 4960 dots): on the page of each letter of the
     * catalogue, one region per cell of its grid as WritingHandler serves it, named by the letter
     * (yq_id, the word the offline score is filed under) with the cell's question_id and
     * child_question_id.
     */
    static List<JsonObject> regionTable() {
        List<JsonObject> rows = new ArrayList<>();
        int id = 1;
        for (CourseHandler.Letter l : CourseHandler.LETTERS.values()) {
            for (int i = 0; i < WritingHandler.cellsFor(l, l.category()); i++) {
                int left = WritingHandler.LEFT + (i % WritingHandler.COLUMNS) * (WritingHandler.CELL + WritingHandler.GAP);
                int top = WritingHandler.TOP + (i / WritingHandler.COLUMNS) * (WritingHandler.CELL + WritingHandler.GAP);
                rows.add(region(id++, l.pageId(), left, top, left + WritingHandler.CELL, top + WritingHandler.CELL,
                        WritingHandler.questionType(l, l.category(), i), i + 1, l.category(), l.name));
            }
        }
        return rows;
    }

    private static JsonObject region(int id, int page, int x0, int y0, int x1, int y1, int question, int child,
                                     int category, String word) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("channel", 2);
        o.addProperty("page_type", 1);
        o.addProperty("page_id", page);
        o.addProperty("page_number", page);
        o.addProperty("top_x", String.valueOf(x0));
        o.addProperty("top_y", String.valueOf(y0));
        o.addProperty("bottom_x", String.valueOf(x1));
        o.addProperty("bottom_y", String.valueOf(y1));
        o.addProperty("yq_id", word);
        o.addProperty("question_id", question);
        o.addProperty("child_question_id", child);
        o.addProperty("type", 1);
        o.addProperty("book_code", "B1");
        o.addProperty("category", category);
        o.addProperty("template", "田字格");
        o.addProperty("child_word", word);
        return o;
    }

    /**
     * The firmware update service: ?firmware&guid&product. Answers {result: {status, url, md5}}
     * when the product has a newer firmware than the pen's, else no result.
     */
    Object newUpdate(Request req) throws NoSuchAlgorithmException {
        String product = req.text("product");
        String latest = null;
        for (String[] f : FIRMWARE) {
            if (f[0].equals(product)) latest = f[1];
        }
        JsonObject answer = new JsonObject();
        String guid = req.text("guid");
        if (latest == null || !guid.startsWith(product) || guid.length() != product.length() + 12) {
            answer.addProperty("error", "unknown device");
            return answer;
        }
        if (compareVersions(req.text("firmware"), latest) >= 0) {
            return answer;
        }
        State state = req.state();
        String id;
        synchronized (state) {
            id = (String) state.area("pen").get("firmware" + product);
            if (id == null) {
                id = state.saveFile(latest + ".bin", "application/octet-stream", firmwareImage(product, latest));
                state.area("pen").put("firmware" + product, id);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", "success");
        result.addProperty("version", latest);
        result.addProperty("url", req.server.fileUrl(id));
        result.addProperty("md5", md5(state.file(id).bytes));
        answer.add("result", result);
        return answer;
    }

    /** Compares dotted versions such as W20.1.0.8 by their numbers. */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** A firmware image: a header naming product and version, then the program bytes. */
    static byte[] firmwareImage(String product, String version) {
        byte[] header = ("AFW " + product + " " + version + "\n").getBytes(StandardCharsets.US_ASCII);
        byte[] image = new byte[2048];
        System.arraycopy(header, 0, image, 0, header.length);
        for (int i = header.length; i < image.length; i++) {
            image[i] = (byte) (i * 31 + 7);
        }
        return image;
    }

    static String md5(byte[] bytes) throws NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
