/*
 * Static logging entry points whose bodies are empty, so calls have no effect. A private helper
 * formats the current time as a date-and-time string.
 */
package com.pro.huiben.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogPrint {

    private static String getCurrentTime() {
        // A fresh formatter is built on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    // Logging is disabled: all output methods are no-ops.
    public static void LogI(Class clazz, String msg) {
    }

    public static void LogE(Class clazz, String msg) {
    }

    public static void printError(String msg) {
    }

    public static void print(String tag, int msg) {
    }
}
