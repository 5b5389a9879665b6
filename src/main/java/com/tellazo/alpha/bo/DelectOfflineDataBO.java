/*
 * Builds a request made of a channel number and a list of per-page items; each item carries a
 * practice index, a page id, a page type and a score word. Both levels are built through nested
 * builders: DDelectOfflineDataItemBO.builder() makes each item, and the items are handed as a list
 * to DelectOfflineDataBOBuilder.pageWord(). The outer builder records whether channel was ever
 * set, so an unset channel becomes 2 while an explicit value, even 0, is kept. Neither class
 * exposes getters or setters, so values are fixed at build time.
 */
package com.tellazo.alpha.bo;

import java.util.List;

/**
 * @Description 图片查词
 */

public class DelectOfflineDataBO {

    private int channel;// 频道  默认 2

    /**
     * The builder's list reference is stored without copying, so later changes to the caller's
     * list show up here; it is null if pageWord() was never called.
     */
    private List<DDelectOfflineDataItemBO> pageWord;

    DelectOfflineDataBO(int channel, List<DDelectOfflineDataItemBO> pageWord) {
        this.channel = channel;
        this.pageWord = pageWord;
    }

    public static DelectOfflineDataBOBuilder builder() {
        return new DelectOfflineDataBOBuilder();
    }

    /**
     * Read only by build(), and only when channel() was never called.
     */
    private static int defaultChannel() {
        return 2;
    }

    public static class DDelectOfflineDataItemBO {//pageWord 里的数据bo
        private String practice_index;

        private int page_id;

        private int page_type;

        private String score_word;

        /**
         * Package-private; callers use builder(). Strings never set stay null and ints stay 0.
         */
        DDelectOfflineDataItemBO(String practice_index, int page_id, int page_type, String score_word) {
            this.practice_index = practice_index;
            this.page_id = page_id;
            this.page_type = page_type;
            this.score_word = score_word;
        }

        public static DDelectOfflineDataItemBOBuilder builder() {
            return new DDelectOfflineDataItemBOBuilder();
        }

        public static class DDelectOfflineDataItemBOBuilder {
            private String practice_index;
            private int page_id;
            private int page_type;
            private String score_word;

            DDelectOfflineDataItemBOBuilder() {
            }

            /**
             * Each call returns a new item from the current pending values; nothing is validated.
             */
            public DDelectOfflineDataItemBO build() {
                return new DDelectOfflineDataItemBO(this.practice_index, this.page_id, this.page_type, this.score_word);
            }

            public DDelectOfflineDataItemBOBuilder page_id(int page_id) {
                this.page_id = page_id;
                return this;
            }

            public DDelectOfflineDataItemBOBuilder page_type(int page_type) {
                this.page_type = page_type;
                return this;
            }

            public DDelectOfflineDataItemBOBuilder practice_index(String practice_index) {
                this.practice_index = practice_index;
                return this;
            }

            public DDelectOfflineDataItemBOBuilder score_word(String score_word) {
                this.score_word = score_word;
                return this;
            }

            public String toString() {
                return "DelectOfflineDataBO.DDelectOfflineDataItemBO.DDelectOfflineDataItemBOBuilder(practice_index=" + this.practice_index + ", page_id=" + this.page_id + ", page_type=" + this.page_type + ", score_word=" + this.score_word + ")";
            }
        }
    }

    public static class DelectOfflineDataBOBuilder {
        private int channel;
        /**
         * Tells an explicit channel(0) apart from no call at all, which the bare int field alone
         * cannot do.
         */
        private boolean channelSet;
        private List<DDelectOfflineDataItemBO> pageWord;

        DelectOfflineDataBOBuilder() {
        }

        /**
         * Example: builder().build() gives channel 2, but builder().channel(0).build() gives
         * channel 0, because the flag decides, not the value.
         */
        public DelectOfflineDataBO build() {
            int channelValue = this.channel;
            if (!this.channelSet) {
                channelValue = DelectOfflineDataBO.defaultChannel();
            }

            return new DelectOfflineDataBO(channelValue, this.pageWord);
        }

        public DelectOfflineDataBOBuilder channel(int channel) {
            this.channel = channel;
            this.channelSet = true;
            return this;
        }

        public DelectOfflineDataBOBuilder pageWord(List<DDelectOfflineDataItemBO> pageWord) {
            this.pageWord = pageWord;
            return this;
        }

        /**
         * Prints the raw channel field, which reads 0 before channel() is called even though
         * build() would use 2.
         */
        public String toString() {
            return "DelectOfflineDataBO.DelectOfflineDataBOBuilder(channel=" + this.channel + ", pageWord=" + this.pageWord + ")";
        }
    }
}
