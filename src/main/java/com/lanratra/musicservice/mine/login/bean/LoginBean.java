/*
 * Mirrors the JSON of two replies, login and user details, as a code, a message and one profile
 * object; the getters and setters only store and return fields, with no checks or conversion.
 */
package com.lanratra.musicservice.mine.login.bean;

/**
 * Server response envelope for the login and for the user's details; both carry the same profile.
 */
public class LoginBean {

    private String code;

    private String message;

    /**
     * Null until set, so a reply without data leaves getData returning null, and callers must
     * check it before reading the profile.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One user profile, the same shape in both replies; it holds contact, name and identity-check
     * fields side by side.
     */
    public static class DataBean {

        /**
         * A boxed Long, so an absent id stays null instead of 0; unboxing a null into a long
         * throws NullPointerException.
         */
        private Long userId;

        private String portrait;

        private String nickname;

        private String realname;

        /**
         * A primitive int: until set it holds 0, so an absent sex reads the same as a sent 0.
         */
        private int sex;

        private String phone;

        private String email;

        /**
         * Only the login answer carries it.
         */
        private String token;

        private String username;

        /**
         * Numeric identity status, stored beside its display text in statusIdentityStr; nothing
         * here keeps the two in step.
         */
        private int statusIdentity;

        private String statusIdentityStr;

        /**
         * Text sent with the identity status, stored as given and null until set.
         */
        private String identityReason;

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getStatusIdentity() {
            return statusIdentity;
        }

        public void setStatusIdentity(int statusIdentity) {
            this.statusIdentity = statusIdentity;
        }

        public String getStatusIdentityStr() {
            return statusIdentityStr;
        }

        public void setStatusIdentityStr(String statusIdentityStr) {
            this.statusIdentityStr = statusIdentityStr;
        }

        public String getIdentityReason() {
            return identityReason;
        }

        public void setIdentityReason(String identityReason) {
            this.identityReason = identityReason;
        }
    }
}
