/*
 * Holds one teacher-corrected result as plain mutable state. The top level keeps scores, status
 * codes, media strings and counts, plus references to nested records: page data (Data, which lists
 * Area_data entries), letter details, the teacher and task tips. Nothing is computed: every method
 * either stores its argument in a field or returns a field unchanged, so callers fill an instance
 * through the setters in any order and read it back through the getters. Unset fields keep Java
 * defaults (0, null, false), except Area_data.pen_version, which starts at 1.
 */
package com.tellazo.alpha.model;

import java.util.List;

/**
 * Declares no constructor, so only the implicit no-argument one exists, and a new instance has
 * every int at 0 and every reference at null until the setters run. It overrides neither equals
 * nor hashCode, so two models with identical field values still compare unequal and count as
 * separate keys in a HashSet or HashMap.
 */
public class MyClassTeacherCorrectModel {

    /**
     * This is the only field whose type is the inner Data class. getData returns null until
     * setData is called, so readers must check it before walking into its area_data list.
     */
    private Data data;
    private int type;
    /**
     * star_num and trophy_num also exist on Teacher. The two pairs are separate fields, and
     * setting one pair never updates the other.
     */
    private int star_num;
    private int trophy_num;
    /**
     * Independent of LetterDetail.id; nothing here links the two, so they agree only if the caller
     * sets both to the same value.
     */
    private int letter_id;
    /**
     * Stored as an int, unlike Area_data.score, which is a String, so a per-area score must be
     * parsed before it can be compared with this value. Nothing here derives this value from the
     * area entries; it holds whatever was last set.
     */
    private int avg_score;
    /**
     * category, channel, page_layout, background, is_word and only_show are repeated on
     * LetterDetail, and category and channel also appear on Data and Area_data. Each copy is
     * independent storage, so a caller that changes one must set the others itself if they are
     * meant to agree.
     */
    private int category;
    private String audio_url;
    private String summary;
    private String comment;
    private int channel;
    private int page_layout;
    private String background;
    /**
     * Int flags such as have_not_score, is_word and only_show have no range check. Any int the
     * caller passes is kept, and an unset flag reads as 0, which cannot be told apart from an
     * explicit 0.
     */
    private int have_not_score;
    private int is_word;
    private int only_show;
    /**
     * Separate from the correct_status on each Area_data; changing an area's status leaves this
     * one untouched.
     */
    private int correct_status;
    private int status;
    private int log_id;
    /**
     * Area_data also has a log_task_id. The two are stored separately and are never copied from
     * one to the other.
     */
    private int log_task_id;
    /**
     * Kept as a single String here, while Area_data keeps teacher_marking_point as a List<String>.
     * Code that moves marking points between the two levels has to convert the shape itself.
     */
    private String teacher_marking_point;
    private String task_date;
    /**
     * Task_tips is a static nested class, so it can be built with new
     * MyClassTeacherCorrectModel.Task_tips() without an enclosing model.
     */
    private Task_tips task_tips;
    /**
     * write_duration is a String and write_time_len is an int. No code here keeps them consistent;
     * each is returned exactly as last set.
     */
    private String write_duration;
    private int write_time_len;
    /**
     * letterDetail and teacher stay null until their setters run. Their getters hand back the same
     * objects that were stored, not copies.
     */
    private LetterDetail letterDetail;
    private Teacher teacher;
    private String strokeOrderVideoUrl;
    /**
     * Independent of Area_data.voice_url and of audio_url above. Each URL field is stored and
     * returned as given, null when unset, with no format check.
     */
    private String voice_url;




    /**
     * Stores the reference itself, not a copy. Later changes made through the caller's Data
     * object, including edits to its area_data list, are visible through getData.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStar_num(int star_num) {
        this.star_num = star_num;
    }

    public void setTrophy_num(int trophy_num) {
        this.trophy_num = trophy_num;
    }

    public void setLetter_id(int letter_id) {
        this.letter_id = letter_id;
    }

    public void setAvg_score(int avg_score) {
        this.avg_score = avg_score;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setPage_layout(int page_layout) {
        this.page_layout = page_layout;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setHave_not_score(int have_not_score) {
        this.have_not_score = have_not_score;
    }

    public void setIs_word(int is_word) {
        this.is_word = is_word;
    }

    public void setOnly_show(int only_show) {
        this.only_show = only_show;
    }

    public void setCorrect_status(int correct_status) {
        this.correct_status = correct_status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public void setLog_task_id(int log_task_id) {
        this.log_task_id = log_task_id;
    }

    public void setTeacher_marking_point(String teacher_marking_point) {
        this.teacher_marking_point = teacher_marking_point;
    }

    public void setTask_date(String task_date) {
        this.task_date = task_date;
    }

    public void setTask_tips(Task_tips task_tips) {
        this.task_tips = task_tips;
    }

    public void setWrite_duration(String write_duration) {
        this.write_duration = write_duration;
    }

    public void setWrite_time_len(int write_time_len) {
        this.write_time_len = write_time_len;
    }

    public void setLetterDetail(LetterDetail letterDetail) {
        this.letterDetail = letterDetail;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public void setStrokeOrderVideoUrl(String strokeOrderVideoUrl) {
        this.strokeOrderVideoUrl = strokeOrderVideoUrl;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    /**
     * Returns the live Data object, so mutating it through this reference changes the model's
     * state directly.
     */
    public Data getData() {
        return data;
    }

    /**
     * Data and Area_data each have their own type field; this getter reads only the top-level one.
     */
    public int getType() {
        return type;
    }

    public int getStar_num() {
        return star_num;
    }

    public int getLetter_id() {
        return letter_id;
    }

    public int getCategory() {
        return category;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getSummary() {
        return summary;
    }

    public String getComment() {
        return comment;
    }

    public int getTrophy_num() {
        return trophy_num;
    }

    public int getAvg_score() {
        return avg_score;
    }

    public int getCorrect_status() {
        return correct_status;
    }

    public int getStatus() {
        return status;
    }

    public int getLog_id() {
        return log_id;
    }

    public int getChannel() {
        return channel;
    }

    public String getBackground() {
        return background;
    }

    public int getHave_not_score() {
        return have_not_score;
    }

    public int getIs_word() {
        return is_word;
    }

    public int getOnly_show() {
        return only_show;
    }

    public int getPage_layout() {
        return page_layout;
    }

    public int getLog_task_id() {
        return log_task_id;
    }

    /**
     * Returns the single String stored at this level, whereas Area_data's getter of the same name
     * returns a list.
     */
    public String getTeacher_marking_point() {
        return teacher_marking_point;
    }

    public LetterDetail getLetterDetail() {
        return letterDetail;
    }

    public String getStrokeOrderVideoUrl() {
        return strokeOrderVideoUrl;
    }

    public String getWrite_duration() {
        return write_duration;
    }

    public int getWrite_time_len() {
        return write_time_len;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public String getTask_date() {
        return task_date;
    }

    /**
     * Returns the stored Task_tips reference, or null if setTask_tips was never called.
     */
    public Task_tips getTask_tips() {
        return task_tips;
    }

    /**
     * This is the only non-static nested type here. Each Data instance carries a hidden reference
     * to an enclosing MyClassTeacherCorrectModel and can only be created through one, for example
     * model.new Data(); the other nested classes need no outer instance. That hidden reference
     * also keeps the enclosing model reachable for as long as the Data object is.
     */
    public class Data {

        private int id;
        private int channel;
        private int page_type;
        private int page_id;
        private int page_number;
        /**
         * The four corner coordinates are held as Strings, not numbers. A caller doing geometry
         * must parse them, and a null or non-numeric value makes Integer.parseInt or
         * Double.parseDouble throw.
         */
        private String top_x;
        private String top_y;
        private String bottom_x;
        private String bottom_y;
        private String yq_id;
        /**
         * question_id and child_question_id are primitive ints, so an unset id reads as 0 and
         * cannot be distinguished from one explicitly set to 0.
         */
        private int question_id;
        private int child_question_id;
        private int type;
        private String book_code;
        private int category;
        private String template;
        private int template_id;
        private String child_word;
        private String word_type;
        private int stroke;
        /**
         * create_time and update_time are ints while delete_time is a String, so an unset
         * delete_time reads as null but an unset create_time reads as 0. An int cannot hold a
         * value above 2147483647, so a larger long narrowed into these fields would wrap.
         */
        private int create_time;
        private int update_time;
        private String delete_time;
        /**
         * Each element is an Area_data, which repeats every field of Data and adds more. Values
         * are not inherited or copied between a Data and its entries, so fields with the same name
         * can differ.
         */
        private List<Area_data> area_data;

        public void setId(int id) {
            this.id = id;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setPage_type(int page_type) {
            this.page_type = page_type;
        }

        public void setPage_id(int page_id) {
            this.page_id = page_id;
        }

        public void setPage_number(int page_number) {
            this.page_number = page_number;
        }

        public void setTop_x(String top_x) {
            this.top_x = top_x;
        }

        public void setTop_y(String top_y) {
            this.top_y = top_y;
        }

        public void setBottom_x(String bottom_x) {
            this.bottom_x = bottom_x;
        }

        public void setBottom_y(String bottom_y) {
            this.bottom_y = bottom_y;
        }

        public void setYq_id(String yq_id) {
            this.yq_id = yq_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public void setChild_question_id(int child_question_id) {
            this.child_question_id = child_question_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setBook_code(String book_code) {
            this.book_code = book_code;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public void setTemplate_id(int template_id) {
            this.template_id = template_id;
        }

        public void setChild_word(String child_word) {
            this.child_word = child_word;
        }

        public void setWord_type(String word_type) {
            this.word_type = word_type;
        }

        public void setStroke(int stroke) {
            this.stroke = stroke;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setDelete_time(String delete_time) {
            this.delete_time = delete_time;
        }

        /**
         * Keeps the caller's list object as-is. Adding to or clearing that list afterwards changes
         * what getArea_data returns, and passing null makes the getter return null.
         */
        public void setArea_data(List<Area_data> area_data) {
            this.area_data = area_data;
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

        public String getWord_type() {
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

        public String getDelete_time() {
            return delete_time;
        }

        /**
         * Returns the stored list itself, so callers can edit it in place. A null check is needed
         * before iterating because the field starts as null.
         */
        public List<Area_data> getArea_data() {
            return area_data;
        }
    }

    /**
     * A static nested class, so instances exist independently of any model. Its first twenty-three
     * fields match Data's in name and type; after them come fields such as score, mark, star,
     * image and err_msg. It has no list of further entries, so nesting stops at this level.
     */
    public static class Area_data {

        private int id;
        private int channel;
        private int page_type;
        private int page_id;
        private int page_number;
        /**
         * An entry's corner strings are stored apart from its parent Data's corners. Nothing
         * checks that the values are numeric or that top and bottom are ordered.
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
        private String word_type;
        private int stroke;
        private int create_time;
        private int update_time;
        private String delete_time;
        /**
         * A String rather than a number, so an unset score is null and any arithmetic needs
         * parsing first. score_status and score_err_code are separate fields that this class never
         * reconciles with it.
         */
        private String score;
        private int mark;
        private int star;
        private String image;
        /**
         * Stored independently of score_err_code; either one, or both, may be null.
         */
        private String err_msg;
        private int matts_id;
        private String comment;
        private int log_task_id;
        private int log_task_matts_id;
        private String voice_url;
        private int score_status;
        private int correct_status;
        /**
         * current_orc_index is a plain int with no bounds. Whatever index a caller stores is
         * returned unchanged, and an unset one reads as 0.
         */
        private int current_orc_index;
        /**
         * Kept as one String, so any structure inside it has to be parsed by whoever reads it.
         */
        private String word_point_data;    //打分点数据
        private String score_err_code;    //批改错误代码
        /**
         * The only field in the file with an explicit initializer. A freshly built Area_data
         * reports 1 here until setPen_version is called, whereas every other int starts at 0.
         */
        private int pen_version = 1;    //笔版本
        /**
         * Unlike the String field of the same name on the outer model, this holds a list of
         * strings. The setter and getter share the caller's list object without copying it.
         */
        private List<String> teacher_marking_point;

        public void setId(int id) {
            this.id = id;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setPage_type(int page_type) {
            this.page_type = page_type;
        }

        public void setPage_id(int page_id) {
            this.page_id = page_id;
        }

        public void setPage_number(int page_number) {
            this.page_number = page_number;
        }

        public void setTop_x(String top_x) {
            this.top_x = top_x;
        }

        public void setTop_y(String top_y) {
            this.top_y = top_y;
        }

        public void setBottom_x(String bottom_x) {
            this.bottom_x = bottom_x;
        }

        public void setBottom_y(String bottom_y) {
            this.bottom_y = bottom_y;
        }

        public void setYq_id(String yq_id) {
            this.yq_id = yq_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public void setChild_question_id(int child_question_id) {
            this.child_question_id = child_question_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setBook_code(String book_code) {
            this.book_code = book_code;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public void setTemplate_id(int template_id) {
            this.template_id = template_id;
        }

        public void setChild_word(String child_word) {
            this.child_word = child_word;
        }

        public void setWord_type(String word_type) {
            this.word_type = word_type;
        }

        public void setStroke(int stroke) {
            this.stroke = stroke;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setDelete_time(String delete_time) {
            this.delete_time = delete_time;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setErr_msg(String err_msg) {
            this.err_msg = err_msg;
        }

        public void setMatts_id(int matts_id) {
            this.matts_id = matts_id;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setLog_task_id(int log_task_id) {
            this.log_task_id = log_task_id;
        }

        public void setLog_task_matts_id(int log_task_matts_id) {
            this.log_task_matts_id = log_task_matts_id;
        }

        public void setVoice_url(String voice_url) {
            this.voice_url = voice_url;
        }

        public void setScore_status(int score_status) {
            this.score_status = score_status;
        }

        public void setCorrect_status(int correct_status) {
            this.correct_status = correct_status;
        }

        public void setCurrent_orc_index(int current_orc_index) {
            this.current_orc_index = current_orc_index;
        }

        public void setWord_point_data(String word_point_data) {
            this.word_point_data = word_point_data;
        }

        /**
         * Stores the list reference as given, so a caller that keeps editing its own list is also
         * editing this entry's marking points.
         */
        public void setTeacher_marking_point(List<String> teacher_marking_point) {
            this.teacher_marking_point = teacher_marking_point;
        }

        public void setScore_err_code(String score_err_code) {
            this.score_err_code = score_err_code;
        }

        /**
         * Overwrites the initial value of 1 with whatever int is passed, including 0 or negative
         * numbers.
         */
        public void setPen_version(int pen_version) {
            this.pen_version = pen_version;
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

        public String getWord_type() {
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

        public String getDelete_time() {
            return delete_time;
        }

        public String getScore() {
            return score;
        }

        public int getMark() {
            return mark;
        }

        public int getStar() {
            return star;
        }

        public String getImage() {
            return image;
        }

        public String getErr_msg() {
            return err_msg;
        }

        public int getMatts_id() {
            return matts_id;
        }

        public String getComment() {
            return comment;
        }

        public int getLog_task_id() {
            return log_task_id;
        }

        public int getLog_task_matts_id() {
            return log_task_matts_id;
        }

        public String getVoice_url() {
            return voice_url;
        }

        public int getScore_status() {
            return score_status;
        }

        public int getCorrect_status() {
            return correct_status;
        }

        public int getCurrent_orc_index() {
            return current_orc_index;
        }

        public String getWord_point_data() {
            return word_point_data;
        }

        public List<String> getTeacher_marking_point() {
            return teacher_marking_point;
        }

        public String getScore_err_code() {
            return score_err_code;
        }

        /**
         * Returns 1 for an entry whose pen version was never set, because of the field
         * initializer, rather than 0.
         */
        public int getPen_version() {
            return pen_version;
        }
    }

    /**
     * A static nested record attached to the model through setLetterDetail. Its category,
     * background, is_word, only_show and page_layout fields are separate from the outer model's
     * fields of the same names.
     */
    public static class LetterDetail {

        private int id;
        private String name;
        private int course_id;
        private int course_unit_id;
        private int course_article_id;
        private String spell;
        private String radicals;
        private int num;
        private String structure;
        private int structure_type;
        /**
         * strokes_order, strokes_order_img and strokes_order_gif are distinct Strings, each
         * returned exactly as set. Nothing here derives one from another or from the outer model's
         * strokeOrderVideoUrl.
         */
        private String strokes_order;
        private String strokes_order_img;
        /**
         * The *_channel ints are stored separately from the strings beside them. Setting a URL
         * does not change its channel value, and the reverse also holds.
         */
        private int strokes_order_img_channel;
        private String strokes_order_gif;
        private String word_image_url;
        /**
         * is_free is an int, so any value is accepted. Callers that read it as a flag must decide
         * how to treat values other than 0 and 1.
         */
        private int is_free;
        private String video_url;
        private String video_poster;
        private String video_name;
        private String video_poster_name;
        private int video_channel;
        private int video_poster_channel;
        private int sort;
        private int learn_type;
        private int category;
        private String background;   //单字背景音乐
        private int is_word;
        private int only_show;
        private int page_layout;
        private int create_time;
        private int update_time;
        private String delete_time;
        /**
         * Stored alongside course_id, but nothing here looks one up from the other, so they agree
         * only if the caller sets both.
         */
        private String course_name;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public void setCourse_unit_id(int course_unit_id) {
            this.course_unit_id = course_unit_id;
        }

        public void setCourse_article_id(int course_article_id) {
            this.course_article_id = course_article_id;
        }

        public void setSpell(String spell) {
            this.spell = spell;
        }

        public void setRadicals(String radicals) {
            this.radicals = radicals;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setStructure(String structure) {
            this.structure = structure;
        }

        public void setStructure_type(int structure_type) {
            this.structure_type = structure_type;
        }

        public void setStrokes_order(String strokes_order) {
            this.strokes_order = strokes_order;
        }

        public void setStrokes_order_img(String strokes_order_img) {
            this.strokes_order_img = strokes_order_img;
        }

        public void setStrokes_order_img_channel(int strokes_order_img_channel) {
            this.strokes_order_img_channel = strokes_order_img_channel;
        }

        public void setStrokes_order_gif(String strokes_order_gif) {
            this.strokes_order_gif = strokes_order_gif;
        }

        public void setWord_image_url(String word_image_url) {
            this.word_image_url = word_image_url;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setVideo_poster(String video_poster) {
            this.video_poster = video_poster;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public void setVideo_poster_name(String video_poster_name) {
            this.video_poster_name = video_poster_name;
        }

        public void setVideo_channel(int video_channel) {
            this.video_channel = video_channel;
        }

        public void setVideo_poster_channel(int video_poster_channel) {
            this.video_poster_channel = video_poster_channel;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setLearn_type(int learn_type) {
            this.learn_type = learn_type;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setIs_word(int is_word) {
            this.is_word = is_word;
        }

        public void setOnly_show(int only_show) {
            this.only_show = only_show;
        }

        public void setPage_layout(int page_layout) {
            this.page_layout = page_layout;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setDelete_time(String delete_time) {
            this.delete_time = delete_time;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        /**
         * Returns this record's own id, which is never synchronized with the outer model's
         * letter_id.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCourse_id() {
            return course_id;
        }

        public int getCourse_unit_id() {
            return course_unit_id;
        }

        public int getCourse_article_id() {
            return course_article_id;
        }

        public String getSpell() {
            return spell;
        }

        public String getRadicals() {
            return radicals;
        }

        public int getNum() {
            return num;
        }

        public String getStructure() {
            return structure;
        }

        public int getStructure_type() {
            return structure_type;
        }

        public String getStrokes_order() {
            return strokes_order;
        }

        public String getStrokes_order_img() {
            return strokes_order_img;
        }

        public int getStrokes_order_img_channel() {
            return strokes_order_img_channel;
        }

        public String getStrokes_order_gif() {
            return strokes_order_gif;
        }

        public String getWord_image_url() {
            return word_image_url;
        }

        public int getIs_free() {
            return is_free;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_poster() {
            return video_poster;
        }

        public String getVideo_name() {
            return video_name;
        }

        public String getVideo_poster_name() {
            return video_poster_name;
        }

        public int getVideo_channel() {
            return video_channel;
        }

        public int getVideo_poster_channel() {
            return video_poster_channel;
        }

        public int getSort() {
            return sort;
        }

        public int getLearn_type() {
            return learn_type;
        }

        public int getCategory() {
            return category;
        }

        public String getBackground() {
            return background;
        }

        public int getIs_word() {
            return is_word;
        }

        public int getOnly_show() {
            return only_show;
        }

        public int getPage_layout() {
            return page_layout;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public String getDelete_time() {
            return delete_time;
        }

        public String getCourse_name() {
            return course_name;
        }
    }

    /**
     * A static nested record reached through getTeacher. It has one boolean field, state, whose
     * getter uses the isState form instead of getState.
     */
    public static class Teacher {

        private String uid;
        private String phone;
        private String wechat_id;
        private int is_wx_accredit;
        private String wx_openid;
        private String nickname;
        private String real_name;
        /**
         * password, salt, deal_pwd and deal_salt are plain Strings, each returned by its getter
         * exactly as stored.
         */
        private String password;
        private String salt;
        private String avatar;
        private int sex;
        private int star_num;
        private int trophy_num;
        private String birthday;
        private int age;
        /**
         * grade and grade_name are independent Strings. Setting one does not fill in the other.
         */
        private String grade;
        private String grade_name;
        private String invite_code;
        private String invite_qr;
        private String deal_pwd;
        private String deal_salt;
        private int new_user;
        private int sort;
        /**
         * The only boolean field in the file. An unset Teacher reports false from isState, while
         * its int flags such as is_teacher read as 0.
         */
        private boolean state;
        private int channel_id;
        private String invite_uid2;
        private String invite_uid1;
        private String channel_name;
        /**
         * The activate and connect times are ints like create_time. They hold values only up to
         * 2147483647, so a larger long narrowed into them would wrap to a negative number.
         */
        private int first_activate_time;
        private int recent_activate_time;
        private int first_connect_time;
        private int recent_connect_time;
        private int channel_pen;
        private int is_complete_new;
        private int is_first_enter_test;
        private int is_teacher;
        private int standword_auth;
        private int create_time;
        private int update_time;
        private String delete_time;
        /**
         * teacher_state, the boolean state and the int is_teacher are three independent fields;
         * none is derived from or updated with the others.
         */
        private int teacher_state;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setWechat_id(String wechat_id) {
            this.wechat_id = wechat_id;
        }

        public void setIs_wx_accredit(int is_wx_accredit) {
            this.is_wx_accredit = is_wx_accredit;
        }

        public void setWx_openid(String wx_openid) {
            this.wx_openid = wx_openid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setStar_num(int star_num) {
            this.star_num = star_num;
        }

        public void setTrophy_num(int trophy_num) {
            this.trophy_num = trophy_num;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public void setInvite_qr(String invite_qr) {
            this.invite_qr = invite_qr;
        }

        public void setDeal_pwd(String deal_pwd) {
            this.deal_pwd = deal_pwd;
        }

        public void setDeal_salt(String deal_salt) {
            this.deal_salt = deal_salt;
        }

        public void setNew_user(int new_user) {
            this.new_user = new_user;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        /**
         * Accepts only true or false, unlike the int flags elsewhere, which take any int.
         */
        public void setState(boolean state) {
            this.state = state;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public void setInvite_uid2(String invite_uid2) {
            this.invite_uid2 = invite_uid2;
        }

        public void setInvite_uid1(String invite_uid1) {
            this.invite_uid1 = invite_uid1;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public void setFirst_activate_time(int first_activate_time) {
            this.first_activate_time = first_activate_time;
        }

        public void setRecent_activate_time(int recent_activate_time) {
            this.recent_activate_time = recent_activate_time;
        }

        public void setFirst_connect_time(int first_connect_time) {
            this.first_connect_time = first_connect_time;
        }

        public void setRecent_connect_time(int recent_connect_time) {
            this.recent_connect_time = recent_connect_time;
        }

        public void setChannel_pen(int channel_pen) {
            this.channel_pen = channel_pen;
        }

        public void setIs_complete_new(int is_complete_new) {
            this.is_complete_new = is_complete_new;
        }

        public void setIs_first_enter_test(int is_first_enter_test) {
            this.is_first_enter_test = is_first_enter_test;
        }

        public void setIs_teacher(int is_teacher) {
            this.is_teacher = is_teacher;
        }

        public void setStandword_auth(int standword_auth) {
            this.standword_auth = standword_auth;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setDelete_time(String delete_time) {
            this.delete_time = delete_time;
        }

        public void setTeacher_state(int teacher_state) {
            this.teacher_state = teacher_state;
        }

        /**
         * uid is a String, so unlike the int ids elsewhere in the file, an unset uid reads as null
         * rather than 0.
         */
        public String getUid() {
            return uid;
        }

        public String getPhone() {
            return phone;
        }

        public String getWechat_id() {
            return wechat_id;
        }

        public int getIs_wx_accredit() {
            return is_wx_accredit;
        }

        public String getWx_openid() {
            return wx_openid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getPassword() {
            return password;
        }

        public String getSalt() {
            return salt;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getSex() {
            return sex;
        }

        public int getStar_num() {
            return star_num;
        }

        public int getTrophy_num() {
            return trophy_num;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getAge() {
            return age;
        }

        public String getGrade() {
            return grade;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public String getInvite_qr() {
            return invite_qr;
        }

        public String getDeal_pwd() {
            return deal_pwd;
        }

        public String getDeal_salt() {
            return deal_salt;
        }

        public int getNew_user() {
            return new_user;
        }

        public int getSort() {
            return sort;
        }

        /**
         * Named isState rather than getState because the field is a primitive boolean, following
         * the JavaBeans convention for boolean properties. Code that looks up getState by name
         * would not find it.
         */
        public boolean isState() {
            return state;
        }

        public int getChannel_id() {
            return channel_id;
        }

        public String getInvite_uid2() {
            return invite_uid2;
        }

        public String getInvite_uid1() {
            return invite_uid1;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public int getFirst_activate_time() {
            return first_activate_time;
        }

        public int getRecent_activate_time() {
            return recent_activate_time;
        }

        public int getFirst_connect_time() {
            return first_connect_time;
        }

        public int getRecent_connect_time() {
            return recent_connect_time;
        }

        public int getChannel_pen() {
            return channel_pen;
        }

        public int getIs_complete_new() {
            return is_complete_new;
        }

        public int getIs_first_enter_test() {
            return is_first_enter_test;
        }

        public int getIs_teacher() {
            return is_teacher;
        }

        public int getStandword_auth() {
            return standword_auth;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public String getDelete_time() {
            return delete_time;
        }

        public int getTeacher_state() {
            return teacher_state;
        }
    }

    /**
     * A static nested holder with a title and a list of content strings. Its setters are declared
     * above its fields, which Java allows because member order in a class body does not affect
     * access.
     */
    public static class Task_tips {
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Keeps the caller's list object rather than a copy, so edits the caller makes to that
         * list later show up through getContent.
         */
        public void setContent(List<String> content) {
            this.content = content;
        }

        private String title;
        private List<String> content;

        public String getTitle() {
            return title;
        }

        /**
         * Returns the stored list, or null until setContent is called. An empty list and null are
         * kept distinct.
         */
        public List<String> getContent() {
            return content;
        }
    }
}
