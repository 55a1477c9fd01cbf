// Stand-in for utilcode ToastUtils: short toasts.
package com.blankj.utilcode.util;

import android.widget.Toast;

public class ToastUtils {

    public static void b(int resId) {
        c(m_2.a().getString(resId));
    }

    public static void c(CharSequence text) {
        Toast.makeText(m_2.a(), text, Toast.LENGTH_SHORT).show();
    }
}
