/*
 * Check data and result for null before calling endsWith on result, since either may be absent
 * from the response.
 */
package com.pro.huiben.entity;

/**
 * 只带状态的返回，data.result 以 "1" 结尾表示成功
 */
public class SuccessCodeEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
