/*
 * Holds bought orders as three levels: lists of orders, each with products, each with a product_id
 * and a BookInfo. BookInfo.type tells video books from read books, and for read books it derives
 * the same folder name as BookBean.BookItemModel, so a purchase found here maps to the same local
 * folder.
 */
package com.pro.huiben.SynchronousCourse.bean;

import java.util.List;

/**
 * 已购订单列表
 */
public class OrderModel {
    private List<OrderItemModel> lists;

    public List<OrderItemModel> getLists() {
        return lists;
    }

    public static class OrderItemModel {
        private List<OrderItemProductsModel> products;

        public List<OrderItemProductsModel> getProducts() {
            return products;
        }
    }

    public static class OrderItemProductsModel {
        private String product_id;
        private BookInfo bookinfo;

        public String getProduct_id() {
            return product_id;
        }

        public BookInfo getBookinfo() {
            return bookinfo;
        }
    }

    public static class BookInfo {
        private String id;
        private String name;
        private String thumb;
        private String type;//1 视频课本，2 点读课本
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

        public String getType() {
            return type;
        }

        public String getClick_book_version() {
            return click_book_version;
        }

        /**
         * 点读包下载保存的文件名（不带 .zip），与解压目录同名
         */
        public String getZipName() {
            // Returned without ".zip"; FileManagerUtils.unZipFile strips that suffix again, so the
            // package lands in getUnzipFolder.
            return getUnzipFolder();
        }

        /**
         * 点读包解压后的目录名（在 tbx/read/ 下）：书 id + "_" + 版本号，与 BookBean.BookItemModel 相同
         */
        public String getUnzipFolder() {
            // Example: id "7" with version "2" gives "7_2", and a null version gives "7_".
            return id + "_" + (click_book_version == null ? "" : click_book_version);
        }
    }
}
