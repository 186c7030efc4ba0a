/*
 * Wraps the book list in lists; each entry gives an id, a name, a cover and 0/1 flags, and derives
 * the folder name that FileManagerUtils uses for the book's read package.
 */
package com.pro.huiben.SynchronousCourse.bean;

import java.util.List;

/**
 * 课本列表
 */
public class BookBean {
    private List<BookItemModel> lists;

    public List<BookItemModel> getLists() {
        return lists;
    }

    public static class BookItemModel {
        private String id;
        private String name;
        private String thumb;
        private String is_buy;//是否已经购买 0,1
        private String has_video;//0,1 是否有配套视频
        private String has_click;//0,1 是否是点读书籍
        private String click_book_version;//点读包版本号

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getIs_buy() {
            return is_buy;
        }

        public String getHas_video() {
            return has_video;
        }

        public String getHas_click() {
            return has_click;
        }

        public String getClick_book_version() {
            return click_book_version;
        }

        /**
         * 点读包下载保存的文件名（不带 .zip），与解压目录同名
         */
        public String getZipName() {
            // Same string as getUnzipFolder, so a file saved as getZipName() + ".zip" is unpacked
            // by FileManagerUtils.unZipFile into exactly that folder name.
            return getUnzipFolder();
        }

        /**
         * 点读包解压后的目录名（在 tbx/read/ 下）：书 id + "_" + 版本号，版本更新后目录随之改变
         */
        public String getUnzipFolder() {
            // Plain string concatenation: id "12" with version "3" gives "12_3", a null version
            // gives "12_", and a null id becomes "null_3".
            return id + "_" + (click_book_version == null ? "" : click_book_version);
        }
    }
}
