// Stand-in server (see StandInServer), not served: the start path — the pen-connection help that
// SpActivity asks for (PublicControll.connectVideo, model ConnectVideoModel).
package server;

import com.google.gson.JsonObject;

public class StartHandler implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
        server.route("GET", "api/device/connectVideo", this::connectVideo);
    }

    /** ?version=1 (first pen) or 2 (new pen): the connection help texts; the app caches them as JSON. */
    Object connectVideo(Request req) {
        String version = req.text("version");
        if (!version.equals("1") && !version.equals("2")) {
            return StandInServer.fail(StandInServer.FAIL, "版本参数错误");
        }
        JsonObject help = new JsonObject();
        help.addProperty("open_close", "长按笔帽端按键3秒开机，再次长按3秒关机");
        help.addProperty("connect_phone", "打开蓝牙，在连接页面选择你的笔完成连接");
        help.addProperty("install_pencore", "拔出旧笔芯，将新笔芯插入到底");
        help.addProperty("operate_method", "在配套练习本上书写，笔迹会同步到App");
        help.addProperty("learn_method", "先看示范视频，再在练习本上跟写");
        help.addProperty("video_url", "");
        return StandInServer.ok(help);
    }
}
