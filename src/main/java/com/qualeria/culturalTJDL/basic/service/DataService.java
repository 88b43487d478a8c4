/*
 * Requests a prepayment for an order from the WeChat or Alipay endpoint and turns the response
 * into one of two callbacks. Both wrappers share prepay, which posts activityOrderId and handles
 * the response on the main thread. Any status other than 1 reports failure; otherwise WeChat gets
 * a PayConfigInfo and Alipay gets the raw body.
 */
package com.qualeria.culturalTJDL.basic.service;

import com.qualeria.culturalTJDL.http.HttpRequestCallback;
import com.qualeria.culturalTJDL.http.HttpUrlList;
import com.qualeria.culturalTJDL.http.MyHttpRequest;
import com.qualeria.culturalTJDL.object.PayConfigInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 类的用途：支付相关的后台请求
 */
public class DataService {

    public interface ReceiveCallBack {
        void dataReceviceSuccessCallBack(Object data);

        void dataReceviceFailedCallBack(String feedback);
    }

    /**
     * 微信预支付，成功时回调 PayConfigInfo
     */
    public static void getWxPreapPpay(String orderId, final ReceiveCallBack callBack) {
        prepay(HttpUrlList.MyEvent.WFF_WXPREPAY, orderId, true, callBack);
    }

    /**
     * 支付宝预支付，成功时回调整个返回结果
     */
    public static void getZfbPreapPpay(String orderId, final ReceiveCallBack callBack) {
        prepay(HttpUrlList.MyEvent.WFF_ZFBPREPAY, orderId, false, callBack);
    }

    private static void prepay(String url, String orderId, final boolean weixin, final ReceiveCallBack callBack) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("activityOrderId", orderId);
        MyHttpRequest.onHttpPostParams(url, mParams, new HttpRequestCallback() {
            @Override
            public void onPostExecute(int statusCode, String resultStr) {
                try {
                    // A failed request arrives with an empty body; parsing it throws, and the
                    // catch reports the exception's message.
                    if (statusCode != 1) {
                        callBack.dataReceviceFailedCallBack(new JSONObject(resultStr).optString("message"));
                    } else if (weixin) {
                        callBack.dataReceviceSuccessCallBack(new PayConfigInfo(new JSONObject(resultStr).getJSONObject("data")));
                    } else {
                        callBack.dataReceviceSuccessCallBack(resultStr);
                    }
                } catch (Exception e) {
                    // An exception thrown by dataReceviceSuccessCallBack itself also lands here,
                    // so one response can produce both callbacks.
                    callBack.dataReceviceFailedCallBack(e.getMessage());
                }
            }
        });
    }
}
