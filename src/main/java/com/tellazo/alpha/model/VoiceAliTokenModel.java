/*
 * Wraps one nested token record whose field names UserId, Id and ExpireTime keep their capitals as
 * written. ExpireTime is a long, and nothing here assigns any field.
 */
package com.tellazo.alpha.model;

public class VoiceAliTokenModel {

    private AccessTokenAli access_token;

    public AccessTokenAli getAccess_token() {
        return access_token;
    }

    public static class AccessTokenAli {

        private String UserId;
        private String Id;
        private long ExpireTime;

        public String getUserId() {
            return UserId;
        }

        public String getId() {
            return Id;
        }

        public long getExpireTime() {
            return ExpireTime;
        }
    }
}
