package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Stand-in for WeChat's SDK (a payment service, not rebuilt). sendReq answers as WeChat does, by
 * starting the app's wxapi.WXPayEntryActivity with the answer in the intent; handleIntent hands
 * that answer to onResp. Every payment is answered unpaid (ERR_COMM) unless a test sets nextErrCode.
 */
public class WXAPIFactory {

    /** The next payment's answer; set back to unpaid once it is given. */
    public static int nextErrCode = BaseResp.ErrCode.ERR_COMM;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                // This always returns true and ignores appId, unlike the SDK, which registers with
                // WeChat.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                PayReq pay = (PayReq) req;
                // No WeChat app is asked: the result page is started at once, with nextErrCode as
                // its answer.
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra("errCode", nextErrCode).putExtra("prepayId", pay.prepayId).putExtra("sign", pay.sign);
                nextErrCode = BaseResp.ErrCode.ERR_COMM;
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("errCode")) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra("errCode", BaseResp.ErrCode.ERR_COMM);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
