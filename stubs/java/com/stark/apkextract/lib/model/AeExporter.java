// Stand-in for the maker's APK-extract library: APK export.
package com.stark.apkextract.lib.model;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class AeExporter {
    public static AeExporter getInstance() {
        return new AeExporter();
    }

    public static String getExportRootDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/ApkExport";
    }

    public static String getExportFileName(String pkg) {
        PackageManager pm = Utils.getApp().getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(pkg, 0);
            return info.applicationInfo.loadLabel(pm) + "_" + info.versionName + ".apk";
        } catch (Exception e) {
            return pkg + "_.apk";
        }
    }

    public boolean isExportExist(String pkg) {
        return new File(getExportRootDir(), getExportFileName(pkg)).exists();
    }

    public boolean export(String pkg) {
        try {
            String src = Utils.getApp().getPackageManager().getApplicationInfo(pkg, 0).sourceDir;
            new File(getExportRootDir()).mkdirs();
            Files.copy(Paths.get(src), Paths.get(getExportRootDir(), getExportFileName(pkg)),
                    StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
