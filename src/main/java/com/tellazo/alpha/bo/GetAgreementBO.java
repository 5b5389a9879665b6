/*
 * Wraps one key string and is built only through builder(), because the constructor is
 * package-private. A key that is never set builds as null, and the result has no getters.
 */
package com.tellazo.alpha.bo;

/**
 * @Description 查看协议
 */

public class GetAgreementBO {
    private String key;

    GetAgreementBO(String key) {
        this.key = key;
    }

    public static GetAgreementBOBuilder builder() {
        return new GetAgreementBOBuilder();
    }

    public static class GetAgreementBOBuilder {
        private String key;

        GetAgreementBOBuilder() {
        }

        public GetAgreementBO build() {
            return new GetAgreementBO(this.key);
        }

        public GetAgreementBOBuilder key(String key) {
            this.key = key;
            return this;
        }

        public String toString() {
            return "GetAgreementBO.GetAgreementBOBuilder(key=" + this.key + ")";
        }
    }
}
