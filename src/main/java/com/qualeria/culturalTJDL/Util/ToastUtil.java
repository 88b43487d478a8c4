/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.qualeria.culturalTJDL.Util;

import android.widget.Toast;

import com.qualeria.culturalTJDL.MyApplication;

public class ToastUtil {

    public static void showToast(String text) {
        Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
