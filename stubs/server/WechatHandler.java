// Stand-in server (see StandInServer), not served: WeChat's OAuth service (api.weixin.qq.com), which
// LoginController reaches through the alpha.wechat.base setting — the auth code is exchanged for an
// access token and openid (sns/oauth2/access_token), and the token for the WeChat profile
// (sns/userinfo). WeChat's own side, a user granting the app's sign-in request, is signIn(...),
// which hands out the code that the WeChat app would pass to wxapi.WXEntryActivity.
package server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WechatHandler implements StandInServer.Area {

    /** The app id and secret LoginController sends (its placeholders). */
    static final String APP_ID = "YOUR_WECHAT_APP_ID";
    static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    @Override
    public void register(StandInServer server) {
        server.route("GET", "sns/oauth2/access_token", this::accessToken);
        server.route("GET", "sns/userinfo", this::userInfo);
    }

    /** WeChat accounts by openid: {openid, nickname, sex, headimgurl}. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> accounts(State state) {
        return (Map<String, Object>) state.area("wechat").computeIfAbsent("accounts", k -> new ConcurrentHashMap<String, Object>());
    }

    /** Auth codes and access tokens handed out: code or token -> openid. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> grants(State state, String kind) {
        return (Map<String, String>) state.area("wechat").computeIfAbsent(kind, k -> new ConcurrentHashMap<String, String>());
    }

    /**
     * WeChat's side: the WeChat user openid (made on first use, with this nickname and sex) grants
     * the app's sign-in request; returns the one-time auth code WeChat hands the app.
     */
    public static String signIn(State state, String openid, String nickname, int sex) {
        JsonObject account = new JsonObject();
        account.addProperty("openid", openid);
        account.addProperty("nickname", nickname);
        account.addProperty("sex", sex);
        account.addProperty("headimgurl", "");
        accounts(state).putIfAbsent(openid, account);
        String code = UUID.randomUUID().toString().replace("-", "");
        grants(state, "codes").put(code, openid);
        return code;
    }

    private static JsonObject error(int errcode, String errmsg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        return o;
    }

    /** ?appid&secret&code&grant_type=authorization_code: {access_token, expires_in, openid, scope}. */
    Object accessToken(Request req) {
        if (!APP_ID.equals(req.text("appid")) || !APP_SECRET.equals(req.text("secret"))) {
            return error(40125, "invalid appsecret");
        }
        // One use as on WeChat, but codes never lapse here, unlike WeChat's, which expire after
        // five minutes.
        String openid = grants(req.state(), "codes").remove(req.text("code"));
        if (openid == null) {
            return error(40029, "invalid code");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        grants(req.state(), "tokens").put(token, openid);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        // Tokens never expire here, though WeChat's lapse after these 7200 seconds; no
        // refresh_token is given, unlike WeChat.
        o.addProperty("expires_in", 7200);
        o.addProperty("openid", openid);
        o.addProperty("scope", "snsapi_userinfo");
        return o;
    }

    /** ?access_token&openid: the WeChat profile {openid, nickname, sex, headimgurl}. */
    Object userInfo(Request req) {
        String openid = req.text("openid");
        if (!openid.equals(grants(req.state(), "tokens").get(req.text("access_token")))) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        return accounts(req.state()).get(openid);
    }
}
