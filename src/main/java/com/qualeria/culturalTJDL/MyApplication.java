/*
 * Holds app-wide static state that screens share: the current order id, the signed-in user, the
 * Alipay result flag and the order tab. It also keeps a registry of payment activities that
 * deletePayActivity finishes together. onCreate stores the instance so that code without an
 * activity can still reach an application context.
 */
package com.qualeria.culturalTJDL;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.qualeria.culturalTJDL.object.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类的用途：应用全局状态
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance callers such as ToastUtil need the application
     * created first.
     */
    private static MyApplication instance;
    /** 当前支付的订单id */
    public static String orderId = "";
    /** 登录用户，由登录设置 */
    public static UserInfo loginUserInfor = new UserInfo();
    /** 1 支付宝支付成功, 2 支付宝支付失败, 404 无 */
    public static int isZhiFuBao = 404;
    /** 我的订单显示的页签：1 已支付, 2 未支付 */
    public static int room_activity = 1;
    private List<Activity> payActivitys = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void addPayActivitys(Activity activity) {
        payActivitys.add(activity);
    }

    /**
     * 关闭所有支付页面
     */
    public void deletePayActivity() {
        for (Activity activity : payActivitys) {
            activity.finish();
        }
        // Clearing after finishing means a second call does nothing and the list never keeps
        // finished activities.
        payActivitys.clear();
    }

    /**
     * 让ScrollView中的ListView显示全部行
     */
    public static void setListViewHeight(ListView listView, int extra) {
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Zero specs are UNSPECIFIED, so each row reports its natural height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three rows of 100 px, a 2 px divider and extra 10 give 300 + 2 × 2 + 10 = 314
        // px.
        params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1) + extra;
        listView.setLayoutParams(params);
    }

    public static Typeface GetTypeFace() {
        return Typeface.DEFAULT;
    }

    /**
     * 秒转化成 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getStrNewTime(String seconds) {
        // The input is whole seconds, multiplied to milliseconds, so "60" becomes 60000 ms. The
        // result is formatted in the device's default time zone, and non-numeric input throws
        // NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(seconds) * 1000));
    }
}
