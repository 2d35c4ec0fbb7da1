/*
 * Stores the Application in a static field that SpUtil and ViewUtils read as their Context, then
 * creates the database helper.
 */
package com.daltano.jzb;

import android.app.Application;

import com.daltano.jzb.database.ManagerDBHelper;

/**
 * 应用入口，保存全局 Context 并初始化数据库。
 */
public class JZBApplication extends Application {

    public static JZBApplication mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        ManagerDBHelper.getInstance();
    }
}
