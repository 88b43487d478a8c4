/*
 * Shows the signed-in user's orders for one tab as a plain text list built in code, with no layout
 * file. onCreate reads the static tab value MyApplication.room_activity once. It uses that value
 * for the title and sends it as the request's "type" together with the user id. The list is filled
 * only later, when the response callback runs on the main thread, so room_activity must be set
 * before this activity starts.
 */
package com.qualeria.culturalTJDL.MVC.View;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qualeria.culturalTJDL.MyApplication;
import com.qualeria.culturalTJDL.Util.JsonUtil;
import com.qualeria.culturalTJDL.http.HttpRequestCallback;
import com.qualeria.culturalTJDL.http.HttpUrlList;
import com.qualeria.culturalTJDL.http.MyHttpRequest;
import com.qualeria.culturalTJDL.object.ActivityOrderDetailInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类的用途：我的订单，MyApplication.room_activity 为页签：1 已支付, 2 未支付
 */
public class MyOrderActivity extends Activity {

    ListView mListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListview = new ListView(this);
        setContentView(mListview);
        // Any tab value other than 1 gets the unpaid title.
        setTitle(MyApplication.room_activity == 1 ? "已支付" : "未支付");
        Map<String, String> mParams = new HashMap<>();
        mParams.put("userId", MyApplication.loginUserInfor.getUserId());
        mParams.put("type", MyApplication.room_activity + "");
        MyHttpRequest.onHttpPostParams(HttpUrlList.MyEvent.WFF_USERACTIVITYORDERLIST, mParams, new HttpRequestCallback() {
            @Override
            public void onPostExecute(int statusCode, String resultStr) {
                List<String> rows = new ArrayList<>();
                // A failed request or an unparsable body gives an empty list here, so the screen
                // stays blank instead of failing.
                for (ActivityOrderDetailInfo info : JsonUtil.getActivityOrderDetailList(resultStr)) {
                    rows.add(info.getActivityName() + "\n" + info.getActivityEventDateTime());
                }
                mListview.setAdapter(new ArrayAdapter<>(MyOrderActivity.this, android.R.layout.simple_list_item_1, rows));
            }
        });
    }
}
