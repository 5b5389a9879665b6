package com.tellazo.alpha.model;

import java.util.List;

/**
 * One page of characters with their origin videos (api/read/list).
 */
public class ReadTextModel {

    /**
     * More pages remain while current_page < last_page; at 1 of 4, three are left.
     */
    private int current_page;

    private int last_page;

    private List<ReadTextItemModel> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    /**
     * Null, not empty, when the reply has no data field; check before iterating.
     */
    public List<ReadTextItemModel> getData() {
        return data;
    }

    /**
     * A character, its pinyin and the video that shows its origin.
     */
    public static class ReadTextItemModel {

        private String name;

        private String spell;

        private String video_url;

        private String video_poster;

        public String getName() {
            return name;
        }

        public String getSpell() {
            return spell;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_poster() {
            return video_poster;
        }
    }
}
