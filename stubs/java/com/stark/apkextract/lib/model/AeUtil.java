// Stand-in for the maker's APK-extract library: app list, APK share.
package com.stark.apkextract.lib.model;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AeUtil {

    public static List<String> getNoSystemInstalledPackageNames() {
        List<String> list = new ArrayList<>();
        for (PackageInfo p : Utils.getApp().getPackageManager().getInstalledPackages(0)) {
            if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                list.add(p.packageName);
            }
        }
        return list;
    }

    public static void shareInstalledApk(String pkg) {
        Application app = Utils.getApp();
        try {
            File apk = new File(app.getPackageManager().getApplicationInfo(pkg, 0).sourceDir);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("application/vnd.android.package-archive");
            send.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(apk));
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            app.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignored) {
        }
    }
}
