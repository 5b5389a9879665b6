/*
 * Bundles the data for one playback: a bounding box, pen versions, a score, a video URL, user and
 * standard point strings, marked stroke indexes, a summary and three lists of comments. Each
 * comment carries texts, String scores and two lists of marking items. Each marking item bundles
 * optional shapes such as arrows, arcs, rectangles, ovals, stroke tips and loose XYModel points.
 * Most classes expose only getters, so their data is filled reflectively or stays at Java
 * defaults. Setters exist only for comments, ordinaryComments, a comment's voiceUrl and summary,
 * and every ArrowsPoints field.
 */
package com.tellazo.alpha.model;

import com.tellazo.alpha.bo.CirclePointBO;

import java.util.List;

public class PlayBackModel {

    /**
     * The box corners are ints, whereas the nested shapes use floats or XYModel points, so code
     * that combines them must convert.
     */
    private int top_x;
    private int top_y;
    private int bottom_x;
    private int bottom_y;
    private int pen_version;
    /**
     * stand_pen_version starts at 1 while pen_version starts at 0, so an instance that never sets
     * either still sees the two as different.
     */
    private int stand_pen_version = 1;
    /**
     * This is an int, unlike the String score and reduce_score on each PlayBackComment.
     */
    private int score;
    private String video_url;
    /**
     * comments and ordinaryComments have setters and can be replaced after creation.
     * playBackVideos has none, so it stays null unless filled reflectively.
     */
    private List<PlayBackComment> comments;
    private List<PlayBackComment> ordinaryComments;
    private List<PlayBackVideo> playBackVideos;
    /**
     * These are plain stroke indexes; nothing here checks them against the stroke lists in
     * PlayBackCommentItem.
     */
    private List<Integer> marking_stroke_index;
    private String summary;
    /**
     * user_word_point and standard_word_point have no access modifier, so classes in this package
     * can assign them directly; outside it they are read-only through their getters.
     */
    String user_word_point;
    String standard_word_point;


    public int getScore() {
        return score;
    }

    public List<Integer> getMarking_stroke_index() {
        return marking_stroke_index;
    }

    public String getUser_word_point() {
        return user_word_point;
    }

    public String getStandard_word_point() {
        return standard_word_point;
    }

    public void setComments(List<PlayBackComment> comments) {
        this.comments = comments;
    }

    public List<PlayBackComment> getComments() {
        return comments;
    }

    public void setOrdinaryComments(List<PlayBackComment> ordinaryComments) {
        this.ordinaryComments = ordinaryComments;
    }

    public List<PlayBackComment> getOrdinaryComments() {
        return ordinaryComments;
    }

    public List<PlayBackVideo> getPlayBackVideos() {
        return playBackVideos;
    }

    public String getSummary() {
        return summary;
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


    public int getPen_version() {
        return pen_version;
    }

    public int getStand_pen_version() {
        return stand_pen_version;
    }

    public String getVideo_url() {
        return video_url;
    }

    public static class PlayBackComment{

        /**
         * voiceUrl and summary are the only PlayBackComment fields with setters; the rest can only
         * be read.
         */
        private String voiceUrl;
        /**
         * marking_point and marking_standard_point are separate item lists; nothing here pairs
         * their entries by position.
         */
        private List<PlayBackCommentItem> marking_point;
        private List<PlayBackCommentItem> marking_standard_point;
        private String item;
        private String summary;
        /**
         * Scores are kept as Strings, so any arithmetic on score or reduce_score needs parsing by
         * the caller, and a null value has to be handled before parsing.
         */
        private String score;
        private String reduce_score;
        private String item_name;
        private String type_name;

        public String getItem() {
            return item;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSummary() {
            return summary;
        }

        public String getScore() {
            return score;
        }

        public String getReduce_score() {
            return reduce_score;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getType_name() {
            return type_name;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public List<PlayBackCommentItem> getMarking_point() {
            return marking_point;
        }

        public List<PlayBackCommentItem> getMarking_standard_point() {
            return marking_standard_point;
        }
    }

    public static class PlayBackCommentItem {
        /**
         * An item may fill any mix of the shape fields below. Unset lists and points stay null and
         * unset numbers stay 0, so drawing code must check each one before use. type and
         * child_item_type are separate ints.
         */
        private int child_item_type;
        private String typeName;
        private List<StrokePoints> strokePoints;
        private List<ArrowsPoints> arrows;
        private List<ArrowsPoints> lines;
        /**
         * arrow1 and arrow2 hold single arrows, while arrows and lines hold lists of the same
         * ArrowsPoints type.
         */
        private ArrowsPoints arrow1;
        private ArrowsPoints arrow2;
        private ArcArrowsPoints arcArrow;
        private List<StrokeTips> strokeTips;
        private List<Ovals> ovals;
        private XYModel startPoint;
        private XYModel endPoint;
        private XYModel midPoint;
        /**
         * x, y, r, width and height are loose floats that read as 0.0 when absent, so a zero-size
         * shape cannot be told from a missing one.
         */
        private float x;
        private float y;
        private float r;
        private float width;
        private float height;
        /**
         * Read through isHasSquareBack; it is false when absent.
         */
        private boolean hasSquareBack;
        private int type;
        private Rect rect1;
        private Rect rect2;
        /**
         * p1 to p5 are five separate optional points; pointList holds any further number of
         * points.
         */
        private XYModel p1;
        private XYModel p2;
        private XYModel p3;
        private XYModel p4;
        private XYModel p5;
        private List<XYModel> pointList;

        public int getType() {
            return type;
        }

        public boolean isHasSquareBack() {
            return hasSquareBack;
        }

        public String getTypeName() {
            return typeName;
        }

        public List<XYModel> getPointList() {
            return pointList;
        }

        public XYModel getStartPoint() {
            return startPoint;
        }

        public XYModel getMidPoint() {
            return midPoint;
        }

        public XYModel getEndPoint() {
            return endPoint;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getR() {
            return r;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

        public Rect getRect1() {
            return rect1;
        }

        public Rect getRect2() {
            return rect2;
        }

        public XYModel getP1() {
            return p1;
        }

        public XYModel getP2() {
            return p2;
        }

        public XYModel getP3() {
            return p3;
        }

        public XYModel getP4() {
            return p4;
        }

        public XYModel getP5() {
            return p5;
        }

        public List<StrokePoints> getStrokePoints() {
            return strokePoints;
        }

        public List<ArrowsPoints> getArrows() {
            return arrows;
        }

        public ArrowsPoints getArrow1() {
            return arrow1;
        }

        public ArrowsPoints getArrow2() {
            return arrow2;
        }

        public List<ArrowsPoints> getLines() {
            return lines;
        }

        public ArcArrowsPoints getArcArrow() {
            return arcArrow;
        }

        public List<Ovals> getOvals() {
            return ovals;
        }

        public int getChild_item_type() {
            return child_item_type;
        }

        public List<StrokeTips> getStrokeTips() {
            return strokeTips;
        }

    }

    public static class StrokePoints {

        /**
         * Pairs a stroke index with its list of CirclePointBO points; points is null if absent.
         */
        private int strokeIdx;
        private List<CirclePointBO> points;

        public int getStrokeIdx() {
            return strokeIdx;
        }

        public List<CirclePointBO> getPoints() {
            return points;
        }
    }

    public static class StrokeTips {

        private int type;
        private String typeName;
        private int strokeIdx;
        /**
         * secondStrokeIdx reads as 0 when absent, which cannot be told from an index of 0.
         */
        private int secondStrokeIdx;
        /**
         * Colors here and in Ovals and ArrowsPoints are Strings, and no format for them is fixed
         * in this file.
         */
        private String color;

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getStrokeIdx() {
            return strokeIdx;
        }

        public int getSecondStrokeIdx() {
            return secondStrokeIdx;
        }

        public String getColor() {
            return color;
        }
    }

    public static class Ovals {
        /**
         * An oval is stored as x, y, width and height floats with two color strings, all
         * read-only.
         */
        private float x;
        private float y;
        private float width;
        private float height;
        private String lineColor;
        private String fullColor;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

        public String getLineColor() {
            return lineColor;
        }

        public String getFullColor() {
            return fullColor;
        }
    }

    /*带弧度的箭头*/
    public static class ArcArrowsPoints {
        /**
         * Each of the three points is null if absent.
         */
        private XYModel startPoint;
        private XYModel midPoint;
        private XYModel endPoint;

        public XYModel getStartPoint() {
            return startPoint;
        }

        public XYModel getMidPoint() {
            return midPoint;
        }

        public XYModel getEndPoint() {
            return endPoint;
        }
    }

    /*箭头*/
    public static class ArrowsPoints {

        /**
         * ArrowsPoints is the only shape class with setters, so arrows can be built in code as
         * well as read; narrow defaults to false.
         */
        private XYModel startPoint;
        private XYModel endPoint;
        private String color;
        private boolean narrow;

        public void setColor(String color) {
            this.color = color;
        }

        public void setEndPoint(XYModel endPoint) {
            this.endPoint = endPoint;
        }

        public void setNarrow(boolean narrow) {
            this.narrow = narrow;
        }

        public void setStartPoint(XYModel startPoint) {
            this.startPoint = startPoint;
        }

        public XYModel getStartPoint() {
            return startPoint;
        }

        public XYModel getEndPoint() {
            return endPoint;
        }

        public String getColor() {
            return color;
        }

        public boolean isNarrow() {
            return narrow;
        }

    }

    /*矩形*/
    public static class Rect {

        /**
         * The rectangle is given by one point p1 plus width and height, not by two coordinate
         * pairs like top_x/top_y and bottom_x/bottom_y in the outer class.
         */
        private XYModel p1;
        private float width;
        private float height;

        public XYModel getP1() {
            return p1;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }

    /**
     * A step of the automatic playback (playBackVideos): a comment whose marks are drawn and
     * whose summary is spoken in turn.
     */
    public static class PlayBackVideo extends PlayBackComment {
    }
}
