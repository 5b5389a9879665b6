/*
 * Models a paged message list: the outer wrapper holds one page object, and that page holds its
 * paging counters and its items. Each item may carry extra data that points at a class, a task and
 * a letter. All fields are public, and every nested type is a non-static inner class. Each of
 * their instances therefore needs an enclosing MessageListModel instance to be created.
 */
package com.tellazo.alpha.model;

import java.util.List;

public class MessageListModel {
    public MessageListChildModel list;

    public class MessageListChildModel{
        /**
         * The paging counters are independent ints; nothing here checks that data's size matches
         * per_page or that current_page stays within last_page.
         */
        public int current_page;
        public List<MessageListChildItemModel> data;
        public int last_page;
        public int per_page;
        public int total;

    }
    public class MessageListChildItemModel{
        public int id;
        public String image;
        public String title;
        public String content;
        public String create_time;
        public MessageListChildItemModelData data;
        /**
         * type is a plain String, so comparisons against the known values must use equals; ==
         * compares references and can fail on equal text.
         */
        public String type;//SCHOOL_CLASS_JOIN_MESSAGE  LETTER_REVIEW_CURVE
        /**
         * 是否已读 0-未读 1-已读
         */
        public int is_read;

        /**
         * 如果是SCHOOL_CLASS_JOIN_MESSAGE，is_review_curve表示是否显示分析报告按钮，
         *              0-显示 1-不显示
         *
         * 如果是LETTER_REVIEW_CURVE，is_review_curve表示是否显示学习历程按钮，
         *              0-显示 1-不显示
         */
        public int is_review_curve;
    }
    /**
     * This extra data sits on each item and may be null; its letter field may also be null, so
     * guard both before reading nested ids.
     */
    public class MessageListChildItemModelData{
        public MessageListChildItemModelDataLetter letter;
        public int school_class_id;
        public int task_user_id;
    }
    public class MessageListChildItemModelDataLetter{
        public int article_id;
        public String article_name;
        public int course_id;
        public String course_name;
        public String name;
        public int category;//category =1 书法类课程，category =2 非书法类课程，category =3 刻字壁画
        public int letter_id;
    }
}
