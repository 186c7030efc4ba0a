// Stand-in for kongzue dialog v3 (not served): the menu's item click, with the item's text and index.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {

    void onClick(String text, int index);
}
