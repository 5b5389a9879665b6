// Stand-in server (see StandInServer), not served: the stage area — the graded levels and their pen
// test (api/phaseTest/*), the test reports and the trend, the help lists (api/userService/*) and the
// new-user guide flag, as StageTestControl, WritingController, LearnResultControl, WriteDateControl,
// TrendDetailControl, QuestionListControl and VideoHelpListControl call them, and the new-user
// experience cards (api/newUserPractice/data, kept as WritingHandler practices). A test's cells are
// scored from the strokes the app sends; the report, the date list and the trend come from the
// submitted tests.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class StageHandler implements StandInServer.Area {

    /** The levels: rank, name and the characters its test asks for. */
    static final String[][] LEVELS = {
            {"1", "一级", "大小人口手山水"},
            {"2", "二级", "日月火木土天田"},
            {"3", "三级", "中国上下左右心"},
    };
    public static final int PASS_SCORE = 60;
    /** Pages of the free-practice booklet (category 3) the test is written in. */
    static final int[] TEST_PAGES = {301, 302};
    /** Test grid in area units (a pen unit is a quarter of one): 7 cells a row. */
    static final double GRID_LEFT = 20, GRID_TOP = 20, CELL = 25;
    static final String[] DIMENSIONS = {"base", "stroke", "shape", "face", "fluent"};
    static final String[] DIMENSION_NAMES = {"基本规范", "笔画", "结构", "卷面", "流畅度"};

    /** One test a user took of a level. */
    public static class TestLog {
        public int id;
        public String uid;
        public int rank;
        public boolean submitted;
        public boolean pass;
        public Date submitTime;
        public final List<Cell> cells = new ArrayList<>();

        public int avgScore() {
            int sum = 0;
            for (Cell c : cells) sum += c.score;
            return cells.isEmpty() ? 0 : Math.round(sum / (float) cells.size());
        }

        boolean written() {
            for (Cell c : cells) if (c.points != null) return true;
            return false;
        }
    }

    /** One character cell of a test, with the strokes written in it (x,y in area units) and its score. */
    public static class Cell {
        public String word;
        public int index;
        public String points;
        public int score;
    }

    @Override
    public void register(StandInServer server) {
        server.route("POST", "api/phaseTest/testRankList", this::testRankList);
        server.route("POST", "api/phaseTest/updateUserFirstTestStatus", this::updateUserFirstTestStatus);
        server.route("POST", "api/phaseTest/data", this::data);
        server.route("POST", "api/phaseTest/score", this::score);
        server.route("POST", "api/phaseTest/submit", this::submit);
        server.route("POST", "api/phaseTest/learnResultList", this::learnResultList);
        server.route("POST", "api/phaseTest/learnResultDetail", this::learnResultDetail);
        server.route("POST", "api/phaseTest/dateList", this::dateList);
        server.route("POST", "api/phaseTest/trendChart", this::trendChart);
        server.route("POST", "api/areaPoint/delLog", this::delLog);
        server.route("POST", "api/updateCompleteNew", this::updateCompleteNew);
        server.route("GET", "api/userService/questionList", this::questionList);
        server.route("GET", "api/userService/videoList", this::videoList);
        server.route("POST", "api/newUserPractice/data", this::newUserPracticeData);
    }

    // ---- state ----

    @SuppressWarnings("unchecked")
    static synchronized List<TestLog> logs(State state) {
        return (List<TestLog>) state.area("stage").computeIfAbsent("logs", k -> new ArrayList<TestLog>());
    }

    /** The tests a user took, oldest first (for a test: what the server holds). */
    public static synchronized List<TestLog> logsOf(State state, String uid) {
        List<TestLog> list = new ArrayList<>();
        for (TestLog l : logs(state)) if (l.uid.equals(uid)) list.add(l);
        return list;
    }

    static synchronized TestLog log(State state, String uid, int id) {
        for (TestLog l : logs(state)) if (l.id == id && l.uid.equals(uid)) return l;
        return null;
    }

    public static synchronized TestLog newLog(State state, String uid, int rank) {
        Map<String, Object> area = state.area("stage");
        int id = (Integer) area.getOrDefault("nextLog", 1);
        area.put("nextLog", id + 1);
        TestLog log = new TestLog();
        log.id = id;
        log.uid = uid;
        log.rank = rank;
        String words = LEVELS[rank - 1][2];
        for (int i = 0; i < words.length(); i++) {
            Cell c = new Cell();
            c.word = String.valueOf(words.charAt(i));
            c.index = i;
            log.cells.add(c);
        }
        logs(state).add(log);
        return log;
    }

    static boolean passed(State state, String uid, int rank) {
        for (TestLog l : logsOf(state, uid)) if (l.rank == rank && l.submitted && l.pass) return true;
        return false;
    }

    static TestLog open(State state, String uid, int rank) {
        for (TestLog l : logsOf(state, uid)) if (l.rank == rank && !l.submitted) return l;
        return null;
    }

    private static int intOf(Request req, String key, int def) {
        try {
            return Integer.parseInt(req.text(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Object fail(String msg) {
        return StandInServer.fail(StandInServer.FAIL, msg);
    }

    private static JsonObject page(JsonArray data, int page) {
        JsonObject o = new JsonObject();
        o.addProperty("total", data.size());
        o.addProperty("per_page", Math.max(data.size(), 1));
        o.addProperty("current_page", page);
        o.addProperty("last_page", 1);
        o.add("data", page > 1 ? new JsonArray() : data);
        return o;
    }

    // ---- levels ----

    /** {page}: the levels with the user's state: test_status 0 untested, 1 unfinished, 2 passed,
     *  3 passed with a new try unfinished, 4 finished but not passed; a level opens once the one
     *  before it is passed. */
    Object testRankList(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        JsonArray list = new JsonArray();
        for (int i = 0; i < LEVELS.length; i++) {
            int rank = i + 1;
            boolean pass = passed(req.state(), u.uid, rank);
            TestLog open = open(req.state(), u.uid, rank);
            boolean tried = false;
            for (TestLog l : logsOf(req.state(), u.uid)) if (l.rank == rank && l.submitted) tried = true;
            int status = open != null && open.written() ? (pass ? 3 : 1) : pass ? 2 : tried ? 4 : 0;
            JsonObject o = new JsonObject();
            o.addProperty("id", rank);
            o.addProperty("name", LEVELS[i][1]);
            o.addProperty("test_rank", LEVELS[i][0]);
            o.addProperty("img", "");
            JsonArray words = new JsonArray();
            for (char c : LEVELS[i][2].toCharArray()) words.add(String.valueOf(c));
            o.add("words", words);
            o.addProperty("sort", rank);
            o.addProperty("unlock_status", rank == 1 || passed(req.state(), u.uid, rank - 1) ? 1 : 0);
            o.addProperty("test_status", status);
            o.addProperty("log_id", open != null && open.written() ? open.id : 0);
            list.add(o);
        }
        return StandInServer.ok(page(list, Math.max(intOf(req, "page", 1), 1)));
    }

    Object updateUserFirstTestStatus(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        u.is_first_enter_test = 0;
        return StandInServer.ok(null);
    }

    Object updateCompleteNew(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        u.is_complete_new = intOf(req, "is_complete_new", u.is_complete_new);
        return StandInServer.ok(null);
    }

    /** {log_id}: deletes a test not yet submitted. */
    Object delLog(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        TestLog log = log(req.state(), u.uid, intOf(req, "log_id", 0));
        if (log == null) return delNewUserPractice(req, u);
        synchronized (StageHandler.class) {
            logs(req.state()).remove(log);
        }
        return StandInServer.ok(null);
    }

    // ---- the test ----

    /** {log_id, test_rank}: the test's grid (AreaPointModel); log_id 0 opens a new test. */
    Object data(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        int id = intOf(req, "log_id", 0);
        TestLog log;
        if (id != 0) {
            log = log(req.state(), u.uid, id);
            if (log == null) return fail("记录不存在");
        } else {
            int rank = intOf(req, "test_rank", 1);
            if (rank < 1 || rank > LEVELS.length) return fail("没有这一级");
            if (rank > 1 && !passed(req.state(), u.uid, rank - 1)) return fail("还未通过上一级测试哦");
            log = open(req.state(), u.uid, rank);
            if (log == null) log = newLog(req.state(), u.uid, rank);
        }
        return StandInServer.ok(areaPointModel(log));
    }

    static JsonObject areaPointModel(TestLog log) {
        int rows = (log.cells.size() + 6) / 7;
        JsonObject data = new JsonObject();
        data.addProperty("top_x", (int) GRID_LEFT);
        data.addProperty("top_y", (int) GRID_TOP);
        data.addProperty("bottom_x", (int) (GRID_LEFT + 7 * CELL));
        data.addProperty("bottom_y", (int) (GRID_TOP + rows * CELL));
        data.addProperty("page_type", 3);
        data.addProperty("page_id", TEST_PAGES[0]);
        JsonArray cells = new JsonArray();
        for (Cell c : log.cells) {
            JsonObject o = new JsonObject();
            double left = GRID_LEFT + (c.index % 7) * CELL, top = GRID_TOP + (c.index / 7) * CELL;
            o.addProperty("top_x", left);
            o.addProperty("top_y", top);
            o.addProperty("bottom_x", left + CELL);
            o.addProperty("bottom_y", top + CELL);
            o.addProperty("question_id", 3);
            o.addProperty("child_question_id", c.index + 1);
            o.addProperty("page_type", 3);
            o.addProperty("page_id", TEST_PAGES[0]);
            o.addProperty("test_word", c.word);
            o.addProperty("text", c.word);
            o.addProperty("score_status", c.score > 0 ? 1 : 0);
            o.addProperty("score", c.score > 0 ? String.valueOf(c.score) : "");
            if (c.points != null) o.addProperty("word_point_data", zip(c.points));
            cells.add(o);
        }
        data.add("area_data", cells);
        JsonObject model = new JsonObject();
        model.addProperty("log_id", log.id);
        model.addProperty("status", log.submitted ? 1 : 0);
        model.addProperty("type", 3);
        model.addProperty("category", 3);
        model.addProperty("summary", "");
        model.add("data", data);
        return model;
    }

    /** {log_id, question_id, child_question_id, origin_point (gzip, Base64), ocr_word, test_rank}:
     *  scores one cell from its strokes. */
    Object score(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        TestLog log = log(req.state(), u.uid, intOf(req, "log_id", 0));
        int child = intOf(req, "child_question_id", 0);
        if (log == null || child < 1 || child > log.cells.size()) return fail("记录不存在");
        if (log.submitted) return fail("测试已提交");
        Cell cell = log.cells.get(child - 1);
        List<double[]> points = points(req.text("origin_point"));
        JsonObject result = new JsonObject();
        if (points.isEmpty()) {
            result.addProperty("code", StandInServer.FAIL);
            result.addProperty("success", false);
            result.addProperty("err_msg", "未识别");
            return StandInServer.ok(result);
        }
        cell.score = scoreOf(cell, points);
        cell.points = unzip(req.text("origin_point"));
        JsonObject item = new JsonObject();
        item.addProperty("evaluateScore", cell.score);
        item.addProperty("baseMessage", cell.score >= PASS_SCORE ? "写得很工整" : "再写大一些，写满格子");
        item.addProperty("faceMessage", "");
        result.addProperty("code", StandInServer.OK);
        result.addProperty("success", true);
        result.add("data", item);
        return StandInServer.ok(result);
    }

    /** The rows the app sent: gzip and Base64, or plain. */
    static String unzip(String originPoint) {
        if (originPoint == null || originPoint.isEmpty()) return "";
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(originPoint)))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return originPoint;
        }
    }

    /** Rows as the app reads them back (DrawBusinessUtils.areaDataString2Point): gzip, Base64. */
    static String zip(String rows) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream gz = new java.util.zip.GZIPOutputStream(out)) {
            gz.write(rows.getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** The x,y of each point, in area units: the columns named x and y of each "|"-separated row,
     *  in the point-column order the server gives the app (api/getPointColumns). */
    static List<double[]> points(String originPoint) {
        List<double[]> list = new ArrayList<>();
        List<String> cols = java.util.Arrays.asList(HomeHandler.POINT_COLUMNS);
        int ix = cols.indexOf("x"), iy = cols.indexOf("y");
        for (String row : unzip(originPoint).split("\\|")) {
            String[] v = row.split(",");
            if (v.length <= Math.max(ix, iy)) continue;
            try {
                list.add(new double[]{Double.parseDouble(v[ix]), Double.parseDouble(v[iy])});
            } catch (NumberFormatException ignored) {
                // a row without coordinates
            }
        }
        return list;
    }

    /** 100 for a character that fills most of its cell with every point inside it; less for a small
     *  or off-centre one and for points that leave the cell. */
    static int scoreOf(Cell cell, List<double[]> points) {
        double left = GRID_LEFT + (cell.index % 7) * CELL, top = GRID_TOP + (cell.index / 7) * CELL;
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        int inside = 0;
        for (double[] p : points) {
            minX = Math.min(minX, p[0]);
            maxX = Math.max(maxX, p[0]);
            minY = Math.min(minY, p[1]);
            maxY = Math.max(maxY, p[1]);
            if (p[0] >= left && p[0] <= left + CELL && p[1] >= top && p[1] <= top + CELL) inside++;
        }
        double fill = Math.min(1, ((maxX - minX) * (maxY - minY)) / (0.5 * CELL * CELL));
        double cx = (minX + maxX) / 2 - (left + CELL / 2), cy = (minY + maxY) / 2 - (top + CELL / 2);
        double centre = 1 - Math.min(1, Math.hypot(cx, cy) / (CELL / 2));
        double score = 30 + 45 * fill + 25 * centre;
        score *= inside / (double) points.size();
        return (int) Math.max(1, Math.min(100, Math.round(score)));
    }

    /** {log_id}: submits a test whose cells are all scored. */
    Object submit(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        TestLog log = log(req.state(), u.uid, intOf(req, "log_id", 0));
        if (log == null) return fail("记录不存在");
        for (Cell c : log.cells) if (c.score == 0) return fail("全部完成才可以提交哦");
        boolean firstPass = !passed(req.state(), u.uid, log.rank);
        log.submitted = true;
        log.submitTime = new Date();
        log.pass = log.avgScore() >= PASS_SCORE;
        fileRecord(req.state(), log);
        JsonObject o = new JsonObject();
        o.addProperty("avg_score", log.avgScore());
        o.addProperty("star_num", 0);
        o.addProperty("trophy_num", 0);
        o.addProperty("summary", summary(log));
        o.addProperty("log_id", log.id);
        o.addProperty("is_pass", log.pass && firstPass ? 1 : 0);
        o.addProperty("submit_time", time(log.submitTime));
        return StandInServer.ok(o);
    }

    static String summary(TestLog log) {
        return log.pass ? "书写工整，继续保持" : "字再写大一些，写满格子会更好";
    }

    static String time(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    // ---- reports ----

    static List<TestLog> submitted(State state, String uid, int rank) {
        List<TestLog> list = new ArrayList<>();
        for (TestLog l : logsOf(state, uid)) if (l.submitted && (rank == 0 || l.rank == rank)) list.add(l);
        return list;
    }

    /** {page, test_rank}: the submitted tests of a level, newest first. */
    Object learnResultList(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        JsonArray list = new JsonArray();
        List<TestLog> logs = submitted(req.state(), u.uid, intOf(req, "test_rank", 0));
        for (int i = logs.size() - 1; i >= 0; i--) {
            TestLog l = logs.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", l.id);
            o.addProperty("log_id", l.id);
            o.addProperty("uid", u.uid);
            o.addProperty("score", String.valueOf(l.avgScore()));
            o.addProperty("avg_score", String.valueOf(l.avgScore()));
            o.addProperty("summary", summary(l));
            o.addProperty("test_rank", String.valueOf(l.rank));
            o.addProperty("image", "");
            o.addProperty("submit_time", (int) (l.submitTime.getTime() / 1000));
            o.addProperty("update_time", (int) (l.submitTime.getTime() / 1000));
            o.addProperty("submit_time_text", time(l.submitTime));
            list.add(o);
        }
        return StandInServer.ok(page(list, Math.max(intOf(req, "page", 1), 1)));
    }

    static int dimensionScore(TestLog log, int d) {
        // each dimension weighs the cells' scores a little differently
        int sum = 0;
        for (Cell c : log.cells) sum += Math.min(100, c.score + (d - 2) * (c.index % 3));
        return log.cells.isEmpty() ? 0 : sum / log.cells.size();
    }

    /** The user's submitted test of the same level before log, or null. */
    static TestLog previous(State state, TestLog log) {
        TestLog last = null;
        for (TestLog l : submitted(state, log.uid, log.rank)) {
            if (l == log) break;
            last = l;
        }
        return last;
    }

    /** A test's result; add_score is its change from the test of that level before it (none: 0). */
    static JsonObject timeResult(State state, TestLog log) {
        TestLog last = previous(state, log);
        JsonObject o = new JsonObject();
        JsonArray dims = new JsonArray();
        for (int d = 0; d < DIMENSIONS.length; d++) {
            JsonObject dim = new JsonObject();
            dim.addProperty("item", DIMENSIONS[d]);
            dim.addProperty("name", DIMENSION_NAMES[d]);
            dim.addProperty("score", (double) dimensionScore(log, d));
            dim.addProperty("full_score", 100);
            dim.addProperty("describe", DIMENSION_NAMES[d] + "得分");
            JsonArray child = new JsonArray();
            JsonObject sub = new JsonObject();
            sub.addProperty("name", DIMENSION_NAMES[d]);
            sub.addProperty("score", (double) dimensionScore(log, d));
            sub.addProperty("full_score", 100);
            child.add(sub);
            dim.add("item_child", child);
            dims.add(dim);
        }
        int low = 0;
        for (Cell c : log.cells) if (c.score < PASS_SCORE) low++;
        o.add("dimension", dims);
        o.addProperty("score", log.avgScore());
        o.addProperty("log_id", log.id);
        o.addProperty("summary", summary(log));
        o.addProperty("star_num", 0);
        o.addProperty("add_score", last == null ? 0 : log.avgScore() - last.avgScore());
        o.addProperty("surplus_pass_score", Math.max(0, PASS_SCORE - log.avgScore()));
        o.addProperty("less_score_word_num", low);
        o.addProperty("is_pass", log.pass ? 1 : 0);
        return o;
    }

    /** {log_id, test_rank}: one test's report, with the user's test of that level before it. */
    Object learnResultDetail(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        TestLog log = log(req.state(), u.uid, intOf(req, "log_id", 0));
        if (log == null || !log.submitted) return fail("记录不存在");
        TestLog last = previous(req.state(), log);
        JsonObject o = new JsonObject();
        o.add("nowTimeResult", timeResult(req.state(), log));
        // the app reads lastTimeResult's dimensions even for a first test: an empty result then
        JsonObject none = new JsonObject();
        none.add("dimension", new JsonArray());
        o.add("lastTimeResult", last != null ? timeResult(req.state(), last) : none);
        o.addProperty("is_pass", log.pass ? 1 : 0);
        TestLog firstPass = null;
        for (TestLog l : submitted(req.state(), u.uid, log.rank)) if (l.pass) { firstPass = l; break; }
        o.addProperty("first_pass", firstPass == log ? 1 : 0);
        o.addProperty("pass_avg_score", PASS_SCORE);
        o.addProperty("pass_score", PASS_SCORE);
        return StandInServer.ok(o);
    }

    /** {page, page_size, test_rank}: the submit times of a level's tests, newest first. */
    Object dateList(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        JsonArray list = new JsonArray();
        if (intOf(req, "page", 1) <= 1) {
            List<TestLog> logs = submitted(req.state(), u.uid, intOf(req, "test_rank", 0));
            for (int i = logs.size() - 1; i >= 0; i--) list.add(time(logs.get(i).submitTime));
        }
        return StandInServer.ok(list);
    }

    /** {start_date, end_date, item, word, test_rank}: a level's score per test in the range, oldest
     *  first: the test's score, a dimension's, or the given character's. */
    Object trendChart(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        String start = req.text("start_date"), end = req.text("end_date"), item = req.text("item");
        String word = req.text("word");
        JsonArray list = new JsonArray();
        for (TestLog l : submitted(req.state(), u.uid, intOf(req, "test_rank", 0))) {
            String t = time(l.submitTime);
            if (!start.isEmpty() && t.compareTo(start) < 0) continue;
            if (!end.isEmpty() && t.compareTo(end) > 0) continue;
            int score = l.avgScore();
            for (int d = 0; d < DIMENSIONS.length; d++) if (DIMENSIONS[d].equals(item)) score = dimensionScore(l, d);
            if (!word.isEmpty()) {
                for (Cell c : l.cells) if (word.equals(c.word)) score = c.score;
            }
            JsonObject o = new JsonObject();
            o.addProperty("avg_score", score);
            o.addProperty("test_date", t);
            list.add(o);
        }
        return StandInServer.ok(list);
    }

    // ---- the report's per-character playback and feedback ----
    // The app asks WritingHandler's routes (api/areaPoint/playback, api/feedback/*) for a test's cell
    // too; a log_id that names none of the user's practices but one of their tests is answered here.

    /** The user's test named by log_id, or null. */
    static TestLog testOf(Request req, State.User u, int logId) {
        return log(req.state(), u.uid, logId);
    }

    /** {log_id, child_question_id}: the cell's box, score, strokes and spoken comment, from its strokes. */
    static Object playback(Request req, TestLog log) {
        int child = intOf(req, "child_question_id", 0);
        if (child < 1 || child > log.cells.size() || log.cells.get(child - 1).points == null) return fail("这个格子还没有评分");
        Cell c = log.cells.get(child - 1);
        String say = c.score >= PASS_SCORE ? "写得很工整" : "再写大一些，写满格子";
        JsonObject comment = WritingHandler.scoreComment("base", DIMENSION_NAMES[0], DIMENSION_NAMES[0], say, c.score);
        JsonObject o = WritingHandler.playBack((int) (GRID_LEFT + (c.index % 7) * CELL), (int) (GRID_TOP + (c.index / 7) * CELL),
                (int) CELL, c.score, comment, zip(c.points));
        o.addProperty("standard_word_point", "");
        return StandInServer.ok(o);
    }

    @SuppressWarnings("unchecked")
    public static synchronized List<JsonObject> feedbackOf(State state, TestLog log) {
        return (List<JsonObject>) state.area("stage").computeIfAbsent("feedback" + log.id, k -> new ArrayList<JsonObject>());
    }

    /** {log_id, child_question_id}: the user's earlier feedback on the cell. */
    static Object checkFeedback(Request req, TestLog log) {
        JsonArray data = new JsonArray();
        for (JsonObject f : feedbackOf(req.state(), log)) {
            if (f.get("child_question_id").getAsInt() == intOf(req, "child_question_id", 0)) data.add(f);
        }
        return StandInServer.ok(data);
    }

    /** One entry of api/feedback/submitFeedback's data for a test: each chosen tag or comment is kept. */
    static JsonArray submitFeedback(Request req, TestLog log, JsonObject f) {
        JsonArray saved = new JsonArray();
        for (com.google.gson.JsonElement d : com.google.gson.JsonParser.parseString(f.get("details").getAsString()).getAsJsonArray()) {
            JsonObject detail = d.getAsJsonObject();
            JsonObject row = new JsonObject();
            List<JsonObject> all = feedbackOf(req.state(), log);
            row.addProperty("id", all.size() + 1);
            row.addProperty("opinion_type", f.get("opinion_type").getAsInt());
            row.addProperty("child_question_id", (int) Double.parseDouble(f.get("child_question_id").getAsString()));
            row.addProperty("score_feedback_item_id", detail.has("tag_id") ? detail.get("tag_id").getAsInt() : 0);
            row.addProperty("content", detail.has("content") ? detail.get("content").getAsString() : "");
            String tagName = "";   // the chosen tag's name, as the tags list names it
            for (Object[] t : WritingHandler.FEEDBACK_TAGS) {
                if ((Integer) t[0] == row.get("score_feedback_item_id").getAsInt()) tagName = (String) t[2];
            }
            row.addProperty("tag_name", tagName);
            row.addProperty("score_comment", detail.has("score_comment") ? detail.get("score_comment").getAsString() : "");
            row.addProperty("create_time", (int) (System.currentTimeMillis() / 1000));
            all.add(row);
            saved.add(row);
        }
        return saved;
    }

    // ---- help ----

    static final String[][] QUESTIONS = {
            {"1", "笔没有反应怎么办？", "长按笔帽上的按键三秒开机，再在首页连接笔。"},
            {"1", "写的字没有显示？", "请使用配套的练习本书写，并确认笔已连接。"},
            {"2", "握笔的正确姿势是什么？", "拇指和食指捏住笔杆，中指托住，笔尖离指尖一寸。"},
            {"2", "写字时坐姿要注意什么？", "头正、身直、臂开、足安，眼离纸面一尺。"},
    };

    /** {page, type 1 common problems / 2 fifteen questions, page_size}. */
    Object questionList(Request req) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < QUESTIONS.length; i++) {
            if (!QUESTIONS[i][0].equals(req.text("type"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("title", QUESTIONS[i][1]);
            o.addProperty("content", QUESTIONS[i][2]);
            o.addProperty("type", Integer.parseInt(QUESTIONS[i][0]));
            o.addProperty("sort", String.valueOf(i + 1));
            list.add(o);
        }
        return StandInServer.ok(page(list, Math.max(intOf(req, "page", 1), 1)));
    }

    static final String[][] VIDEOS = {
            {"1", "W10 开机与连接"}, {"1", "W10 书写与评分"},
            {"2", "W20 开机与连接"}, {"2", "W20 书写与评分"},
    };

    /** {page, page_size, version 1 W10 / 2 W20}: the help videos of a pen model. */
    Object videoList(Request req) {
        JsonArray list = new JsonArray();
        String version = req.text("version").isEmpty() ? "1" : req.text("version"); // none chosen yet: W10, as the screen shows
        for (int i = 0; i < VIDEOS.length; i++) {
            if (!VIDEOS[i][0].equals(version)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("name", VIDEOS[i][1]);
            o.addProperty("video_name", VIDEOS[i][1]);
            o.addProperty("video_url", req.server.baseUrl() + "video/" + (i + 1) + ".mp4");
            o.addProperty("video_poster", "");
            o.addProperty("type", Integer.parseInt(VIDEOS[i][0]));
            o.addProperty("sort", i + 1);
            list.add(o);
        }
        JsonObject page = page(list, Math.max(intOf(req, "page", 1), 1));
        return StandInServer.ok(page);
    }

    // ---- the pen test's records: a submitted test is filed in the practice records (PracticeHandler)
    // under its own log id ----

    /** Files a submitted test in the user's practice records ("阶段测试", category 7), opened by its log id. */
    public static void fileRecord(State state, TestLog log) {
        StringBuilder words = new StringBuilder();
        for (Cell c : log.cells) words.append(c.word);
        int id = PracticeHandler.addRecord(state, log.uid, words.toString(), 0, 7, TEST_PAGES[0], 3,
                GRID_LEFT, GRID_TOP, 1, 0, log.avgScore());
        for (JsonObject r : PracticeHandler.records(state, log.uid)) if (r.get("id").getAsInt() == id) r.addProperty("log_id", log.id);
    }

    // ---- the new-user experience (WritingTrackSynchronizationActivity, from the guide's tips 5 and 6) ----

    /** The experience cards: category 8 笔迹同步 and 6 汉字书写, one row of a letter printed on a card page. */
    static final Object[][] NEW_USER_CARDS = {{8, "人", 801}, {6, "大", 601}};

    /**
     * {category}: the card's grid (AreaPointModel) for the user's open practice of it, else a new one.
     * It is a WritingHandler practice, so the cells are scored from the strokes, replayed, given
     * feedback and submitted by api/areaPoint/* as any practice is.
     */
    Object newUserPracticeData(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        int category = intOf(req, "category", 0);
        for (Object[] card : NEW_USER_CARDS) {
            if ((Integer) card[0] != category) continue;
            CourseHandler.Letter l = CourseHandler.letterByName((String) card[1], 1);
            for (WritingHandler.Practice p : WritingHandler.practicesOf(req.state(), u.uid)) {
                if (p.category == category && p.status == 0) return StandInServer.ok(cardModel(p, l));
            }
            WritingHandler.Practice p = new WritingHandler.Practice();
            p.uid = u.uid;
            p.letterId = l.id;
            p.word = l.name;
            p.category = category;
            p.pageId = (Integer) card[2];
            p.cells = WritingHandler.COLUMNS;
            p.createTime = System.currentTimeMillis() / 1000;
            synchronized (WritingHandler.class) {
                Map<Integer, WritingHandler.Practice> all = WritingHandler.practices(req.state());
                p.logId = 5001 + all.size();
                while (all.containsKey(p.logId)) p.logId++;
                all.put(p.logId, p);
            }
            return StandInServer.ok(cardModel(p, l));
        }
        return fail("没有这个体验");
    }

    /** The practice's grid on its card: the writing area is the whole card (820 by 250 area units). */
    static JsonObject cardModel(WritingHandler.Practice p, CourseHandler.Letter l) {
        JsonObject o = WritingHandler.areaPointModel(p, l);
        JsonObject card = o.getAsJsonObject("data");
        card.addProperty("top_x", 0);
        card.addProperty("top_y", 0);
        card.addProperty("bottom_x", 820);
        card.addProperty("bottom_y", 250);
        return o;
    }

    /** delLog of an experience practice (重新体验): its cells start empty again. */
    static Object delNewUserPractice(Request req, State.User u) {
        WritingHandler.Practice p = WritingHandler.practices(req.state()).get(intOf(req, "log_id", 0));
        if (p == null || !p.uid.equals(u.uid) || (p.category != 6 && p.category != 8)) return fail("记录不存在");
        p.scores.clear();
        p.points.clear();
        return StandInServer.ok(null);
    }
}
