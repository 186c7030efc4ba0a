/*
 * Describes one book's video course: its name, price, whether it is bought or on the bookshelf,
 * and the episode list. Flags are "0"/"1" strings, and only ListsModel.selected can change after
 * creation.
 */
package com.pro.huiben.SynchronousCourse.bean;

import java.util.List;

/**
 * 一本书的视频课程
 */
public class CourseBean {
    private String book_name;
    private String is_buy;//是否已经购买 0,1
    private String price;
    private String is_bookrack;//是否已加入书架 0，1
    /**
     * Stays null unless filled, since there is no default value or setter.
     */
    private List<ListsModel> lists;

    public String getBook_name() {
        return book_name;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public String getPrice() {
        return price;
    }

    public String getIs_bookrack() {
        return is_bookrack;
    }

    public List<ListsModel> getLists() {
        return lists;
    }

    /**
     * 一集视频。selected 在本地设置
     */
    public static class ListsModel {
        private String id;
        private String video_id;
        private String name;
        private String click_total;//播放次数
        private String is_favorites;//是否已收藏 0,1
        /**
         * Seconds as text, e.g. "125" means 2 min 5 s.
         */
        private String duration;//时长（秒）
        /**
         * Here "1" means free and a paid episode has "0"; do not mix it up with is_buy, where "1"
         * means bought.
         */
        private String is_free;//1免费，0收费
        /**
         * False on every episode until setSelected is called.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getName() {
            return name;
        }

        public String getClick_total() {
            return click_total;
        }

        public String getIs_favorites() {
            return is_favorites;
        }

        public String getDuration() {
            return duration;
        }

        public String getIs_free() {
            return is_free;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
