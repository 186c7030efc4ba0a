package com.pro.huiben.entity;

/**
 * 点读包下载地址：与 com.pro.huiben.Entity.DownLoadBookModel 是同一个实体
 */
public class DownLoadBookModel extends com.pro.huiben.Entity.DownLoadBookModel {
}
