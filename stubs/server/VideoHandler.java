// Stand-in server (see StandInServer), not served: the video area — how far the logged-in user has
// watched a video (PublicControll.checkVideoPlayState / saveVideoPlayState, model VideoProgressModel),
// kept per user and per (business, business_id), e.g. the character page's letter video.
package server;

import com.google.gson.JsonObject;

import java.util.Map;

public class VideoHandler implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
        server.route("GET", "api/video/getProgress", this::getProgress);
        server.route("POST", "api/video/saveProgress", this::saveProgress);
    }

    /** The saved progress of a user's video, or null when none was saved (for a test: what the server holds). */
    public static Integer progress(State state, String uid, String business, String businessId) {
        return (Integer) state.area("video").get(key(uid, business, businessId));
    }

    private static String key(String uid, String business, String businessId) {
        return uid + "|" + business + "|" + businessId;
    }

    /** ?business_id&business: {business_id, video_progress (0 when never saved), uid}. */
    Object getProgress(Request req) {
        State.User user = AccountHandler.loggedIn(req);
        if (user == null) {
            return AccountHandler.notLoggedIn();
        }
        String businessId = req.text("business_id");
        Integer saved = progress(req.state(), user.uid, req.text("business"), businessId);
        JsonObject data = new JsonObject();
        data.addProperty("business_id", businessId);
        data.addProperty("video_progress", saved == null ? 0 : saved);
        data.addProperty("uid", user.uid);
        return StandInServer.ok(data);
    }

    /** {business_id, business, video_progress}: keeps the furthest progress saved for that video. */
    Object saveProgress(Request req) {
        State.User user = AccountHandler.loggedIn(req);
        if (user == null) {
            return AccountHandler.notLoggedIn();
        }
        String businessId = req.text("business_id");
        String business = req.text("business");
        int progress;
        try {
            progress = Integer.parseInt(req.text("video_progress").trim());
        } catch (NumberFormatException e) {
            return StandInServer.fail(StandInServer.FAIL, "进度参数错误");
        }
        if (businessId.isEmpty() || business.isEmpty()) {
            return StandInServer.fail(StandInServer.FAIL, "参数错误");
        }
        Map<String, Object> saved = req.state().area("video");
        saved.merge(key(user.uid, business, businessId), progress, (a, b) -> Math.max((Integer) a, (Integer) b));
        return StandInServer.ok(null);
    }
}
