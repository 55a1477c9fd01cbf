/*
 * Robolectric tests for the photo, video and audio modes of the file manager screen. open seeds a
 * media provider URI with rows, sets the static mode and waits for the list. Each test also seeds
 * a row whose file does not exist, and the awaited counts leave that row out. Photos and videos
 * are grouped by day into an outer list of inner grids, which picture reaches into. The controller
 * is kept so that close can destroy the activity after every test.
 */
package flc.ast;

import static flc.ast.TestUtil.await;
import static flc.ast.TestUtil.file;
import static flc.ast.TestUtil.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import flc.ast.activity.FileManageActivity;
import flc.ast.adapter.PhoneAlbumAdapter;
import flc.ast.activity.SeeAudioActivity;
import flc.ast.activity.SeePicActivity;
import flc.ast.activity.SeeVideoActivity;

import hert.zojd.sfbv.R;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaListTest {

    /**
     * Column order must match row(): id, path, display name, size, date added in seconds,
     * duration.
     */
    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "_size", "date_added", "duration"};
    /**
     * One day in seconds, the unit of date_added; rows dated DAY and 3 * DAY land in different day
     * groups.
     */
    private static final long DAY = 86400;

    private ActivityController<FileManageActivity> controller;
    private FileManageActivity ac;
    private RecyclerView list;

    @Before
    public void host() {
        TestUtil.host();
    }

    private static Object[] row(int id, File file, long date) {
        // Duration is fixed at 1000 for every row.
        return new Object[]{id, file.getPath(), file.getName(), file.length(), date, 1000};
    }

    private void open(int type, int count, Uri uri, Object[]... rows) throws Exception {
        TestUtil.mediaRows(uri, COLUMNS, rows);
        FileManageActivity.fileManageType = type;
        controller = Robolectric.buildActivity(FileManageActivity.class).setup();
        ac = controller.get();
        list = ac.findViewById(R.id.rvFileManage);
        // The adapter may be set after setup, hence the null check. count is the number of outer
        // items: days for pictures and videos, files for audio.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
    }

    // the shared selection is cleared when the screen goes
    @After
    public void close() {
        controller.destroy();
    }

    private void click(int id) {
        ac.findViewById(id).performClick();
    }

    private View picture(int day, int index) {
        // Runs the main looper for 50 ms so the inner grid lays out its cells before they are
        // read; day indexes the outer list and index the grid cell.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView grid = list.getChildAt(day).findViewById(R.id.rvChild);
        return grid.getChildAt(index);
    }

    private String startedClass() {
        // Each call consumes the next queued start, so two calls read two separate launches.
        return shadowOf(ac).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void photosGroupedByDayOpenSelectAllAndDelete() throws Exception {
        File a = file("a.jpg"), b = file("b.jpg"), c = file("c.jpg");
        // a falls on day 1, while b, c and a missing file fall on day 3, which gives two day
        // groups.
        open(1, 2, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row(1, a, DAY), row(2, b, 3 * DAY), row(3, c, 3 * DAY),
                row(4, new File(a.getParent(), "gone.jpg"), 3 * DAY));
        // Item 0 is day 3 holding only b and c, so groups run newest first and the missing file is
        // dropped.
        assertEquals(2, ((PhoneAlbumAdapter) list.getAdapter()).getItem(0).getClassBeanList().size());
        // Group 1 is the older day, so its first cell is a.
        picture(1, 0).performClick();
        assertEquals(SeePicActivity.class.getName(), startedClass());
        assertEquals(a.getPath(), SeePicActivity.sFilePath);

        click(R.id.ivFileManageEdit);
        // In edit mode, select all marks its button selected; delete then removes every file and
        // shows the empty view.
        click(R.id.tvFileManageSelectAll);
        assertTrue(ac.findViewById(R.id.tvFileManageSelectAll).isSelected());
        click(R.id.tvFileManageDelete);
        assertFalse(a.exists() || b.exists() || c.exists());
        assertEquals(View.VISIBLE, ac.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(ac.getString(R.string.delete_success), toast());
    }

    @Test
    public void videosOpenAndShareTheSelectedOne() throws Exception {
        File v = file("v.mp4"), w = file("w.mp4");
        // Both videos share a day, so a single group holds v and w, and the missing file is left
        // out.
        open(2, 1, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row(1, v, DAY), row(2, w, DAY), row(3, new File("/gone.mp4"), DAY));
        // Cell 1 of the only group is w.
        picture(0, 1).performClick();
        assertEquals(SeeVideoActivity.class.getName(), startedClass());
        assertEquals(w.getPath(), SeeVideoActivity.sFilePath);

        click(R.id.ivFileManageEdit);
        // In edit mode, the same tap selects w instead of opening it.
        picture(0, 1).performClick();
        click(R.id.tvFileManageShare);
        // Share goes through a chooser, so the ACTION_SEND intent is carried as the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(ac).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the file provider, not a raw file path.
        assertEquals("hert.zojd.sfbv.utilcode.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/w.mp4"));
    }

    @Test
    public void audioPlaysAndItsMenuShowsInfoAndDeletes() throws Exception {
        File s = file("s.mp3"), t = file("t.mp3");
        open(3, 2, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row(1, s, DAY), row(2, t, DAY), row(3, new File("/gone.mp3"), DAY));
        // Audio rows are not grouped, so child 0 is s.
        list.getChildAt(0).performClick();
        assertEquals(SeeAudioActivity.class.getName(), startedClass());
        assertEquals(s.getPath(), SeeAudioActivity.sAudioPath);
        // Registers a 1000 ms duration with no preparation delay for s, so the shadow media player
        // can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Built without an intent; the screen gets its file from the static sAudioPath set by the
        // click above.
        ImageView play = Robolectric.buildActivity(SeeAudioActivity.class).setup().get().findViewById(R.id.ivPlay);
        play.performClick();
        assertEquals(android.R.drawable.ic_media_play, shadowOf(play.getDrawable()).getCreatedFromResId());

        list.getChildAt(1).findViewById(R.id.ivAudioDetails).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The audio menu hides the archive entry.
        assertEquals(View.GONE, menu.findViewById(R.id.tvZip).getVisibility());
        menu.findViewById(R.id.tvInfo).performClick();
        // The info entry opens an alert whose message includes t's full path.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(t.getPath()));

        list.getChildAt(1).findViewById(R.id.ivAudioDetails).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvDel).performClick();
        // Deleting from the menu removes both the file and its row, leaving one item.
        assertFalse(t.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(ac.getString(R.string.delete_success), toast());
    }

    @Test
    public void shareAndDeleteRefuseTheWrongSelection() throws Exception {
        // Two existing pictures on one day plus a missing one give a single group.
        open(1, 1, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row(1, file("a.jpg"), DAY), row(2, file("b.jpg"), DAY), row(3, new File("/gone.jpg"), DAY));
        click(R.id.ivFileManageEdit);
        click(R.id.tvFileManageShare);
        assertEquals(ac.getString(R.string.share_tips), toast());
        click(R.id.tvFileManageDelete);
        assertEquals(ac.getString(R.string.delete_tips), toast());
        picture(0, 0).performClick();
        // With two pictures selected, share is still refused and nothing starts; together with the
        // video test, share accepts a single selected item.
        picture(0, 1).performClick();
        click(R.id.tvFileManageShare);
        assertEquals(ac.getString(R.string.share_tips), toast());
        assertEquals(null, shadowOf(ac).getNextStartedActivity());
    }
}
