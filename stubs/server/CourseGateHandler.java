// Stand-in server (see StandInServer), not served: the course purchase gate. api/course/checkUnlock
// answers the user's level flags (UnlockHomeCouseModel: entry 1, basic 2, stronger 3, advance 4,
// synchronous 12): the others 0, the requested category's 0 ("locked") unless unlocked;
// api/course/unlock refuses every activation code. This is a purchase check that stays in force:
// only unlockForTest, called by a test's own code, marks a course category unlocked for a user.
// Nothing in the app, the start or a setting calls it.
package server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CourseGateHandler implements StandInServer.Area {

    static final String AREA = "courseGate";
    /** category → level flag name the app reads. */
    static final Object[][] LEVELS = {
            {1, "entry_level"}, {2, "basic_level"}, {3, "stronger_level"}, {4, "advance_level"},
            {12, "synchronous_level"}};

    @Override
    public void register(StandInServer server) {
        server.route("POST", "api/course/checkUnlock", this::checkUnlock);
        server.route("POST", "api/course/unlock", this::unlock);
    }

    /** For a test only: marks course category (1 entry, 2 basic, 3 stronger, 4 advance, 12 synchronous) unlocked for uid. */
    public static void unlockForTest(State state, String uid, int category) {
        unlocked(state, uid).add(category);
    }

    /** Whether a test has unlocked the category for uid (other handlers may read it). */
    public static boolean isUnlocked(State state, String uid, int category) {
        return uid != null && unlocked(state, uid).contains(category);
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> unlocked(State state, String uid) {
        Map<String, Object> area = state.area(AREA);
        return (Set<Integer>) area.computeIfAbsent(uid, k -> Collections.newSetFromMap(new ConcurrentHashMap<>()));
    }

    /** {category}: the logged-in user's level flags, 1 only for the requested category where a test unlocked it. */
    Object checkUnlock(Request req) {
        State.User u = AccountHandler.loggedIn(req);
        if (u == null) {
            return AccountHandler.notLoggedIn();
        }
        JsonObject o = new JsonObject();
        for (Object[] level : LEVELS) {
            boolean asked = String.valueOf(level[0]).equals(req.text("category").trim());
            o.addProperty((String) level[1], asked && isUnlocked(req.state(), u.uid, (Integer) level[0]) ? 1 : 0);
        }
        return StandInServer.ok(o);
    }

    /** {code, type | course_id, force}: every activation code is refused (a purchase check). */
    Object unlock(Request req) {
        if (AccountHandler.loggedIn(req) == null) {
            return AccountHandler.notLoggedIn();
        }
        if (req.text("code").trim().isEmpty()) {
            return StandInServer.fail(StandInServer.FAIL, "请输入激活码");
        }
        return StandInServer.fail(StandInServer.FAIL, "激活码无效");
    }
}
