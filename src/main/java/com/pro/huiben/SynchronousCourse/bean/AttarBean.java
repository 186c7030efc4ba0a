/*
 * Holds one filter attribute: its attr_id and a list of options, each with a display value, a
 * value_id and a select flag. The attr_id and value_id here match the two fields
 * AttrParameterModel is built from.
 */
package com.pro.huiben.SynchronousCourse.bean;

import java.util.List;

/**
 * 筛选属性：一组属性 id 和它的可选值。select 在本地设置
 */
public class AttarBean {
    private String attr_id;
    private List<AttrItemBean> attr_value;

    public String getAttr_id() {
        return attr_id;
    }

    public List<AttrItemBean> getAttr_value() {
        return attr_value;
    }

    public static class AttrItemBean {
        private String value;
        private String value_id;
        /**
         * Starts false and is the only field with a setter.
         */
        private boolean select;

        public String getValue() {
            return value;
        }

        public String getValue_id() {
            return value_id;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
