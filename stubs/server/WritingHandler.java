// Stand-in server (see StandInServer), not served: writing practice — the practice page of a letter
// with its grid of cells (api/areaPoint/data, pageRange), the score of one cell computed from the
// strokes the app submits (api/areaPoint/score: the share of points inside the cell times the match
// of the stroke count with the letter's), the submit of the practice (api/areaPoint/submit), its
// replay with comments (playback), the erase of a cell, the writing time, and the practice records
// (api/course/practiceLog) and video progress of the character page. Practices are kept per user in
// State, area "writing". Routes another area may serve too (practiceLog, the video progress,
// categoryDetail) step aside if that area registered them first.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class WritingHandler implements StandInServer.Area {

    static final String AREA = "writing";
    /** Grid of the practice page, in the page's area units (a pen dot's X and Y are 4 times these). */
    static final int COLUMNS = 7;
    static final int CELL = 100;
    static final int GAP = 10;
    static final int LEFT = 30;
    static final int TOP = 60;
    static final int FREE_PAGE = 999;

    /** One practice (a log) of one letter on its page. */
    public static final class Practice {
        public int logId;
        public String uid;
        public int letterId;
        public String word;
        public int category;
        public int pageId;
        public int cells;
        public int status;            // 1 once submitted
        public long createTime;
        public long submitTime;
        public int writeTimeLen;
        /** A homework's: the class practice log it was filed as (ClassesHandler.submitPractice), which the class screens send as log_id. */
        public int classLogId;
        /** cell index (child_question_id - 1) → score; absent while not scored. */
        public final Map<Integer, Integer> scores = new TreeMap<>();
        /** cell index → the submitted point rows (the app's own text, gzip + Base64 as it sent it). */
        public final Map<Integer, String> points = new TreeMap<>();
        /** The user's feedback on the scoring (FeedbackCheckModel rows: opinion_type, child_question_id, tag_id, content). */
        public final List<JsonObject> feedback = new ArrayList<>();
    }

    /** Feedback tags by opinion type (1 on the score, 2 on the comments): id, name. */
    static final Object[][] FEEDBACK_TAGS = {
            {1, 1, "分数太高"}, {2, 1, "分数太低"}, {3, 1, "分数合适"}, {4, 1, "没有评分"},
            {5, 2, "评语不对"}, {6, 2, "评语太难懂"}, {7, 2, "评语很好"}};

    @Override
    public void register(StandInServer server) {
        server.route("POST", "api/areaPoint/data", this::data);
        server.route("GET", "api/areaPoint/pageRange", this::pageRange);
        server.route("POST", "api/areaPoint/score", this::score);
        server.route("POST", "api/areaPoint/submit", this::submit);
        server.route("POST", "api/areaPoint/playback", this::playback);
        server.route("POST", "api/special/playback", this::playback);   // WritingModel2Fragment replays its cells here
        server.route("POST", "api/areaPoint/ocrFeedback", req -> StandInServer.ok(null));
        server.route("POST", "api/practice/eraseMatts", this::eraseMatts);
        server.route("POST", "api/feedback/checkFeedback", this::checkFeedback);
        server.route("POST", "api/feedback/getFeedbackTags", this::feedbackTags);
        server.route("POST", "api/feedback/submitFeedback", this::submitFeedback);
        server.route("POST", "api/practice/userWriteTimeLen", this::writeTimeLen);
        shared(server, "POST", "api/course/practiceLog", this::practiceLog);
        shared(server, "GET", "api/video/getProgress", this::getProgress);
        shared(server, "POST", "api/video/saveProgress", this::saveProgress);
        shared(server, "POST", "api/course/categoryDetail", this::categoryDetail);
    }

    private static void shared(StandInServer server, String method, String path, StandInServer.Handler h) {
        try {
            server.route(method, path, h);
        } catch (IllegalStateException servedByAnotherArea) {
            // that area's handler answers it
        }
    }

    @SuppressWarnings("unchecked")
    static Map<Integer, Practice> practices(State state) {
        return (Map<Integer, Practice>) state.area(AREA).computeIfAbsent("practices", k -> new ConcurrentHashMap<>());
    }

    /** The practices kept for a user, oldest first (a test reads what the server holds). */
    public static List<Practice> practicesOf(State state, String uid) {
        List<Practice> list = new ArrayList<>();
        for (Practice p : new TreeMap<>(practices(state)).values()) {
            if (p.uid.equals(uid)) list.add(p);
        }
        return list;
    }

    /** Whether the user has a submitted practice of the letter. */
    static boolean learned(Request req, int letterId) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return false;
        for (Practice p : practicesOf(req.state(), u.uid)) {
            if (p.letterId == letterId && p.status == 1) return true;
        }
        return false;
    }

    private static int num(Request req, String key, int otherwise) {
        try {
            return (int) Double.parseDouble(req.text(key).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Object fail(String msg) {
        return StandInServer.fail(StandInServer.FAIL, msg);
    }

    static int cellsFor(CourseHandler.Letter l, int category) {
        if (category == 9) return 49;
        if (l == null) return 7;
        if (l.onlyShow == 1) return 2;
        return l.isWord == 1 ? 21 : 7;
    }

    private static int cellLeft(int i) {
        return LEFT + (i % COLUMNS) * (CELL + GAP);
    }

    private static int cellTop(int i) {
        return TOP + (i / COLUMNS) * (CELL + GAP);
    }

    private static synchronized Practice newPractice(State state, String uid, CourseHandler.Letter l, int category) {
        Map<Integer, Practice> all = practices(state);
        Practice p = new Practice();
        p.logId = 5001 + all.size();
        p.uid = uid;
        p.letterId = l == null ? 0 : l.id;
        p.word = l == null ? "自由书写" : l.name;
        p.category = category;
        p.pageId = l == null ? FREE_PAGE : l.pageId();
        p.cells = cellsFor(l, category);
        p.createTime = System.currentTimeMillis() / 1000;
        all.put(p.logId, p);
        return p;
    }

    /** The user's practice named by log_id, else the open one of the letter, else a new one. */
    private static Practice practiceFor(Request req, State.User u, CourseHandler.Letter l, int category) {
        Practice byLog = practices(req.state()).get(num(req, "log_id", 0));
        if (byLog != null && byLog.uid.equals(u.uid)) return byLog;
        int letterId = l == null ? 0 : l.id;
        for (Practice p : practicesOf(req.state(), u.uid)) {
            if (p.letterId == letterId && p.category == category && p.status == 0) return p;
        }
        return newPractice(req.state(), u.uid, l, category);
    }

    /** AreaPointModel: the page box and one area item per cell, with what was scored and written. */
    static JsonObject areaPointModel(Practice p, CourseHandler.Letter l) {
        int rows = (p.cells + COLUMNS - 1) / COLUMNS;
        JsonObject page = new JsonObject();
        page.addProperty("top_x", LEFT - GAP);
        page.addProperty("top_y", TOP - GAP);
        page.addProperty("bottom_x", cellLeft(COLUMNS - 1) + CELL + GAP);
        page.addProperty("bottom_y", cellTop((rows - 1) * COLUMNS) + CELL + GAP);
        page.addProperty("yq_id", p.word);
        page.addProperty("question_id", p.letterId);
        page.addProperty("page_id", p.pageId);
        page.addProperty("page_type", 1);
        page.addProperty("page_number", String.valueOf(p.pageId));
        JsonArray items = new JsonArray();
        for (int i = 0; i < p.cells; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("top_x", cellLeft(i));
            c.addProperty("top_y", cellTop(i));
            c.addProperty("bottom_x", cellLeft(i) + CELL);
            c.addProperty("bottom_y", cellTop(i) + CELL);
            c.addProperty("yq_id", p.word);
            c.addProperty("question_id", questionType(l, p.category, i));
            c.addProperty("child_question_id", i + 1);
            c.addProperty("page_id", p.pageId);
            c.addProperty("page_type", 1);
            c.addProperty("text", p.word);
            c.addProperty("page_number", String.valueOf(p.pageId));
            Integer score = p.scores.get(i);
            c.addProperty("score_status", score == null ? 0 : 1);
            c.addProperty("score", score == null ? "" : String.valueOf(score));
            c.addProperty("err_msg", "");
            c.addProperty("word_point_data", p.points.getOrDefault(i, ""));
            c.addProperty("pen_version", 1);
            c.add("ocr_word", new JsonArray());
            items.add(c);
        }
        page.add("area_data", items);
        JsonObject o = new JsonObject();
        o.add("data", page);
        o.addProperty("log_id", p.logId);
        o.addProperty("letter_id", p.letterId);
        o.addProperty("category", p.category);
        o.addProperty("is_word", l == null ? 1 : l.isWord);
        o.addProperty("only_show", l == null ? 0 : l.onlyShow);
        o.addProperty("status", p.status);
        o.addProperty("avg_score", average(p));
        o.addProperty("summary", comment(average(p)));
        o.addProperty("star_num", starNum(p));
        o.addProperty("trophy_num", 0);
        o.addProperty("channel", 2);
        o.addProperty("strokeOrderVideoUrl", "");
        return o;
    }

    /**
     * The kind of a cell, as the fragments sort them by question_id: 3 the traced first row and 4
     * the written rows of a character, 1 a stroke item, 6 a digit (scored on its own once the pen
     * rests); a show-only item has a picture (9) and, as its second area (child_question_id 2), a
     * printed "play video" button (2).
     */
    static int questionType(CourseHandler.Letter l, int category, int cell) {
        if (category == 9 || l == null) return 4;
        if (l.onlyShow == 1) return cell == 1 ? 2 : 9;
        if (l.name.startsWith("阿拉伯数字")) return 6;
        if (l.isWord == 0) return 1;
        return cell < COLUMNS ? 3 : 4;
    }

    private static int average(Practice p) {
        int sum = 0;
        for (int s : p.scores.values()) sum += s;
        return p.scores.isEmpty() ? 0 : Math.round(sum / (float) p.scores.size());
    }

    private static int starNum(Practice p) {
        int stars = 0;
        for (int s : p.scores.values()) if (s >= 85) stars++;
        return stars;
    }

    /**
     * {log_id, word, category, course_version_id} or from the book {page_id, page_type, x, y}: the
     * practice page; category 9 alone is free writing.
     */
    Object data(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        int category = num(req, "category", 0);
        CourseHandler.Letter l = null;
        Practice byLog = practices(req.state()).get(num(req, "log_id", 0));
        if (byLog != null && byLog.uid.equals(u.uid)) {
            return StandInServer.ok(areaPointModel(byLog, CourseHandler.letter(byLog.letterId)));
        }
        if (!req.text("page_id").isEmpty()) {
            l = CourseHandler.letterByPage(num(req, "page_id", 0));
            if (l == null) return fail("该页不是练习页");
            if (!CourseHandler.opens(req, l)) return fail("课程未解锁，请先解锁对应课程"); // as the gate refuses it
            category = l.category();
        } else if (category != 9) {
            l = CourseHandler.letterByName(req.text("word"), category);
            if (l == null) return fail("没有找到这个字的练习");
        }
        JsonObject model = areaPointModel(practiceFor(req, u, l, category), l);
        if (!req.text("task_user_id").isEmpty()) {   // homework: the teacher's task it belongs to
            ClassesHandler.taskTips(req.state(), num(req, "task_user_id", 0)).entrySet().forEach(e -> model.add(e.getKey(), e.getValue()));
        }
        return StandInServer.ok(model);
    }

    /**
     * {category, page_id}: the pages the practice may be written on: the page named, else the
     * pages of the category's book; category 3's is the free practice book (free writing,
     * strengthening and review), here its one page.
     */
    Object pageRange(Request req) {
        JsonArray pages = new JsonArray();
        String pageId = req.text("page_id");
        if (!pageId.isEmpty()) {
            pages.add(num(req, "page_id", 0));
            return StandInServer.ok(pages);
        }
        int category = num(req, "category", 0);
        if (category == 3) {
            pages.add(FREE_PAGE);
            for (int p : StageHandler.TEST_PAGES) pages.add(p); // the stage test's booklet pages
        }
        for (CourseHandler.Letter l : CourseHandler.LETTERS.values()) {
            if (category != 3 && l.category() == category) pages.add(l.pageId());
        }
        return StandInServer.ok(pages);
    }

    /** One point row as the app writes it (DealOfflineDataBO.toString): islast, page_id, time, x, stroke_start, y, ... */
    public static List<double[]> rows(String originPoint) {
        List<double[]> rows = new ArrayList<>();
        if (originPoint == null || originPoint.isEmpty()) return rows;
        String text = StageHandler.unzip(originPoint);   // submit sends the rows as plain text
        for (String row : text.split("\\|")) {
            String[] f = row.split(",");
            if (f.length < 6) continue;
            try {
                rows.add(new double[]{Double.parseDouble(f[0]), Double.parseDouble(f[3]), Double.parseDouble(f[5])});
            } catch (NumberFormatException skip) {
                // a row without coordinates
            }
        }
        return rows;
    }

    /**
     * The score of a cell from its points: the share of points inside the cell box times how well
     * the number of strokes (rows marked islast) matches the letter's, 0..100. Coordinates are taken
     * in area units or, if more of them fall in the box that way, in dot units (4 times).
     */
    static int computeScore(List<double[]> rows, int cell, int expectedStrokes) {
        if (rows.isEmpty()) return 0;
        int left = cellLeft(cell), top = cellTop(cell);
        int inArea = 0, inDots = 0, strokes = 0;
        for (double[] r : rows) {
            if (r[0] == 1) strokes++;
            if (r[1] >= left && r[1] <= left + CELL && r[2] >= top && r[2] <= top + CELL) inArea++;
            double x = r[1] / 4, y = r[2] / 4;
            if (x >= left && x <= left + CELL && y >= top && y <= top + CELL) inDots++;
        }
        strokes = Math.max(strokes, 1);
        double inside = Math.max(inArea, inDots) / (double) rows.size();
        int expected = Math.max(expectedStrokes, 1);
        double strokeMatch = Math.min(strokes, expected) / (double) Math.max(strokes, expected);
        return (int) Math.round(100 * inside * strokeMatch);
    }

    public static String comment(int score) {
        if (score >= 85) return "写得真棒，继续保持！";
        if (score >= 60) return "写得不错，注意笔画的位置。";
        return "小朋友，书写有些不规范哦，对照下书写示范吧";
    }

    private Practice ownPractice(Request req, State.User u) {
        Practice p = practices(req.state()).get(num(req, "log_id", 0));
        if (p != null && p.uid.equals(u.uid)) return p;
        for (Practice h : practicesOf(req.state(), u.uid)) {   // a homework's, by its class log id
            if (h.classLogId > 0 && h.classLogId == num(req, "log_id", 0)) return h;
        }
        return null;
    }

    /** ScoreBO {log_id, question_id, child_question_id, origin_point (gzip + Base64), ...}: scores one cell. */
    Object score(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Practice p = ownPractice(req, u);
        if (p == null) return fail("练习不存在");
        int cell = num(req, "child_question_id", 0) - 1;
        if (cell < 0 || cell >= p.cells) return fail("格子不存在");
        List<double[]> rows = rows(req.str("origin_point"));
        JsonObject model = new JsonObject();
        model.addProperty("page_number", String.valueOf(p.pageId));
        if (rows.isEmpty()) {
            model.addProperty("err_msg", "未书写");
            return StandInServer.ok(model);
        }
        CourseHandler.Letter l = CourseHandler.letter(p.letterId);
        int score = computeScore(rows, cell, l == null ? 1 : l.strokes);
        p.scores.put(cell, score);
        p.points.put(cell, req.text("origin_point"));
        JsonObject data = new JsonObject();
        data.addProperty("evaluateScore", score);
        data.addProperty("baseMessage", comment(score));
        data.addProperty("faceMessage", comment(score));
        model.add("data", data);
        model.addProperty("err_msg", "");
        model.addProperty("code", 200);
        model.addProperty("success", true);
        return StandInServer.ok(model);
    }

    /** ScoreBO {log_id, ...}: submits the practice; the average and stars are of the scored cells. */
    Object submit(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Practice p = ownPractice(req, u);
        if (p == null) return fail("练习不存在");
        if (p.scores.isEmpty()) return fail("还没有书写，不能提交");
        int sum = 0;
        for (int s : p.scores.values()) sum += s;
        int avg = Math.round(sum / (float) p.scores.size());
        p.status = 1;
        p.submitTime = System.currentTimeMillis() / 1000;
        // the practice records (PracticeHandler serves api/course/practiceLog) list it under its log_id
        PracticeHandler.addRecord(req.state(), u.uid, p.word, p.letterId, p.category, p.pageId, 1, cellLeft(0), cellTop(0), 1, p.writeTimeLen, avg);
        PracticeHandler.records(req.state(), u.uid).get(0).addProperty("log_id", p.logId);
        if (!req.text("task_user_id").isEmpty()) {   // homework: the class records keep it for the teacher
            p.classLogId = ClassesHandler.submitPractice(req.state(), num(req, "task_user_id", 0),
                    num(req, "task_user_content_id", p.letterId), p.writeTimeLen,
                    areaPointModel(p, CourseHandler.letter(p.letterId)).getAsJsonObject("data").getAsJsonArray("area_data"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("avg_score", avg);
        o.addProperty("star_num", starNum(p));
        o.addProperty("trophy_num", avg >= 90 ? 1 : 0);
        o.addProperty("summary", comment(avg));
        o.addProperty("voice", comment(avg));
        o.addProperty("audio_url", "");
        o.addProperty("log_id", String.valueOf(p.logId));
        o.addProperty("time_duration", String.valueOf(p.writeTimeLen));
        o.addProperty("write_time_len", p.writeTimeLen);
        return StandInServer.ok(o);
    }

    /** {log_id, question_id, child_question_id}: the cell's box, score and spoken comment. */
    Object playback(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Practice p = ownPractice(req, u);
        StageHandler.TestLog test = p == null ? StageHandler.testOf(req, u, num(req, "log_id", 0)) : null;
        if (test != null) return StageHandler.playback(req, test); // a stage test's cell
        int cell = num(req, "child_question_id", 0) - 1;
        if (p == null || !p.scores.containsKey(cell)) return fail("这个格子还没有评分");
        return StandInServer.ok(playBackModel(p, cell));
    }

    /**
     * PlayBackModel of a scored cell: its box, score and spoken comment, the points written in it
     * (user_word_point, as kept) and the letter's model strokes (standard_word_point).
     */
    public static JsonObject playBackModel(Practice p, int cell) {
        int score = p.scores.get(cell);
        JsonObject comment = scoreComment("整体", "整体", "评语", comment(score), score);
        JsonObject o = playBack(cellLeft(cell), cellTop(cell), CELL, score, comment, p.points.get(cell));
        o.addProperty("video_url", "");
        // the deductions: none where no point was lost
        o.add("ordinaryComments", score < 100 ? o.getAsJsonArray("comments").deepCopy() : new JsonArray());
        CourseHandler.Letter l = CourseHandler.letter(p.letterId);
        o.addProperty("standard_word_point", PracticeHandler.modelStrokes(o, p.pageId, l == null ? 1 : l.strokes));
        return o;
    }

    /** One comment on a cell's score (PlayBackModel's comments), with no marks. */
    static JsonObject scoreComment(String item, String itemName, String typeName, String summary, int score) {
        JsonObject comment = new JsonObject();
        comment.addProperty("item", item);
        comment.addProperty("item_name", itemName);
        comment.addProperty("type_name", typeName);
        comment.addProperty("summary", summary);
        comment.addProperty("score", String.valueOf(score));
        comment.addProperty("reduce_score", String.valueOf(100 - score));
        comment.addProperty("voiceUrl", "");
        comment.add("marking_point", new JsonArray());
        comment.add("marking_standard_point", new JsonArray());
        return comment;
    }

    /** A cell's PlayBackModel: its box, score, the comment and the user's points as the app sent them. */
    static JsonObject playBack(int left, int top, int size, int score, JsonObject comment, String userPoints) {
        JsonArray comments = new JsonArray();
        comments.add(comment);
        JsonObject o = new JsonObject();
        o.addProperty("top_x", left);
        o.addProperty("top_y", top);
        o.addProperty("bottom_x", left + size);
        o.addProperty("bottom_y", top + size);
        o.addProperty("pen_version", 1);
        o.addProperty("score", score);
        o.addProperty("summary", comment(score));
        o.add("comments", comments);
        o.add("playBackVideos", new JsonArray());
        o.add("marking_stroke_index", new JsonArray());
        o.addProperty("user_word_point", userPoints);
        return o;
    }

    /** {log_id, question_id, child_question_id}: clears the cell's score and strokes. */
    Object eraseMatts(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Practice p = ownPractice(req, u);
        if (p == null) return fail("练习不存在");
        int cell = num(req, "child_question_id", 0) - 1;
        p.scores.remove(cell);
        p.points.remove(cell);
        JsonObject o = new JsonObject();
        o.addProperty("log_id", p.logId);
        o.addProperty("star_num", starNum(p));
        return StandInServer.ok(o);
    }

    /** {opinion_type}: the tags a user may choose. */
    Object feedbackTags(Request req) {
        int type = num(req, "opinion_type", 1);
        JsonArray data = new JsonArray();
        for (Object[] t : FEEDBACK_TAGS) {
            if ((Integer) t[1] != type) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", (Integer) t[0]);
            o.addProperty("opinion_type", type);
            o.addProperty("name", (String) t[2]);
            o.addProperty("sort", (Integer) t[0]);
            data.add(o);
        }
        return StandInServer.ok(data);
    }

    /** {log_id, question_id, child_question_id}: the user's earlier feedback on the cell. */
    Object checkFeedback(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Practice p = ownPractice(req, u);
        StageHandler.TestLog test = p == null ? StageHandler.testOf(req, u, num(req, "log_id", 0)) : null;
        if (test != null) return StageHandler.checkFeedback(req, test); // a stage test's cell
        if (p == null) return fail("练习不存在");
        JsonArray data = new JsonArray();
        for (JsonObject f : p.feedback) {
            if (f.get("child_question_id").getAsInt() == num(req, "child_question_id", 0)) data.add(f);
        }
        return StandInServer.ok(data);
    }

    /** {data: [{type, opinion_type, log_id, question_id, child_question_id, details: "[{tag_id, content}]"}]}: kept on the practice. */
    Object submitFeedback(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        JsonArray saved = new JsonArray();
        for (com.google.gson.JsonElement e : req.json().getAsJsonArray("data")) {
            JsonObject f = e.getAsJsonObject();
            Practice p = practices(req.state()).get((int) Double.parseDouble(f.get("log_id").getAsString()));
            StageHandler.TestLog test = p == null ? StageHandler.testOf(req, u, (int) Double.parseDouble(f.get("log_id").getAsString())) : null;
            if (test != null) { // a stage test's cell
                saved.addAll(StageHandler.submitFeedback(req, test, f));
                continue;
            }
            if (p == null || !p.uid.equals(u.uid)) return fail("练习不存在");
            for (com.google.gson.JsonElement d : com.google.gson.JsonParser.parseString(f.get("details").getAsString()).getAsJsonArray()) {
                JsonObject detail = d.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", p.feedback.size() + 1);
                row.addProperty("opinion_type", f.get("opinion_type").getAsInt());
                row.addProperty("child_question_id", (int) Double.parseDouble(f.get("child_question_id").getAsString()));
                row.addProperty("score_feedback_item_id", detail.has("tag_id") ? detail.get("tag_id").getAsInt() : 0);
                row.addProperty("content", detail.has("content") ? detail.get("content").getAsString() : "");
                row.addProperty("tag_name", row.get("content").getAsString());
                row.addProperty("create_time", (int) (System.currentTimeMillis() / 1000));
                p.feedback.add(row);
                JsonObject out = new JsonObject();
                out.addProperty("tag_id", row.get("score_feedback_item_id").getAsInt());
                out.addProperty("content", row.get("content").getAsString());
                saved.add(out);
            }
        }
        return StandInServer.ok(saved);
    }

    /** {log_id, write_time_len}: the practice's writing time (seconds) grows. */
    Object writeTimeLen(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Practice p = ownPractice(req, u);
        if (p != null) p.writeTimeLen += Math.max(0, num(req, "write_time_len", 0));
        return StandInServer.ok(null);
    }

    /** {page, page_size, letter_id, category}: the user's practices of the letter, newest first. */
    Object practiceLog(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        int letterId = num(req, "letter_id", 0);
        int category = num(req, "category", 0);
        List<Practice> hits = new ArrayList<>();
        for (Practice p : practicesOf(req.state(), u.uid)) {
            if ((letterId == 0 || p.letterId == letterId) && (category == 0 || p.category == category)
                    && (p.status == 1 || !p.scores.isEmpty())) {
                hits.add(0, p);
            }
        }
        int page = Math.max(1, num(req, "page", 1));
        int size = Math.max(1, num(req, "page_size", 20));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            Practice p = hits.get(i);
            int sum = 0;
            for (int s : p.scores.values()) sum += s;
            JsonObject o = new JsonObject();
            o.addProperty("id", p.logId);
            o.addProperty("log_id", p.logId);
            o.addProperty("word", p.word);
            o.addProperty("letter_id", p.letterId);
            o.addProperty("category", p.category);
            o.addProperty("page_id", p.pageId);
            o.addProperty("page_type", 1);
            o.addProperty("uid", p.uid);
            o.addProperty("status", p.status);
            o.addProperty("score", p.scores.isEmpty() ? 0 : Math.round(sum / (float) p.scores.size()));
            o.addProperty("score_status", p.scores.isEmpty() ? 0 : 1);
            o.addProperty("submit_time", p.submitTime == 0 ? p.createTime : p.submitTime);
            o.addProperty("create_time", p.createTime);
            o.addProperty("write_time_len", p.writeTimeLen);
            data.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (hits.size() + size - 1) / size));
        o.add("data", data);
        return StandInServer.ok(o);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Integer> progress(State state) {
        return (Map<String, Integer>) state.area(AREA).computeIfAbsent("videoProgress", k -> new ConcurrentHashMap<>());
    }

    /** ?business_id&business: the saved progress of the user's video (0 if never saved). */
    Object getProgress(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        String key = u.uid + "/" + req.text("business") + "/" + req.text("business_id");
        JsonObject o = new JsonObject();
        o.addProperty("business_id", req.text("business_id"));
        o.addProperty("uid", u.uid);
        o.addProperty("video_progress", progress(req.state()).getOrDefault(key, 0));
        return StandInServer.ok(o);
    }

    /** {business_id, business, video_progress}: keeps the progress. */
    Object saveProgress(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return AccountHandler.notLoggedIn();
        if (req.text("business_id").isEmpty()) return fail("缺少视频");
        progress(req.state()).put(u.uid + "/" + req.text("business") + "/" + req.text("business_id"),
                num(req, "video_progress", 0));
        return StandInServer.ok(null);
    }

    /** {category_type}: the category's introduction. */
    Object categoryDetail(Request req) {
        int type = num(req, "category_type", 0);
        String[] names = {"", "入门篇", "基础篇", "强化篇", "进阶篇", "汉字溯源"};
        String name = type == 12 ? "生字同步练" : type == 9 ? "自由书写" : type >= 1 && type <= 5 ? names[type] : "";
        if (name.isEmpty()) return fail("分类不存在");
        JsonObject o = new JsonObject();
        o.addProperty("id", type);
        o.addProperty("type", type);
        o.addProperty("name", name);
        o.addProperty("content", name + "：跟着示范一笔一画练习。");
        JsonArray imgs = new JsonArray();
        imgs.add(req.server.fileUrl("intro/category_" + type + ".png"));
        o.add("imgs", imgs);
        return StandInServer.ok(o);
    }
}
