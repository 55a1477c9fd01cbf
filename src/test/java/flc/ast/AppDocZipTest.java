/*
 * Robolectric tests for the file manager screen in its app, document and archive modes. open seeds
 * the media content provider with fake rows through TestUtil. It then sets the static
 * fileManageType before building the activity, because the screen reads the mode from there.
 * Finally it waits until the adapter count and the laid-out children both reach the expected
 * count. The tests drive the screen through item menus, dialogs and the header edit button. They
 * check the results through toasts, started intents and files on disk.
 */
package flc.ast;

import static flc.ast.TestUtil.await;
import static flc.ast.TestUtil.file;
import static flc.ast.TestUtil.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.stark.apkextract.lib.model.AeExporter;
import com.stark.novelreader.read.ReadActivity;

import flc.ast.activity.ExportedActivity;
import flc.ast.activity.FileManageActivity;

import hert.zojd.sfbv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppDocZipTest {

    /**
     * Column order must match row(): path, display name, size, date added in seconds, and MIME
     * type.
     */
    private static final String[] COLUMNS = {"_data", "_display_name", "_size", "date_added", "mime_type"};
    private static final String GAME = "com.example.game";

    private FileManageActivity ac;
    private RecyclerView list;

    @Before
    public void host() {
        TestUtil.host();
    }

    /**
     * count is how many rows the screen should show, which can be fewer than the rows seeded:
     * three rows with an mp3 among them give 2 in document mode. The wait needs the child count
     * too, so that later getChildAt calls find bound views.
     */
    private void open(int type, int count, Object[]... rows) throws Exception {
        TestUtil.mediaRows(MediaStore.Files.getContentUri("external"), COLUMNS, rows);
        FileManageActivity.fileManageType = type;
        ac = Robolectric.buildActivity(FileManageActivity.class).setup().get();
        list = ac.findViewById(R.id.rvFileManage);
        await(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
    }

    private static Object[] row(File file, String mime) {
        // Every row is dated 86400 seconds, one day after the epoch.
        return new Object[]{file.getPath(), file.getName(), file.length(), 86400, mime};
    }

    // opens the item's menu and taps one of its entries
    private void menu(View item, int moreId, int entryId) {
        item.findViewById(moreId).performClick();
        // The entry is looked up in the most recent popup window, so this must follow the click on
        // the more button that opened it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entryId).performClick();
    }

    private View app(String pkg) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches on the visible label; the game's label is its package name because
            // installGame sets nonLocalizedLabel to GAME.
            if (pkg.equals(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Failing with the package name shows which app row was expected.
        throw new AssertionError(pkg);
    }

    private File installGame() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        info.versionName = "1.0";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = GAME;
        info.applicationInfo.nonLocalizedLabel = GAME;
        // The export assertions expect the copied APK to hold exactly the bytes of the string
        // game.apk, so this source file must contain that text.
        info.applicationInfo.sourceDir = file("game.apk").getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // The ApplicationInfo is patched again after install, so that getApplicationInfo returns
        // the sourceDir the export copies from.
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(GAME, 0).sourceDir = info.applicationInfo.sourceDir;
        // The expected copy location, built from AeExporter's own root directory and file-name
        // helpers.
        return new File(AeExporter.getExportRootDir(), AeExporter.getExportFileName(GAME));
    }

    private void exportGame(int button, String toast) throws Exception {
        menu(app(GAME), R.id.ivMore, R.id.tvExport);
        // button picks the dialog's answer: button1 is the positive button and button2 the
        // negative one. Either way, the given toast must follow.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // The result toast may arrive later, so this polls for it instead of asserting at once.
        await(() -> toast.equals(toast()));
    }

    @Test
    public void appsExportTheApkAndListTheRecord() throws Exception {
        File exported = installGame();
        // Mode 4 lists apps, and the expected count of 2 includes the game just installed.
        open(4, 2);
        exportGame(android.R.id.button1, ac.getString(R.string.export_success));
        assertArrayEquals("game.apk".getBytes(), Files.readAllBytes(exported.toPath()));

        // In app mode, the header edit button opens the export record screen instead of selection
        // mode.
        ac.findViewById(R.id.ivFileManageEdit).performClick();
        Intent record = shadowOf(ac).getNextStartedActivity();
        assertEquals(ExportedActivity.class.getName(), record.getComponent().getClassName());
        RecyclerView records = Robolectric.buildActivity(ExportedActivity.class, record).setup().get().findViewById(R.id.rvExported);
        // One entry is expected: the APK just exported.
        assertEquals(1, records.getAdapter().getItemCount());
    }

    @Test
    public void documentsOpenTextInTheReaderAndOthersByType() throws Exception {
        File txt = file("note.txt"), pdf = file("book.pdf");
        // Mode 5 lists documents; the mp3 is left out, and rows keep provider order, so child 0 is
        // the text file and child 1 the PDF.
        open(5, 2, row(txt, "text/plain"), row(pdf, "application/pdf"), row(file("song.mp3"), "audio/mpeg"));
        list.getChildAt(0).performClick();
        Intent read = shadowOf(ac).getNextStartedActivity();
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, read).setup().get();
        assertEquals("note", reader.getTitle().toString());
        // The reader is expected to show a ScrollView wrapping a single TextView as its content;
        // the casts fail if that layout changes.
        TextView text = (TextView) ((ScrollView) ((android.view.ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(text.getText().toString().endsWith("note.txt"));

        list.getChildAt(1).performClick();
        Intent view = shadowOf(ac).getNextStartedActivity();
        // Non-text documents go out as an ACTION_VIEW intent typed with the row's MIME type.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void zipsDecompressAndShowTheRecord() throws Exception {
        File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("inner.txt"));
            out.write("inner".getBytes());
        }
        byte[] whole = Files.readAllBytes(zip.toPath());
        // Cutting the archive down to its first 40 bytes makes the first decompression fail; whole
        // keeps the full bytes for the second attempt.
        Files.write(zip.toPath(), Arrays.copyOf(whole, 40));
        // Mode 6 lists archives.
        open(6, 1, row(zip, "application/zip"));
        menu(list.getChildAt(0), R.id.ivDocumentsDetails, R.id.tvZip);
        await(() -> ac.getString(R.string.decompression_f).equals(toast()));

        // Restoring the full bytes lets the same row decompress successfully on the second try.
        Files.write(zip.toPath(), whole);
        menu(list.getChildAt(0), R.id.ivDocumentsDetails, R.id.tvZip);
        await(() -> ac.getString(R.string.decompression_s).equals(toast()));
        // Entries are written under appDecompression in the app's external files directory,
        // keeping their entry names.
        assertTrue(new File(PathUtils.getExternalAppFilesPath() + "/appDecompression/inner.txt").exists());

        // In archive mode, the edit button switches the list to the decompression record, sets the
        // record title and relabels the button as manage.
        ac.findViewById(R.id.ivFileManageEdit).performClick();
        assertEquals(ac.getString(R.string.decompression_record), ((TextView) ac.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(ac.getString(R.string.manage), ((TextView) ac.findViewById(R.id.ivFileManageEdit)).getText().toString());
        // One record is expected after one failed and one successful decompression.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void exportAskedAgainCoversAndListMistakesAreRefused() throws Exception {
        File exported = installGame();
        // A stale file with different content sits where the export goes, so the export has to
        // overwrite it.
        exported.getParentFile().mkdirs();
        Files.write(exported.toPath(), "old".getBytes());
        open(4, 2);
        // The negative answer must still export and replace the old file, as the byte check below
        // requires.
        exportGame(android.R.id.button2, ac.getString(R.string.export_success));
        assertArrayEquals("game.apk".getBytes(), Files.readAllBytes(exported.toPath()));

        open(5, 1, row(file("a.txt"), "text/plain"));
        ac.findViewById(R.id.ivFileManageEdit).performClick();
        // With nothing selected, share and delete only show their tip toasts.
        ac.findViewById(R.id.tvFileManageShare).performClick();
        assertEquals(ac.getString(R.string.share_tips), toast());
        ac.findViewById(R.id.tvFileManageDelete).performClick();
        assertEquals(ac.getString(R.string.delete_tips), toast());
    }
}
