/*
 * Builds every endpoint as the base address plus a fixed path.
 */
package com.qualeria.culturalTJDL.http;

/**
 * 接口地址
 */
public class HttpUrlList {

    /** 后台地址，可用系统属性 culturalTJDL.backend 设置 */
    public static final String BASE_URL = System.getProperty("culturalTJDL.backend", "http://127.0.0.1:8765/");

    public static class MyEvent {
        /** 订单详情 */
        public static final String WFF_USERACTIVITYORDERDEATIL = BASE_URL + "wff/userActivityOrderDetail";
        /** 用户订单列表 */
        public static final String WFF_USERACTIVITYORDERLIST = BASE_URL + "wff/userActivityOrderList";
        /** 微信预支付 */
        public static final String WFF_WXPREPAY = BASE_URL + "wff/wxPrepay";
        /** 支付宝预支付 */
        public static final String WFF_ZFBPREPAY = BASE_URL + "wff/zfbPrepay";
    }
}
