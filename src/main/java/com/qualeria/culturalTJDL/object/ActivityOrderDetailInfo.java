/*
 * Holds one order parsed from a JSON object, copying each field from the key of the same name and
 * exposing it through read-only getters. Missing keys never throw: strings default to "" and
 * numbers to 0.
 */
package com.qualeria.culturalTJDL.object;

import org.json.JSONObject;

/**
 * 订单详情
 */
public class ActivityOrderDetailInfo {

    private String activityName;
    private String venueName;
    private String activityEventDateTime;
    private String activitySalesOnline;
    private String activitySeats;
    private String orderName;
    private String orderPhoneNo;
    private String activityQrcodeUrl;
    private String orderValidateCode;
    /**
     * Read with an explicit default of 0, so a missing or non-numeric price becomes 0.
     */
    private double activityPayPrice;
    /** 下单时间，秒 */
    private int orderTime;
    /**
     * Parsed as an int, with 0 when the key is absent.
     */
    private int orderVotes;
    /** 2 为已支付 */
    private int orderPaymentStatus;

    /**
     * Takes the object for a single order, such as one element of a response's "data" array.
     */
    public ActivityOrderDetailInfo(JSONObject json) {
        activityName = json.optString("activityName");
        venueName = json.optString("venueName");
        activityEventDateTime = json.optString("activityEventDateTime");
        activitySalesOnline = json.optString("activitySalesOnline");
        activitySeats = json.optString("activitySeats");
        orderName = json.optString("orderName");
        orderPhoneNo = json.optString("orderPhoneNo");
        activityQrcodeUrl = json.optString("activityQrcodeUrl");
        orderValidateCode = json.optString("orderValidateCode");
        activityPayPrice = json.optDouble("activityPayPrice", 0);
        // Whole seconds, the unit MyApplication.getStrNewTime multiplies by 1000.
        orderTime = json.optInt("orderTime");
        orderVotes = json.optInt("orderVotes");
        // A missing key reads as 0, which differs from the paid value 2.
        orderPaymentStatus = json.optInt("orderPaymentStatus");
    }

    public String getActivityName() {
        return activityName;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getActivityEventDateTime() {
        return activityEventDateTime;
    }

    public String getActivitySalesOnline() {
        return activitySalesOnline;
    }

    public String getActivitySeats() {
        return activitySeats;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderPhoneNo() {
        return orderPhoneNo;
    }

    public String getActivityQrcodeUrl() {
        return activityQrcodeUrl;
    }

    public String getOrderValidateCode() {
        return orderValidateCode;
    }

    public double getActivityPayPrice() {
        return activityPayPrice;
    }

    public int getOrderTime() {
        return orderTime;
    }

    public int getOrderVotes() {
        return orderVotes;
    }

    public int getOrderPaymentStatus() {
        return orderPaymentStatus;
    }
}
