/*
 * Holds a scoring response: a numeric code, a success flag, two message strings, a page number
 * kept as a String, a current index and a nested result with an evaluated score and two messages.
 * All members are getters only.
 */
package com.tellazo.alpha.model;

/*
 * 评分
 */

public class ScoreModel {

    private int code;
    /**
     * success and code are stored separately and neither is derived from the other, so callers
     * must check whichever they rely on.
     */
    private boolean success;
    private String err_msg;
    private ScoreItemModel data;
    private String message;
    private String page_number;
    private int current_orc_index;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public ScoreItemModel getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getPage_number() {
        return page_number;
    }

    public int getCurrent_orc_index() {
        return current_orc_index;
    }

    public static class ScoreItemModel {
        private int evaluateScore;
        private String baseMessage;
        private String faceMessage;

        public int getEvaluateScore() {
            return evaluateScore;
        }

        public String getBaseMessage() {
            return baseMessage;
        }

        public String getFaceMessage() {
            return faceMessage;
        }
    }
}
