// Stand-in server (see StandInServer), not served: practice records and offline practice.
// api/course/practiceLog pages the user's records (PracticeRecordModel), newest first, searched by
// word; addRecord lets other areas' handlers (a writing submit) file a record. Offline practice:
// api/getOfflineIndex hands out a new practice index, api/offline/offlineScore scores one cell from
// the gzip points the app sends (more pen-down dots in more strokes, a higher score) and keeps it
// under its page, word and practice index; api/areaPoint/getOffLineData lists those entries
// (OfflineDataModel, score_code the cells' average); submitOffLineData files the chosen entries as
// practice records, deleteCheckedOffLineData drops them; offLineDetail shows one entry on the writing page and
// offLinePlayBack replays one of its cells.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class PracticeHandler implements StandInServer.Area {

    static final String AREA = "practice";
    static final String[] CATEGORY_TEXT = {"", "入门篇", "基础篇", "强化篇", "进阶篇", "识字篇", "新手练习", "阶段测试", "", "自由练习"};

    @Override
    public void register(StandInServer server) {
        server.route("POST", "api/course/practiceLog", this::practiceLog);
        server.route("POST", "api/getOfflineIndex", this::offlineIndex);
        server.route("POST", "api/offline/offlineScore", this::offlineScore);
        server.route("POST", "api/areaPoint/getOffLineData", this::getOffLineData);
        server.route("POST", "api/areaPoint/submitOffLineData", this::submitOffLineData);
        server.route("POST", "api/areaPoint/deleteCheckedOffLineData", this::deleteOffLineData);
        server.route("POST", "api/areaPoint/offLineDetail", this::offLineDetail);
        server.route("POST", "api/areaPoint/offLinePlayBack", this::offLinePlayBack);
    }

    @SuppressWarnings("unchecked")
    static List<JsonObject> list(State state, String name, String uid) {
        return (List<JsonObject>) state.area(AREA).computeIfAbsent(name + ":" + uid, k -> new ArrayList<JsonObject>());
    }

    private static int nextId(State state) {
        return (int) state.area(AREA).merge("nextId", 1, (a, b) -> (Integer) a + 1);
    }

    private static int num(Request req, String key) {
        String s = req.text(key);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    /**
     * Files a practice record (FontModdel) for a user: word, letter id, category, page, the cell
     * point {x, y}, status (0 practising, 1 done), writing time in seconds and score. Returns its log_id.
     */
    public static synchronized int addRecord(State state, String uid, String word, int letterId, int category,
                                             int pageId, int pageType, double x, double y, int status,
                                             int writeTimeLen, int score) {
        int id = nextId(state);
        Date now = new Date();
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("log_id", id);
        r.addProperty("uid", uid);
        r.addProperty("word", word);
        r.addProperty("letter_id", letterId);
        r.addProperty("category", category);
        r.addProperty("category_text", category >= 0 && category < CATEGORY_TEXT.length ? CATEGORY_TEXT[category] : "");
        r.addProperty("channel", 2);
        r.addProperty("page_id", pageId);
        r.addProperty("page_type", pageType);
        r.addProperty("status", status);
        r.addProperty("score", score);
        r.addProperty("score_status", 1);
        r.addProperty("write_time_len", writeTimeLen);
        r.addProperty("create_time", now.getTime() / 1000);
        r.addProperty("submit_time", now.getTime() / 1000);
        r.addProperty("create_time_text", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
        r.addProperty("is_review", 0);
        JsonObject point = new JsonObject();
        point.addProperty("x", x);
        point.addProperty("y", y);
        r.add("point", point);
        list(state, "records", uid).add(0, r);
        return id;
    }

    /** The records of a user, newest first (a test reads what the server holds). */
    public static synchronized List<JsonObject> records(State state, String uid) {
        return new ArrayList<>(list(state, "records", uid));
    }

    /** {page, page_size, word, letter_id, category}: a page of the user's records. */
    Object practiceLog(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return new StandInServer.Raw(StandInServer.NOT_LOGGED_IN, "application/json; charset=utf-8",
                    StandInServer.GSON.toJson(AccountHandler.notLoggedIn()).getBytes(StandardCharsets.UTF_8));
        }
        String word = req.text("word");
        int letterId = num(req, "letter_id");
        int category = num(req, "category");
        int page = Math.max(1, num(req, "page"));
        int size = num(req, "page_size") > 0 ? num(req, "page_size") : 20;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : records(req.state(), u.uid)) {
            if (!word.isEmpty() && !r.get("word").getAsString().contains(word)) continue;
            if (letterId > 0 && r.get("letter_id").getAsInt() != letterId) continue;
            if (category > 0 && r.get("category").getAsInt() != category) continue;
            found.add(r);
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) data.add(found.get(i).deepCopy());
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (found.size() + size - 1) / size));
        o.add("data", data);
        return StandInServer.ok(o);
    }

    /** {channel}: a new practice index for the cells scored next. */
    Object offlineIndex(Request req) {
        if (AccountHandler.loggedIn(req) == null) {
            return AccountHandler.notLoggedIn();
        }
        JsonObject o = new JsonObject();
        o.addProperty("practice_index", String.valueOf(nextId(req.state())));
        return StandInServer.ok(o);
    }

    /**
     * The score of one cell from its points ("islast,page_id,time,x,stroke_start,y,pr,press,...|..."):
     * no pen-down dot scores 0; else 60 plus up to 20 for the dots and up to 20 for the strokes.
     */
    static int score(String points) {
        int dots = 0;
        int strokes = 0;
        for (String dot : points.split("\\|")) {
            String[] f = dot.split(",");
            if (f.length < 8) continue;
            int press = f[7].equals("null") ? 0 : (int) Double.parseDouble(f[7]);
            if (press > 0) dots++;
            if ("1".equals(f[0])) strokes++;
        }
        if (dots == 0) return 0;
        return 60 + Math.min(20, dots / 2) + Math.min(20, strokes * 5);
    }

    static String gunzip(String base64) throws Exception {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(base64)))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** OfflineScoreBO {word, channel, page_id, page_type, question_id, practice_index, child_question_id, origin_point, category}. */
    Object offlineScore(Request req) throws Exception {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        String word = req.text("word");
        String index = req.text("practice_index");
        if (word.isEmpty() || index.isEmpty()) {
            return StandInServer.fail(StandInServer.FAIL, "参数错误");
        }
        String origin = req.text("origin_point");
        int score = origin.isEmpty() ? 0 : score(gunzip(origin));
        int pageId = num(req, "page_id");
        synchronized (PracticeHandler.class) {
            JsonObject entry = null;
            for (JsonObject e : list(req.state(), "offline", u.uid)) {
                if (e.get("page_id").getAsInt() == pageId && e.get("word").getAsString().equals(word)
                        && e.get("practice_index").getAsString().equals(index)) entry = e;
            }
            if (entry == null) {
                Date now = new Date();
                entry = new JsonObject();
                entry.addProperty("word", word);
                entry.addProperty("page_id", pageId);
                entry.addProperty("page_type", num(req, "page_type"));
                entry.addProperty("question_id", num(req, "question_id"));
                entry.addProperty("category", num(req, "category"));
                entry.addProperty("practice_index", index);
                CourseHandler.Letter l = CourseHandler.letterByName(word, num(req, "category"));
                boolean open = l != null && (l.isFree == 1 || CourseGateHandler.isUnlocked(req.state(), u.uid, l.category()));
                entry.addProperty("unlock_status", open ? 0 : 1); // the offline list reads 0 as open
                entry.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
                entry.addProperty("format_date", new SimpleDateFormat("MM-dd").format(now));
                entry.addProperty("format_time", new SimpleDateFormat("HH:mm").format(now));
                entry.add("cells", new JsonObject());
                entry.add("points", new JsonObject());
                JsonObject detail = new JsonObject();
                detail.addProperty("id", l == null ? 0 : l.id);
                detail.addProperty("name", word);
                detail.addProperty("spell", "");
                entry.add("detail", detail);
                list(req.state(), "offline", u.uid).add(0, entry);
            }
            JsonObject cells = entry.getAsJsonObject("cells");
            cells.addProperty(req.text("question_id") + "-" + req.text("child_question_id"), score);
            entry.getAsJsonObject("points").addProperty(req.text("child_question_id"), origin);
            int sum = 0;
            for (java.util.Map.Entry<String, JsonElement> c : cells.entrySet()) sum += c.getValue().getAsInt();
            entry.addProperty("score_code", Math.max(1, sum / cells.size()));
        }
        JsonObject o = new JsonObject();
        o.addProperty("score", score);
        return StandInServer.ok(o);
    }

    /** The user's scored offline entries not yet submitted or deleted. */
    public static synchronized List<JsonObject> offline(State state, String uid) {
        return new ArrayList<>(list(state, "offline", uid));
    }

    Object getOffLineData(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        JsonArray data = new JsonArray();
        for (JsonObject e : offline(req.state(), u.uid)) {
            JsonObject copy = e.deepCopy();
            copy.remove("cells");
            copy.remove("points");
            data.add(copy);
        }
        return StandInServer.ok(data);
    }

    /**
     * OffLineDetailBO {word, category, page_id, page_type, practice_index}: the offline entry as the
     * writing page shows it (AreaPointModel, its letter's grid), each scored cell with its score and
     * the points the pen wrote.
     */
    Object offLineDetail(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        WritingHandler.Practice p = practiceOf(req, u, req.text("word"));
        if (p == null) return StandInServer.fail(StandInServer.FAIL, "离线练习不存在");
        return StandInServer.ok(WritingHandler.areaPointModel(p, CourseHandler.letter(p.letterId)));
    }

    /**
     * ScoreBO {name (the word), page_id, practice_index, child_question_id, ...}: one cell of an
     * offline entry replayed as the online playback replays it (WritingHandler.playBackModel: with
     * the points the pen wrote in it and the letter's model strokes).
     */
    Object offLinePlayBack(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        WritingHandler.Practice p = practiceOf(req, u, req.text("name"));
        int cell = num(req, "child_question_id") - 1;
        if (p == null || !p.scores.containsKey(cell)) return StandInServer.fail(StandInServer.FAIL, "这个格子还没有评分");
        return StandInServer.ok(WritingHandler.playBackModel(p, cell));
    }

    /**
     * The model of a letter in a playback's box, as point rows (HomeHandler.POINT_COLUMNS, gzip and
     * Base64, as the app reads user_word_point): as many strokes as the letter has, each a line of
     * six points across the box, the last point of each marked islast.
     */
    static String modelStrokes(JsonObject box, int pageId, int strokes) {
        double left = box.get("top_x").getAsDouble(), top = box.get("top_y").getAsDouble();
        double width = box.get("bottom_x").getAsDouble() - left, height = box.get("bottom_y").getAsDouble() - top;
        StringBuilder rows = new StringBuilder();
        for (int k = 0; k < strokes; k++) {
            for (int d = 0; d < 6; d++) {
                java.util.Map<String, Object> row = new java.util.HashMap<>();
                row.put("islast", d == 5 ? 1 : 0);
                row.put("page_id", pageId);
                row.put("x", left + width * (0.2 + 0.12 * d));
                row.put("stroke_start", d == 0 ? 1 : 0);
                row.put("y", top + height * (k + 1) / (strokes + 1));
                row.put("pr", 1);
                row.put("press", 300);
                StringBuilder r = new StringBuilder();
                for (String col : HomeHandler.POINT_COLUMNS) r.append(r.length() == 0 ? "" : ",").append(row.getOrDefault(col, 0));
                rows.append(r).append('|');
            }
        }
        return StageHandler.zip(rows.toString());
    }

    /** The user's offline entry of the word on {page_id, practice_index} as a practice of its letter, or null. */
    private static WritingHandler.Practice practiceOf(Request req, State.User u, String word) {
        for (JsonObject e : offline(req.state(), u.uid)) {
            if (e.get("page_id").getAsInt() != num(req, "page_id") || !e.get("word").getAsString().equals(word)
                    || !e.get("practice_index").getAsString().equals(req.text("practice_index"))) continue;
            CourseHandler.Letter l = CourseHandler.letterByName(e.get("word").getAsString(), e.get("category").getAsInt());
            WritingHandler.Practice p = new WritingHandler.Practice();
            p.uid = u.uid;
            p.word = e.get("word").getAsString();
            p.letterId = l == null ? 0 : l.id;
            p.category = e.get("category").getAsInt();
            p.pageId = e.get("page_id").getAsInt();
            p.cells = WritingHandler.cellsFor(l, p.category);
            p.status = 1;
            for (java.util.Map.Entry<String, JsonElement> c : e.getAsJsonObject("cells").entrySet()) {
                String child = c.getKey().substring(c.getKey().indexOf('-') + 1);
                p.scores.put(Integer.parseInt(child) - 1, c.getValue().getAsInt());
                p.points.put(Integer.parseInt(child) - 1, e.getAsJsonObject("points").get(child).getAsString());
            }
            return p;
        }
        return null;
    }

    /** The entries a page_word list {page_id, page_type, score_word, practice_index} names. */
    private static List<JsonObject> named(Request req, State.User u, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement items = req.json().get(key);
        if (items == null || !items.isJsonArray()) return out;
        for (JsonElement it : items.getAsJsonArray()) {
            JsonObject i = it.getAsJsonObject();
            String index = i.has("practice_index") ? i.get("practice_index").getAsString() : "";
            for (JsonObject e : list(req.state(), "offline", u.uid)) {
                boolean word = !i.has("score_word") || i.get("score_word").isJsonNull()
                        || i.get("score_word").getAsString().equals(e.get("word").getAsString());
                if (e.get("page_id").getAsInt() == i.get("page_id").getAsInt()
                        && e.get("practice_index").getAsString().equals(index) && word) out.add(e);
            }
        }
        return out;
    }

    /** SynchronousOfflineDataBO {page_word: [...]}: files the chosen entries as practice records. */
    Object submitOffLineData(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        synchronized (PracticeHandler.class) {
            List<JsonObject> chosen = named(req, u, "page_word");
            if (chosen.isEmpty()) {
                return StandInServer.fail(StandInServer.FAIL, "请选择要同步的数据");
            }
            for (JsonObject e : chosen) {
                // the entry's letter, and the first point the pen wrote in it
                List<double[]> rows = WritingHandler.rows(e.getAsJsonObject("points").entrySet().iterator().next().getValue().getAsString());
                double[] first = rows.isEmpty() ? new double[3] : rows.get(0);
                addRecord(req.state(), u.uid, e.get("word").getAsString(), e.getAsJsonObject("detail").get("id").getAsInt(),
                        e.get("category").getAsInt(), e.get("page_id").getAsInt(), e.get("page_type").getAsInt(),
                        first[1], first[2], 1, 0, e.get("score_code").getAsInt());
                list(req.state(), "offline", u.uid).remove(e);
            }
            JsonObject o = StandInServer.ok(null);
            o.addProperty("msg", "同步成功");
            return o;
        }
    }

    /** DelectOfflineDataBO {pageWord: [...]}: drops the chosen entries. */
    Object deleteOffLineData(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        synchronized (PracticeHandler.class) {
            List<JsonObject> chosen = named(req, u, "pageWord");
            if (chosen.isEmpty()) {
                return StandInServer.fail(StandInServer.FAIL, "请选择要删除的数据");
            }
            list(req.state(), "offline", u.uid).removeAll(chosen);
        }
        return StandInServer.ok(null);
    }
}
