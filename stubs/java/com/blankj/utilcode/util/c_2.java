// Stand-in for utilcode AppUtils: app label.
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

public class c_2 {

    public static String f(String packageName) {
        PackageManager pm = m_2.a().getPackageManager();
        try {
            return pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
        } catch (Exception e) {
            return "";
        }
    }
}
