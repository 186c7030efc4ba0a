/*
 * Holds a reply with a code, message, city and a data part made of a total and a list of items,
 * each with id, name, desc, price and thumb. Every String getter returns "" instead of null, and
 * every String setter stores "" when given null. getLists returns a new empty list when none is
 * set.
 */
package com.pro.huiben.entity;

import java.util.ArrayList;
import java.util.List;

public class VipListEntity {

    /**
     * Has no default value, so getData returns null until setData is called.
     */
    private DataBean data;
    /**
     * An int field, so it reads 0 until it is set.
     */
    private int code;
    private String message;
    private String city;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = (message==null?"":message);
    }

    public String getCity() {
        return city==null?"":city;
    }

    public void setCity(String city) {
        this.city = (city==null?"":city);
    }

    public static class DataBean {

        /**
         * The total is kept as text, not as a number.
         */
        private String total;
        private List<ListsBean> lists;

        public String getTotal() {
            return total==null?"":total;
        }

        public void setTotal(String total) {
            this.total = (total==null?"":total);
        }

        public List<ListsBean> getLists() {
            // When lists is null, each call returns a new empty ArrayList, so items added to it
            // are not kept in the entity.
            return lists==null?new ArrayList<>():lists;
        }

        public void setLists(List<ListsBean> lists) {
            // Unlike the String setters, this stores null as it is.
            this.lists = lists;
        }

        public static class ListsBean {

            /**
             * Each field below follows the same rule: null is stored and returned as "".
             */
            private String id;
            private String name;
            private String desc;
            private String price;
            private String thumb;

            public String getId() {
                return id==null?"":id;
            }

            public void setId(String id) {
                this.id = (id==null?"":id);
            }

            public String getName() {
                return name==null?"":name;
            }

            public void setName(String name) {
                this.name = (name==null?"":name);
            }

            public String getDesc() {
                return desc==null?"":desc;
            }

            public void setDesc(String desc) {
                this.desc = (desc==null?"":desc);
            }

            public String getPrice() {
                return price==null?"":price;
            }

            public void setPrice(String price) {
                this.price = (price==null?"":price);
            }

            public String getThumb() {
                return thumb==null?"":thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = (thumb==null?"":thumb);
            }
        }
    }

}
