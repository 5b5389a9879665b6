// Stand-in server (see StandInServer), not served: the personal centre — the user's pens
// (api/userDevice, api/deleteUserPen; the pen area records a pen with addPen when it connects) and
// the study report (api/course/learnResult, api/getUserPracticeDayNum,
// api/practice/comprehensiveEvaluation, api/practice/excellencePractice, api/practice/trendChart), computed from the
// practice the server holds for the user the request names (the writing area's submitted practices and
// the class homework submitted); the share page of one practice (api/practice/shareLearnResult),
// answered from the practice the writing area stored.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class CenterHandler implements StandInServer.Area {

    static final String AREA = "center";

    @Override
    public void register(StandInServer server) {
        server.route("POST", "api/userDevice", this::userDevice);
        server.route("POST", "api/deleteUserPen", this::deleteUserPen);
        server.route("POST", "api/course/learnResult", this::learnResult);
        server.route("POST", "api/getUserPracticeDayNum", this::practiceDayNum);
        server.route("GET", "api/practice/comprehensiveEvaluation", this::evaluation);
        server.route("GET", "api/practice/excellencePractice", this::excellence);
        server.route("GET", "api/practice/shareLearnResult", this::shareLearnResult);
        server.route("GET", "api/practice/trendChart", this::trendChart);
    }

    /** Records that uid connected the pen mac (name e.g. "AIPEN-A1B2", pen_version its model, "W10" or "W20"); newest first. */
    public static void addPen(State state, String uid, String mac, String name, String penVersion) {
        synchronized (state) {
            List<JsonObject> pens = pens(state, uid);
            pens.removeIf(p -> p.get("mac").getAsString().equalsIgnoreCase(mac));
            JsonObject p = new JsonObject();
            p.addProperty("name", name);
            p.addProperty("mac", mac);
            p.addProperty("recent_connect_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            p.addProperty("status", 1);
            p.addProperty("status_text", "已激活");
            p.addProperty("activate_status_text", "已激活");
            p.addProperty("pen_version", penVersion);
            pens.add(0, p);
        }
    }

    /** uid's pens, newest first (a test reads what the server holds). */
    public static List<JsonObject> pensOf(State state, String uid) {
        synchronized (state) {
            return new ArrayList<>(pens(state, uid));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> pens(State state, String uid) {
        return (List<JsonObject>) state.area(AREA).computeIfAbsent("pens/" + uid, k -> new ArrayList<JsonObject>());
    }

    /** The user's pens {total, per_page, current_page, data}. */
    Object userDevice(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        JsonArray data = new JsonArray();
        for (JsonObject p : pensOf(req.state(), u.uid)) {
            data.add(p);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", data.size());
        o.addProperty("per_page", Math.max(1, data.size()));
        o.addProperty("current_page", 1);
        o.add("data", data);
        return StandInServer.ok(o);
    }

    /** {mac}: removes one of the user's pens. */
    Object deleteUserPen(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        synchronized (req.state()) {
            if (pens(req.state(), u.uid).removeIf(p -> p.get("mac").getAsString().equalsIgnoreCase(req.text("mac")))) {
                return StandInServer.ok(null);
            }
        }
        return StandInServer.fail(StandInServer.FAIL, "设备不存在");
    }

    /**
     * {start_date, end_date, uid}: what the user practised in the range (StudyReportModel): the
     * submitted practices, their scored cells (words) and average, all-time the same; each
     * dimension at the average; the letters averaging under 85 to practise again.
     */
    Object learnResult(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        State.User of = req.state().userByUid(reportUid(req, u));
        if (of == null) {
            return StandInServer.fail(StandInServer.FAIL, "用户不存在");
        }
        List<WritingHandler.Practice> range = practised(req.state(), of.uid, day(req.text("start_date")), day(req.text("end_date")));
        int[] inRange = scored(range);
        int[] total = scored(practised(req.state(), of.uid, "", ""));
        int avg = inRange[0] == 0 ? 0 : Math.round(inRange[1] / (float) inRange[0]);
        JsonObject o = new JsonObject();
        o.addProperty("practice_num", range.size());
        o.addProperty("word_num", inRange[0]);
        o.addProperty("avg_score", avg);
        o.addProperty("star_num", of.star_num);
        o.addProperty("trophy_num", of.trophy_num);
        o.addProperty("total_avg_score", total[0] == 0 ? 0 : Math.round(total[1] / (float) total[0]));
        o.addProperty("total_word_num", total[0]);
        JsonArray dims = new JsonArray();
        for (int d = 0; inRange[0] > 0 && d < StageHandler.DIMENSIONS.length; d++) {
            JsonObject dim = new JsonObject();
            dim.addProperty("item", StageHandler.DIMENSIONS[d]);
            dim.addProperty("name", StageHandler.DIMENSION_NAMES[d]);
            dim.addProperty("score", (double) avg);
            dim.addProperty("full_score", 100);
            dim.addProperty("describe", StageHandler.DIMENSION_NAMES[d] + "：平均" + avg + "分");
            JsonObject child = dim.deepCopy();
            child.remove("item");
            child.remove("describe");
            JsonArray children = new JsonArray();
            children.add(child);
            dim.add("item_child", children);
            dims.add(dim);
        }
        o.add("dimension", dims);
        java.util.Map<Integer, List<WritingHandler.Practice>> letters = new java.util.LinkedHashMap<>();
        for (WritingHandler.Practice p : range) letters.computeIfAbsent(p.letterId, k -> new ArrayList<>()).add(p);
        JsonArray need = new JsonArray();
        letters.forEach((id, practices) -> {
            CourseHandler.Letter l = CourseHandler.letter(id);
            int[] t = scored(practices);
            if (l == null || t[0] == 0 || t[1] / (float) t[0] >= 85) return;
            JsonObject n = new JsonObject();
            n.addProperty("uid", of.uid);
            n.addProperty("word", l.name);
            n.addProperty("letter_id", l.id);
            n.addProperty("category", l.category());
            n.addProperty("spell", l.spell);
            n.addProperty("word_image_url", "");
            need.add(n);
        });
        o.add("need_practice", need);
        o.addProperty("qrcode", "");
        return StandInServer.ok(o);
    }

    /** {start_date, end_date, uid}: days practised in the range and the run of days up to today. */
    Object practiceDayNum(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        String uid = reportUid(req, u);
        Set<String> all = practiceDays(req.state(), uid);
        int run = 0;
        for (LocalDate d = LocalDate.now(); all.contains(d.toString()); d = d.minusDays(1)) {
            run++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_day_num", daysIn(req.state(), uid, day(req.text("start_date")), day(req.text("end_date"))));
        o.addProperty("continue_day_num", run);
        return StandInServer.ok(o);
    }

    /** ?uid: the comments on the user's writing; none before any practice. */
    Object evaluation(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        Set<String> days = practiceDays(req.state(), reportUid(req, u));
        JsonObject comments = new JsonObject();
        if (days.isEmpty()) {
            comments.addProperty("good_title", "");
            comments.addProperty("good", "");
            comments.addProperty("bad_title", "还没有练习");
            comments.addProperty("bad", "连接练字笔，开始第一次练习吧。");
        } else {
            comments.addProperty("good_title", "坚持练习");
            comments.addProperty("good", "已练习" + days.size() + "天，继续保持。");
            comments.addProperty("bad_title", "");
            comments.addProperty("bad", "");
        }
        JsonObject o = new JsonObject();
        o.add("comments", comments);
        return StandInServer.ok(o);
    }

    /**
     * ?start_date, end_date, uid: the user's best works (AreaPointModel): the six best character cells
     * scored 85 or more in the range, as their practice page holds them; an empty grid before any.
     */
    Object excellence(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        List<JsonObject> best = new ArrayList<>();
        for (WritingHandler.Practice p : practised(req.state(), reportUid(req, u), day(req.text("start_date")), day(req.text("end_date")))) {
            JsonObject page = WritingHandler.areaPointModel(p, CourseHandler.letter(p.letterId)).getAsJsonObject("data");
            for (com.google.gson.JsonElement e : page.getAsJsonArray("area_data")) {
                JsonObject c = e.getAsJsonObject();
                int q = c.get("question_id").getAsInt();
                if ((q == 3 || q == 4) && c.get("score_status").getAsInt() == 1 && c.get("score").getAsInt() >= 85) best.add(c);
            }
        }
        best.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        JsonArray area = new JsonArray();
        for (int i = 0; i < Math.min(6, best.size()); i++) area.add(best.get(i));
        JsonObject data = new JsonObject();
        data.add("area_data", area);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return StandInServer.ok(o);
    }

    /** ?log_id: one of the user's practices (ShareWorkModel): its cells, average score, stars and comment. */
    Object shareLearnResult(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        WritingHandler.Practice p;
        try {
            p = WritingHandler.practices(req.state()).get(Integer.parseInt(req.text("log_id").trim()));
        } catch (NumberFormatException e) {
            p = null;
        }
        if (p == null || !p.uid.equals(u.uid)) {
            return StandInServer.fail(StandInServer.FAIL, "练习不存在");
        }
        CourseHandler.Letter l = CourseHandler.letter(p.letterId);
        JsonObject practice = WritingHandler.areaPointModel(p, l);
        int sum = 0;
        for (int s : p.scores.values()) sum += s;
        int avg = p.scores.isEmpty() ? 0 : Math.round(sum / (float) p.scores.size());
        JsonObject o = new JsonObject();
        o.add("data", practice.get("data"));
        o.addProperty("avg_score", avg);
        o.addProperty("star_num", practice.get("star_num").getAsInt());
        o.addProperty("trophy_num", avg >= 90 ? 1 : 0);
        o.addProperty("summary", p.scores.isEmpty() ? "" : WritingHandler.comment(avg));
        o.addProperty("voice", "");
        o.addProperty("qrcode", "");
        o.addProperty("word", p.word);
        o.addProperty("letter_id", p.letterId);
        o.addProperty("is_word", practice.get("is_word").getAsInt());
        o.addProperty("only_show", practice.get("only_show").getAsInt());
        o.addProperty("write_time_len", p.writeTimeLen);
        return StandInServer.ok(o);
    }

    /** ?start_date, end_date, uid: the average score of the user's submitted practice by day [{avg_score, test_date}]. */
    Object trendChart(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        String start = day(req.text("start_date"));
        String end = day(req.text("end_date"));
        java.util.TreeMap<String, int[]> days = new java.util.TreeMap<>();   // day -> {sum, count}
        for (WritingHandler.Practice p : WritingHandler.practicesOf(req.state(), reportUid(req, u))) {
            if (p.status != 1) continue;
            String d = new SimpleDateFormat("yyyy-MM-dd").format(new Date(p.submitTime * 1000));
            if ((!start.isEmpty() && d.compareTo(start) < 0) || (!end.isEmpty() && d.compareTo(end) > 0)) continue;
            int[] t = days.computeIfAbsent(d, k -> new int[2]);
            for (int s : p.scores.values()) {
                t[0] += s;
                t[1]++;
            }
        }
        JsonArray list = new JsonArray();
        days.forEach((d, t) -> {
            JsonObject o = new JsonObject();
            o.addProperty("avg_score", t[1] == 0 ? 0 : Math.round(t[0] / (float) t[1]));
            o.addProperty("test_date", d);
            list.add(o);
        });
        return StandInServer.ok(list);
    }

    /** A day as the app writes it ("2024-3-5") as yyyy-MM-dd; "" stays "". */
    private static String day(String s) {
        String[] p = s.trim().split("-");
        return p.length < 3 ? s.trim() : String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static int daysIn(State state, String uid, String start, String end) {
        int n = 0;
        for (String d : practiceDays(state, uid)) {
            if ((start.isEmpty() || d.compareTo(start) >= 0) && (end.isEmpty() || d.compareTo(end) <= 0)) n++;
        }
        return n;
    }

    /** The user a report is of: the uid the request names (a teacher's view of a student), else the logged-in one. */
    private static String reportUid(Request req, State.User u) {
        return req.text("uid").isEmpty() ? u.uid : req.text("uid");
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /** The user's submitted practices from start to end (yyyy-MM-dd, "" leaves that end open), oldest first. */
    private static List<WritingHandler.Practice> practised(State state, String uid, String start, String end) {
        List<WritingHandler.Practice> list = new ArrayList<>();
        for (WritingHandler.Practice p : WritingHandler.practicesOf(state, uid)) {
            String d = date(p.submitTime);
            if (p.status == 1 && (start.isEmpty() || d.compareTo(start) >= 0) && (end.isEmpty() || d.compareTo(end) <= 0)) list.add(p);
        }
        return list;
    }

    /** {scored cells, sum of their scores} of the practices. */
    private static int[] scored(List<WritingHandler.Practice> practices) {
        int[] t = new int[2];
        for (WritingHandler.Practice p : practices) {
            for (int s : p.scores.values()) {
                t[0]++;
                t[1] += s;
            }
        }
        return t;
    }

    /** The days (yyyy-MM-dd) the user practised on: a practice submitted, or class homework. */
    private static Set<String> practiceDays(State state, String uid) {
        Set<String> days = new java.util.TreeSet<>(ClassesHandler.submitDays(state, uid));
        for (WritingHandler.Practice p : WritingHandler.practicesOf(state, uid)) {
            if (p.status == 1) days.add(date(p.submitTime));
        }
        return days;
    }
}
