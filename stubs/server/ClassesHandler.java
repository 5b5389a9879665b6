// Stand-in server (see StandInServer), not served: the "my class" area — schools a teacher belongs
// to, classes a teacher creates (a 12-digit number a student joins by), class members, homework a
// teacher assigns and each student's copy of it, the students' practice logs and the teacher's
// corrections, as MyClassController, TeacherCorrectionWorkController and ClassRankingController
// call them. Everything is kept in State's "classes" area.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClassesHandler implements StandInServer.Area {

    static final String AREA = "classes";
    static final String CATEGORY_FREE = "自由练";

    /** A school (campus) and the teachers in it. */
    static class School {
        int id;
        String name;
        final List<String> teachers = new ArrayList<>();
    }

    static class Klass {
        int id;
        String sn;
        int schoolId;
        String name;
        String teacherUid;
        Date created = new Date();
        final Map<String, Date> members = new LinkedHashMap<>();   // uid -> joined
        final List<String> readers = new ArrayList<>();             // students who read the new tasks
    }

    /** Homework for a class: letters of a course article, or free practice by text. */
    static class Task {
        int id;
        int classId;
        int category;
        String categoryName;
        int courseArticleId;
        String articleName;
        String courseName;
        final List<JsonObject> letters = new ArrayList<>();         // {id, name, word_image_url}
        String remark;
        int taskType;                                               // 1: free practice by text
        Date created = new Date();
    }

    /** One student's copy of a task. */
    static class TaskUser {
        int id;
        Task task;
        String uid;
        final Map<Integer, Integer> letterLogs = new LinkedHashMap<>();   // letter id -> practice log id
    }

    /** One practice a student submitted: the written cells, with the teacher's corrections. */
    static class Log {
        int id;
        String uid;
        int category;
        String categoryText;
        int classId;
        TaskUser taskUser;
        int letterId;
        String word;
        Date submitted = new Date();
        int writeSeconds;
        final List<JsonObject> cells = new ArrayList<>();           // Area_data with score/star/mark/comment
        boolean corrected;
        String comment = "";
        String voiceUrl = "";
    }

    /** Everything the area keeps. */
    static class Data {
        final Map<Integer, School> schools = new LinkedHashMap<>();
        final Map<Integer, Klass> classes = new LinkedHashMap<>();
        final Map<Integer, Task> tasks = new LinkedHashMap<>();
        final Map<Integer, TaskUser> taskUsers = new LinkedHashMap<>();
        final Map<Integer, Log> logs = new LinkedHashMap<>();
        final List<String> issuedSns = new ArrayList<>();
        final Map<Integer, JsonObject> articles = new LinkedHashMap<>();
        int next = 1;
        long nextSn = 202400000000L;
    }

    @Override
    public void register(StandInServer server) {
        server.route("GET", "api/classes/my_created", this::myCreated);
        server.route("POST", "api/classes/gen_sn", this::genSn);
        server.route("GET", "api/school/joined", this::joined);
        server.route("POST", "api/classes/create", this::create);
        server.route("GET", "api/classes/get_invite_temp", this::inviteTemp);
        server.route("GET", "api/classes/search_by_sn", this::searchBySn);
        server.route("POST", "api/classes/join", this::join);
        server.route("POST", "api/classes/myJoinClass", this::myJoinClass);
        server.route("POST", "api/classes/getClassInfo", this::classInfo);
        server.route("POST", "api/classes/getClassStudents", this::classStudents);
        server.route("POST", "api/taskPractice/getClassStudentPracticeInfo", this::studentPracticeInfo);
        server.route("POST", "api/taskUser/setStudentReaded", this::setStudentReaded);
        server.route("POST", "api/task/create_from_classes", this::createFromClasses);
        server.route("POST", "api/task/create_from_classes_by_free", this::createFromClassesByFree);
        server.route("GET", "api/task/tasksOfTeacher", this::tasksOfTeacher);
        server.route("GET", "api/task_user/my_task", this::myTask);
        server.route("GET", "api/task_user/letters", this::letters);
        server.route("POST", "api/taskPractice/waitCorrectPracticeLog", this::waitCorrect);
        server.route("POST", "api/taskPractice/getClassPracticeLog", this::classPracticeLog);
        server.route("POST", "api/taskPractice/practiceLogDetail", this::practiceLogDetail);
        server.route("POST", "api/taskPractice/correctMatts", this::correctMatts);
        server.route("POST", "api/taskPractice/scoreAll", this::scoreAll);
        server.route("POST", "api/taskPractice/correctPracticeLog", this::correctPracticeLog);
        server.route("POST", "api/uploadVoice", this::uploadVoice);
        server.route("POST", "api/classStatistics/ranking", this::ranking);
        server.route("POST", "api/classStatistics/comprehensiveEvaluation", this::evaluation);
        server.route("POST", "api/practice/singleLetterPracticeErrorInfo", this::errorInfo);
    }

    static synchronized Data data(State state) {
        return (Data) state.area(AREA).computeIfAbsent("data", k -> new Data());
    }

    // ---- what others put in: a school's staff list, and a student's submitted practice ----

    /** Puts a teacher into a school (campus), made if new; the school's staff list is the school's own data. */
    public static synchronized int addTeacherToSchool(State state, String teacherUid, String schoolName) {
        Data d = data(state);
        for (School s : d.schools.values()) {
            if (s.name.equals(schoolName)) {
                if (!s.teachers.contains(teacherUid)) s.teachers.add(teacherUid);
                return s.id;
            }
        }
        School s = new School();
        s.id = d.next++;
        s.name = schoolName;
        s.teachers.add(teacherUid);
        d.schools.put(s.id, s);
        return s.id;
    }

    /**
     * The course area's catalogue, as far as homework needs it: an article (its category, course
     * and the names of its letters by id), so assigned letters carry their names.
     */
    public static synchronized void describeArticle(State state, int articleId, String name, int category,
            String categoryName, String courseName, Map<Integer, String> letters) {
        JsonObject a = new JsonObject();
        a.addProperty("name", name);
        a.addProperty("category", category);
        a.addProperty("category_name", categoryName);
        a.addProperty("course_name", courseName);
        JsonObject l = new JsonObject();
        letters.forEach((id, n) -> l.addProperty(String.valueOf(id), n));
        a.add("letters", l);
        data(state).articles.put(articleId, a);
    }

    /**
     * Keeps a practice the student wrote for a task letter (what the writing area's submit hands
     * over): the practice page's cells (boxes and the written points, word_point_data), the written
     * ones waiting for the teacher's correction. Returns its log id.
     */
    public static synchronized int submitPractice(State state, int taskUserId, int letterId, int writeSeconds,
            JsonArray areaData) {
        Data d = data(state);
        TaskUser tu = d.taskUsers.get(taskUserId);
        if (tu == null) throw new IllegalArgumentException("no task_user " + taskUserId);
        JsonObject letter = null;
        for (JsonObject l : tu.task.letters) {
            if (l.get("id").getAsInt() == letterId) letter = l;
        }
        if (letter == null) throw new IllegalArgumentException("no letter " + letterId);
        Log log = new Log();
        log.id = d.next++;
        log.uid = tu.uid;
        log.category = tu.task.category;
        log.categoryText = tu.task.categoryName;
        log.classId = tu.task.classId;
        log.taskUser = tu;
        log.letterId = letterId;
        log.word = letter.get("name").getAsString();
        log.writeSeconds = writeSeconds;
        for (int i = 0; i < areaData.size(); i++) {
            JsonObject written = areaData.get(i).getAsJsonObject();
            JsonObject cell = written.deepCopy();   // box, question_id, word_point_data ... as written
            cell.addProperty("word_point_data", StageHandler.unzip(cell.get("word_point_data").getAsString()));
            cell.addProperty("correct_status", hasWriting(cell) ? 0 : 1);   // nothing to correct in an empty cell
            cell.addProperty("id", i + 1);
            cell.addProperty("matts_id", d.next);
            cell.addProperty("log_task_matts_id", d.next++);
            cell.addProperty("log_task_id", log.id);
            cell.addProperty("child_word", log.word);
            cell.addProperty("category", log.category);
            cell.addProperty("score", "");
            cell.addProperty("star", 0);
            cell.addProperty("mark", 0);
            cell.addProperty("comment", "");
            cell.addProperty("score_status", 0);
            cell.add("teacher_marking_point", new JsonArray());
            log.cells.add(cell);
        }
        d.logs.put(log.id, log);
        tu.letterLogs.put(letterId, log.id);
        return log.id;
    }

    /**
     * What a homework practice shows of its task (AreaPointModel's and the practice detail's
     * teacher, task_tips and task_date): {} for an unknown task_user.
     */
    public static synchronized JsonObject taskTips(State state, int taskUserId) {
        JsonObject o = new JsonObject();
        TaskUser tu = data(state).taskUsers.get(taskUserId);
        Klass k = tu == null ? null : data(state).classes.get(tu.task.classId);
        if (k == null) return o;
        JsonObject teacher = new JsonObject();
        teacher.addProperty("uid", k.teacherUid);
        teacher.addProperty("nickname", name(state.userByUid(k.teacherUid)));
        JsonObject tips = new JsonObject();
        tips.addProperty("title", title(tu.task));
        JsonArray content = new JsonArray();
        content.add(tu.task.taskType == 1 ? tu.task.remark : "练习：" + String.join("、", words(tu.task)));
        tips.add("content", content);
        o.add("teacher", teacher);
        o.add("task_tips", tips);
        o.addProperty("task_date", day(tu.task.created));
        return o;
    }

    // ---- helpers ----

    private static Object fail(String msg) {
        return StandInServer.fail(StandInServer.FAIL, msg);
    }

    private static String time(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    private static int intOf(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** A day as the app writes it ("2024-3-05", "2024-03-05"), as yyyymmdd; -1 when none. */
    private static int dayKey(String s) {
        if (s == null) return -1;
        String[] p = s.trim().split("[-/ ]");
        if (p.length < 3) return -1;
        return intOf(p[0], 0) * 10000 + intOf(p[1], 0) * 100 + intOf(p[2], 0);
    }

    private static int dayKey(Date d) {
        return dayKey(day(d));
    }

    /** Whether d lies in [start, end] (either end may be absent). */
    private static boolean inRange(Date d, String start, String end) {
        int k = dayKey(d);
        int s = dayKey(start);
        int e = dayKey(end);
        return (s < 0 || k >= s) && (e < 0 || k <= e);
    }

    /** Whether d lies in the range_type period ending today: 1 day, 2 week, 3 month, 4 year. */
    private static boolean inRangeType(Date d, String rangeType) {
        Calendar c = Calendar.getInstance();
        switch (rangeType) {
            case "1": break;
            case "2": c.add(Calendar.DAY_OF_MONTH, -6); break;
            case "3": c.add(Calendar.MONTH, -1); break;
            case "4": c.add(Calendar.YEAR, -1); break;
            default: return true;
        }
        return dayKey(d) >= dayKey(c.getTime());
    }

    private static State.User user(Request req) {
        return AccountHandler.loggedIn(req);
    }

    private static String name(State.User u) {
        return u == null || u.nickname == null ? "" : u.nickname;
    }

    private static Klass klass(Data d, String id) {
        return d.classes.get(intOf(id == null ? "" : id, -1));
    }

    private static List<TaskUser> taskUsersOf(Data d, String uid) {
        List<TaskUser> list = new ArrayList<>();
        for (TaskUser tu : d.taskUsers.values()) {
            if (tu.uid.equals(uid)) list.add(tu);
        }
        return list;
    }

    private static List<Log> logsOf(Data d, String uid) {
        List<Log> list = new ArrayList<>();
        for (Log l : d.logs.values()) {
            if (l.uid.equals(uid)) list.add(l);
        }
        return list;
    }

    /** The days (yyyy-MM-dd) the student submitted homework on, as the study report counts them. */
    public static synchronized java.util.Set<String> submitDays(State state, String uid) {
        java.util.Set<String> days = new java.util.TreeSet<>();
        for (Log l : logsOf(data(state), uid)) days.add(day(l.submitted));
        return days;
    }

    private static boolean hasWriting(JsonObject cell) {
        return !cell.get("word_point_data").getAsString().isEmpty();
    }

    /** A cell's score as a number; -1 when the teacher has not scored it. */
    private static int cellScore(JsonObject cell) {
        String s = cell.get("score").getAsString();
        return s.isEmpty() ? -1 : intOf(s, -1);
    }

    /** The average of the scored cells of a log; -1 when none is scored. */
    private static int logScore(Log l) {
        int sum = 0;
        int n = 0;
        for (JsonObject c : l.cells) {
            int s = cellScore(c);
            if (s >= 0) {
                sum += s;
                n++;
            }
        }
        return n == 0 ? -1 : Math.round(sum / (float) n);
    }

    private static int stars(Log l) {
        int n = 0;
        for (JsonObject c : l.cells) n += c.get("star").getAsInt();
        return n;
    }

    private static boolean taskComplete(TaskUser tu) {
        return tu.task.taskType == 1 ? !tu.letterLogs.isEmpty()
                : tu.letterLogs.size() >= tu.task.letters.size() && !tu.task.letters.isEmpty();
    }

    private static int waitingLogs(Data d, Klass k, String uid) {
        int n = 0;
        for (Log l : d.logs.values()) {
            if (l.classId == k.id && !l.corrected && (uid == null || l.uid.equals(uid))) n++;
        }
        return n;
    }

    private static JsonObject classJson(Data d, Klass k) {
        JsonObject o = new JsonObject();
        o.addProperty("id", k.id);
        o.addProperty("sn", k.sn);
        o.addProperty("name", k.name);
        o.addProperty("create_time", time(k.created));
        o.addProperty("date_text", day(k.created));
        School s = d.schools.get(k.schoolId);
        o.addProperty("school_name", s == null ? "" : s.name);
        o.addProperty("student_num", k.members.size());
        int tasks = 0;
        for (Task t : d.tasks.values()) if (t.classId == k.id) tasks++;
        o.addProperty("user_task_total", tasks);
        int today = 0;
        int todayStudents = 0;
        for (String uid : k.members.keySet()) {
            int mine = 0;
            for (Log l : d.logs.values()) {
                if (l.classId == k.id && l.uid.equals(uid) && dayKey(l.submitted) == dayKey(new Date())) mine++;
            }
            today += mine;
            if (mine > 0) todayStudents++;
        }
        o.addProperty("today_sub_task", today);
        o.addProperty("today_sub_student", todayStudents);
        o.addProperty("wait_check_task", waitingLogs(d, k, null));
        o.addProperty("is_read", 1);
        return o;
    }

    // ---- teacher: classes ----

    /** The teacher's classes: {nochecked, list}. */
    Object myCreated(Request req) {
        State.User u = user(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        JsonArray list = new JsonArray();
        int nochecked = 0;
        synchronized (ClassesHandler.class) {
            for (Klass k : d.classes.values()) {
                if (!k.teacherUid.equals(u.uid)) continue;
                JsonObject o = classJson(d, k);
                o.addProperty("teacher_name", name(u));
                list.add(o);
                nochecked += waitingLogs(d, k, null);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("nochecked", nochecked);
        o.add("list", list);
        return StandInServer.ok(o);
    }

    /** A class number (12 digits) not given out before. */
    Object genSn(Request req) {
        if (user(req) == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        String sn;
        synchronized (ClassesHandler.class) {
            sn = String.valueOf(d.nextSn++);
            d.issuedSns.add(sn);
        }
        JsonObject o = new JsonObject();
        o.addProperty("sn", sn);
        return StandInServer.ok(o);
    }

    /** The schools (campuses) the teacher is in: {list: [{id, name, classes_num, student_num}]}. */
    Object joined(Request req) {
        State.User u = user(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        JsonArray list = new JsonArray();
        synchronized (ClassesHandler.class) {
            for (School s : d.schools.values()) {
                if (!s.teachers.contains(u.uid)) continue;
                int classes = 0;
                int students = 0;
                for (Klass k : d.classes.values()) {
                    if (k.schoolId == s.id) {
                        classes++;
                        students += k.members.size();
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", s.id);
                o.addProperty("name", s.name);
                o.addProperty("classes_num", classes);
                o.addProperty("student_num", students);
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return StandInServer.ok(o);
    }

    /** Multipart form[sn], form[school_id], form[name]: a new class; {data: {id, sn, name, ...}}. */
    Object create(Request req) {
        State.User u = user(req);
        if (u == null) return AccountHandler.notLoggedIn();
        String sn = req.text("form[sn]");
        int schoolId = intOf(req.text("form[school_id]"), -1);
        String name = req.text("form[name]").trim();
        Data d = data(req.state());
        Klass k;
        synchronized (ClassesHandler.class) {
            School s = d.schools.get(schoolId);
            if (s == null || !s.teachers.contains(u.uid)) return fail("请选择所属校区");
            if (name.isEmpty()) return fail("请输入班级名称");
            if (!d.issuedSns.contains(sn)) return fail("班级编号无效");
            for (Klass other : d.classes.values()) {
                if (other.sn.equals(sn)) return fail("班级编号已使用");
                if (other.schoolId == schoolId && other.name.equals(name)) return fail("该校区已存在这个班级名称");
            }
            k = new Klass();
            k.id = d.next++;
            k.sn = sn;
            k.schoolId = schoolId;
            k.name = name;
            k.teacherUid = u.uid;
            d.classes.put(k.id, k);
        }
        JsonObject c = classJson(d, k);
        c.addProperty("id", String.valueOf(k.id));
        c.addProperty("teacher_name", name(u));
        JsonObject o = new JsonObject();
        o.add("data", c);
        return StandInServer.ok(o);
    }

    /** ?id=: the invitation text for a class: {temp, data}. */
    Object inviteTemp(Request req) {
        State.User u = user(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        Klass k = klass(d, req.str("id"));
        if (k == null) return fail("班级不存在");
        School s = d.schools.get(k.schoolId);
        JsonObject o = new JsonObject();
        o.addProperty("temp", name(u) + "老师邀请你加入" + (s == null ? "" : s.name) + "的" + k.name
                + "，打开App进入“我的班级”，输入班级编号即可加入。");
        o.add("data", new JsonObject());
        return StandInServer.ok(o);
    }

    // ---- student: joining ----

    /** ?sn=: the class with that number, {data: {...}}, or {} when none has it. */
    Object searchBySn(Request req) {
        if (user(req) == null) return AccountHandler.notLoggedIn();
        String sn = req.text("sn").replace(" ", "");
        Data d = data(req.state());
        JsonObject o = new JsonObject();
        synchronized (ClassesHandler.class) {
            for (Klass k : d.classes.values()) {
                if (k.sn.equals(sn)) {
                    JsonObject c = classJson(d, k);
                    c.addProperty("teacher_name", name(req.state().userByUid(k.teacherUid)));
                    o.add("data", c);
                }
            }
        }
        return StandInServer.ok(o);
    }

    /** {id}: the student joins the class. */
    Object join(Request req) {
        State.User u = user(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        synchronized (ClassesHandler.class) {
            Klass k = klass(d, req.str("id"));
            if (k == null) return fail("班级不存在");
            if (k.members.containsKey(u.uid)) return fail("你已经加入了这个班级");
            k.members.put(u.uid, new Date());
            // The class's homework so far reaches the new member too.
            for (Task t : d.tasks.values()) {
                if (t.classId == k.id) giveTask(d, t, u.uid);
            }
        }
        return StandInServer.ok(null);
    }

    /** The classes the student is in: {total, data: [...]}. */
    Object myJoinClass(Request req) {
        State.User u = user(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        JsonArray list = new JsonArray();
        synchronized (ClassesHandler.class) {
            for (Klass k : d.classes.values()) {
                Date joined = k.members.get(u.uid);
                if (joined == null) continue;
                School s = d.schools.get(k.schoolId);
                int tasks = 0;
                for (TaskUser tu : taskUsersOf(d, u.uid)) {
                    if (tu.task.classId == k.id && !taskComplete(tu)) tasks++;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", k.id);
                o.addProperty("school_class_id", k.id);
                o.addProperty("class_name", k.name);
                o.addProperty("school_id", k.schoolId);
                o.addProperty("school_name", s == null ? "" : s.name);
                o.addProperty("student_num", k.members.size());
                o.addProperty("task_num", tasks);
                o.addProperty("is_read", k.readers.contains(u.uid) ? 1 : 0);
                o.addProperty("uid", u.uid);
                o.addProperty("create_time", (int) (joined.getTime() / 1000));
                o.addProperty("update_time", (int) (joined.getTime() / 1000));
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", list.size());
        o.add("data", list);
        return StandInServer.ok(o);
    }

    /** {school_class_id}: {class_name, sn, student_num, task_num, now_task_num}. */
    Object classInfo(Request req) {
        if (user(req) == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        synchronized (ClassesHandler.class) {
            Klass k = klass(d, req.str("school_class_id"));
            if (k == null) return fail("班级不存在");
            int tasks = 0;
            for (Task t : d.tasks.values()) if (t.classId == k.id) tasks++;
            JsonObject o = new JsonObject();
            o.addProperty("class_name", k.name);
            o.addProperty("sn", k.sn);
            o.addProperty("student_num", k.members.size());
            o.addProperty("task_num", tasks);
            o.addProperty("now_task_num", tasks + 1);
            return StandInServer.ok(o);
        }
    }

    /** {school_class_id}: the members with their waiting practices and unfinished homework. */
    Object classStudents(Request req) {
        if (user(req) == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        JsonArray list = new JsonArray();
        synchronized (ClassesHandler.class) {
            Klass k = klass(d, req.str("school_class_id"));
            if (k == null) return fail("班级不存在");
            for (Map.Entry<String, Date> m : k.members.entrySet()) {
                State.User s = req.state().userByUid(m.getKey());
                int notDone = 0;
                for (TaskUser tu : taskUsersOf(d, m.getKey())) {
                    if (tu.task.classId == k.id && !taskComplete(tu)) notDone++;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", m.getKey());
                o.addProperty("uid", m.getKey());
                o.addProperty("school_class_id", String.valueOf(k.id));
                o.addProperty("create_time", time(m.getValue()));
                o.addProperty("update_time", time(m.getValue()));
                o.addProperty("school_id", String.valueOf(k.schoolId));
                o.addProperty("nickname", name(s));
                o.addProperty("real_name", name(s));
                o.addProperty("avatar", s == null || s.avatar == null ? "" : s.avatar);
                o.addProperty("sex", s == null ? 0 : s.sex);
                o.addProperty("complete", notDone == 0 ? 1 : 0);
                o.addProperty("wait_correct_num", waitingLogs(d, k, m.getKey()));
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return StandInServer.ok(o);
    }

    /** {} or {log_id}: the student's totals over the practice logs (or that one log). */
    Object studentPracticeInfo(Request req) {
        State.User u = user(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        int logId = intOf(req.text("log_id"), 0);
        int seconds = 0;
        int practices = 0;
        int stars = 0;
        int trophies = 0;
        int sum = 0;
        int scored = 0;
        synchronized (ClassesHandler.class) {
            for (Log l : d.logs.values()) {
                if (logId > 0 ? l.id != logId : !l.uid.equals(u.uid)) continue;
                practices++;
                seconds += l.writeSeconds;
                stars += stars(l);
                int s = logScore(l);
                if (s >= 0) {
                    sum += s;
                    scored++;
                    if (s >= 90) trophies++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("practice_num", practices);
        o.addProperty("trophy_num", trophies);
        o.addProperty("star_num", stars);
        o.addProperty("avg_score", scored == 0 ? 0 : Math.round(sum / (float) scored));
        o.addProperty("write_minute", seconds / 60);
        o.addProperty("write_time_second", seconds);
        o.add("user", StandInServer.GSON.toJsonTree(u));
        return StandInServer.ok(o);
    }

    /** {school_class_id}: the student has seen the class's new homework. */
    Object setStudentReaded(Request req) {
        State.User u = user(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        synchronized (ClassesHandler.class) {
            Klass k = klass(d, req.str("school_class_id"));
            if (k == null) return fail("班级不存在");
            if (!k.readers.contains(u.uid)) k.readers.add(u.uid);
        }
        return StandInServer.ok(null);
    }

    // ---- homework ----

    private static void giveTask(Data d, Task t, String uid) {
        TaskUser tu = new TaskUser();
        tu.id = d.next++;
        tu.task = t;
        tu.uid = uid;
        d.taskUsers.put(tu.id, tu);
    }

    private static Task addTask(Data d, Klass k, Task t) {
        t.id = d.next++;
        t.classId = k.id;
        d.tasks.put(t.id, t);
        k.readers.clear();
        for (String uid : k.members.keySet()) giveTask(d, t, uid);
        return t;
    }

    /**
     * {form: {course_article_id, course_article_letter_id "id,id", school_class_id}, confirm}: the
     * ticked letters of a course article as homework. A second assignment of the same article to
     * the class on the same day asks to confirm ("是否要继续"). The article's and letters' names are
     * those the course area put in with describeArticle (empty until it has).
     */
    Object createFromClasses(Request req) {
        State.User u = user(req);
        if (u == null) return AccountHandler.notLoggedIn();
        JsonElement formEl = req.json().get("form");
        JsonObject form = formEl != null && formEl.isJsonObject() ? formEl.getAsJsonObject() : new JsonObject();
        String classId = form.has("school_class_id") ? form.get("school_class_id").getAsString() : "";
        String letterIds = form.has("course_article_letter_id") ? form.get("course_article_letter_id").getAsString() : "";
        int articleId = form.has("course_article_id") ? intOf(form.get("course_article_id").getAsString(), 0) : 0;
        boolean confirm = "1".equals(req.text("confirm"));
        Data d = data(req.state());
        synchronized (ClassesHandler.class) {
            Klass k = klass(d, classId);
            if (k == null || !k.teacherUid.equals(u.uid)) return fail("班级不存在");
            if (letterIds.trim().isEmpty()) return fail("您还没有布置作业内容哦");
            if (!confirm) {
                for (Task t : d.tasks.values()) {
                    if (t.classId == k.id && t.courseArticleId == articleId && dayKey(t.created) == dayKey(new Date())) {
                        return fail("今天已经给这个班级布置过这一课的作业了，是否要继续布置？");
                    }
                }
            }
            JsonObject article = d.articles.get(articleId);
            Task t = new Task();
            t.courseArticleId = articleId;
            t.category = article == null ? 0 : article.get("category").getAsInt();
            t.categoryName = article == null ? "" : article.get("category_name").getAsString();
            t.courseName = article == null ? "" : article.get("course_name").getAsString();
            t.articleName = article == null ? "" : article.get("name").getAsString();
            for (String id : letterIds.split(",")) {
                if (id.trim().isEmpty()) continue;
                JsonObject l = new JsonObject();
                l.addProperty("id", intOf(id, 0));
                String name = article == null || !article.getAsJsonObject("letters").has(id.trim()) ? ""
                        : article.getAsJsonObject("letters").get(id.trim()).getAsString();
                l.addProperty("name", name);
                l.addProperty("word_image_url", "");
                t.letters.add(l);
            }
            addTask(d, k, t);
        }
        return StandInServer.ok(null);
    }

    /**
     * Multipart form[school_class_id], form[remark], form[category]: free practice by text. The app
     * sends the 自由练 card's type (9) as the category; the student screens show the text of a task of
     * category 3 (the free practice book) with task_type 1, the teacher's list of one titled 自由练.
     */
    Object createFromClassesByFree(Request req) {
        State.User u = user(req);
        if (u == null) return AccountHandler.notLoggedIn();
        String remark = req.text("form[remark]").trim();
        Data d = data(req.state());
        synchronized (ClassesHandler.class) {
            Klass k = klass(d, req.text("form[school_class_id]"));
            if (k == null || !k.teacherUid.equals(u.uid)) return fail("班级不存在");
            if (remark.isEmpty()) return fail("您还没有布置作业内容哦");
            Task t = new Task();
            t.category = 3;
            t.categoryName = CATEGORY_FREE;
            t.articleName = CATEGORY_FREE;
            t.remark = remark;
            t.taskType = 1;
            addTask(d, k, t);
        }
        return StandInServer.ok(null);
    }

    private static String title(Task t) {
        return t.articleName;
    }

    private static List<String> words(Task t) {
        List<String> w = new ArrayList<>();
        for (JsonObject l : t.letters) w.add(l.get("name").getAsString());
        return w;
    }

    /** ?class_id, start_date, end_date, range_type: the class's homework with how many students finished it. */
    Object tasksOfTeacher(Request req) {
        State.User u = user(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        String rangeType = req.text("range_type");
        JsonArray list = new JsonArray();
        synchronized (ClassesHandler.class) {
            Klass k = klass(d, req.str("class_id"));
            if (k == null) return fail("班级不存在");
            List<Task> tasks = new ArrayList<>(d.tasks.values());
            for (int i = tasks.size() - 1; i >= 0; i--) {
                Task t = tasks.get(i);
                if (t.classId != k.id || !inRange(t.created, req.str("start_date"), req.str("end_date"))) continue;
                // the screen's tabs: 1 today, 2 this week, 3 the year, 4 the month
                if (!inRangeType(t.created, rangeType.equals("3") ? "4" : rangeType.equals("4") ? "3" : rangeType)) continue;
                int total = 0;
                int done = 0;
                for (TaskUser tu : d.taskUsers.values()) {
                    if (tu.task != t) continue;
                    total++;
                    if (taskComplete(tu)) done++;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.addProperty("school_class_id", k.id);
                o.addProperty("classes_name", k.name);
                o.addProperty("category_name", t.categoryName);
                o.addProperty("article_name", t.articleName);
                o.addProperty("name", title(t));
                o.addProperty("title", title(t));
                o.addProperty("desc", t.taskType == 1 ? t.remark : String.join("、", words(t)));
                o.addProperty("task_type", t.taskType);
                o.addProperty("type", 1);
                o.addProperty("create_time", time(t.created));
                o.addProperty("create_time_text", day(t.created));
                o.addProperty("total_user_num", total);
                o.addProperty("complete_user_num", done);
                o.addProperty("no_user_complete_num", total - done);
                o.addProperty("total_num", total);
                o.addProperty("complete_num", done);
                o.addProperty("no_complete_num", total - done);
                list.add(o);
            }
        }
        JsonObject inner = new JsonObject();
        inner.add("data", list);
        JsonObject o = new JsonObject();
        o.add("list", inner);
        return StandInServer.ok(o);
    }

    /** ?school_class_id or type=1 (all classes), start_time, end_time: the student's homework. */
    Object myTask(Request req) {
        State.User u = user(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        String classId = req.str("school_class_id");
        JsonArray list = new JsonArray();
        synchronized (ClassesHandler.class) {
            List<TaskUser> mine = taskUsersOf(d, u.uid);
            for (int i = mine.size() - 1; i >= 0; i--) {
                TaskUser tu = mine.get(i);
                Task t = tu.task;
                if (classId != null && !classId.isEmpty() && !classId.equals(String.valueOf(t.classId))) continue;
                if (!inRange(t.created, req.str("start_time"), req.str("end_time"))) continue;
                Klass k = d.classes.get(t.classId);
                School s = k == null ? null : d.schools.get(k.schoolId);
                State.User teacher = k == null ? null : req.state().userByUid(k.teacherUid);
                JsonObject o = new JsonObject();
                o.addProperty("id", tu.id);
                o.addProperty("uid", u.uid);
                o.addProperty("task_id", t.id);
                o.addProperty("status", taskComplete(tu) ? 1 : 0);
                o.addProperty("is_read", k != null && k.readers.contains(u.uid) ? 1 : 0);
                o.addProperty("category", t.category);
                o.addProperty("category_name", t.categoryName);
                o.addProperty("course_name", t.courseName == null ? t.categoryName : t.courseName);
                o.addProperty("course_article_name", t.articleName);
                o.addProperty("school_name", s == null ? "" : s.name);
                o.addProperty("classes_name", k == null ? "" : k.name);
                o.addProperty("teacher_avatar", teacher == null || teacher.avatar_url == null ? "" : teacher.avatar_url);
                o.addProperty("school_class_id", t.classId);
                o.addProperty("type", 1);
                o.addProperty("task_type", t.taskType);
                o.add("few_words", StandInServer.GSON.toJsonTree(words(t)));
                o.addProperty("word_count", t.letters.size());
                o.addProperty("create_time", time(t.created));
                o.addProperty("date_text", day(t.created));
                o.addProperty("remark", t.remark == null ? "" : t.remark);
                o.addProperty("log_id", tu.letterLogs.isEmpty() ? 0 : tu.letterLogs.values().iterator().next());
                o.addProperty("unlock_status", 1);
                o.addProperty("is_free", 0);
                o.add("content", new JsonArray());
                list.add(o);
            }
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("total", list.size());
        inner.add("data", list);
        JsonObject o = new JsonObject();
        o.add("list", inner);
        return StandInServer.ok(o);
    }

    /** ?id= (task_user id): the task's letters with the student's practice state. */
    Object letters(Request req) {
        State.User u = user(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        JsonArray list = new JsonArray();
        synchronized (ClassesHandler.class) {
            TaskUser tu = d.taskUsers.get(intOf(req.text("id"), -1));
            if (tu == null || !tu.uid.equals(u.uid)) return fail("作业不存在");
            for (JsonObject l : tu.task.letters) {
                int id = l.get("id").getAsInt();
                Integer logId = tu.letterLogs.get(id);
                Log log = logId == null ? null : d.logs.get(logId);
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("name", l.get("name").getAsString());
                o.addProperty("category", tu.task.category);
                o.addProperty("course_article_id", tu.task.courseArticleId);
                o.addProperty("word_image_url", l.get("word_image_url").getAsString());
                o.addProperty("is_word", 1);
                o.addProperty("status", log == null ? 0 : log.corrected ? 3 : 1);
                o.addProperty("task_id", tu.task.id);
                o.addProperty("task_user_id", tu.id);
                o.addProperty("task_user_content_id", id);
                o.addProperty("is_review", log != null && log.corrected ? 1 : 0);
                o.addProperty("log_id", logId == null ? 0 : logId);
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return StandInServer.ok(o);
    }

    // ---- practice logs and corrections ----

    private static JsonObject logRow(Log l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("log_id", l.id);
        o.addProperty("practice_word", l.word);
        o.addProperty("word", l.word);
        o.addProperty("channel", 2);
        o.addProperty("uid", l.uid);
        o.addProperty("letter_id", l.letterId);
        o.addProperty("status", l.corrected ? 3 : 2);
        o.addProperty("correct_status", l.corrected ? 1 : 0);
        o.addProperty("is_review", l.corrected ? 1 : 0);
        o.addProperty("submit_time", l.submitted.getTime() / 1000);
        o.addProperty("create_time", l.submitted.getTime() / 1000);
        o.addProperty("update_time", l.submitted.getTime() / 1000);
        o.addProperty("create_time_text", time(l.submitted));
        int score = logScore(l);
        o.addProperty("score", Math.max(score, 0));
        o.addProperty("category", l.category);
        o.addProperty("category_text", l.categoryText);
        o.addProperty("write_time_len", l.writeSeconds);
        o.addProperty("write_time_len_text", l.writeSeconds / 60 + "分" + l.writeSeconds % 60 + "秒");
        o.addProperty("write_duration", l.writeSeconds / 60 + "分" + l.writeSeconds % 60 + "秒");
        o.addProperty("word_image_url", "");
        o.addProperty("task_user_id", l.taskUser == null ? 0 : l.taskUser.id);
        o.addProperty("task_user_content_id", l.letterId);
        JsonObject point = new JsonObject();   // where the practice sits on its page: its first cell
        point.add("x", l.cells.isEmpty() ? null : l.cells.get(0).get("top_x"));
        point.add("y", l.cells.isEmpty() ? null : l.cells.get(0).get("top_y"));
        o.add("point", point);
        return o;
    }

    /** {uid, page, page_size, channel, school_class_id}: the student's practices not yet corrected. */
    Object waitCorrect(Request req) {
        if (user(req) == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        String uid = req.text("uid");
        int classId = intOf(req.text("school_class_id"), -1);
        JsonArray list = new JsonArray();
        synchronized (ClassesHandler.class) {
            for (Log l : logsOf(d, uid)) {
                if (!l.corrected && l.classId == classId) list.add(logRow(l));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", list.size());
        o.add("data", list);
        return StandInServer.ok(o);
    }

    /** {page, pageSize, uid, word?, start_date?, end_date? | range_type?}: the practice record, newest first. */
    Object classPracticeLog(Request req) {
        State.User u = user(req);
        if (u == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        String uid = req.text("uid").isEmpty() ? u.uid : req.text("uid");
        String word = req.text("word");
        String rangeType = req.text("range_type");
        int page = Math.max(1, intOf(req.text("page"), 1));
        int size = Math.max(1, intOf(req.text("pageSize"), 10));
        List<Log> found = new ArrayList<>();
        synchronized (ClassesHandler.class) {
            List<Log> logs = logsOf(d, uid);
            for (int i = logs.size() - 1; i >= 0; i--) {
                Log l = logs.get(i);
                if (!word.isEmpty() && !l.word.contains(word)) continue;
                if (!rangeType.isEmpty() ? !inRangeType(l.submitted, rangeType)
                        : !inRange(l.submitted, req.str("start_date"), req.str("end_date"))) continue;
                found.add(l);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) list.add(logRow(found.get(i)));
        JsonObject o = new JsonObject();
        o.addProperty("total", found.size());
        o.add("data", list);
        return StandInServer.ok(o);
    }

    /** {log_id, new_format}: the practice with its cells, scores and the teacher's comments. */
    Object practiceLogDetail(Request req) {
        if (user(req) == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        synchronized (ClassesHandler.class) {
            Log l = d.logs.get(intOf(req.text("log_id"), -1));
            if (l == null) return fail("练习不存在");
            JsonObject data = new JsonObject();
            data.addProperty("id", l.letterId);
            data.addProperty("category", l.category);
            data.addProperty("child_word", l.word);
            for (String k : new String[]{"top_x", "top_y", "bottom_x", "bottom_y"}) {   // the page: its cells' extent
                int v = k.startsWith("top") ? Integer.MAX_VALUE : 0;
                for (JsonObject c : l.cells) {
                    v = k.startsWith("top") ? Math.min(v, c.get(k).getAsInt()) : Math.max(v, c.get(k).getAsInt());
                }
                data.addProperty(k, String.valueOf(v));
            }
            // the page picture the cells are drawn on (a category 1 page waits for it), as wide as the cells' extent
            int w = Math.max(10, data.get("bottom_x").getAsInt() - data.get("top_x").getAsInt());
            int h = Math.max(10, data.get("bottom_y").getAsInt() - data.get("top_y").getAsInt());
            String background = HomeHandler.picture(req, "page-" + w + "x" + h, 0xFFFFFFFF, w / 10, h / 10);
            JsonArray cells = new JsonArray();
            for (JsonObject c : l.cells) {
                JsonObject copy = c.deepCopy();
                copy.addProperty("type", markType(c));   // the report's tag the cell belongs to
                cells.add(copy);
            }
            data.add("area_data", cells);
            JsonObject o = new JsonObject();
            o.add("data", data);
            o.addProperty("category", l.category);
            o.addProperty("background", background);
            o.addProperty("letter_id", l.letterId);
            o.addProperty("log_id", l.id);
            o.addProperty("log_task_id", l.id);
            o.addProperty("avg_score", Math.max(logScore(l), 0));
            o.addProperty("star_num", stars(l));
            o.addProperty("trophy_num", logScore(l) >= 90 ? 1 : 0);
            o.addProperty("status", l.corrected ? 3 : 2);
            o.addProperty("correct_status", l.corrected ? 1 : 0);
            o.addProperty("comment", l.comment);
            o.addProperty("summary", "书写认真，继续保持！");
            o.addProperty("voice_url", l.voiceUrl);
            o.addProperty("audio_url", l.voiceUrl);
            o.addProperty("teacher_marking_point", "");
            o.addProperty("task_date", day(l.submitted));
            o.addProperty("write_time_len", l.writeSeconds);
            o.addProperty("write_duration", l.writeSeconds / 60 + "分" + l.writeSeconds % 60 + "秒");
            o.addProperty("is_word", 1);
            JsonObject letter = new JsonObject();
            letter.addProperty("id", l.letterId);
            letter.addProperty("name", l.word);
            letter.addProperty("category", l.category);
            o.add("letterDetail", letter);
            if (l.taskUser != null) taskTips(req.state(), l.taskUser.id).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            return StandInServer.ok(o);
        }
    }

    private static JsonObject cell(Log l, int mattsId) {
        for (JsonObject c : l.cells) {
            if (c.get("log_task_matts_id").getAsInt() == mattsId) return c;
        }
        return null;
    }

    /** {log_task_id, log_task_matts_id, score, star, comment, mark}: the teacher scores one cell. */
    Object correctMatts(Request req) {
        if (user(req) == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        int score = intOf(req.text("score"), -1);
        if (score < 0 || score > 100) return fail("分数应在0到100之间");
        synchronized (ClassesHandler.class) {
            Log l = d.logs.get(intOf(req.text("log_task_id"), -1));
            JsonObject c = l == null ? null : cell(l, intOf(req.text("log_task_matts_id"), -1));
            if (c == null) return fail("练习不存在");
            c.addProperty("score", String.valueOf(score));
            c.addProperty("star", intOf(req.text("star"), 0));
            c.addProperty("mark", intOf(req.text("mark"), 0));
            c.addProperty("comment", req.text("comment"));
            c.addProperty("score_status", 1);
            c.addProperty("correct_status", 1);
        }
        return StandInServer.ok(null);
    }

    /**
     * {log_task_id}: one-tap scoring of every cell not scored yet. A cell with writing gets the
     * average the teacher gave the other cells of this practice (85 when none), so the tap follows
     * the teacher's own marking. Answers [{log_task_matts_id, score, star}].
     */
    Object scoreAll(Request req) {
        if (user(req) == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        JsonArray out = new JsonArray();
        synchronized (ClassesHandler.class) {
            Log l = d.logs.get(intOf(req.text("log_task_id"), -1));
            if (l == null) return fail("练习不存在");
            int avg = logScore(l);
            int given = avg < 0 ? 85 : avg;
            for (JsonObject c : l.cells) {
                if (cellScore(c) < 0 && hasWriting(c)) {
                    c.addProperty("correct_status", 1);
                    c.addProperty("score", String.valueOf(given));
                    c.addProperty("star", given >= 85 ? 1 : 0);
                    c.addProperty("mark", given >= 90 ? 1 : given < 60 ? 2 : 0);
                    c.addProperty("score_status", 1);
                }
                JsonObject o = new JsonObject();
                o.addProperty("log_task_matts_id", c.get("log_task_matts_id").getAsInt());
                o.addProperty("matts_id", c.get("matts_id").getAsInt());
                o.addProperty("score", c.get("score").getAsString());
                o.addProperty("star", c.get("star").getAsInt());
                out.add(o);
            }
        }
        return StandInServer.ok(out);
    }

    /** {log_task_id, comment, voice_url}: the correction is finished; the student sees it. */
    Object correctPracticeLog(Request req) {
        if (user(req) == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        synchronized (ClassesHandler.class) {
            Log l = d.logs.get(intOf(req.text("log_task_id"), -1));
            if (l == null) return fail("练习不存在");
            if (req.text("comment").trim().isEmpty() && req.text("voice_url").isEmpty()) return fail("请填写评语或录制语音");
            for (JsonObject c : l.cells) {
                if (cellScore(c) < 0 && hasWriting(c)) return fail("还有字没有打分");
            }
            l.comment = req.text("comment");
            l.voiceUrl = req.text("voice_url");
            l.corrected = true;
        }
        return StandInServer.ok(null);
    }

    /** Multipart "description" {user_upload_dir} and "file": keeps the recording; {data: url}. */
    Object uploadVoice(Request req) {
        if (user(req) == null) return AccountHandler.notLoggedIn();
        Request.Part file = req.part("file");
        if (file == null || file.bytes.length == 0) return fail("请选择文件");
        String id = req.state().saveFile(file.filename, file.contentType, file.bytes);
        JsonObject o = new JsonObject();
        o.addProperty("data", req.server.fileUrl(id));
        return StandInServer.ok(o);
    }

    /** The report's tag of a cell, from the teacher's mark: 10002 a green tick, 10001 a red circle, 0 none. */
    private static int markType(JsonObject cell) {
        int mark = cell.get("mark").getAsInt();
        return mark == 1 ? 10002 : mark == 2 ? 10001 : 0;
    }

    /** {log_id}: the comments on one practice, from its cells' scores: {comments: {good_title, good, bad_title, bad}}. */
    Object evaluation(Request req) {
        if (user(req) == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        JsonObject comments = new JsonObject();
        synchronized (ClassesHandler.class) {
            Log l = d.logs.get(intOf(req.text("log_id"), -1));
            if (l == null) return fail("练习不存在");
            int written = 0;
            int good = 0;
            int low = 0;
            int best = -1;
            for (JsonObject c : l.cells) {
                if (hasWriting(c)) written++;
                int s = cellScore(c);
                if (s >= 85) good++;
                if (s >= 0 && s < 60) low++;
                best = Math.max(best, s);
            }
            comments.addProperty("good_title", "书写亮点：");
            comments.addProperty("good", best < 0 ? "「" + l.word + "」写了" + written + "个，老师还没有打分。"
                    : "「" + l.word + "」写了" + written + "个，" + good + "个得到85分以上，最高" + best + "分。");
            comments.addProperty("bad_title", "需要加强：");
            comments.addProperty("bad", best < 0 ? "等老师批改后再来看看吧。"
                    : low == 0 ? "没有低于60分的字，继续保持。" : low + "个字低于60分，对照书写示范再练一练。");
        }
        JsonObject o = new JsonObject();
        o.add("comments", comments);
        return StandInServer.ok(o);
    }

    /** {log_id}: the practice's cells grouped by the teacher's marks: [{type, type_name, num, matts, color}]. */
    Object errorInfo(Request req) {
        if (user(req) == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        JsonArray tags = new JsonArray();
        synchronized (ClassesHandler.class) {
            Log l = d.logs.get(intOf(req.text("log_id"), -1));
            if (l == null) return fail("练习不存在");
            for (Object[] t : new Object[][]{{10002, "书写优秀", "#22B573"}, {10001, "需要订正", "#FF4D4F"}}) {
                JsonArray matts = new JsonArray();
                for (JsonObject c : l.cells) {
                    if (markType(c) == (int) t[0]) matts.add(c.get("log_task_matts_id").getAsLong());
                }
                if (matts.size() == 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("type", (int) t[0]);
                o.addProperty("type_name", (String) t[1]);
                o.addProperty("num", matts.size());
                o.add("matts", matts);
                o.addProperty("color", (String) t[2]);
                tags.add(o);
            }
        }
        return StandInServer.ok(tags);
    }

    /** {school_class_id, range_type | start_date + end_date}: the members by their practices' scores. */
    Object ranking(Request req) {
        if (user(req) == null) return AccountHandler.notLoggedIn();
        Data d = data(req.state());
        String rangeType = req.text("range_type");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (ClassesHandler.class) {
            Klass k = klass(d, req.str("school_class_id"));
            if (k == null) return fail("班级不存在");
            for (String uid : k.members.keySet()) {
                int words = 0;
                int sum = 0;
                int scored = 0;
                for (Log l : logsOf(d, uid)) {
                    if (l.classId != k.id) continue;
                    if (!rangeType.isEmpty() ? !inRangeType(l.submitted, rangeType)
                            : !inRange(l.submitted, req.str("start_date"), req.str("end_date"))) continue;
                    for (JsonObject c : l.cells) if (hasWriting(c)) words++;
                    int s = logScore(l);
                    if (s >= 0) {
                        sum += s;
                        scored++;
                    }
                }
                if (words == 0) continue;
                State.User s = req.state().userByUid(uid);
                int avg = scored == 0 ? 0 : Math.round(sum / (float) scored);
                JsonObject o = new JsonObject();
                o.addProperty("id", intOf(uid, 0));
                o.addProperty("avatar", s == null || s.avatar_url == null ? "" : s.avatar_url);
                o.addProperty("school_class_id", String.valueOf(k.id));
                o.addProperty("nickname", name(s));
                o.addProperty("practice_word_num", words);
                o.addProperty("avg_score", String.valueOf(avg));
                o.addProperty("p_num_score", String.valueOf(words));
                o.addProperty("p_avg_score", avg);
                o.addProperty("rank_score", avg * 1000 + words);
                rows.add(o);
            }
        }
        rows.sort((a, b) -> b.get("rank_score").getAsInt() - a.get("rank_score").getAsInt());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return StandInServer.ok(list);
    }
}
