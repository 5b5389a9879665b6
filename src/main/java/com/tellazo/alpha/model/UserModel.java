/*
 * Plain data holder. The outer object carries a User record, a token string and two int flags. The
 * nested User carries profile, channel and account fields. Nearly every field is private with only
 * a getter, and nothing in these classes assigns them apart from setPhone, the inner
 * setIs_complete_info and direct writes to the public int fields.
 */
package com.tellazo.alpha.model;

public class UserModel {

    private User user;
    private String token;
    /**
     * Separate from User.is_complete_info, and nothing here keeps the two in step, so a caller
     * that changes one must decide for itself whether the other still holds.
     */
    private int is_complete_info;
    private int is_set_password;

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public int getIs_complete_info() {
        return is_complete_info;
    }

    public int getIs_set_password() {
        return is_set_password;
    }

    /**
     * Nested record of one user's data. Where an inline comment defines a flag, 1 means set and 0
     * means not set.
     */
    public static class User {

        private String uid;
        /**
         * Public and also reachable through setPhone and getPhone, so it can change either way
         * with no validation or null check.
         */
        public String phone;
        private String nickname;
        private String avatar;
        private String avatar_url;
        private int sex;
        private String birthday;
        private int age;
        private String real_name;
        private String grade;
        private String grade_name;
        private int star_num;
        private int trophy_num;
        private String reg_time;
        private int has_pwd;
        private int first_activate_time;
        private int recent_activate_time;
        private int first_connect_time;
        private int recent_connect_time;
        private String channel_id; //渠道id
        private String channel_name; //渠道名称
        private String channel_pen; //渠道款式
        private int is_teacher;
        private int is_wx_accredit; //是否微信授权  1授权 0未微信 默认未授权
        private int is_complete_info; //个人信息填写   1已填写 0 未填写
        private String wechat_id; //微信id
        private int wx_bind; //是否绑定微信  1绑定 0 未绑定
        public int new_user; //新手引导  1=显示新手引导  0=不显示
        /**
         * Like new_user, these two public ints can be written directly, bypassing any setter, and
         * they stay 0 until assigned.
         */
        public int is_complete_new;
        public int is_first_enter_test;

        public String getUid() {
            return uid;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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

        public int getTrophy_num() {
            return trophy_num;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getChannel_pen() {
            return channel_pen;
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

        public int getFirst_connect_time() {
            return first_connect_time;
        }

        public int getRecent_connect_time() {
            return recent_connect_time;
        }

        public String getReg_time() {
            return reg_time;
        }

        public int getHas_pwd() {
            return has_pwd;
        }

        public int getNew_user() {
            return new_user;
        }

        public int getIs_wx_accredit() {
            return is_wx_accredit;
        }

        public String getWechat_id() {
            return wechat_id;
        }

        public int getWx_bind() {
            return wx_bind;
        }

        /**
         * Writes only this nested copy, so UserModel.getIs_complete_info still returns the outer
         * value.
         */
        public void setIs_complete_info(int is_complete_info) {
            this.is_complete_info = is_complete_info;
        }

        public int getIs_complete_info() {
            return is_complete_info;
        }


        public int getIs_complete_new() {
            return is_complete_new;
        }

        public int getIs_first_enter_test() {
            return is_first_enter_test;
        }
    }
}
