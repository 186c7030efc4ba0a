/*
 * Integer codes that tag EventBus events so subscribers can tell them apart; HomeFragment sends
 * CHANGE_AGE with the chosen age label.
 */
package com.pro.huiben.EventBus;

public class EventBusTag {
    public static final class EventCode {
        public static final int REFRESH_USERMESG = 0x10000;
        public static final int REFRESH_HOME =0x10001;
        public static final int PAY_SUCESS = 0x10002;
        public static final int GO_VIP = 0x10003;
        public static final int CHOOSE_IMAGE = 0x10005;
        public static final int CHANGE_AGE = 0x10006;
        public static final int OTHER_LOGIN = 0x10008;
        public static final int WECHATE_LOGIN = 0x10007;
    }
}
