// Stand-in server (see StandInServer), not served: today's tasks and the practice push rules.
// api/task_user lists the logged-in user's tasks of today (TodayTaskTotalListModel: {list: {total,
// data}}), api/task_user/readed marks one read; api/userSetting/get|setSystemPracticePushRule keep
// the rule of each type per user: type 1 the strength ("0" push off, "1".."3"), type 2 the range the
// task settings saved (value: the JSON map the app sends; letter_ids: every word id the range
// covers, whole categories and courses resolved through the catalogue, CourseHandler; none: no
// words, push off). A range never saved is answered as none (data null): the task settings screen
// then saves the app's default (startSettings(null)); a user who saved no strength gets
// DEFAULT_STRENGTH (TodayTaskActivity reads its value without a null check), and pushDay pushes
// from DEFAULT_RANGE until a range is saved.
// Tasks are put there by the server's own pushing (addTask: a teacher's task, or a system task;
// pushDay: the start of a new day, today's system tasks from the saved range and strength).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TaskHandler implements StandInServer.Area {

    static final String AREA = "task";
    /** A new user's strength (the first of the app's strength buttons) and range (categories 1, 2, 4). */
    static final String DEFAULT_STRENGTH = "2";
    static final String DEFAULT_RANGE = "{\"1\":\"\",\"2\":\"\",\"4\":\"\"}";
    /** Words a day's push gives, by strength. */
    static final Map<String, Integer> WORDS_A_DAY = Map.of("1", 3, "2", 5, "3", 8);

    @Override
    public void register(StandInServer server) {
        server.route("GET", "api/task_user", this::taskUser);
        server.route("POST", "api/task_user/readed", this::readed);
        server.route("POST", "api/userSetting/getSystemPracticePushRule", this::getRule);
        server.route("POST", "api/userSetting/setSystemPracticePushRule", this::setRule);
    }

    @SuppressWarnings("unchecked")
    static List<JsonObject> tasks(State state, String uid) {
        return (List<JsonObject>) state.area(AREA).computeIfAbsent("tasks:" + uid, k -> new ArrayList<JsonObject>());
    }

    /** The rules of a user: type → {id, uid, type, value, letter_ids, create_time, update_time}. */
    @SuppressWarnings("unchecked")
    public static Map<String, JsonObject> rules(State state, String uid) {
        return (Map<String, JsonObject>) state.area(AREA).computeIfAbsent("rules:" + uid, k -> new ConcurrentHashMap<String, JsonObject>());
    }

    /**
     * Pushes a task to a user for today (MyClassStudentTaskListDataModel): remark "系统任务" for a system
     * task, else a teacher's; letters are {course_article_letter_id, category, word}. Returns its id.
     */
    public static synchronized int addTask(State state, String uid, String remark, int category, String categoryName,
                                           String courseName, String articleName, int unlockStatus, Object[][] letters) {
        List<JsonObject> list = tasks(state, uid);
        int id = (int) state.area(AREA).merge("nextId", 1, (a, b) -> (Integer) a + 1);
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("uid", uid);
        t.addProperty("status", 0);
        t.addProperty("is_read", 0);
        t.addProperty("category", category);
        t.addProperty("category_name", categoryName);
        t.addProperty("course_name", courseName);
        t.addProperty("course_article_name", articleName);
        t.addProperty("remark", remark);
        t.addProperty("unlock_status", unlockStatus);
        t.addProperty("task_id", id);
        t.addProperty("task_type", 0);
        t.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonArray words = new JsonArray();
        JsonArray content = new JsonArray();
        for (Object[] l : letters) {
            words.add((String) l[2]);
            JsonObject c = new JsonObject();
            c.addProperty("task_user_id", id);
            c.addProperty("course_article_letter_id", (Integer) l[0]);
            c.addProperty("category", (Integer) l[1]);
            c.addProperty("uid", uid);
            content.add(c);
        }
        t.add("few_words", words);
        t.addProperty("word_count", letters.length);
        t.add("content", content);
        list.add(t);
        return id;
    }

    /** The task with this id of a user, or null (a test reads what the server holds). */
    public static synchronized JsonObject task(State state, String uid, int id) {
        for (JsonObject t : tasks(state, uid)) {
            if (t.get("id").getAsInt() == id) return t;
        }
        return null;
    }

    /** ?page: today's tasks of the logged-in user. */
    Object taskUser(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        JsonArray data = new JsonArray();
        synchronized (TaskHandler.class) {
            for (JsonObject t : tasks(req.state(), u.uid)) data.add(t.deepCopy());
        }
        JsonObject list = new JsonObject();
        list.addProperty("total", data.size());
        list.add("data", data);
        JsonObject o = new JsonObject();
        o.add("list", list);
        return StandInServer.ok(o);
    }

    /** {id}: marks a task read. */
    Object readed(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        JsonObject t = task(req.state(), u.uid, (int) Double.parseDouble(req.text("id").isEmpty() ? "-1" : req.text("id")));
        if (t == null) {
            return StandInServer.fail(StandInServer.FAIL, "任务不存在");
        }
        synchronized (TaskHandler.class) {
            t.addProperty("is_read", 1);
        }
        return StandInServer.ok(null);
    }

    /** {type}: the user's rule of that type; none for a range never saved, the default strength while none was saved. */
    Object getRule(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        if ("2".equals(req.text("type")) && !rules(req.state(), u.uid).containsKey("2")) {
            return StandInServer.ok(null);
        }
        return StandInServer.ok(rule(req.state(), u.uid, req.text("type")));
    }

    /** A copy of the user's rule of that type, or the default rule (id 0) while none was saved. */
    static synchronized JsonObject rule(State state, String uid, String type) {
        JsonObject rule = rules(state, uid).get(type);
        if (rule != null) {
            return rule.deepCopy();
        }
        rule = new JsonObject();
        rule.addProperty("id", 0);
        rule.addProperty("uid", uid);
        rule.addProperty("type", Integer.parseInt(type));
        rule.addProperty("create_time", 0);
        rule.addProperty("update_time", 0);
        if ("2".equals(type)) {
            range(rule, JsonParser.parseString(DEFAULT_RANGE));
        } else {
            rule.addProperty("value", DEFAULT_STRENGTH);
        }
        return rule;
    }

    /** {type, value}: saves a rule; for type 2 the value is the settings map, whose word ids become letter_ids. */
    Object setRule(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        String type = req.text("type");
        JsonElement value = req.json().get("value");
        if (type.isEmpty() || value == null || value.isJsonNull()) {
            return StandInServer.fail(StandInServer.FAIL, "参数错误");
        }
        long now = System.currentTimeMillis() / 1000;
        Map<String, JsonObject> rules = rules(req.state(), u.uid);
        JsonObject rule = rules.get(type);
        if (rule == null) {
            rule = new JsonObject();
            rule.addProperty("id", rules.size() + 1);
            rule.addProperty("uid", u.uid);
            rule.addProperty("type", Integer.parseInt(type));
            rule.addProperty("create_time", now);
        }
        rule.addProperty("update_time", now);
        if (value.isJsonPrimitive()) {
            rule.addProperty("value", value.getAsString());
        } else {
            range(rule, value);
        }
        rules.put(type, rule);
        return StandInServer.ok(null);
    }

    /** Sets a range rule's value (the settings map as JSON text) and letter_ids (the words it covers). */
    private static void range(JsonObject rule, JsonElement value) {
        rule.addProperty("value", StandInServer.GSON.toJson(value));
        List<String> ids = new ArrayList<>();
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> category : value.getAsJsonObject().entrySet()) {
                int cat = Integer.parseInt(category.getKey());
                if (!category.getValue().isJsonObject()) {
                    // "" (or null): the whole category
                    for (CourseHandler.Course c : CourseHandler.COURSES.values()) {
                        if (c.category == cat) letters(c, ids);
                    }
                    continue;
                }
                for (Map.Entry<String, JsonElement> course : category.getValue().getAsJsonObject().entrySet()) {
                    if (!course.getValue().isJsonObject()) {
                        // "": the whole course
                        CourseHandler.Course c = CourseHandler.COURSES.get(Integer.parseInt(course.getKey()));
                        if (c != null) letters(c, ids);
                        continue;
                    }
                    // {article: [word ids]}
                    for (Map.Entry<String, JsonElement> article : course.getValue().getAsJsonObject().entrySet()) {
                        for (JsonElement id : article.getValue().getAsJsonArray()) ids.add(id.getAsString());
                    }
                }
            }
        }
        if (ids.isEmpty()) {
            rule.add("letter_ids", null);
        } else {
            rule.addProperty("letter_ids", String.join(",", ids));
        }
    }

    private static void letters(CourseHandler.Course c, List<String> out) {
        for (CourseHandler.Letter l : c.letters) out.add(String.valueOf(l.id));
    }

    /**
     * The start of a new day for a user: yesterday's tasks go, and today's system tasks are pushed
     * from the saved range in catalogue order, as many words as the strength gives (none while push is off), one task
     * per course; a task is open (unlock_status 1) when its category is unlocked or its words are
     * free. Returns how many words were pushed.
     */
    public static synchronized int pushDay(State state, String uid) {
        tasks(state, uid).clear();
        JsonElement range = rule(state, uid, "2").get("letter_ids");
        String ids = range == null || range.isJsonNull() ? "" : range.getAsString();
        int count = WORDS_A_DAY.getOrDefault(rule(state, uid, "1").get("value").getAsString(), 0);
        Map<CourseHandler.Course, List<CourseHandler.Letter>> byCourse = new LinkedHashMap<>();
        int pushed = 0;
        List<Integer> inOrder = new ArrayList<>();
        for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) inOrder.add(Integer.parseInt(id.trim()));
        Collections.sort(inOrder);
        for (int id : inOrder) {
            CourseHandler.Letter l = CourseHandler.letter(id);
            if (l == null || pushed == count) continue;
            byCourse.computeIfAbsent(l.course, k -> new ArrayList<>()).add(l);
            pushed++;
        }
        Object unlocked = state.area("courseGate").get(uid);
        for (Map.Entry<CourseHandler.Course, List<CourseHandler.Letter>> e : byCourse.entrySet()) {
            CourseHandler.Course c = e.getKey();
            boolean open = unlocked instanceof Collection && ((Collection<?>) unlocked).contains(c.category);
            Object[][] letters = new Object[e.getValue().size()][];
            for (int i = 0; i < letters.length; i++) {
                CourseHandler.Letter l = e.getValue().get(i);
                open |= l.isFree == 1;
                letters[i] = new Object[]{l.id, c.category, l.name};
            }
            addTask(state, uid, "系统任务", c.category, CATEGORY_NAMES.getOrDefault(c.category, ""), c.name, c.name,
                    open ? 1 : 0, letters);
        }
        return pushed;
    }

    static final Map<Integer, String> CATEGORY_NAMES = Map.of(1, "入门篇", 2, "基础篇", 3, "强化篇", 4, "进阶篇");
}
