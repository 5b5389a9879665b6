// Stand-in server (see StandInServer), not served: the app-update service (updates.example), which
// AppVersionCheckController reaches through the alpha.update.base setting. It answers the newest
// release published for a SoftId (AppVersionCheckModel's field names); a release is published by
// publish(...), as the maker would upload one, and its package is served back from SoftUrl.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AppUpdateHandler implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
        server.route("GET", "Soft/GetVersion", this::getVersion);
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> releases(State state) {
        return (List<JsonObject>) state.area("update").computeIfAbsent("releases", k -> new ArrayList<JsonObject>());
    }

    /** The maker's side: publishes a release of packageName for softId with its package file. */
    public static void publish(StandInServer server, String softId, String packageName, int versionCode,
                               String versionName, String description, byte[] apk) {
        String fileId = server.state().saveFile(packageName + "-" + versionCode + ".apk",
                "application/vnd.android.package-archive", apk);
        JsonObject r = new JsonObject();
        r.addProperty("SoftId", softId);
        r.addProperty("VersionId", versionName);
        r.addProperty("VersionCode", versionCode);
        r.addProperty("SoftName", packageName);
        r.addProperty("PackageName", packageName);
        r.addProperty("Size", String.valueOf(apk.length));
        r.addProperty("Description", description);
        r.addProperty("SoftUrl", server.fileUrl(fileId));
        synchronized (server.state()) {
            releases(server.state()).add(r);
        }
    }

    /** ?SoftId&Version: the newest release of SoftId; 404 if none is published. */
    Object getVersion(Request req) {
        String softId = req.text("SoftId");
        JsonObject newest = null;
        synchronized (req.state()) {
            for (JsonObject r : releases(req.state())) {
                if (r.get("SoftId").getAsString().equals(softId)
                        && (newest == null || r.get("VersionCode").getAsInt() > newest.get("VersionCode").getAsInt())) {
                    newest = r;
                }
            }
        }
        if (newest == null) {
            return new StandInServer.Raw(404, "text/plain; charset=utf-8",
                    ("no release of " + softId).getBytes(StandardCharsets.UTF_8));
        }
        return newest;
    }
}
