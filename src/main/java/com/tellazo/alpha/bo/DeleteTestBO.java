/*
 * Carries a single log_id string and is created only through its builder, because the constructor
 * is package-private. A log_id never set builds as null, and the object has no getters.
 */
package com.tellazo.alpha.bo;

/**
 * @Description 删除历史记录
 */
public class DeleteTestBO {

    private String log_id;

    DeleteTestBO(String log_id) {
        this.log_id = log_id;
    }

    public static DeleteTestBOBuilder builder() {
        return new DeleteTestBOBuilder();
    }


    public static class DeleteTestBOBuilder {
        private String log_id;

        DeleteTestBOBuilder() {
        }

        public DeleteTestBO build() {
            return new DeleteTestBO(this.log_id);
        }

        public DeleteTestBOBuilder log_id(String log_id) {
            this.log_id = log_id;
            return this;
        }

        public String toString() {
            return "DeleteTestBO.DeleteTestBOBuilder(log_id=" + this.log_id + ")";
        }
    }
}
