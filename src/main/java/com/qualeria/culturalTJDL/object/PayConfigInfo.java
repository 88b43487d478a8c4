/*
 * Holds the WeChat prepayment fields parsed from the response's "data" object. Each missing key
 * becomes "", and the getters return the values unchanged.
 */
package com.qualeria.culturalTJDL.object;

import org.json.JSONObject;

/**
 * 微信预支付信息
 */
public class PayConfigInfo {

    private String sign;
    /**
     * Kept as a string exactly as received, not parsed as a number.
     */
    private String timestamp;
    /**
     * Named pack_age because package is a Java keyword, and filled from the "package" key.
     */
    private String pack_age;
    private String prepayId;
    private String noncestr;
    private String partnerId;

    public PayConfigInfo(JSONObject json) {
        sign = json.optString("sign");
        timestamp = json.optString("timestamp");
        pack_age = json.optString("package");
        prepayId = json.optString("prepayId");
        noncestr = json.optString("noncestr");
        partnerId = json.optString("partnerId");
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPack_age() {
        return pack_age;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerId() {
        return partnerId;
    }
}
