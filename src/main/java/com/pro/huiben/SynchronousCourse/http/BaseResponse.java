/*
 * Generic envelope: T is the payload type returned by getData, next to the integer code, message
 * and city; all fields are read-only.
 */
package com.pro.huiben.SynchronousCourse.http;

/**
 * 接口返回的外层：code、message、city 和 data
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private String city;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getCity() {
        return city;
    }

    public T getData() {
        return data;
    }
}
