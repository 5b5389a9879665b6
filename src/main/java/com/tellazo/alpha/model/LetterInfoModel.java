/*
 * Mutable record of a letter's course position, assets, unlock and practice state, video progress,
 * display flags and a background string. Every field is public and also has a matching setter and
 * getter. Writing the field directly or through its setter has the same effect, because the
 * accessors add no checks. Unlike LetterDetailModel, it has no strokes_order text, no pre or next
 * links and no learn_status, and video_progress is an int.
 */
package com.tellazo.alpha.model;

public class LetterInfoModel {

    public int id;
    public int course_article_id;
    public String spell;
    public int is_free;
    public String is_free_text;
    public int course_id;
    public String name;
    public String strokes_order_img;
    public String strokes_order_gif;
    public String radicals;
    public String structure;
    public int structure_type;
    public int category;
    public int num;
    public String video_url;
    public String video_poster;
    public String word_image_url;
    public int unlock_status;
    public String unlock_status_text;
    public int practice_status;
    public String practice_status_text;
    /**
     * video_progress is an int defaulting to 0, so an unset progress and a real 0 look the same.
     */
    public int video_progress;
    public int learn_type;
    public int only_show;//是否只显示
    /**
     * The int range is not limited here: only_show and is_word take any int their setters or
     * direct writes give them, not only 0 and 1.
     */
    public int is_word;//是否只字母 1 是  0 不是
    /**
     * background is null until set; nothing here supplies a fallback value.
     */
    public String background;

    /**
     * The setters store what they are given as is, so passing null leaves the field null and the
     * matching getter returns null.
     */
    public void setBackground(String background) {
        this.background = background;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCourse_article_id(int course_article_id) {
        this.course_article_id = course_article_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setIs_free_text(String is_free_text) {
        this.is_free_text = is_free_text;
    }

    public void setIs_word(int is_word) {
        this.is_word = is_word;
    }

    public void setLearn_type(int learn_type) {
        this.learn_type = learn_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOnly_show(int only_show) {
        this.only_show = only_show;
    }

    public void setPractice_status(int practice_status) {
        this.practice_status = practice_status;
    }

    public void setPractice_status_text(String practice_status_text) {
        this.practice_status_text = practice_status_text;
    }

    public void setRadicals(String radicals) {
        this.radicals = radicals;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public void setStrokes_order_gif(String strokes_order_gif) {
        this.strokes_order_gif = strokes_order_gif;
    }

    public void setStrokes_order_img(String strokes_order_img) {
        this.strokes_order_img = strokes_order_img;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public void setStructure_type(int structure_type) {
        this.structure_type = structure_type;
    }

    public void setUnlock_status(int unlock_status) {
        this.unlock_status = unlock_status;
    }

    public void setUnlock_status_text(String unlock_status_text) {
        this.unlock_status_text = unlock_status_text;
    }

    public void setVideo_poster(String video_poster) {
        this.video_poster = video_poster;
    }

    public void setVideo_progress(int video_progress) {
        this.video_progress = video_progress;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setWord_image_url(String word_image_url) {
        this.word_image_url = word_image_url;
    }

    /**
     * The getters return field values unchanged; for the public fields, reading the field directly
     * gives the same result.
     */
    public int getId() {
        return id;
    }

    public int getCourse_article_id() {
        return course_article_id;
    }

    public String getSpell() {
        return spell;
    }

    public int getIs_free() {
        return is_free;
    }

    public String getIs_free_text() {
        return is_free_text;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getName() {
        return name;
    }

    public String getStrokes_order_img() {
        return strokes_order_img;
    }

    public String getStrokes_order_gif() {
        return strokes_order_gif;
    }

    public String getRadicals() {
        return radicals;
    }

    public String getStructure() {
        return structure;
    }

    public int getStructure_type() {
        return structure_type;
    }

    public int getCategory() {
        return category;
    }

    public int getNum() {
        return num;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_poster() {
        return video_poster;
    }

    public String getWord_image_url() {
        return word_image_url;
    }

    public int getUnlock_status() {
        return unlock_status;
    }

    public String getUnlock_status_text() {
        return unlock_status_text;
    }

    public int getPractice_status() {
        return practice_status;
    }

    public String getPractice_status_text() {
        return practice_status_text;
    }

    public int getVideo_progress() {
        return video_progress;
    }

    public int getLearn_type() {
        return learn_type;
    }

    public int getIs_word() {
        return is_word;
    }

    public String getBackground() {
        return background;
    }
    public int getOnly_show() {
        return only_show;
    }
}
