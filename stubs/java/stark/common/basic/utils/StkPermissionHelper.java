// Stand-in for stark StkPermissionHelper: all-files access.
package stark.common.basic.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

public class StkPermissionHelper {

    private String desc;
    private ACallback cb;

    public static StkPermissionHelper reqManageExternalStoragePermission() {
        return new StkPermissionHelper();
    }

    public StkPermissionHelper reqPermissionDesc(String d) {
        desc = d;
        return this;
    }

    public StkPermissionHelper callback(ACallback c) {
        cb = c;
        return this;
    }

    public void request() {
        if (Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())) {
            cb.onGranted();
        } else {
            ToastUtils.showShort(desc);
            Utils.getApp().startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + Utils.getApp().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public abstract static class ACallback {
        public abstract void onGranted();
    }
}
