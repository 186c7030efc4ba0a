/*
 * Parses a paged picture-book list: data holds the page count and a list of books, each with id,
 * title, SDK book code, intro, cover, price, shelf flag, preview image urls and read count. Every
 * value is kept as text, so callers parse or compare it as a string.
 */
package com.pro.huiben.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 绘本列表（/hb/get_lists、/recommend/get_hb_detail、/account/hb_bookrack）
 */
public class KtEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as text; convert it with Integer.parseInt before comparing it with a page number,
         * which throws NumberFormatException on an empty value.
         */
        private String total;//总页数
        private List<ListsBean> lists;

        public String getTotal() {
            return total;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * Serializable：整条作为 "detail" 传给 HbDetailsActivity
         */
        public static class ListsBean implements Serializable {
            /**
             * Every field must stay Serializable (strings and a list of strings) because the whole
             * bean travels in an Intent extra; a non-serializable field would make that fail at
             * runtime.
             */
            private String id;
            private String bookName;
            private String bookCode;//绘本阅读 SDK 的书号
            private String bookIntroduction;
            private String coverUrl;
            private String cost;//价格，以 "0.00" 结尾为免费
            /**
             * Compare it as a string, e.g. "1".equals(...); it is null when the key is missing.
             */
            private String is_bookrack;//是否已加入书架 0，1
            private List<String> previewList;//预览图地址
            private String click;//阅读次数

            public String getId() {
                return id;
            }

            public String getBookName() {
                return bookName;
            }

            public String getBookCode() {
                return bookCode;
            }

            public String getBookIntroduction() {
                return bookIntroduction;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getCost() {
                return cost;
            }

            public String getIs_bookrack() {
                return is_bookrack;
            }

            public List<String> getPreviewList() {
                return previewList;
            }

            public String getClick() {
                return click;
            }
        }
    }
}
