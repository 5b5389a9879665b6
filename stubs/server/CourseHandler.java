// Stand-in server (see StandInServer), not served: the course catalogue — categories (1 入门篇,
// 2 基础篇, 3 强化篇, 4 进阶篇, 12 生字同步练 by course version), their courses (columns), articles and
// letters, the letter detail with its previous/next, the search by character, the letter lookup
// by name and 汉字溯源 (api/read/list), as CouseColumnControll, FontQueryControll,
// ChineseOrgControll and WritingController call them. Field names are the ones the app's models
// read (CouseListModel, ArticleListModel, SearchTextModel, LetterDetailModel, LetterInfoModel,
// CourseVersionModel, ReadTextModel). An article listed is described to the class area
// (ClassesHandler.describeArticle), so homework assigned from it carries its letters. A letter opens
// when it is free (the first of each course) or
// when the purchase gate (CourseGateHandler, the home area's handler) has its category unlocked.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CourseHandler implements StandInServer.Area {

    /** One letter (character or, with is_word 0, a stroke / digit / show-only item). */
    public static final class Letter {
        public final int id;
        public final String name;
        public final String spell;
        public final int strokes;
        public final int isWord;
        public final int onlyShow;
        public final Course course;
        public final int isFree;

        Letter(int id, String name, String spell, int strokes, int isWord, int onlyShow, Course course, int isFree) {
            this.id = id;
            this.name = name;
            this.spell = spell;
            this.strokes = strokes;
            this.isWord = isWord;
            this.onlyShow = onlyShow;
            this.course = course;
            this.isFree = isFree;
        }

        public int category() {
            return course.category;
        }

        /** The page of the practice book this letter is printed on. */
        public int pageId() {
            return 1000 + id;
        }
    }

    /** One course (a column of the outline) with one article of letters. */
    public static final class Course {
        public final int id;
        public final String name;
        public final int category;
        public final int versionId;
        public final List<Letter> letters = new ArrayList<>();

        Course(int id, String name, int category, int versionId) {
            this.id = id;
            this.name = name;
            this.category = category;
            this.versionId = versionId;
        }
    }

    static final Map<Integer, Course> COURSES = new LinkedHashMap<>();
    static final Map<Integer, Letter> LETTERS = new LinkedHashMap<>();
    /** Category 12's course versions: id, name. */
    static final Object[][] VERSIONS = {{1, "一年级上册"}, {2, "一年级下册"}};
    /** 汉字溯源 entries: name, spell. */
    static final String[][] ORIGINS = {{"日", "rì"}, {"月", "yuè"}, {"山", "shān"}, {"水", "shuǐ"}, {"火", "huǒ"}};

    static {
        course(101, "基本笔画", 1, 0, new Object[][]{{"横", "héng", 1, 0, 0}, {"竖", "shù", 1, 0, 0}, {"撇", "piě", 1, 0, 0},
                {"阿拉伯数字1", "", 1, 0, 0}, {"区域填色", "", 1, 0, 0}});
        course(102, "坐姿与握笔", 1, 0, new Object[][]{{"坐姿与握笔", "", 0, 0, 1}});
        course(201, "左右结构", 2, 0, new Object[][]{{"林", "lín", 8, 1, 0}, {"好", "hǎo", 6, 1, 0}});
        // characters are 基础篇's: WritingActivity opens every category-1 item (双姿 控笔练习) as Model2
        course(103, "独体字", 2, 0, new Object[][]{{"人", "rén", 2, 1, 0}, {"大", "dà", 3, 1, 0}, {"小", "xiǎo", 3, 1, 0}});
        course(301, "强化一", 3, 0, new Object[][]{{"永", "yǒng", 5, 1, 0}, {"水", "shuǐ", 4, 1, 0}});
        course(401, "进阶一", 4, 0, new Object[][]{{"春", "chūn", 9, 1, 0}, {"秋", "qiū", 9, 1, 0}});
        course(1201, "第一单元", 12, 1, new Object[][]{{"天", "tiān", 4, 1, 0}, {"地", "dì", 6, 1, 0}});
        course(1202, "第一单元", 12, 2, new Object[][]{{"春", "chūn", 9, 1, 0}});
    }

    private static void course(int id, String name, int category, int versionId, Object[][] letters) {
        Course c = new Course(id, name, category, versionId);
        COURSES.put(id, c);
        for (int i = 0; i < letters.length; i++) {
            Object[] l = letters[i];
            Letter letter = new Letter(id * 10 + i + 1, (String) l[0], (String) l[1], (Integer) l[2], (Integer) l[3],
                    (Integer) l[4], c, i == 0 ? 1 : 0);
            c.letters.add(letter);
            LETTERS.put(letter.id, letter);
        }
    }

    public static Letter letter(int id) {
        return LETTERS.get(id);
    }

    /** The letter of that name in the category (or any category when none matches), or null. */
    public static Letter letterByName(String name, int category) {
        Letter any = null;
        for (Letter l : LETTERS.values()) {
            if (l.name.equals(name)) {
                if (l.category() == category) return l;
                if (any == null) any = l;
            }
        }
        return any;
    }

    public static Letter letterByPage(int pageId) {
        for (Letter l : LETTERS.values()) {
            if (l.pageId() == pageId) return l;
        }
        return null;
    }

    /**
     * Whether the purchase gate has the category unlocked for the user: read from what
     * CourseGateHandler (home area) keeps in State, area "courseGate", uid → set of categories.
     */
    static boolean unlocked(Request req, int category) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) return false;
        Object set = req.state().area("courseGate").get(u.uid);
        return set instanceof Collection && ((Collection<?>) set).contains(category);
    }

    /** Whether the letter opens for the logged-in user: free, or its category unlocked. */
    static boolean opens(Request req, Letter l) {
        return l.isFree == 1 || unlocked(req, l.category());
    }

    @Override
    public void register(StandInServer server) {
        server.route("POST", "api/course/list", this::courseList);
        server.route("POST", "api/course/courseArticleList", this::courseArticleList);
        server.route("POST", "api/course/courseVersionList", this::courseVersionList);
        server.route("POST", "api/course/searchLetter", this::searchLetter);
        server.route("POST", "api/course/letterDetail", this::letterDetail);
        server.route("POST", "api/course/searchWordInfoByName", this::searchWordInfoByName);
        server.route("POST", "api/read/list", this::readList);
    }

    private static int num(Request req, String key, int otherwise) {
        try {
            return Integer.parseInt(req.text(key).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject courseJson(Course c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        return o;
    }

    /** A letter as ArticleItemContent / LetterInfoModel / LetterDetailModel read it. */
    static JsonObject letterJson(Request req, Letter l) {
        boolean open = opens(req, l);
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("name", l.name);
        o.addProperty("spell", l.spell);
        o.addProperty("category", l.category());
        o.addProperty("course_id", l.course.id);
        o.addProperty("course_article_id", l.course.id);
        o.addProperty("is_word", l.isWord);
        o.addProperty("only_show", l.onlyShow);
        o.addProperty("is_free", l.isFree);
        o.addProperty("is_free_text", l.isFree == 1 ? "免费" : "");
        o.addProperty("unlock_status", open ? 1 : 0);
        o.addProperty("unlock_status_text", open ? "已解锁" : "未解锁");
        o.addProperty("num", l.strokes);
        o.addProperty("structure", l.isWord == 1 ? (l.strokes > 5 ? "左右结构" : "独体字") : "");
        o.addProperty("radicals", l.isWord == 1 ? l.name : "");
        o.addProperty("video_url", req.server.fileUrl("video/letter_" + l.id + ".mp4"));
        o.addProperty("video_poster", "");
        o.addProperty("word_image_url", "");
        int learned = WritingHandler.learned(req, l.id) ? 1 : 0;
        o.addProperty("learn_status", learned);
        o.addProperty("practice_status", learned);
        o.addProperty("practice_status_text", learned == 1 ? "已练习" : "未练习");
        return o;
    }

    private static List<Course> courses(int category, int versionId) {
        List<Course> list = new ArrayList<>();
        for (Course c : COURSES.values()) {
            if (c.category == category && (category != 12 || versionId == 0 || c.versionId == versionId)) {
                list.add(c);
            }
        }
        return list;
    }

    /** {category, page, page_size, versions, course_version_id}: the courses of a category. */
    Object courseList(Request req) {
        JsonArray data = new JsonArray();
        for (Course c : courses(num(req, "category", 0), num(req, "course_version_id", 1))) {
            data.add(courseJson(c));
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return StandInServer.ok(o);
    }

    private static JsonObject articleJson(Request req, Course c, List<Letter> letters) {
        JsonObject a = new JsonObject();
        a.addProperty("id", c.id);
        a.addProperty("name", c.name);
        a.addProperty("course_id", c.id);
        JsonArray list = new JsonArray();
        for (Letter l : letters) {
            list.add(letterJson(req, l));
        }
        a.add("letterList", list);
        return a;
    }

    /** {course_id, category, page, page_size}: the course's article (one page). */
    Object courseArticleList(Request req) {
        Course c = COURSES.get(num(req, "course_id", 0));
        if (c == null) {
            return StandInServer.fail(StandInServer.FAIL, "课程不存在");
        }
        Map<Integer, String> names = new LinkedHashMap<>();
        c.letters.forEach(l -> names.put(l.id, l.name));
        for (Object[] card : HomeHandler.CARDS) {
            if ((Integer) card[0] == c.category) {
                ClassesHandler.describeArticle(req.state(), c.id, c.name, c.category, (String) card[1], c.name, names);
            }
        }
        JsonArray data = new JsonArray();
        if (num(req, "page", 1) == 1) {
            data.add(articleJson(req, c, c.letters));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", num(req, "page", 1));
        o.addProperty("last_page", 1);
        o.add("data", data);
        return StandInServer.ok(o);
    }

    /** {category}: the course versions (only category 12 has them). */
    Object courseVersionList(Request req) {
        JsonArray data = new JsonArray();
        if (num(req, "category", 0) == 12) {
            for (Object[] v : VERSIONS) {
                JsonObject o = new JsonObject();
                o.addProperty("id", (Integer) v[0]);
                o.addProperty("name", (String) v[1]);
                data.add(o);
            }
        }
        return StandInServer.ok(data);
    }

    /** {keyword, category, course_version_id}: the courses and articles holding letters that match. */
    Object searchLetter(Request req) {
        String keyword = req.text("keyword").trim();
        int category = num(req, "category", 0);
        JsonArray courses = new JsonArray();
        JsonObject articles = new JsonObject();
        if (!keyword.isEmpty()) {
            for (Course c : courses(category, num(req, "course_version_id", 0))) {
                List<Letter> hits = new ArrayList<>();
                for (Letter l : c.letters) {
                    if (l.name.contains(keyword) || keyword.contains(l.name)) hits.add(l);
                }
                if (!hits.isEmpty()) {
                    courses.add(courseJson(c));
                    JsonArray list = new JsonArray();
                    list.add(articleJson(req, c, hits));
                    articles.add(String.valueOf(c.id), list);
                }
            }
        }
        JsonObject course = new JsonObject();
        course.add("data", courses);
        JsonObject o = new JsonObject();
        o.add("course", course);
        o.add("acticle", articles);
        return StandInServer.ok(o);
    }

    /** {letter_id, category}: the letter with its previous and next in the course ("" at the ends). */
    Object letterDetail(Request req) {
        Letter l = letter(num(req, "letter_id", 0));
        if (l == null) {
            return StandInServer.fail(StandInServer.FAIL, "字不存在");
        }
        JsonObject o = letterJson(req, l);
        o.addProperty("learn_type", 1);
        o.addProperty("structure_type", 1);
        o.addProperty("strokes_order", "");
        o.addProperty("strokes_order_img", "");
        o.addProperty("strokes_order_gif", "");
        List<Letter> siblings = l.course.letters;
        int at = siblings.indexOf(l);
        if (at > 0) o.add("pre", letterJson(req, siblings.get(at - 1)));
        else o.addProperty("pre", "");
        if (at < siblings.size() - 1) o.add("next", letterJson(req, siblings.get(at + 1)));
        else o.addProperty("next", "");
        return StandInServer.ok(o);
    }

    /** {name, category}: every letter of that name (the writing screen picks its category's). */
    Object searchWordInfoByName(Request req) {
        String name = req.text("name");
        JsonArray data = new JsonArray();
        for (Letter l : LETTERS.values()) {
            if (l.name.equals(name)) data.add(letterJson(req, l));
        }
        return StandInServer.ok(data);
    }

    /** {page, page_size, keyword}: 汉字溯源 entries with their videos, filtered by keyword. */
    Object readList(Request req) {
        String keyword = req.text("keyword").trim();
        int page = num(req, "page", 1);
        int size = Math.max(1, num(req, "page_size", 30));
        List<String[]> hits = new ArrayList<>();
        for (String[] e : ORIGINS) {
            if (keyword.isEmpty() || e[0].contains(keyword)) hits.add(e);
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", hits.get(i)[0]);
            o.addProperty("spell", hits.get(i)[1]);
            o.addProperty("video_url", req.server.fileUrl("video/origin_" + (i + 1) + ".mp4"));
            o.addProperty("video_poster", "");
            data.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (hits.size() + size - 1) / size));
        o.add("data", data);
        return StandInServer.ok(o);
    }
}
