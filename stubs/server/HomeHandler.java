// Stand-in server (see StandInServer), not served: the home screen — the course cards
// (api/course/category) and their introductions (api/course/categoryDetail), today's practice time,
// the tracking-point columns, the one advertisement (a plain placeholder picture served by the
// stand-in). The app update check is AppUpdateHandler's.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class HomeHandler implements StandInServer.Area {

    static final String AREA = "home";
    /** The update host's id of this app (AppVersionCheckController). */

    /** type, name, remark, placeholder colour: the course cards, in the order Home shows them. */
    static final Object[][] CARDS = {
            {11, "今日任务", "每天坚持练一练", 0xFFF5A623},
            {1, "入门篇", "笔画与基本字", 0xFF4A90E2},
            {2, "基础篇", "偏旁部首与结构", 0xFF50B86C},
            {3, "强化篇", "常用字强化练习", 0xFFE2574C},
            {4, "进阶篇", "章法与作品", 0xFF9B59B6},
            {12, "生字同步练", "课本生字同步练习", 0xFF1ABC9C},
            {9, "自由练", "想写什么写什么", 0xFF7F8C8D},
            {5, "汉字起源", "汉字的由来与演变", 0xFFB8860B}};

    /** The fields of a point row in the order the app writes them (DealOfflineDataBO.toString), twelve
     *  as DrawBusinessUtils.areaDataString2Point reads a row back; StageHandler.points finds x and y. */
    static final String[] POINT_COLUMNS = {"islast", "page_id", "time", "x", "stroke_start", "y", "pr", "press",
            "paper_type", "book_height", "book_width", "width"};

    @Override
    public void register(StandInServer server) {
        server.route("GET", "api/course/category", this::category);
        server.route("POST", "api/course/categoryDetail", this::categoryDetail);
        server.route("GET", "api/practice/queryUserWriteTimelen", this::queryUserWriteTimelen);
        server.route("GET", "api/getPointColumns", this::pointColumns);
        server.route("POST", "api/getAdvertisementSend", this::advertisement);
    }

    // ---- what other areas (and tests) tell this one ----

    /** Adds seconds of writing to uid's practice time on date (yyyy-MM-dd), as a submitted practice does. */
    @SuppressWarnings("unchecked")
    public static void addPracticeTime(State state, String uid, String date, int seconds) {
        Map<String, Integer> days = (Map<String, Integer>) state.area(AREA)
                .computeIfAbsent("time/" + uid, k -> new ConcurrentHashMap<String, Integer>());
        days.merge(date, seconds, Integer::sum);
    }

    /** Seconds uid practised from start to end (yyyy-MM-dd, inclusive). */
    @SuppressWarnings("unchecked")
    public static int practiceTime(State state, String uid, String start, String end) {
        Object o = state.area(AREA).get("time/" + uid);
        int sum = 0;
        if (o != null) {
            for (Map.Entry<String, Integer> e : ((Map<String, Integer>) o).entrySet()) {
                if (e.getKey().compareTo(start) >= 0 && e.getKey().compareTo(end) <= 0) sum += e.getValue();
            }
        }
        return sum;
    }

    // ---- handlers ----

    /** ?no_get_cate: the course cards {list:[{name, content, remark, background, icon, type}]}. */
    Object category(Request req) {
        JsonArray list = new JsonArray();
        for (Object[] c : CARDS) {
            int type = (Integer) c[0];
            JsonObject o = new JsonObject();
            o.addProperty("name", (String) c[1]);
            o.addProperty("remark", (String) c[2]);
            o.addProperty("content", (String) c[2]);
            o.addProperty("type", type);
            o.addProperty("background", picture(req, "card-" + type, (Integer) c[3], 24, 32));
            o.addProperty("icon", picture(req, "icon-" + type, 0xFFFFFFFF, 8, 8));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return StandInServer.ok(data);
    }

    /** {category_type}: one category and its introduction picture (imgs). */
    Object categoryDetail(Request req) {
        String type = req.text("category_type");
        for (Object[] c : CARDS) {
            if (String.valueOf(c[0]).equals(type)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", (Integer) c[0]);
                o.addProperty("type", (Integer) c[0]);
                o.addProperty("name", (String) c[1]);
                o.addProperty("remark", (String) c[2]);
                o.addProperty("content", "<p>" + c[1] + "：" + c[2] + "</p>");
                JsonArray imgs = new JsonArray();
                imgs.add(picture(req, "intro-" + type, (Integer) c[3], 36, 64));
                o.add("imgs", imgs);
                return StandInServer.ok(o);
            }
        }
        return StandInServer.fail(StandInServer.FAIL, "分类不存在");
    }

    /** ?start_date&end_date (log_id): the logged-in user's writing time in seconds. */
    Object queryUserWriteTimelen(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String start = req.text("start_date").isEmpty() ? today : req.text("start_date");
        String end = req.text("end_date").isEmpty() ? today : req.text("end_date");
        int seconds = practiceTime(req.state(), u.uid, start, end);
        JsonObject o = new JsonObject();
        o.addProperty("write_time_len", seconds);
        o.addProperty("total_time_len", practiceTime(req.state(), u.uid, "0000-00-00", "9999-99-99"));
        o.addProperty("time_duration", seconds / 60 + "分" + seconds % 60 + "秒");
        return StandInServer.ok(o);
    }

    /** The columns the app's tracking points carry. */
    Object pointColumns(Request req) {
        JsonArray list = new JsonArray();
        for (String col : POINT_COLUMNS) {
            JsonObject o = new JsonObject();
            o.addProperty("col", col);
            o.addProperty("dataType", "float");
            list.add(o);
        }
        return StandInServer.ok(list);
    }

    /** {type} 1 splash, 2 after an unlock: the one advertisement {id (its version), url}. */
    Object advertisement(Request req) {
        JsonObject o = new JsonObject();
        o.addProperty("id", 1);
        o.addProperty("url", picture(req, "advertisement.png", 0xFFFFC857, 36, 64));
        return StandInServer.ok(o);
    }

    /** A plain one-colour placeholder picture, kept once in State and served at its file URL. */
    static String picture(Request req, String name, int argb, int w, int h) {
        State state = req.state();
        String key = "picture/" + name;
        String id;
        synchronized (state) {
            id = (String) state.area(AREA).get(key);
            if (id == null) {
                id = state.saveFile(name.endsWith(".png") ? name : name + ".png", "image/png", solidPng(w, h, argb));
                state.area(AREA).put(key, id);
            }
        }
        return req.server.fileUrl(id);
    }

    /** A w×h PNG of one colour (RGB, no filter). */
    static byte[] solidPng(int w, int h, int argb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (argb >> 16);
                raw[i++] = (byte) (argb >> 8);
                raw[i++] = (byte) argb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", ihdr.array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
