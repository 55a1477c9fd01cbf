/*
 * Shows a file's name, path, formatted size and last-modified time in an alert dialog whose
 * message is rebuilt on each setCurrentFile call.
 */
package flc.ast.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.Formatter;

import com.blankj.utilcode.util.TimeUtils;

import hert.zojd.sfbv.R;

import java.io.File;

public class FileInformationDialog extends AlertDialog {

    public FileInformationDialog(Context context) {
        super(context);
        setTitle(R.string.info);
    }

    public void setCurrentFile(String path) {
        // A missing path does not throw: File.length and lastModified return 0, so the dialog
        // shows a zero size and the epoch time.
        File file = new File(path);
        setMessage(getContext().getString(R.string.file_info_fmt, file.getName(), path,
                Formatter.formatFileSize(getContext(), file.length()), TimeUtils.millis2String(file.lastModified())));
    }
}
