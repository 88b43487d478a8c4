package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for WeChat's SDK (a payment service, not rebuilt): a request to WeChat.
 */
public abstract class BaseReq {
}
