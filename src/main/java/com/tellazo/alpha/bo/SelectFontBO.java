package com.tellazo.alpha.bo;

import com.tellazo.alpha.model.ArticleListModel;

import lombok.Builder;
import lombok.Getter;

/**
 * Event posted when a letter of the outline is tapped.
 */
@Builder
@Getter
public class SelectFontBO {

    /**
     * Carries the tapped item itself, so every receiver gets this same instance.
     */
    private ArticleListModel.ArticleItemContent articleItemContent;
}
