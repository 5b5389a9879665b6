/*
 * Holds search results: a map from String keys to lists of ArticleListModel.ArticleItem under
 * acticle, and a single CouseListModel under course.
 */
package com.tellazo.alpha.model;

import java.util.List;
import java.util.Map;

public class SearchTextModel {

    private Map<String, List<ArticleListModel.ArticleItem>> acticle;
    private CouseListModel course;

    public CouseListModel getCourse() {
        return course;
    }

    public Map<String, List<ArticleListModel.ArticleItem>> getActicle() {
        return acticle;
    }
}
