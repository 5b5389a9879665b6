// Stand-in server (see StandInServer), not served: today's tasks and the practice push rules.
// api/task_user lists the logged-in user's tasks of today (TodayTaskTotalListModel: {list: {total,
// data}}), api/task_user/readed marks one read; api/userSetting/get|setSystemPracticePushRule keep
// the rule of each type per user: type 1 the strength ("0" push off, "1".."3"), type 2 the range the
// task settings saved (value: the JSON map the app sends; letter_ids: the word ids it names).
// Tasks are put there by the server's own pushing (addTask: a teacher's task, or a system task).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TaskHandler implements StandInServer.Area {

    static final String AREA = "task";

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

    /** {type}: the user's rule of that type; no data while none was saved. */
    Object getRule(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        JsonObject rule = rules(req.state(), u.uid).get(req.text("type"));
        return StandInServer.ok(rule == null ? null : rule.deepCopy());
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
            rule.addProperty("value", StandInServer.GSON.toJson(value));
            List<String> ids = new ArrayList<>();
            wordIds(value, ids);
            if (ids.isEmpty()) {
                rule.add("letter_ids", null);
            } else {
                rule.addProperty("letter_ids", String.join(",", ids));
            }
        }
        rules.put(type, rule);
        return StandInServer.ok(null);
    }

    /** The word ids of a settings map: the entries of its lists ({category: {course: {article: [ids]}}}). */
    private static void wordIds(JsonElement e, List<String> out) {
        if (e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) out.add(id.getAsString());
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) wordIds(m.getValue(), out);
        }
    }
}
