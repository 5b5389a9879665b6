// Stand-in server (see StandInServer), not served: the login area — SMS codes, phone/password login
// and registration, profile completion, password setting, WeChat binding and the agreement texts, as
// LoginController, PublicControll, ConsummateController and BindPhoneController call them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountHandler implements StandInServer.Area {

    /** What ForgetPasswordActivity reads as "not registered" (getSmsCode with check_register 1). */
    static final int NOT_REGISTERED = 77777;
    static final int MIN_AGE = 1;   // ConsummateInformationActivity places the age wheel at index age - 1
    static final int MAX_AGE = 18;
    /** grade value, label: what StudioGradeAdapter lists (GradeListModel getGrade/getLabel). */
    static final String[][] GRADES = {
            {"0", "学前"}, {"1", "一年级"}, {"2", "二年级"}, {"3", "三年级"},
            {"4", "四年级"}, {"5", "五年级"}, {"6", "六年级"}, {"7", "初一"},
            {"8", "初二"}, {"9", "初三"}, {"10", "高中"}, {"11", "其他"}};

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern LEADING_NUMBER = Pattern.compile("^\\s*(\\d+)");

    @Override
    public void register(StandInServer server) {
        server.route("POST", "api/getSmsCode", this::getSmsCode);
        server.route("POST", "api/mobileLogin", this::mobileLogin);
        server.route("GET", "api/getUserInfo", this::getUserInfo);
        server.route("POST", "api/getXieyi", this::getXieyi);
        server.route("POST", "api/ageList", this::ageList);
        server.route("POST", "api/gradeList", this::gradeList);
        server.route("POST", "api/setBaseInfo", this::setBaseInfo);
        server.route("POST", "api/modifyPassword", this::modifyPassword);
        server.route("POST", "api/bindMobile", this::bindMobile);
        server.route("POST", "api/getUserInfoByOpenid", this::getUserInfoByOpenid);
        server.route("POST", "api/modifyPhone", this::modifyPhone);
        server.route("POST", "api/closeAccout", this::closeAccount);
    }

    /** The data of a login answer (UserModel): user, token, is_complete_info, is_set_password. */
    static JsonObject userModel(State.User u, String token) {
        JsonObject o = new JsonObject();
        o.add("user", StandInServer.GSON.toJsonTree(u));
        o.addProperty("token", token);
        o.addProperty("is_complete_info", u.is_complete_info);
        o.addProperty("is_set_password", u.has_pwd);
        return o;
    }

    /** The logged-in user of a request (the token header), or null. */
    static State.User loggedIn(Request req) {
        return req.state().userByToken(req.token());
    }

    static Object notLoggedIn() {
        return StandInServer.fail(StandInServer.NOT_LOGGED_IN, "登录过期，请重新登录");
    }

    private static Object fail(String msg) {
        return StandInServer.fail(StandInServer.FAIL, msg);
    }

    /** {phone, type, check_register}: sends a 6-digit code to the phone (kept in State). */
    Object getSmsCode(Request req) {
        String phone = req.text("phone");
        if (!PHONE.matcher(phone).matches()) {
            return fail("请输入正确的手机号");
        }
        if ("1".equals(req.text("check_register")) && req.state().user(phone) == null) {
            return StandInServer.fail(NOT_REGISTERED, "该手机号尚未注册");
        }
        req.state().issueSmsCode(phone);
        return StandInServer.ok(null);
    }

    /** {phone, code, password, login_type "1" SMS code / "2" password}; a new phone with a right code registers. */
    Object mobileLogin(Request req) {
        State state = req.state();
        String phone = req.text("phone");
        if (!PHONE.matcher(phone).matches()) {
            return fail("请输入正确的手机号");
        }
        State.User u = state.user(phone);
        String loginType = req.text("login_type");
        if ("1".equals(loginType)) {
            if (!state.useSmsCode(phone, req.text("code"))) {
                return fail("验证码错误");
            }
            if (u == null) {
                u = state.addUser(phone);
            }
        } else if ("2".equals(loginType)) {
            if (u == null) {
                return fail("用户不存在");
            }
            if (u.password == null) {
                return fail("未设置密码");
            }
            if (!u.password.equals(req.text("password"))) {
                return fail("密码错误");
            }
        } else {
            return fail("登录方式错误");
        }
        return StandInServer.ok(userModel(u, state.issueToken(u)));
    }

    /** ?token= (and the token header): the user and the session flags. */
    Object getUserInfo(Request req) {
        String token = req.text("token");
        State.User u = req.state().userByToken(token);
        if (u == null) {
            token = req.token();
            u = req.state().userByToken(token);
        }
        if (u == null) {
            return notLoggedIn();
        }
        return StandInServer.ok(userModel(u, token));
    }

    /** {key}: the agreement's title (label) and HTML text (value). */
    Object getXieyi(Request req) {
        String key = req.text("key");
        String label;
        String value;
        if (key.equals("android_user_agreement")) {
            label = "用户协议";
            value = "<p>欢迎使用本练字应用。使用前请阅读本协议。</p>"
                    + "<p>一、本应用为你提供汉字书写练习、课程学习和练习记录服务。</p>"
                    + "<p>二、请妥善保管你的账号和密码，不要转借他人使用。</p>"
                    + "<p>三、你在本应用中书写的内容仅用于练习评分和学习记录。</p>";
        } else if (key.equals("android_privacy_policy")) {
            label = "隐私政策";
            value = "<p>我们重视你的个人信息保护。</p>"
                    + "<p>一、我们收集手机号用于登录，收集昵称、性别、年龄和年级用于推荐合适的课程。</p>"
                    + "<p>二、连接智能笔时需要使用蓝牙和位置权限。</p>"
                    + "<p>三、未经你的同意，我们不会向第三方提供你的个人信息。</p>";
        } else {
            return fail("协议不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("value", value);
        return StandInServer.ok(o);
    }

    /** The ages to choose from: [{value}], 18 meaning "18 and over". */
    Object ageList(Request req) {
        JsonArray list = new JsonArray();
        for (int age = MIN_AGE; age <= MAX_AGE; age++) {
            JsonObject o = new JsonObject();
            o.addProperty("value", age);
            list.add(o);
        }
        return StandInServer.ok(list);
    }

    /** The grades to choose from: [{grade, label}]. */
    Object gradeList(Request req) {
        JsonArray list = new JsonArray();
        for (String[] g : GRADES) {
            JsonObject o = new JsonObject();
            o.addProperty("grade", g[0]);
            o.addProperty("label", g[1]);
            list.add(o);
        }
        return StandInServer.ok(list);
    }

    /** {avatar, sex "1"/"2", age e.g. "8周岁", nickname, grade}: completes the logged-in user's profile. */
    Object setBaseInfo(Request req) {
        State.User u = loggedIn(req);
        if (u == null) {
            return notLoggedIn();
        }
        String nickname = req.text("nickname").trim();
        if (nickname.isEmpty()) {
            return fail("请输入昵称");
        }
        String sex = req.text("sex");
        if (!sex.equals("1") && !sex.equals("2")) {
            return fail("请选择性别");
        }
        Matcher m = LEADING_NUMBER.matcher(req.text("age"));
        int age = m.find() ? Integer.parseInt(m.group(1)) : -1;
        if (age < MIN_AGE || age > MAX_AGE) {
            return fail("请选择年龄");
        }
        String grade = req.text("grade");
        String gradeName = null;
        for (String[] g : GRADES) {
            if (g[0].equals(grade)) gradeName = g[1];
        }
        if (!grade.isEmpty() && gradeName == null) {
            return fail("年级不存在");
        }
        synchronized (req.state()) {
            u.nickname = nickname;
            u.sex = Integer.parseInt(sex);
            u.age = age;
            if (gradeName != null) {
                u.grade = grade;
                u.grade_name = gradeName;
            }
            String avatar = req.text("avatar");
            if (!avatar.isEmpty()) {
                u.avatar = avatar;
                u.avatar_url = avatar;
            }
            u.is_complete_info = 1;
        }
        return StandInServer.ok(null);
    }

    /** {phone, code, password1, password2}: sets a registered user's password after an SMS code. */
    Object modifyPassword(Request req) {
        State state = req.state();
        String phone = req.text("phone");
        State.User u = state.user(phone);
        if (u == null) {
            return fail("用户不存在");
        }
        String password = req.text("password1");
        if (password.isEmpty()) {
            return fail("请输入密码");
        }
        if (!password.equals(req.text("password2"))) {
            return fail("两次输入的密码不一致");
        }
        if (!state.useSmsCode(phone, req.text("code"))) {
            return fail("验证码错误");
        }
        state.setPassword(u, password);
        return StandInServer.ok(null);
    }

    /** {phone, openid, nickname, sex, code, avatar}: binds a WeChat account to a phone (registering it if new). */
    Object bindMobile(Request req) {
        State state = req.state();
        String phone = req.text("phone");
        if (!PHONE.matcher(phone).matches()) {
            return fail("请输入正确的手机号");
        }
        String openid = req.text("openid");
        if (openid.isEmpty()) {
            return fail("数据失效，请重新授权");
        }
        State.User u = state.user(phone);
        State.User bound = state.userByOpenid(openid);
        if (bound != null && bound != u) {
            return fail("该微信已绑定其他手机号");
        }
        if (u != null && u.wechat_id != null && !u.wechat_id.equals(openid)) {
            return fail("该手机号已绑定其他微信");
        }
        if (!state.useSmsCode(phone, req.text("code"))) {
            return fail("验证码错误");
        }
        synchronized (state) {
            if (u == null) {
                u = state.addUser(phone);
                u.nickname = req.str("nickname");
                u.avatar = req.str("avatar");
                u.avatar_url = u.avatar;
                String sex = req.text("sex");
                u.sex = sex.equals("1") || sex.equals("2") ? Integer.parseInt(sex) : 0;
            }
            u.wechat_id = openid;
            u.wx_bind = 1;
            u.is_wx_accredit = 1;
        }
        return StandInServer.ok(userModel(u, state.issueToken(u)));
    }

    /** {openid}: logs in the user this WeChat account is bound to; no data if none. */
    Object getUserInfoByOpenid(Request req) {
        State.User u = req.state().userByOpenid(req.text("openid"));
        if (u == null) {
            return fail("用户不存在");
        }
        return StandInServer.ok(userModel(u, req.state().issueToken(u)));
    }

    /** {phone, code}: moves the logged-in user to a new phone, after a code sent to that phone. */
    Object modifyPhone(Request req) {
        State state = req.state();
        State.User u = loggedIn(req);
        if (u == null) {
            return notLoggedIn();
        }
        String phone = req.text("phone");
        if (!PHONE.matcher(phone).matches()) {
            return fail("请输入正确的手机号");
        }
        State.User other = state.user(phone);
        if (other != null && other != u) {
            return fail("该手机号已被注册");
        }
        if (!state.useSmsCode(phone, req.text("code"))) {
            return fail("验证码错误");
        }
        synchronized (state) {
            u.phone = phone;
        }
        return StandInServer.ok(null);
    }

    /** {code, checked, type "close_account"}: closes the logged-in account after a code sent to its phone. */
    Object closeAccount(Request req) {
        State state = req.state();
        State.User u = loggedIn(req);
        if (u == null) {
            return notLoggedIn();
        }
        if (!"1".equals(req.text("checked"))) {
            return fail("请先确认注销须知");
        }
        if (!state.useSmsCode(u.phone, req.text("code"))) {
            return fail("验证码错误");
        }
        synchronized (state) {
            // A closed account keeps its record but can no longer be found by phone or WeChat.
            u.phone = null;
            u.wechat_id = null;
            u.wx_bind = 0;
        }
        state.dropToken(req.token());
        return StandInServer.ok(null);
    }
}
