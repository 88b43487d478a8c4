package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for WeChat's SDK (a payment service, not rebuilt): WeChat's answer.
 */
public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    /**
     * Only errCode is carried here; WeChat's BaseResp also carries errStr.
     */
    public int errCode;
}
