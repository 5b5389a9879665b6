/*
 * Holds one page of a paged list of articles, with each article's letters nested inside it. The
 * outer type carries the page numbers and the page's articles, each ArticleItem owns its
 * ArticleItemContent letters, and the letters point back to their course and article by id. Every
 * field is read through a getter except learn_status, which also has a setter.
 */
package com.tellazo.alpha.model;

import java.util.List;

/**
 * One page of a course's articles with their letters (api/course/courseArticleList).
 */
public class ArticleListModel {

    /**
     * Page numbers are kept exactly as they were filled in, and nothing here checks that
     * current_page is at most last_page.
     */
    private int current_page;

    private int last_page;

    /**
     * The getter hands back this same list, so a change made through it changes this page; it is
     * null if data was never set.
     */
    private List<ArticleItem> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<ArticleItem> getData() {
        return data;
    }

    /**
     * An article (lesson) of a course and the letters it teaches.
     */
    public static class ArticleItem {

        private int id;

        private String name;

        private int course_id;

        private List<ArticleItemContent> letterList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCourse_id() {
            return course_id;
        }

        public List<ArticleItemContent> getLetterList() {
            return letterList;
        }
    }

    /**
     * A letter of an article: learn_status 1 once practised, unlock_status/is_free 1 when it
     * may be opened without an activation code.
     */
    public static class ArticleItemContent {

        private int id;

        private String name;

        private int learn_status;

        private int unlock_status;

        private int is_free;

        private String word_image_url;

        private int course_id;

        private int course_article_id;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getLearn_status() {
            return learn_status;
        }

        /**
         * This is the only setter in these classes, so learn_status is the one field a caller can
         * change after the object is filled.
         */
        public void setLearn_status(int learn_status) {
            this.learn_status = learn_status;
        }

        public int getUnlock_status() {
            return unlock_status;
        }

        public int getIs_free() {
            return is_free;
        }

        public String getWord_image_url() {
            return word_image_url;
        }

        public int getCourse_id() {
            return course_id;
        }

        public int getCourse_article_id() {
            return course_article_id;
        }
    }
}
