/*
 * Stores one student's profile as plain mutable fields, each with one setter and one getter and no
 * logic between them. Values go in only through the setters and come back unchanged through the
 * getters, so nothing is validated, converted or derived here. For example, age and birthday are
 * kept side by side, but neither is computed from the other, so whoever fills the object must keep
 * them consistent. Until a setter runs, numeric fields read as 0, the boolean as false and every
 * String as null.
 */
package com.tellazo.alpha.model;

public class MyClassStudentInfoDataModel {

    /**
     * uid is held as a String rather than a number, so two ids are compared with equals, not ==,
     * and an unset uid is null rather than 0.
     */
    private String uid;
    private String phone;
    private String nickname;
    private String avatar;
    private String avatar_url;
    /**
     * sex is a bare int with no allowed codes defined here, so any int is accepted; 0 is also the
     * default, so an object that was never given a value reads the same as one set to 0.
     */
    private int sex;
    private String birthday;
    private int age;
    private String real_name;
    private String grade;
    private String grade_name;
    private int star_num;
    /**
     * The is_ and has_ fields below are ints, not booleans, so any int can be stored; with the
     * default of 0, a freshly built object cannot be told apart from one where 0 was set on
     * purpose.
     */
    private int is_set_password;
    private int channel_id;
    private String channel_name;
    private int channel_pen;
    private int is_complete_new;
    private int is_first_enter_test;
    private int is_teacher;
    /**
     * first_activate_time and recent_activate_time are int, while the two connect times below are
     * long; an int tops out at 2147483647, so a larger value cannot be kept in the activate fields
     * without a change of type.
     */
    private int first_activate_time;
    private int recent_activate_time;
    private long first_connect_time;
    private long recent_connect_time;
    /**
     * reg_time is kept as a String, so no parsing, ordering or time arithmetic happens here; it is
     * handed back exactly as it was set.
     */
    private String reg_time;
    private String invite_code;
    private int has_pwd;
    private int new_user;
    private String invite_qr;
    /**
     * state is the only boolean field, which is why its getter is named isState rather than
     * getState.
     */
    private boolean state;
    private String wechat_id;
    private int is_wx_accredit;

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setChannel_pen(int channel_pen) {
        this.channel_pen = channel_pen;
    }

    public void setFirst_activate_time(int first_activate_time) {
        this.first_activate_time = first_activate_time;
    }

    public void setFirst_connect_time(long first_connect_time) {
        this.first_connect_time = first_connect_time;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setHas_pwd(int has_pwd) {
        this.has_pwd = has_pwd;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setInvite_qr(String invite_qr) {
        this.invite_qr = invite_qr;
    }

    public void setIs_complete_new(int is_complete_new) {
        this.is_complete_new = is_complete_new;
    }

    public void setIs_first_enter_test(int is_first_enter_test) {
        this.is_first_enter_test = is_first_enter_test;
    }

    public void setIs_set_password(int is_set_password) {
        this.is_set_password = is_set_password;
    }

    public void setIs_teacher(int is_teacher) {
        this.is_teacher = is_teacher;
    }

    public void setIs_wx_accredit(int is_wx_accredit) {
        this.is_wx_accredit = is_wx_accredit;
    }

    public void setNew_user(int new_user) {
        this.new_user = new_user;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setRecent_activate_time(int recent_activate_time) {
        this.recent_activate_time = recent_activate_time;
    }

    public void setRecent_connect_time(long recent_connect_time) {
        this.recent_connect_time = recent_connect_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStar_num(int star_num) {
        this.star_num = star_num;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWechat_id(String wechat_id) {
        this.wechat_id = wechat_id;
    }

    /**
     * Each getter returns the stored field directly; for String fields, that is the same reference
     * the setter received, or null if the setter never ran.
     */
    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getAge() {
        return age;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getGrade() {
        return grade;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public int getStar_num() {
        return star_num;
    }

    public int getIs_set_password() {
        return is_set_password;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getChannel_pen() {
        return channel_pen;
    }

    public int getIs_complete_new() {
        return is_complete_new;
    }

    public int getIs_first_enter_test() {
        return is_first_enter_test;
    }

    public int getIs_teacher() {
        return is_teacher;
    }

    public int getFirst_activate_time() {
        return first_activate_time;
    }

    public int getRecent_activate_time() {
        return recent_activate_time;
    }

    public long getFirst_connect_time() {
        return first_connect_time;
    }

    public long getRecent_connect_time() {
        return recent_connect_time;
    }

    public String getReg_time() {
        return reg_time;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public int getHas_pwd() {
        return has_pwd;
    }

    public int getNew_user() {
        return new_user;
    }

    public String getInvite_qr() {
        return invite_qr;
    }

    public boolean isState() {
        return state;
    }

    public String getWechat_id() {
        return wechat_id;
    }

    public int getIs_wx_accredit() {
        return is_wx_accredit;
    }
}
