/*
 * Sends a form-encoded POST on a new thread for each call and always delivers exactly one callback
 * on the main looper. The status is the response JSON's "status" field. Any exception leaves
 * status 0, and the body stays "" unless it was already read.
 */
package com.qualeria.culturalTJDL.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/**
 * 类的用途：表单POST请求，在后台线程发送，结果回到主线程
 */
public class MyHttpRequest {

    public static void onHttpPostParams(final String url, final Map<String, String> params, final HttpRequestCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                String body = "";
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        // Pairs are joined in the map's iteration order, for example
                        // userId=u1&type=1, with keys and values UTF-8 URL-encoded. A null value
                        // throws and fails the whole request.
                        form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                                .append("=").append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    // The \A delimiter makes next() return the whole stream. An HTTP error status
                    // makes getInputStream throw, and an empty body makes next() throw.
                    body = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                    // A body that is not JSON keeps its text but leaves status at 0; a missing
                    // "status" key also gives 0.
                    status = new JSONObject(body).optInt("status");
                } catch (Exception e) {
                    Log.e("MyHttpRequest", url, e);
                }
                final int statusCode = status;
                final String resultStr = body;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPostExecute(statusCode, resultStr);
                    }
                });
            }
        }).start();
    }
}
