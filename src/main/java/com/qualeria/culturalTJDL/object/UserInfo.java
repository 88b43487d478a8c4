/*
 * Holds the signed-in user's id, which stays empty until login sets it.
 */
package com.qualeria.culturalTJDL.object;

/**
 * 登录用户
 */
public class UserInfo {

    private String userId = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
