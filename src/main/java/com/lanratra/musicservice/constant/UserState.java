/*
 * Holds the user's profile fields and token in one lazily created shared object backed by
 * SharedPreferenceUtils. getInstance loads the twelve fields once, using empty strings and -1 as
 * defaults. Every setter, updateUserState and cleanAuthToken change memory and then call save to
 * rewrite all twelve keys. updateUserNoTokenState takes a separate path through saveNoToken, which
 * writes the other eleven keys. get_us and set_us reach the static field directly without loading.
 */
package com.lanratra.musicservice.constant;

import com.lanratra.musicservice.utils.SharedPreferenceUtils;

public class UserState {
    /**
     * Storage keys; changing one leaves data saved under the old key unread, so getInstance
     * returns that field's default.
     */
    public interface UserSpKeys {
        String SP_userid = "userId";
        String SP_portrait = "portrait";
        String SP_nickname = "nickname";
        String SP_realName = "realName";
        String SP_sex = "sex";
        String SP_phone = "phone";
        String SP_email = "email";
        String SP_token = "token";
        String SP_username = "username";
        String SP_statusIdentity = "statusIdentity";
        String SP_statusIdentityStr = "statusIdentityStr";
        String SP_identityReason = "identityReason";
    }

    /**
     * Shared instance; null until getInstance or set_us sets it.
     */
    private static UserState _us;

    /**
     * Private so that objects come only through getInstance, which fills them from storage.
     */
    private UserState() {
    }

    /**
     * Defaults here equal those in getInstance and cleanAuthToken, so new objects, objects
     * reloaded with no saved keys and cleared objects all look alike.
     */
    private String userId = "";
    private String portrait = "";
    private String nickname = "";
    private String username = "";

    private String realName = "";
    /**
     * sex and statusIdentity default to -1, not 0, everywhere a default is set.
     */
    private int sex = -1;
    private String phone = "";
    private String email = "";

    private String token = "";
    private int statusIdentity = -1;
    private String statusIdentityStr = "";
    private String identityReason = "";

    public String getUsername() {
        return username;
    }

    /**
     * Each setter changes one field and then saves all twelve, token included; several setters in
     * a row repeat that full write.
     */
    public void setUsername(String username) {
        this.username = username;
        save();
    }

    public int getStatusIdentity() {
        return statusIdentity;
    }

    public void setStatusIdentity(int statusIdentity) {
        this.statusIdentity = statusIdentity;
        save();
    }

    public String getStatusIdentityStr() {
        return statusIdentityStr;
    }

    public void setStatusIdentityStr(String statusIdentityStr) {
        this.statusIdentityStr = statusIdentityStr;
        save();
    }

    public String getIdentityReason() {
        return identityReason;
    }

    public void setIdentityReason(String identityReason) {
        this.identityReason = identityReason;
        save();
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        save();
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
        save();
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        save();
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
        save();
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
        save();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        save();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        save();
    }

    /**
     * Goes through save, so unlike updateUserNoTokenState the new token is written to storage at
     * once along with every other field.
     */
    public void setToken(String token) {
        this.token = token;
        save();
    }

    /**
     * Returns the static field without loading, so it can be null before getInstance has run.
     */
    public static UserState get_us() {
        return _us;
    }

    /**
     * Swaps the shared instance without saving it; null makes the next getInstance reload every
     * field from storage.
     */
    public static void set_us(UserState _us) {
        UserState._us = _us;
    }

    public static UserState getInstance() {
        // Only the first call, or the first after set_us(null), reads storage; later calls return
        // the same object. Each default must keep its field's type because the result is assigned
        // straight to the field, e.g. the int -1 for sex.
        if (null == _us) {
            _us = new UserState();

            _us.userId = SharedPreferenceUtils.get(UserSpKeys.SP_userid, "");
            _us.portrait = SharedPreferenceUtils.get(UserSpKeys.SP_portrait, "");
            _us.nickname = SharedPreferenceUtils.get(UserSpKeys.SP_nickname, "");
            _us.realName = SharedPreferenceUtils.get(UserSpKeys.SP_realName, "");
            _us.sex = SharedPreferenceUtils.get(UserSpKeys.SP_sex, -1);
            _us.phone = SharedPreferenceUtils.get(UserSpKeys.SP_phone, "");
            _us.email = SharedPreferenceUtils.get(UserSpKeys.SP_email, "");
            _us.token = SharedPreferenceUtils.get(UserSpKeys.SP_token, "");
            _us.username = SharedPreferenceUtils.get(UserSpKeys.SP_username, "");
            _us.statusIdentity = SharedPreferenceUtils.get(UserSpKeys.SP_statusIdentity, -1);
            _us.statusIdentityStr = SharedPreferenceUtils.get(UserSpKeys.SP_statusIdentityStr, "");
            _us.identityReason = SharedPreferenceUtils.get(UserSpKeys.SP_identityReason, "");
        }
        return _us;
    }

    /**
     * Resets all twelve fields, the profile as well as the token, to their defaults and saves,
     * overwriting the stored keys rather than removing them.
     */
    public void cleanAuthToken() {
        userId = "";
        portrait = "";
        nickname = "";
        realName = "";
        sex = -1;
        phone = "";
        email = "";
        token = "";

        username = "";
        statusIdentity = -1;
        statusIdentityStr = "";
        identityReason = "";
        save();
    }


    /**
     * Replaces every field, token included, and saves once; doing it through setters would write
     * 12 times 12, or 144, entries. Arguments are taken as given with no null checks.
     */
    public void updateUserState(String userId, String portrait, String nickname, String realName,
                                int sex, String phone, String email, String token,
                                String username, int statusIdentity, String statusIdentityStr,
                                String identityReason) {
        this.userId = userId;
        this.portrait = portrait;
        this.nickname = nickname;
        this.realName = realName;
        this.sex = sex;
        this.phone = phone;
        this.email = email;
        this.token = token;

        this.username = username;
        this.statusIdentity = statusIdentity;
        this.statusIdentityStr = statusIdentityStr;
        this.identityReason = identityReason;
        save();
    }

    /**
     * Writes all twelve keys so storage matches memory after a successful run; an exception stops
     * partway, can leave some keys new and others old, and returns false, which no caller here
     * checks.
     */
    private boolean save() {
        try {
            SharedPreferenceUtils.put(UserSpKeys.SP_userid, userId);
            SharedPreferenceUtils.put(UserSpKeys.SP_portrait, portrait);
            SharedPreferenceUtils.put(UserSpKeys.SP_nickname, nickname);
            SharedPreferenceUtils.put(UserSpKeys.SP_realName, realName);
            SharedPreferenceUtils.put(UserSpKeys.SP_sex, sex);
            SharedPreferenceUtils.put(UserSpKeys.SP_phone, phone);
            SharedPreferenceUtils.put(UserSpKeys.SP_email, email);
            SharedPreferenceUtils.put(UserSpKeys.SP_token, token);

            SharedPreferenceUtils.put(UserSpKeys.SP_username, username);
            SharedPreferenceUtils.put(UserSpKeys.SP_statusIdentity, statusIdentity);
            SharedPreferenceUtils.put(UserSpKeys.SP_statusIdentityStr, statusIdentityStr);
            SharedPreferenceUtils.put(UserSpKeys.SP_identityReason, identityReason);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //更新用户信息，但不更新token（内存和sp中的token均保持不变）
    public void updateUserNoTokenState(String userId, String portrait, String nickname, String realName,
                                       int sex, String phone, String email,
                                       String username, int statusIdentity, String statusIdentityStr,
                                       String identityReason) {
        // Because the token field is never assigned here and saveNoToken skips its key, a token of
        // 'abc' is still 'abc' in memory and in storage after this call while the other eleven
        // fields change.
        this.userId = userId;
        this.portrait = portrait;
        this.nickname = nickname;
        this.realName = realName;
        this.sex = sex;
        this.phone = phone;
        this.email = email;

        this.username = username;
        this.statusIdentity = statusIdentity;
        this.statusIdentityStr = statusIdentityStr;
        this.identityReason = identityReason;
        saveNoToken();
    }

    /**
     * Same writes as save minus SP_token, eleven keys in all, with the same stop-on-exception and
     * return-false behaviour.
     */
    private boolean saveNoToken() {
        try {
            SharedPreferenceUtils.put(UserSpKeys.SP_userid, userId);
            SharedPreferenceUtils.put(UserSpKeys.SP_portrait, portrait);
            SharedPreferenceUtils.put(UserSpKeys.SP_nickname, nickname);
            SharedPreferenceUtils.put(UserSpKeys.SP_realName, realName);
            SharedPreferenceUtils.put(UserSpKeys.SP_sex, sex);
            SharedPreferenceUtils.put(UserSpKeys.SP_phone, phone);
            SharedPreferenceUtils.put(UserSpKeys.SP_email, email);

            SharedPreferenceUtils.put(UserSpKeys.SP_username, username);
            SharedPreferenceUtils.put(UserSpKeys.SP_statusIdentity, statusIdentity);
            SharedPreferenceUtils.put(UserSpKeys.SP_statusIdentityStr, statusIdentityStr);
            SharedPreferenceUtils.put(UserSpKeys.SP_identityReason, identityReason);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
