package com.pro.huiben.entity;

/**
 * 会员商品列表：与 com.pro.huiben.Entity.VipListEntity 是同一个实体（DataBean、ListsBean 都继承自它）
 */
public class VipListEntity extends com.pro.huiben.Entity.VipListEntity {
}
