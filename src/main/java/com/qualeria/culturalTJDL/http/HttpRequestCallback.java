/*
 * One-method callback that receives a request's status and raw body.
 */
package com.qualeria.culturalTJDL.http;

/**
 * 请求结果，在主线程回调：statusCode 为返回的 "status"，请求失败时不为 1
 */
public interface HttpRequestCallback {
    void onPostExecute(int statusCode, String resultStr);
}
