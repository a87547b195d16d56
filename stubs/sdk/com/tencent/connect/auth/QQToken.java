/*
 * Stand-in for the QQ SDK's session token (com.tencent.connect.auth.QQToken); the QQ SDK is not
 * served. It holds the open id and the access token with its expiry.
 */
package com.tencent.connect.auth;

public class QQToken {

    private String mOpenId;
    private String mAccessToken;
    private long mExpiresAt;

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    /**
     * @param expiresIn seconds from now
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        mExpiresAt = System.currentTimeMillis() + seconds * 1000;
    }

    public boolean isSessionValid() {
        return mAccessToken != null && mOpenId != null && System.currentTimeMillis() < mExpiresAt;
    }
}
