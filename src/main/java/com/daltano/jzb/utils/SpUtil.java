/*
 * Lazily creates one shared instance that reads and writes strings in the private "jzb_sp"
 * preferences file of the application held by JZBApplication.
 */
package com.daltano.jzb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltano.jzb.JZBApplication;

/**
 * 应用的 SharedPreferences 存取
 */
public class SpUtil {

    private static SpUtil mSpUtil;

    public static SpUtil getInstance() {
        if (mSpUtil == null)
            mSpUtil = new SpUtil();
        return mSpUtil;
    }

    private SharedPreferences getSharedPreferences() {
        return JZBApplication.mApplication.getSharedPreferences("jzb_sp", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        getSharedPreferences().edit().putString(key, value).apply();
    }
}
