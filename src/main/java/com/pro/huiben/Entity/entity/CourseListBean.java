/*
 * Wraps the list of ItemVideo entries under the field name lists, with a plain getter and setter.
 */
package com.pro.huiben.Entity.entity;

import java.util.List;

public class CourseListBean {
    private List<ItemVideo> lists;

    public List<ItemVideo> getLists() {
        return lists;
    }

    public void setLists(List<ItemVideo> lists) {
        this.lists = lists;
    }
}
