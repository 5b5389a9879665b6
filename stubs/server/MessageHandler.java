// Stand-in server (see StandInServer), not served: the user's messages (api/user_message, paged;
// api/user_message/readed; api/user_message/check_new_msg, the unread count). A new account gets
// the welcome message and, while no WeChat is bound, the reminder to bind one (type 6); other areas
// send theirs with send(...) (types: 1 notice, 2/3/5 class work, 4 a character to review,
// 6 bind WeChat, 7 a picture to show).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MessageHandler implements StandInServer.Area {

    static final String AREA = "messages";
    static final int PER_PAGE = 10;

    @Override
    public void register(StandInServer server) {
        server.route("GET", "api/user_message", this::list);
        server.route("POST", "api/user_message/readed", this::readed);
        server.route("GET", "api/user_message/check_new_msg", this::checkNewMsg);
    }

    /** Sends uid a message; data is the type's payload (MessageListChildItemModelData) or null. Returns its id. */
    public static int send(State state, String uid, String type, String title, String content, String image,
                           JsonObject data) {
        synchronized (state) {
            List<JsonObject> box = box(state, uid);
            Map<String, Object> area = state.area(AREA);
            int id = (Integer) area.getOrDefault("nextId", 1);
            area.put("nextId", id + 1);
            JsonObject m = new JsonObject();
            m.addProperty("id", id);
            m.addProperty("type", type);
            m.addProperty("title", title);
            m.addProperty("content", content);
            m.addProperty("image", image == null ? "" : image);
            m.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            m.addProperty("is_read", 0);
            m.addProperty("is_review_curve", "4".equals(type) ? 1 : 0);   // "（复习）": a character to review
            if (data != null) m.add("data", data);
            box.add(0, m);
            return id;
        }
    }

    /** uid's messages, newest first (a test reads what the server holds). */
    public static List<JsonObject> messages(State state, String uid) {
        synchronized (state) {
            return new ArrayList<>(box(state, uid));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> box(State state, String uid) {
        return (List<JsonObject>) state.area(AREA).computeIfAbsent("box/" + uid, k -> new ArrayList<JsonObject>());
    }

    /** The logged-in user's box, with the new-account messages on first use. */
    private static List<JsonObject> boxOf(Request req, State.User u) {
        State state = req.state();
        synchronized (state) {
            Map<String, Object> area = state.area(AREA);
            if (area.putIfAbsent("welcomed/" + u.uid, true) == null) {
                send(state, u.uid, "1", "欢迎使用", "欢迎来到练字课堂，连接练字笔，开始第一课吧。", null, null);
                if (u.wx_bind == 0) {
                    send(state, u.uid, "6", "绑定微信", "绑定微信后，可在微信中收到学习报告和老师点评。", null, null);
                }
            }
            return box(state, u.uid);
        }
    }

    /** ?page: one page {list:{current_page, last_page, per_page, total, data}}. */
    Object list(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        int page;
        try {
            page = Math.max(1, Integer.parseInt(req.text("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonObject list = new JsonObject();
        synchronized (req.state()) {
            List<JsonObject> box = boxOf(req, u);
            int total = box.size();
            int last = Math.max(1, (total + PER_PAGE - 1) / PER_PAGE);
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * PER_PAGE; i < Math.min(total, page * PER_PAGE); i++) {
                data.add(box.get(i).deepCopy());
            }
            list.addProperty("current_page", page);
            list.addProperty("last_page", last);
            list.addProperty("per_page", PER_PAGE);
            list.addProperty("total", total);
            list.add("data", data);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return StandInServer.ok(o);
    }

    /** {id}: marks one of the user's messages read. */
    Object readed(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        synchronized (req.state()) {
            for (JsonObject m : boxOf(req, u)) {
                if (m.get("id").getAsString().equals(req.text("id"))) {
                    m.addProperty("is_read", 1);
                    return StandInServer.ok(null);
                }
            }
        }
        return StandInServer.fail(StandInServer.FAIL, "消息不存在");
    }

    /** {have_new_num}: the user's unread messages. */
    Object checkNewMsg(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        int unread = 0;
        synchronized (req.state()) {
            for (JsonObject m : boxOf(req, u)) {
                if (m.get("is_read").getAsInt() == 0) unread++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("have_new_num", unread);
        return StandInServer.ok(o);
    }
}
