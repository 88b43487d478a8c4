package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Stand-in for WeChat's SDK (a payment service, not rebuilt): a payment request.
 */
public class PayReq extends BaseReq {
    /**
     * This stub holds fields only; WeChat's PayReq also has checkArgs.
     */
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
