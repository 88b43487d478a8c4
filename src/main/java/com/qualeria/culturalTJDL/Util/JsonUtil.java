/*
 * Turns a response body into order objects, one per element of its "data" array, and swallows
 * parse errors.
 */
package com.qualeria.culturalTJDL.Util;

import com.qualeria.culturalTJDL.object.ActivityOrderDetailInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    /**
     * 解析返回的 "data" 订单数组，解析失败时返回空列表
     */
    public static List<ActivityOrderDetailInfo> getActivityOrderDetailList(String resultStr) {
        List<ActivityOrderDetailInfo> list = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(resultStr).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                // An element that is not a JSON object stops the loop, so the list keeps only the
                // orders parsed before it.
                list.add(new ActivityOrderDetailInfo(data.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
