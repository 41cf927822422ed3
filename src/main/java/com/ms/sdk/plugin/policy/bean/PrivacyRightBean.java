/*
 * Holds a list of named rule entries; each ValueBean has a title, its text and a show flag. Only
 * getters exist, so entries are read-only here, and value is null until filled.
 */
package com.ms.sdk.plugin.policy.bean;

import java.util.List;

/**
 * 隐私规范说明 (right/manage/get 返回)，三种说明同一结构
 */
public class PrivacyRightBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private String rightName;
        private String context;
        /**
         * 1 显示
         */
        private int show;

        public String getRightName() {
            return rightName;
        }

        public String getContext() {
            return context;
        }

        public int getShow() {
            return show;
        }
    }
}
