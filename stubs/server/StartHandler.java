// Stand-in server (see StandInServer), not served: the start path — the pen-connection help that
// SpActivity asks for (PublicControll.connectVideo, model ConnectVideoModel: help video URLs).
package server;

import com.google.gson.JsonObject;

public class StartHandler implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
        server.route("GET", "api/device/connectVideo", this::connectVideo);
    }

    /**
     * ?version=1 (W10 pen) or 2 (W20 pen): the URLs of the pen's help videos, one a topic (the app
     * caches them as JSON and opens them in VideoPlayActivity); named at this stand-in's address (the player stand-in never fetches them).
     */
    Object connectVideo(Request req) {
        String version = req.text("version");
        if (!version.equals("1") && !version.equals("2")) {
            return StandInServer.fail(StandInServer.FAIL, "版本参数错误");
        }
        String pen = version.equals("1") ? "w10" : "w20";
        JsonObject help = new JsonObject();
        for (String topic : new String[]{"open_close", "connect_phone", "install_pencore", "operate_method",
                "learn_method", "video_url"}) {
            help.addProperty(topic, req.server.fileUrl("video/" + pen + "/" + topic + ".m3u8"));
        }
        return StandInServer.ok(help);
    }
}
