// Stand-in server (see StandInServer), not served: what the server holds, in memory — users, the
// SMS codes sent, login tokens, uploaded files, and one map per area for the other handlers. The
// getters also let a test read what the server holds.
package server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class State {

    /** A user as the app reads it (UserModel.User); Gson writes the public fields by these names. */
    public static class User {
        public String uid;
        public String phone;
        public String nickname;
        public String avatar;
        public String avatar_url;
        public int sex;
        public int age;
        public String grade;
        public String grade_name;
        public int star_num;
        public int trophy_num;
        public String reg_time;
        public int has_pwd;
        public String channel_id;
        public String channel_name;
        public String channel_pen;
        public int is_teacher;
        public int is_wx_accredit;
        public int is_complete_info;
        public String wechat_id;
        public int wx_bind;
        public int new_user = 1;
        public int is_complete_new;
        public int is_first_enter_test = 1;
        /** Never written out. */
        public transient String password;
    }

    /** An uploaded file, served back at StandInServer.fileUrl(id). */
    public static class StoredFile {
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();          // uid -> user
    private final Map<String, String> smsCodes = new HashMap<>();           // phone -> code not yet used
    private final Map<String, String> lastSmsCodes = new HashMap<>();       // phone -> last code sent
    private final Map<String, String> tokens = new HashMap<>();             // token -> uid
    private final Map<String, StoredFile> files = new LinkedHashMap<>();    // id -> file
    private final Map<String, Map<String, Object>> areas = new ConcurrentHashMap<>();
    private int nextUid = 10001;

    // ---- users ----

    /** A new account for phone, without a password or profile. */
    public synchronized User addUser(String phone) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.phone = phone;
        u.reg_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        users.put(u.uid, u);
        return u;
    }

    public synchronized User user(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) return u;
        }
        return null;
    }

    public synchronized User userByOpenid(String openid) {
        for (User u : users.values()) {
            if (openid != null && openid.equals(u.wechat_id)) return u;
        }
        return null;
    }

    public synchronized User userByUid(String uid) {
        return users.get(uid);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized void setPassword(User u, String password) {
        u.password = password;
        u.has_pwd = password == null ? 0 : 1;
    }

    // ---- SMS codes ----

    /** Sends (keeps) a new 6-digit code for phone and returns it. */
    public synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        lastSmsCodes.put(phone, code);
        return code;
    }

    /** True if code is the one sent to phone and not used yet; it is used up then. */
    public synchronized boolean useSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) return false;
        smsCodes.remove(phone);
        return true;
    }

    /** The last code sent to phone (for a test: what the user would read on the phone). */
    public synchronized String lastSmsCode(String phone) {
        return lastSmsCodes.get(phone);
    }

    // ---- tokens ----

    public synchronized String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.uid);
        return token;
    }

    /** The user a token was issued to, or null. */
    public synchronized User userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    public synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    // ---- files ----

    /** Keeps an uploaded file and returns its id ("n/name"). */
    public synchronized String saveFile(String name, String contentType, byte[] bytes) {
        String safe = name == null || name.isEmpty() ? "file" : name.replace('/', '_').replace('\\', '_');
        String id = (files.size() + 1) + "/" + safe;
        files.put(id, new StoredFile(safe, contentType == null ? "application/octet-stream" : contentType, bytes));
        return id;
    }

    public synchronized StoredFile file(String id) {
        return files.get(id);
    }

    // ---- other areas ----

    /** A map an area's handler keeps its own data in, made on first use. */
    public Map<String, Object> area(String name) {
        return areas.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }
}
