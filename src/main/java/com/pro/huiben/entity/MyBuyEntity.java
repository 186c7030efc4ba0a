package com.pro.huiben.entity;

/**
 * 已购列表的返回：不读任何内容
 */
public class MyBuyEntity {
}
