package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.UtilsFileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

final class TestUtil {

    // runs the main looper until cond holds; work on Rx's io threads needs real time
    static void await(BooleanSupplier cond) throws InterruptedException {
        // Each round advances the looper's clock 20 ms and then sleeps 10 ms of real time, so 500
        // rounds wait at least 5 s of real time (10 s of looper time) before failing.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked after idling, so results that background work posted to the
            // main thread are applied first.
            if (cond.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    // the host creates utilcode's provider at the app's start, which hands the app to utilcode
    static void host() {
        Robolectric.setupContentProvider(UtilsFileProvider.class);
    }

    // the text of the last toast, which ToastUtils shows in its own view
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Gives null when no toast has been shown since Robolectric last reset.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    // a file in the cache holding its own name
    static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Opening the stream empties any file of the same name left in the cache, so the file
            // holds only this name.
            out.write(name.getBytes());
        }
        return file;
    }

    // a MediaStore table of the host: column names, then one row after another
    static void mediaRows(Uri uri, String[] columns, Object[]... rows) {
        // Clearing drops tables an earlier test registered but never queried.
        Media.tables.clear();
        // Registering under the MediaStore authority sends the resolver's MediaStore queries to
        // Media instead of a real provider.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        Media.tables.put(uri, cursor);
    }

    // the host's media database, holding the tables a test registers
    public static class Media extends ContentProvider {

        static final Map<Uri, Cursor> tables = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Each table is removed on its first query, so it answers only once; a second query,
            // or a URI with no table, gets null. Projection, selection and sort order are ignored,
            // so rows come back in the order they were registered.
            return tables.remove(uri);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
