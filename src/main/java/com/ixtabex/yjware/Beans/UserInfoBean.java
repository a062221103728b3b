/*
 * Signed-in user record with id, names, icon, token, auth flags, bank fields and im_id. Eight
 * fields have setters so code can update the held user after a change; id, nickName and iconUrl
 * have getters only.
 */
package com.ixtabex.yjware.Beans;

/**
 * The signed-in user as kept in SharedPreferences (login reply data[0]).
 */
public class UserInfoBean {

    private String id;
    private String username;
    private String token;
    private String nickName;
    /**
     * showName is kept apart from nickName and can be changed through its setter, while nickName
     * cannot.
     */
    private String showName;
    private String iconUrl;
    /**
     * The auth and audit flags are strings, so checks compare text values and a missing flag reads
     * as null.
     */
    private String cardAuth;
    private String authcAudit;
    private String bankAuth;
    private String bankUserName;
    /**
     * im_id keeps its underscore name, so its accessors are getIm_id and setIm_id.
     */
    private String im_id;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCardAuth() {
        return cardAuth;
    }

    public void setCardAuth(String cardAuth) {
        this.cardAuth = cardAuth;
    }

    public String getAuthcAudit() {
        return authcAudit;
    }

    public void setAuthcAudit(String authcAudit) {
        this.authcAudit = authcAudit;
    }

    public String getBankAuth() {
        return bankAuth;
    }

    public void setBankAuth(String bankAuth) {
        this.bankAuth = bankAuth;
    }

    public String getBankUserName() {
        return bankUserName;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }
}
