// Stand-in server (see StandInServer), not served: file upload (PublicControll.uploadFile/uploadLog,
// e.g. the avatar): keeps the file and answers the URL this server serves it back at.
package server;

import com.google.gson.JsonObject;

public class UploadHandler implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
        server.route("POST", "api/upload", this::upload);
    }

    /** Multipart: "description" {name, dir} and "file"; data is UploadFileModel {data: url}. */
    Object upload(Request req) {
        if (AccountHandler.loggedIn(req) == null) {
            return AccountHandler.notLoggedIn();
        }
        Request.Part file = req.part("file");
        if (file == null || file.bytes.length == 0) {
            return StandInServer.fail(StandInServer.FAIL, "请选择文件");
        }
        String id = req.state().saveFile(file.filename, file.contentType, file.bytes);
        JsonObject data = new JsonObject();
        data.addProperty("data", req.server.fileUrl(id));
        return StandInServer.ok(data);
    }
}
