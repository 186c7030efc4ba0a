package com.pro.huiben.entity;

/**
 * 加入书架的返回：除 code 外不读任何内容
 */
public class RequestSuccessfulEntity {
}
