/*
 * Holds one record's top-level values, such as type, status, counts, audio, summary, average
 * score, teacher, task date and task tips, and in data an AreaPointDataModel with integer box
 * corners, page and question identifiers and an area_data list of AreaDataItemModel entries. Each
 * entry repeats those identifiers with Double corners and adds text, image, score, word lists, a
 * pen dot list and a SquareAdapterBO. WordPointDataItem models a single point whose string time is
 * parsed by getTime. Nothing validates or copies values: most fields are public, setters and
 * getters pass references straight through, and unset objects stay null.
 */
package com.tellazo.alpha.model;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.SquareAdapterBO;

import java.util.List;

public class AreaPointModel {

    /**
     * Public fields like summary and type can be written directly, so the setters below are just
     * one way in and do nothing beyond assignment.
     */
    public String summary;
    public int type;
    /**
     * sl, dl, ql and tl are four plain ints with matching accessors; no code here relates them to
     * one another or limits their range.
     */
    public int sl;
    public int dl;
    public int ql;
    public int tl;
    /**
     * is_word, status and only_show are ints rather than booleans, so any int passes through
     * unchanged and the class gives no meaning to particular values.
     */
    public int is_word;
    public int status;
    public int only_show;
    public int channel;
    public int star_num;//奖励的星星数目

    public int letter_id;
    public int category; // 作业类型

    public String voice;
    public String audio_url;

    public int trophy_num;

    /**
     * Private, unlike the fields above, so it is reachable only through setPage_layout and
     * getPage_layout.
     */
    private int page_layout;

    /**
     * Stored as an int; no code here maps it to true or false, so callers decide which values
     * count as set.
     */
    public int have_not_score;//是否显示得分
    /**
     * A boxed Double, so it stays null when never set, and unboxing a null into a double would
     * throw NullPointerException.
     */
    public Double avg_score; //平均分
    private String strokeOrderVideoUrl; //笔顺视频

    /**
     * Kept as a String; no date parsing or format check happens here.
     */
    private String task_date;
    /**
     * task_tips and teacher stay null until set, and their getters return the same reference that
     * was stored.
     */
    private Task_tips task_tips;
    private Teacher teacher;
    private int course_version_id;

    /**
     * Each setter below assigns its argument with no validation, so null strings or out-of-range
     * ints are stored as given.
     */
    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setAvg_score(Double avg_score) {
        this.avg_score = avg_score;
    }

    /**
     * background and log_id are declared further down, which does not affect these setters since
     * field order in a class body has no bearing on access.
     */
    public void setBackground(String background) {
        this.background = background;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCourse_version_id(int course_version_id) {
        this.course_version_id = course_version_id;
    }

    /**
     * Replaces the whole nested object; the previous AreaPointDataModel reference is dropped, not
     * merged with the new one.
     */
    public void setData(AreaPointDataModel data) {
        this.data = data;
    }

    public void setDl(int dl) {
        this.dl = dl;
    }

    public void setHave_not_score(int have_not_score) {
        this.have_not_score = have_not_score;
    }

    public void setIs_word(int is_word) {
        this.is_word = is_word;
    }

    public void setLetter_id(int letter_id) {
        this.letter_id = letter_id;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public void setOnly_show(int only_show) {
        this.only_show = only_show;
    }

    public void setPage_layout(int page_layout) {
        this.page_layout = page_layout;
    }

    public void setQl(int ql) {
        this.ql = ql;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }

    public void setStar_num(int star_num) {
        this.star_num = star_num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStrokeOrderVideoUrl(String strokeOrderVideoUrl) {
        this.strokeOrderVideoUrl = strokeOrderVideoUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTask_date(String task_date) {
        this.task_date = task_date;
    }

    public void setTask_tips(Task_tips task_tips) {
        this.task_tips = task_tips;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public void setTl(int tl) {
        this.tl = tl;
    }

    public void setTrophy_num(int trophy_num) {
        this.trophy_num = trophy_num;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    /**
     * write_duration is a String, so any duration format is stored as it arrives.
     */
    public void setWrite_duration(String write_duration) {
        this.write_duration = write_duration;
    }

    /**
     * Getters return stored references directly, so a list or nested object obtained here and then
     * changed by the caller is changed in this instance too.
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

    public String getVoice() {
        return voice;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getSummary() {
        return summary;
    }

    public int getTrophy_num() {
        return trophy_num;
    }

    /**
     * Returns the boxed value, so a null average reaches the caller and only fails if the caller
     * unboxes it.
     */
    public Double getAvg_score() {
        return avg_score;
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

    public int getQl() {
        return ql;
    }

    public int getDl() {
        return dl;
    }

    public int getSl() {
        return sl;
    }

    public int getTl() {
        return tl;
    }
    public String getWrite_duration() {
        return write_duration;
    }
    public int getPage_layout() {
        return page_layout;
    }

    public String getStrokeOrderVideoUrl() {
        return strokeOrderVideoUrl;
    }
    /**
     * Returns null when no teacher was set, in which case calling getNickname on the result throws
     * NullPointerException.
     */
    public Teacher getTeacher() {
        return teacher;
    }
    public String getTask_date() {
        return task_date;
    }

    public Task_tips getTask_tips() {
        return task_tips;
    }

    public int getCourse_version_id() {
        return course_version_id;
    }

    /**
     * nickname has only a getter, so it keeps its default null unless assigned by some means other
     * than this class's methods.
     */
    public static class Teacher {

        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * title and content have no setters; getContent hands back the stored list itself, which may
     * be null or may be changed by the caller.
     */
    public static class Task_tips {

        private String title;
        private List<String> content;

        public String getTitle() {
            return title;
        }

        public List<String> getContent() {
            return content;
        }
    }

    /**
     * Public and declared after the nested classes; both log_id and background simply start at
     * their defaults, 0 and null.
     */
    public int log_id;

    public String background;

    /**
     * Uses int box corners, while AreaDataItemModel uses Double corners, so comparing a block's
     * box with its items' boxes needs a conversion.
     */
    public static class AreaPointDataModel {

        public int top_x;
        public int top_y;
        public int bottom_x;
        public int bottom_y;
        public String yq_id;
        public int question_id;
        public int child_question_id;
        public String book_code;
        public String template;
        public String template_id;
        /**
         * create_time and update_time are longs with no unit stated or enforced by this class.
         */
        public long create_time;
        public long update_time;
        /**
         * old_submit_msg and old_not_score are private with getters only, so no method here can
         * change them.
         */
        private String old_submit_msg;
        private int old_not_score;
        /**
         * Null until assigned; code that iterates it should check for null first, and the list is
         * shared, not copied.
         */
        public List<AreaDataItemModel> area_data;
        /**
         * page_type, page_id and page_number also appear on each AreaDataItemModel; nothing here
         * keeps those copies in step with these.
         */
        public int page_type;
        public int page_id;
        public String page_number;

        public int getPage_type() {
            return page_type;
        }

        public int getPage_id() {
            return page_id;
        }

        /**
         * The only setter in this nested class; every other value is changed through its public
         * field or not at all.
         */
        public void setPage_number(String page_number) {
            this.page_number = page_number;
        }

        public String getPage_number() {
            return page_number;
        }

        public int getTop_x() {
            return top_x;
        }

        public int getTop_y() {
            return top_y;
        }

        public int getBottom_x() {
            return bottom_x;
        }

        public int getBottom_y() {
            return bottom_y;
        }

        public String getYq_id() {
            return yq_id;
        }

        public String getOld_submit_msg() {
            return old_submit_msg;
        }

        public int getQuestion_id() {
            return question_id;
        }

        public int getChild_question_id() {
            return child_question_id;
        }

        public String getBook_code() {
            return book_code;
        }

        public String getTemplate() {
            return template;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public int getOld_not_score() {
            return old_not_score;
        }

        public List<AreaDataItemModel> getArea_data() {
            return area_data;
        }

    }

    /**
     * One entry of area_data: a Double box, identifiers mirroring the parent block, content
     * strings, scoring fields, word lists, a help flag, an offline id, a pen dot list, a
     * SquareAdapterBO and stroke and pen_version ints. Public fields can be changed directly,
     * while private ones change only through their setters.
     */
    public static class AreaDataItemModel {
        /**
         * Boxed Doubles, so each corner may be null; arithmetic on an unset corner throws
         * NullPointerException when it is unboxed.
         */
        public Double top_x;
        public Double top_y;
        public Double bottom_x;
        public Double bottom_y;

        public String yq_id;
        public int question_id;
        public int child_question_id;
        public String book_code;

        public String page_number;
        public int page_type;
        public int page_id;

        public String template;
        public String template_id;
        public long create_time;
        public long update_time;

        public String text;
        public String image;
        public String err_msg;

        /**
         * score is a String while score_status is an int; neither is derived from the other.
         */
        public int score_status;

        public int matts_id;
        public String summary;
        public String score;

        /**
         * Held as one String; no code here splits it into WordPointDataItem objects.
         */
        public String word_point_data;

        public String test_word;

        /**
         * current_orc_index is a plain int with no bounds check against ocr_word's size, so
         * reading ocr_word at that index throws IndexOutOfBoundsException if, say, the index is 3
         * and the list holds 2 words.
         */
        private List<String> ocr_word;
        /**
         * Typed Object, so callers must check its runtime type and cast before using it.
         */
        private Object can_switch_orc;
        private String child_word;
        private int current_orc_index;

        /**
         * Public, yet also reached through setShowHelp and isShowHelp; both routes read and write
         * the same field.
         */
        public boolean isShowHelp;
        private int offline_id;

        /**
         * Public list of AFDot; setWritList stores the caller's reference, so later edits to that
         * list show up here.
         */
        public List<AFDot> writList;
        /**
         * Set and read only through its accessors; the stored reference is shared with whoever
         * passed it in.
         */
        private SquareAdapterBO squareAdapterBO;

        /**
         * stroke and pen_version are private ints that default to 0 until their setters run.
         */
        private int stroke;

        private int pen_version;


        public void setBook_code(String book_code) {
            this.book_code = book_code;
        }

        public void setBottom_x(Double bottom_x) {
            this.bottom_x = bottom_x;
        }

        public void setBottom_y(Double bottom_y) {
            this.bottom_y = bottom_y;
        }

        public void setCan_switch_orc(Object can_switch_orc) {
            this.can_switch_orc = can_switch_orc;
        }

        public void setChild_question_id(int child_question_id) {
            this.child_question_id = child_question_id;
        }

        public void setChild_word(String child_word) {
            this.child_word = child_word;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMatts_id(int matts_id) {
            this.matts_id = matts_id;
        }

        public void setPage_id(int page_id) {
            this.page_id = page_id;
        }

        public void setPage_number(String page_number) {
            this.page_number = page_number;
        }

        public void setPage_type(int page_type) {
            this.page_type = page_type;
        }

        public void setPen_version(int pen_version) {
            this.pen_version = pen_version;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * The parameter shares the field's name, so this. is needed for the assignment to reach
         * the field rather than the parameter.
         */
        public void setShowHelp(boolean isShowHelp) {
            this.isShowHelp = isShowHelp;
        }

        public void setStroke(int stroke) {
            this.stroke = stroke;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public void setTest_word(String test_word) {
            this.test_word = test_word;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTop_x(Double top_x) {
            this.top_x = top_x;
        }

        public void setTop_y(Double top_y) {
            this.top_y = top_y;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public void setWord_point_data(String word_point_data) {
            this.word_point_data = word_point_data;
        }

        public void setYq_id(String yq_id) {
            this.yq_id = yq_id;
        }

        public int getPage_type() {
            return page_type;
        }

        public int getPage_id() {
            return page_id;
        }

        public String getPage_number() {
            return page_number;
        }

        public Double getTop_x() {
            return top_x;
        }

        public Double getTop_y() {
            return top_y;
        }

        public Double getBottom_x() {
            return bottom_x;
        }

        public Double getBottom_y() {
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

        public String getBook_code() {
            return book_code;
        }

        public String getTemplate() {
            return template;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public String getScore() {
            return score;
        }

        public String getImage() {
            return image;
        }

        public void setErr_msg(String err_msg) {
            this.err_msg = err_msg;
        }

        public String getErr_msg() {
            return err_msg;
        }

        public int getMatts_id() {
            return matts_id;
        }

        public String getSummary() {
            return summary;
    }

        public void setScore_status(int score_status) {
            this.score_status = score_status;
}

        public int getScore_status() {
            return score_status;
        }

        public String getWord_point_data() {
            return word_point_data;
        }

        public String getText() {
            return text;
        }

        public String getTest_word() {
            return test_word;
        }

        /**
         * Stores the given list itself, so current_orc_index must be kept valid against any later
         * change to its size.
         */
        public void setOcr_word(List<String> ocr_word) {
            this.ocr_word = ocr_word;
        }

        public List<String> getOcr_word() {
            return ocr_word;
        }

        /**
         * Accepts any int, including negatives or values past the end of ocr_word.
         */
        public void setCurrent_orc_index(int current_orc_index) {
            this.current_orc_index = current_orc_index;
        }

        public int getCurrent_orc_index() {
            return current_orc_index;
        }

        public Object getCan_switch_orc() {
            return can_switch_orc;
        }

        public String getChild_word() {
            return child_word;
        }

        public boolean isShowHelp() {
            return isShowHelp;
        }

        public int getStroke() {
            return stroke;    }

        public void setOffline_id(int offline_id) {
            this.offline_id = offline_id;
        }

        public int getOffline_id() {
            return offline_id;
        }

        /**
         * Replaces the list reference; the old list is not cleared or copied.
         */
        public void setWritList(List<AFDot> writList) {
            this.writList = writList;
        }

        public List<AFDot> getWritList() {
            return writList;
        }

        public void setSquareAdapterBO(SquareAdapterBO squareAdapterBO) {
            this.squareAdapterBO = squareAdapterBO;
        }

        public SquareAdapterBO getSquareAdapterBO() {
            return squareAdapterBO;
        }

        public int getPen_version() {
            return pen_version;
        }
    }


    /**
     * One point sample: x and y are boxed Doubles and time is a String, while the other values are
     * ints that have getters only.
     */
    public static class WordPointDataItem {

        public Double x;
        public Double y;
        public int type;
        public int pr;
        public int press;
        /**
         * Kept as text and converted on each getTime call rather than stored as a number.
         */
        public String time;
        public int book_width;
        public int book_height;
        public int paper_type;
        /**
         * An int flag with no range check; the class attaches no meaning to its values.
         */
        public int islast;
        public int page_id;
        public int id;

        public int getId() {
            return id;
    }

        public int getIslast() {
            return islast;
        }

        public int getPage_id() {
            return page_id;
        }

        public void setX(Double x) {
            this.x = x;
        }

        public Double getX() {
            return x;
    }

        public void setY(Double y) {
            this.y = y;
        }

        public Double getY() {
            return y;
    }

        public int getType() {
            return type;
}

        public int getPr() {
            return pr;
        }

        public int getPress() {
            return press;
        }

        public int getBook_width() {
            return book_width;
        }

        public int getBook_height() {
            return book_height;
        }

        public int getPaper_type() {
            return paper_type;
        }

        /**
         * Converts time with Long.valueOf and unboxes it to long; a null, empty or non-numeric
         * string makes Long.valueOf throw NumberFormatException, which the catch turns into 0.
         * Example: "1500" gives 1500, while "12.5" and a number past Long range both give 0, so 0
         * cannot be told apart from a failed parse.
         */
        public long getTime() {
            try {
                return Long.valueOf(time);
            } catch (Exception ex) {
                return 0;
            }
        }

    }

    /**
     * Private and declared late, so it is reached only through setWrite_duration and
     * getWrite_duration.
     */
    private String write_duration; // 时长
    /**
     * Public, so it can also be replaced directly without going through setData.
     */
    public AreaPointDataModel data;


    /**
     * Returns null until data is set, so chains like getData().getArea_data() need a null check at
     * each step.
     */
    public AreaPointDataModel getData() {
        return data;
    }

}
