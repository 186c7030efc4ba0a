/*
 * Holds the login or profile response: code gives the status, and data holds the user key, phone,
 * membership start and end, nickname, grade and avatar url. Every value in data is kept as text.
 */
package com.pro.huiben.entity;

/**
 * 用户信息（/account/login、/account/info），由 SPHelper.putUserInfo 保存
 */
public class UserInfo {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userkey;//用户唯一标识
        private String phone;
        /**
         * Seconds as text: multiply by 1000 before comparing with System.currentTimeMillis(), e.g.
         * "100" becomes 100000 ms.
         */
        private String hb_date_start;//会员开始时间（秒）
        private String hb_date_end;//会员结束时间（秒）
        private String nick_name;
        private String grade;
        private String image;//头像

        public String getUserkey() {
            return userkey;
        }

        public String getPhone() {
            return phone;
        }

        public String getHb_date_start() {
            return hb_date_start;
        }

        public String getHb_date_end() {
            return hb_date_end;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getGrade() {
            return grade;
        }

        public String getImage() {
            return image;
        }
    }
}
