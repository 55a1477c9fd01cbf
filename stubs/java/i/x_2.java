// Stand-in for utilcode PathUtils: files path.
package i;

import com.blankj.utilcode.util.m_2;

public class x_2 {

    public static String c() {
        return m_2.a().getExternalFilesDir(null).getAbsolutePath();
    }
}
