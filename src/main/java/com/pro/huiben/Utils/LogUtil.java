/*
 * Logs through the Logger library only when debug is on, and turns objects or JSON text into
 * indented, unescaped strings. Every logging method checks the static isDebug flag first, so
 * nothing is logged until it is set to true. json serializes with Gson, result adds line breaks
 * and tabs, and decodeUnicode then turns escape sequences back into characters. These string
 * helpers ignore isDebug and only return text.
 */
package com.pro.huiben.utils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

public class LogUtil {
    public static final String TAG = "LogUtil";
    /**
     * Starts false, so all logging stays off until something sets it.
     */
    public static boolean isDebug;

    public static void e(String tag, String mag, Object object) {
        if (isDebug) {
            // object is passed as the format argument for mag, so mag needs a placeholder such as
            // %s for object to appear in the output.
            Logger.t(tag).e(mag, object);
        }
    }

    public static void w(String tag, Object object) {
        if (isDebug) {
            // Wrapping object in "%s" prints its toString as is, so percent signs inside it are
            // not read as format specifiers.
            Logger.t(tag).w("%s", object);
        }
    }

    public static void w(Object object) {
        LogUtil.w(TAG, object);
    }

    public static void d(String msg) {
        if (isDebug) {
            Logger.d(msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Logger.t(tag).d(msg);
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            Logger.i(msg);
        }
    }

    //打印json格式的数据
    public static String json(Object object) {
        return decodeUnicode(result(new Gson().toJson(object)));
    }

    //打印解析出的字符串格式
    public static String characterString(String json) {
        return decodeUnicode(result(json));
    }

    //解析返回的字符串格式
    public static String result(String json) {
        // Indentation starts at 1, so the first nested level gets two tabs. Example: {"a":1}
        // becomes a newline, {, a newline, two tabs, "a":1}, a newline and one tab. The closing
        // bracket stays on the line of the last value because it is appended before the break.
        int tab = 1;
        StringBuilder jsonFormat = new StringBuilder();
        jsonFormat.append("\n");
        //遍历每一个字符
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            jsonFormat.append(c);
            if (c == '{' || c == '[') {
                //左括号后换行并增加缩进
                jsonFormat.append("\n");
                tab++;
                for (int j = 0; j < tab; j++) {
                    jsonFormat.append("\t");
                }
            } else if (c == '}' || c == ']') {
                //右括号后换行并减少缩进
                tab--;
                jsonFormat.append("\n");
                for (int j = 0; j < tab; j++) {
                    jsonFormat.append("\t");
                }
            } else if (c == ',') {
                //每个,换行
                jsonFormat.append("\n");
                for (int j = 0; j < tab; j++) {
                    jsonFormat.append("\t");
                }
            }
        }
        return jsonFormat.toString();
    }

    public static String decodeUnicode(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }
                    outBuffer.append((char) value);
                } else {
                    // Only t, r, n and f become control characters. Any other escaped character,
                    // such as \" or \\, is kept without its backslash.
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }
        return outBuffer.toString();
    }
}
