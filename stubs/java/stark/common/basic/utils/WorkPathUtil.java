// Stand-in for stark WorkPathUtil: private jpg paths.
package stark.common.basic.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class WorkPathUtil {

    private static int n;

    public static synchronized String generateJpgFilePath() {
        File dir = new File(Utils.getApp().getFilesDir(), "work");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + n++ + ".jpg").getPath();
    }
}
