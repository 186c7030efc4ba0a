/*
 * Contract between the book page and its presenter: View receives results and messages, and Model
 * declares the two requests with their caller tag.
 */
package com.pro.huiben.activity.BookPlayer;

public interface BookPlayInterface {

    interface View {

        void showMessage(String msg);

        void showStatus(Object data);

        void addSc(Object data);

    }

    interface Model {
        void addLog(String token , String hb_format_id , String from);
        void addBookJ(String token , String bookIds , String from);

    }
}
