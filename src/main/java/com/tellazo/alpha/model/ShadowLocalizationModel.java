/*
 * Holds one flat record with four corner coordinates on a numbered book page, tied to a question,
 * child question, template and word, plus creation, update and deletion times. Each of the
 * twenty-three fields has a public setter and getter, and the one constructor fills all of them at
 * once, so instances stay mutable after creation. Instances order themselves by page_id alone
 * through compareTo, which lets a list of them be sorted page by page. No other field takes part
 * in ordering, and equals is not overridden.
 */
package com.tellazo.alpha.model;

public class ShadowLocalizationModel implements Comparable<ShadowLocalizationModel> {
    private int id;
    private int channel;
    private int page_type;
    private int page_id;
    private int page_number;
    /**
     * The four corner coordinates are kept as strings, not numbers, so any arithmetic on them
     * needs a parse first, and a null or non-numeric value surfaces only where a caller parses it.
     */
    private String top_x;
    private String top_y;
    private String bottom_x;
    private String bottom_y;
    private String yq_id;
    private int question_id;
    private int child_question_id;
    private int type;
    private String book_code;
    private int category;
    private String template;
    private int template_id;
    private String child_word;
    private int word_type;
    private int stroke;
    /**
     * The three times are plain ints like the other numeric fields; nothing in this class reads or
     * interprets them.
     */
    private int create_time;
    private int update_time;
    private int delete_time;

    public void setBook_code(String book_code) {
        this.book_code = book_code;
    }

    public void setBottom_x(String bottom_x) {
        this.bottom_x = bottom_x;
    }

    public void setBottom_y(String bottom_y) {
        this.bottom_y = bottom_y;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setChild_question_id(int child_question_id) {
        this.child_question_id = child_question_id;
    }

    public void setChild_word(String child_word) {
        this.child_word = child_word;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDelete_time(int delete_time) {
        this.delete_time = delete_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * page_id is the only field compareTo reads, so changing it after an instance sits in a sorted
     * list or sorted collection leaves that collection out of order until it is sorted again.
     */
    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public void setPage_number(int page_number) {
        this.page_number = page_number;
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public void setStroke(int stroke) {
        this.stroke = stroke;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public void setTop_x(String top_x) {
        this.top_x = top_x;
    }

    public void setTop_y(String top_y) {
        this.top_y = top_y;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setWord_type(int word_type) {
        this.word_type = word_type;
    }

    public void setYq_id(String yq_id) {
        this.yq_id = yq_id;
    }

    public int getId() {
        return id;
    }

    public int getChannel() {
        return channel;
    }

    public int getPage_type() {
        return page_type;
    }

    public int getPage_id() {
        return page_id;
    }

    public int getPage_number() {
        return page_number;
    }

    public String getTop_x() {
        return top_x;
    }

    public String getTop_y() {
        return top_y;
    }

    public String getBottom_x() {
        return bottom_x;
    }

    public String getBottom_y() {
        return bottom_y;
    }

    public String getYq_id() {
        return yq_id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public int getChild_question_id() {
        return child_question_id;
    }

    public int getType() {
        return type;
    }

    public String getBook_code() {
        return book_code;
    }

    public int getCategory() {
        return category;
    }

    public String getTemplate() {
        return template;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public String getChild_word() {
        return child_word;
    }

    public int getWord_type() {
        return word_type;
    }

    public int getStroke() {
        return stroke;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getDelete_time() {
        return delete_time;
    }

    /**
     * Takes every field positionally in declaration order with no checks or defaults. Runs of
     * same-typed neighbours, such as the four coordinate strings or question_id and
     * child_question_id, still compile when swapped, so argument order must be matched by hand.
     * Because this constructor is declared, Java provides no no-argument constructor.
     */
    public ShadowLocalizationModel(int id, int channel, int page_type, int page_id, int page_number, String top_x, String top_y, String bottom_x, String bottom_y, String yq_id, int question_id, int child_question_id, int type, String book_code, int category, String template, int template_id, String child_word, int word_type, int stroke, int create_time, int update_time, int delete_time) {
        this.id = id;
        this.channel = channel;
        this.page_type = page_type;
        this.page_id = page_id;
        this.page_number = page_number;
        this.top_x = top_x;
        this.top_y = top_y;
        this.bottom_x = bottom_x;
        this.bottom_y = bottom_y;
        this.yq_id = yq_id;
        this.question_id = question_id;
        this.child_question_id = child_question_id;
        this.type = type;
        this.book_code = book_code;
        this.category = category;
        this.template = template;
        this.template_id = template_id;
        this.child_word = child_word;
        this.word_type = word_type;
        this.stroke = stroke;
        this.create_time = create_time;
        this.update_time = update_time;
        this.delete_time = delete_time;
    }

    /**
     * Returns the difference of the two page_id values. With this at page 3 and the other at page
     * 7 the result is -4, so this sorts first. Equal page_ids give 0 whatever the other fields
     * hold, so a sorted set or map keyed by this order keeps only one of them.
     */
    @Override
    public int compareTo(ShadowLocalizationModel model) {
        return getPage_id() - model.getPage_id();
    }
}
