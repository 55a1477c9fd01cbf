// Stand-in for utilcode UriUtils: file to Uri.
package i;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.m_2;

import java.io.File;

public class h0_2 {

    public static Uri a(File file) {
        Application app = m_2.a();
        return FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
    }
}
