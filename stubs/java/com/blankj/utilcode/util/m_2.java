// Stand-in for utilcode Utils: the Application.
package com.blankj.utilcode.util;

import android.app.Application;

public class m_2 {

    public static Application a() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
