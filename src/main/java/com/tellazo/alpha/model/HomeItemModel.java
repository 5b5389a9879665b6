/*
 * Carries a list of home-page items, each with a name, a content text, a remark, a background, an
 * icon and an integer type code, all exposed through getters only.
 */
package com.tellazo.alpha.model;

import java.util.List;

public class HomeItemModel {

    private List<HomeItemCouseModel> list;

    public List<HomeItemCouseModel> getList() {
        return list;
    }

    /**
     * As a non-static inner class, each item keeps a reference to an enclosing HomeItemModel and
     * can only be constructed through such an instance.
     */
    public class HomeItemCouseModel {

        private String name;
        private String content;
        private String remark;
        private String background;
        private String icon;
        private int type;//=0 无操作 =1 资料=2班级=3习作

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getRemark() {
            return remark;
        }

        public String getBackground() {
            return background;
        }

        public String getIcon() {
            return icon;
        }

        public int getType() {
            return type;
        }
    }
}
