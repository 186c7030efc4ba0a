package com.pro.huiben.entity;

/**
 * 不关心 data 内容的返回
 */
public class TBean {
}
