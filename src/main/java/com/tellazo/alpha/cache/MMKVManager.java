package com.tellazo.alpha.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellazo.alpha.MyApp;
import com.tellazo.alpha.model.HomeItemModel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.utils.AppUtils;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All locally kept app state, stored in the default MMKV (MyApp initialises it in onCreate).
 * Objects are kept as Gson JSON. Where the app writes a value under one name and reads it under
 * another (e.g. changeShadowLocalizationVersion / getShadowVersion), both names use one key.
 */
public class MMKVManager {

    /**
     * These strings are the keys already written on devices; renaming one orphans the values
     * stored under the old name.
     */
    private static final String KEY_POLICY_DIALOG_SHOWN = "policy_dialog_shown";
    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    private static final String KEY_SETTINGS_PWD = "settings_pwd";
    /**
     * Ends in "_" because it is a prefix; the phone number is appended to it per call.
     */
    private static final String KEY_SET_PWD_NOT_HINT = "set_pwd_dialog_not_hint_";
    private static final String KEY_PAINT_SELECT = "paint_select";
    private static final String KEY_ADVERTISEMENT_VERSION = "advertisement_version";
    private static final String KEY_ADVERTISEMENT_URL = "advertisement_url";
    private static final String KEY_ADVERTISEMENT_TIME = "advertisement_time";
    private static final String KEY_SHADOW_VERSION = "shadow_version";
    private static final String KEY_SHADOW_LOCALIZATION = "shadow_localization";
    private static final String KEY_POINT_SCRT = "point_scrt";
    private static final String KEY_HOME_COLUMN_CACHE = "home_column_cache";
    private static final String KEY_CURRENT_MAC = "current_mac";
    private static final String KEY_NEW_PEN = "is_new_pen";
    private static final String KEY_CONNECT_RECORD = "connect_record";
    private static final String KEY_PAGER_SIZE = "pager_size";
    private static final String KEY_FIRST_ENABLE_CONNECT = "first_enable_connect";
    private static final String KEY_DIALOG_CONNECT_HINT = "dialog_connect_hint";
    private static final String KEY_VIDEO_PLAY = "video_play";
    private static final String KEY_APK_UPDATE_REMIND = "apk_version_update_user";
    private static final String KEY_NEED_UPDATE = "need_update";
    private static final String KEY_LAST_VERSION_CHECK_DAY = "last_version_check_day";
    private static final String KEY_CLICK_UPDATE_BUTTON = "click_update_button";
    private static final String KEY_COURSE_VERSION = "course_version";
    private static final String KEY_OPEN_COUNSELLING = "open_counselling";
    private static final String KEY_OPEN_HAND_TIP = "open_hand_tip";
    private static final String KEY_OPEN_TEACHER_SOUND = "open_teacher_sound";
    private static final String KEY_SOUND_OPEN = "sound_open";
    private static final String KEY_TIP_CLOSE = "tip_close";
    private static final String KEY_SHOW_SCORE_LEAD = "show_score_lead";
    private static final String KEY_SHOW_REVIEW = "show_review";
    private static final String KEY_STRENGTHENING_VIEW = "strengthening_view";
    private static final String KEY_FONT_SELECT_REVIEW = "show_font_select_review";
    private static final String KEY_FONT_SELECT_REVIEW_STAR = "show_font_select_review_star";
    private static final String KEY_FONT_SELECT_REVIEW_STORE = "show_font_select_review_store";
    private static final String KEY_SYSTEM_TASK = "system_task";
    private static final String KEY_FEEDBACK = "feedback";
    private static final String KEY_WRITE_FINISH = "write_finish";
    private static final String KEY_TIP_BIND_WECHAT = "tip_bind_wechat";
    private static final String KEY_BIND_WECHAT_DATE = "bind_wechat_date";
    /**
     * A prefix as well; the caller's key is appended, giving one entry per key.
     */
    private static final String KEY_TEMPORARY_POINT_DATA = "temporary_point_data_";
    private static final String KEY_TEST = "test_time";
    private static final String KEY_NOVICE_HOME = "novice_experience_home_";
    private static final String KEY_NOVICE_USER_HELP = "novice_experience_user_help_";
    private static final String KEY_NOVICE_VIDEO_HELP = "novice_experience_video_help_";

    /**
     * Fetched on each call rather than held in a static field, so loading this class never touches
     * MMKV before MyApp has initialised it.
     */
    private static MMKV mmkv() {
        return MMKV.defaultMMKV();
    }

    // ---------------------------------------------------------------- consent, session, user

    public static boolean isPolicyDialogShown() {
        return mmkv().decodeBool(KEY_POLICY_DIALOG_SHOWN, false);
    }

    public static void setPolicyDialogShown(boolean shown) {
        mmkv().encode(KEY_POLICY_DIALOG_SHOWN, shown);
    }

    public static boolean isLogin() {
        // Kept apart from the token, so the two can disagree; changing one never clears the other.
        return mmkv().decodeBool(KEY_LOGIN, false);
    }

    public static void changeLogin(boolean login) {
        mmkv().encode(KEY_LOGIN, login);
    }

    public static String getToken() {
        // Returns "" rather than null when nothing was stored, so callers need no null check.
        return mmkv().decodeString(KEY_TOKEN, "");
    }

    public static void changeToken(String token) {
        // null is stored as "", which keeps the no-null promise of getToken.
        mmkv().encode(KEY_TOKEN, token == null ? "" : token);
    }

    /**
     * The stored user, or null when none was saved (or saveUser(null) cleared it).
     */
    public static UserModel.User getUser() {
        // Each call parses a new object, so editing the returned user changes nothing stored until
        // saveUser is called.
        String json = mmkv().decodeString(KEY_USER, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UserModel.User.class);
    }

    public static void saveUser(UserModel.User user) {
        if (user == null) {
            // Removing the key lets getUser hit its empty check and return null.
            mmkv().removeValueForKey(KEY_USER);
        } else {
            mmkv().encode(KEY_USER, new Gson().toJson(user));
        }
    }

    // ---------------------------------------------------------------- password

    public static boolean isSettingsPwd() {
        return mmkv().decodeBool(KEY_SETTINGS_PWD, false);
    }

    public static void setSettingsPwd(boolean set) {
        mmkv().encode(KEY_SETTINGS_PWD, set);
    }

    /**
     * Stores the per-phone "don't remind me" choice of the set-password prompt.
     */
    public static void changeSetPWDDialogNotHint(String phone, boolean notHint) {
        // One flag per phone. A null phone is concatenated as "null", so it shares the key ending
        // in "null".
        mmkv().encode(KEY_SET_PWD_NOT_HINT + phone, notHint);
    }

    /**
     * True while the set-password prompt may still be shown for this phone, i.e. its "don't remind
     * me" box was never ticked. Reads the value changeSetPWDDialogNotHint writes.
     */
    public static boolean checkSettingPassWordDialogNotHint(String phone) {
        // Negated, so a phone that was never stored reads false here and the method returns true.
        return !mmkv().decodeBool(KEY_SET_PWD_NOT_HINT + phone, false);
    }

    /**
     * True when the user opted out of the set-password prompt for this phone. Reads the same
     * value as checkSettingPassWordDialogNotHint.
     */
    public static boolean checkSettingPasswordDialog(String phone) {
        // Not negated, so for the same phone it always returns the opposite of
        // checkSettingPassWordDialogNotHint.
        return mmkv().decodeBool(KEY_SET_PWD_NOT_HINT + phone, false);
    }

    // ---------------------------------------------------------------- pen

    /**
     * The chosen pen model: "1" (W10), "2" (W20) or "" when none was chosen.
     */
    public static String getPaintSelect() {
        return mmkv().decodeString(KEY_PAINT_SELECT, "");
    }

    public static void savePaintSelect(String select) {
        mmkv().encode(KEY_PAINT_SELECT, select == null ? "" : select);
    }

    public static String getCurrentMac() {
        return mmkv().decodeString(KEY_CURRENT_MAC, "");
    }

    public static void changeCurrentMac(String mac) {
        mmkv().encode(KEY_CURRENT_MAC, mac == null ? "" : mac);
    }

    public static boolean getIsNewPen() {
        return mmkv().decodeBool(KEY_NEW_PEN, false);
    }

    public static void setIsNewPen(boolean isNewPen) {
        mmkv().encode(KEY_NEW_PEN, isNewPen);
    }

    /**
     * JSON list of LocalConnectRecordBO, or "" when no pen was connected yet.
     */
    public static String getConnectRecord() {
        return mmkv().decodeString(KEY_CONNECT_RECORD, "");
    }

    public static void changeConnectRecord(String record) {
        mmkv().encode(KEY_CONNECT_RECORD, record == null ? "" : record);
    }

    /**
     * The paper size name handed to the pen. Nothing in the app writes it, so it is "".
     */
    public static String getPagerSize() {
        return mmkv().decodeString(KEY_PAGER_SIZE, "");
    }

    /**
     * True until a pen has been connected once (Paint1 clears it, logging out sets it again).
     */
    public static boolean isFirstEnableConnect() {
        // Defaults to true, so a fresh install counts as never connected.
        return mmkv().decodeBool(KEY_FIRST_ENABLE_CONNECT, true);
    }

    public static void setFirstEnableConnect(boolean first) {
        mmkv().encode(KEY_FIRST_ENABLE_CONNECT, first);
    }

    /**
     * Whether the connect hint dialog is shown before a search; its "don't show again" box clears
     * it.
     */
    public static boolean isDialogConnectHint() {
        // Defaults to true, so the hint shows until the user turns it off.
        return mmkv().decodeBool(KEY_DIALOG_CONNECT_HINT, true);
    }

    public static void dialogConnectHintChange(boolean hint) {
        mmkv().encode(KEY_DIALOG_CONNECT_HINT, hint);
    }

    public static void changeVideoPlay(boolean play) {
        mmkv().encode(KEY_VIDEO_PLAY, play);
    }

    // ---------------------------------------------------------------- region table ("shadow")

    public static int getShadowVersion() {
        // 0 when no table was ever loaded; changeShadowLocalizationVersion writes the same key.
        return mmkv().decodeInt(KEY_SHADOW_VERSION, 0);
    }

    public static void changeShadowLocalizationVersion(int version) {
        mmkv().encode(KEY_SHADOW_VERSION, version);
    }

    /**
     * True while the region table is being downloaded and rebuilt.
     */
    public static boolean isShadowLocalization() {
        // Persisted, so a true left by a process stopped mid-download is still true after a
        // restart.
        return mmkv().decodeBool(KEY_SHADOW_LOCALIZATION, false);
    }

    public static void changeShadowLocalization(boolean running) {
        mmkv().encode(KEY_SHADOW_LOCALIZATION, running);
    }

    /**
     * The column order of point strings, as the server last sent it; empty when never loaded.
     */
    public static List<String> getPointScrt() {
        String json = mmkv().decodeString(KEY_POINT_SCRT, null);
        List<String> list = null;
        if (!TextUtils.isEmpty(json)) {
            // The TypeToken keeps the element type, which List.class would lose to erasure.
            list = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        // Never returns null: a missing key, an empty string or the JSON text "null" all give an
        // empty list.
        return list == null ? new ArrayList<>() : list;
    }

    public static void savePointScrt(List<String> columns) {
        // Gson writes a null list as the text "null", which getPointScrt reads back as an empty
        // list.
        mmkv().encode(KEY_POINT_SCRT, new Gson().toJson(columns));
    }

    // ---------------------------------------------------------------- home

    /**
     * The course cards last loaded, or null when none were cached.
     */
    public static HomeItemModel getHomeColumnCache() {
        String json = mmkv().decodeString(KEY_HOME_COLUMN_CACHE, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The raw text from saveHomeColumnCache is parsed only here, so malformed JSON makes Gson
        // throw at read time, not at save time.
        return new Gson().fromJson(json, HomeItemModel.class);
    }

    public static void saveHomeColumnCache(String json) {
        mmkv().encode(KEY_HOME_COLUMN_CACHE, json);
    }

    public static boolean isShowNoivceExperienceHOME(String uid) {
        // Keyed per uid, so each account has its own flag; it is false until set for that uid.
        return mmkv().decodeBool(KEY_NOVICE_HOME + uid, false);
    }

    public static void setShowNoivceExperienceHOME(String uid, boolean shown) {
        mmkv().encode(KEY_NOVICE_HOME + uid, shown);
    }

    public static boolean isShowNoivceExperience_USER_HELP(String uid) {
        return mmkv().decodeBool(KEY_NOVICE_USER_HELP + uid, false);
    }

    public static void setShowNoivceExperience_USER_HELP(String uid, boolean shown) {
        mmkv().encode(KEY_NOVICE_USER_HELP + uid, shown);
    }

    public static boolean isShowNoivceExperience_VIDEO_HELP(String uid) {
        return mmkv().decodeBool(KEY_NOVICE_VIDEO_HELP + uid, false);
    }

    public static void setShowNoivceExperience_VIDEO_HELP(String uid, boolean shown) {
        mmkv().encode(KEY_NOVICE_VIDEO_HELP + uid, shown);
    }

    // ---------------------------------------------------------------- advertisement

    /**
     * Id of the cached advertisement, -1 when none is cached.
     */
    public static int getAdvertisementVersion() {
        // -1 rather than 0 marks "none", so an advertisement with id 0 is still distinguishable.
        return mmkv().decodeInt(KEY_ADVERTISEMENT_VERSION, -1);
    }

    public static void setAdvertisementVersion(int version) {
        mmkv().encode(KEY_ADVERTISEMENT_VERSION, version);
    }

    public static String getAdvertisementUrl() {
        return mmkv().decodeString(KEY_ADVERTISEMENT_URL, "");
    }

    public static void setAdvertisementUrl(String url) {
        mmkv().encode(KEY_ADVERTISEMENT_URL, url == null ? "" : url);
    }

    /**
     * Seconds the cached advertisement stays on the splash; 8 until HomeActivity stores another.
     */
    public static int getAdvertisementTime() {
        return mmkv().decodeInt(KEY_ADVERTISEMENT_TIME, 8);
    }

    public static void setAdvertisementTime(int time) {
        mmkv().encode(KEY_ADVERTISEMENT_TIME, time);
    }

    // ---------------------------------------------------------------- app update

    /**
     * Reads the update reminder of one installed version. The key is
     * "apk_version_update_user" + version code, the value changeApkUpdateRemind writes.
     */
    public static boolean apkUpdateRemind(String key) {
        // The caller builds the whole key. If it differs from the prefix plus version code used by
        // changeApkUpdateRemind, this always reads false.
        return mmkv().decodeBool(key, false);
    }

    /**
     * Sets the update reminder of the installed version (read back by apkUpdateRemind).
     */
    public static void changeApkUpdateRemind(boolean remind) {
        // Keyed by the installed version code, so after an upgrade nothing is stored under the new
        // key and apkUpdateRemind reads false.
        mmkv().encode(KEY_APK_UPDATE_REMIND + AppUtils.getVersionCode(MyApp.getInstance()), remind);
    }

    public static boolean getIsNeedUpdate() {
        return mmkv().decodeBool(KEY_NEED_UPDATE, false);
    }

    public static void setNeedUpdate(boolean needUpdate) {
        mmkv().encode(KEY_NEED_UPDATE, needUpdate);
    }

    /**
     * The day ("yyyy-MM-dd") of the last version check, "" when there was none.
     */
    public static String getLastVersionCheckDay() {
        return mmkv().decodeString(KEY_LAST_VERSION_CHECK_DAY, "");
    }

    /**
     * Records today as the day of the last version check.
     */
    public static void setLastVersionCheckDay() {
        // A new formatter on each call, since SimpleDateFormat is not thread safe. It uses the
        // default time zone, and the zero-padded pattern lets two days compare equal as strings.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        mmkv().encode(KEY_LAST_VERSION_CHECK_DAY, today);
    }

    public static boolean getIsClickUpdateButton() {
        return mmkv().decodeBool(KEY_CLICK_UPDATE_BUTTON, false);
    }

    public static void setIsClickUpdateButton(boolean click) {
        mmkv().encode(KEY_CLICK_UPDATE_BUTTON, click);
    }

    // ---------------------------------------------------------------- course and writing settings

    /**
     * Id of the chosen textbook version (category 12), "1" until one is chosen.
     */
    public static String getCourseVersion() {
        // "1" is returned until setCourseVersion stores another id.
        return mmkv().decodeString(KEY_COURSE_VERSION, "1");
    }

    public static void setCourseVersion(String version) {
        mmkv().encode(KEY_COURSE_VERSION, version);
    }

    /**
     * Real-time tutoring while writing; on until the user turns it off.
     */
    public static boolean isOpenCOUNSELLING() {
        // Default true: a missing key reads as on, so cleared storage turns these switches back
        // on.
        return mmkv().decodeBool(KEY_OPEN_COUNSELLING, true);
    }

    public static void changeOpenCOUNSELLING(boolean open) {
        mmkv().encode(KEY_OPEN_COUNSELLING, open);
    }

    /**
     * Voice reminder on a hooked wrist; on until the user turns it off.
     */
    public static boolean isOpenHandTip() {
        return mmkv().decodeBool(KEY_OPEN_HAND_TIP, true);
    }

    public static void changeOpenHandTip(boolean open) {
        mmkv().encode(KEY_OPEN_HAND_TIP, open);
    }

    /**
     * Reward sound and spoken praise; on until the user turns it off.
     */
    public static boolean isOpenTeacherSound() {
        return mmkv().decodeBool(KEY_OPEN_TEACHER_SOUND, true);
    }

    public static void changeOpenTeacherSound(boolean open) {
        mmkv().encode(KEY_OPEN_TEACHER_SOUND, open);
    }

    /**
     * The teacher voice switch of the writing screen; on until the user turns it off.
     */
    public static boolean isSoundOpen() {
        return mmkv().decodeBool(KEY_SOUND_OPEN, true);
    }

    public static void changeSoundOpen(boolean open) {
        mmkv().encode(KEY_SOUND_OPEN, open);
    }

    /**
     * How many times the teacher tip animation has played.
     */
    public static int isTipClose() {
        return mmkv().decodeInt(KEY_TIP_CLOSE, 0);
    }

    public static void changeTipClose(int count) {
        mmkv().encode(KEY_TIP_CLOSE, count);
    }

    public static boolean isShowScoreLead() {
        return mmkv().decodeBool(KEY_SHOW_SCORE_LEAD, false);
    }

    public static void changeShowScoreLead(boolean shown) {
        mmkv().encode(KEY_SHOW_SCORE_LEAD, shown);
    }

    public static boolean isShowReview() {
        return mmkv().decodeBool(KEY_SHOW_REVIEW, false);
    }

    public static void changeShowReview(boolean shown) {
        mmkv().encode(KEY_SHOW_REVIEW, shown);
    }

    /**
     * True once the user ticked "don't ask again" in the strengthening dialog.
     */
    public static boolean isStrengTheningView() {
        return mmkv().decodeBool(KEY_STRENGTHENING_VIEW, false);
    }

    public static void changeStrengTheningView(boolean checked) {
        mmkv().encode(KEY_STRENGTHENING_VIEW, checked);
    }

    public static boolean isShowFontSelectReview() {
        return mmkv().decodeBool(KEY_FONT_SELECT_REVIEW, false);
    }

    public static void changeShowFontSelectReview(boolean shown) {
        mmkv().encode(KEY_FONT_SELECT_REVIEW, shown);
    }

    public static boolean isShowFontSelectReviewStar() {
        return mmkv().decodeBool(KEY_FONT_SELECT_REVIEW_STAR, false);
    }

    public static void changeShowFontSelectReviewStar(boolean shown) {
        mmkv().encode(KEY_FONT_SELECT_REVIEW_STAR, shown);
    }

    public static boolean isShowFontSelectReviewStore() {
        return mmkv().decodeBool(KEY_FONT_SELECT_REVIEW_STORE, false);
    }

    public static void changeShowFontSelectReviewStore(boolean shown) {
        mmkv().encode(KEY_FONT_SELECT_REVIEW_STORE, shown);
    }

    /**
     * True while the writing screens were opened from today's system task.
     */
    public static boolean isSystemTask() {
        return mmkv().decodeBool(KEY_SYSTEM_TASK, false);
    }

    public static void setSystemTask(boolean systemTask) {
        mmkv().encode(KEY_SYSTEM_TASK, systemTask);
    }

    public static void setFeedback(boolean feedback) {
        mmkv().encode(KEY_FEEDBACK, feedback);
    }

    /**
     * Page state kept across a restart of the writing fragments, "" when none is kept.
     */
    public static String getTemporaryPointData(String key) {
        // Each key has its own entry; saving null or "" makes this report that nothing is kept.
        return mmkv().decodeString(KEY_TEMPORARY_POINT_DATA + key, "");
    }

    public static void saveTemporaryPointData(String key, String json) {
        mmkv().encode(KEY_TEMPORARY_POINT_DATA + key, json == null ? "" : json);
    }

    /**
     * Time (ms) the last score request started.
     */
    public static long getTest() {
        // 0 until saveTest is first called.
        return mmkv().decodeLong(KEY_TEST, 0L);
    }

    public static void saveTest(long time) {
        mmkv().encode(KEY_TEST, time);
    }

    // ---------------------------------------------------------------- WeChat binding prompt

    public static boolean getIsWriteFinish() {
        return mmkv().decodeBool(KEY_WRITE_FINISH, false);
    }

    public static void isWriteFinish(boolean finish) {
        // Writes the flag that getIsWriteFinish reads.
        mmkv().encode(KEY_WRITE_FINISH, finish);
    }

    public static boolean getIsTipBindWechat() {
        return mmkv().decodeBool(KEY_TIP_BIND_WECHAT, false);
    }

    public static void isTipBindWechat(boolean tip) {
        // Writes the flag that getIsTipBindWechat reads.
        mmkv().encode(KEY_TIP_BIND_WECHAT, tip);
    }

    /**
     * Time (ms) before which the binding prompt stays hidden; 0 when never postponed.
     */
    public static long getBindWechatDate() {
        return mmkv().decodeLong(KEY_BIND_WECHAT_DATE, 0L);
    }

    public static void setBindWechatDate(long date) {
        mmkv().encode(KEY_BIND_WECHAT_DATE, date);
    }
}
