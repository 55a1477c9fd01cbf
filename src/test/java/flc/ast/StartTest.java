/*
 * Walks the home list and checks that each entry opens the right screen. Entries 0 to 5 open the
 * file manager, whose title must match TITLES in order, and entry 6 opens the level. Entries 7 to
 * 11 start an image pick. After a simulated result, the matching tool from TOOLS starts with its
 * static sPicPath set to the picked file. The home layout is expected to be a ListView as the
 * first child of the content view.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import flc.ast.activity.FileManageActivity;
import flc.ast.activity.HomeActivity;
import flc.ast.activity.PendantActivity;
import flc.ast.activity.PicCropActivity;
import flc.ast.activity.PicFilterActivity;
import flc.ast.activity.PicGraffitiActivity;
import flc.ast.activity.PicRotateActivity;
import flc.ast.activity.PicStickerActivity;

import hert.zojd.sfbv.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Index i holds the title expected for home entry i.
     */
    private static final int[] TITLES = {R.string.select_tab_photo, R.string.select_tab_video, R.string.audio,
            R.string.application, R.string.document, R.string.zip};
    /**
     * Tools in home-list order, starting at entry 7.
     */
    private static final Class<?>[] TOOLS = {PicCropActivity.class, PicFilterActivity.class,
            PicGraffitiActivity.class, PicRotateActivity.class, PicStickerActivity.class};

    @Before
    public void host() {
        TestUtil.host();
    }

    @Test
    public void launcherOpensEveryScreen() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        // Twelve entries: six file manager modes, the level and five picture tools.
        assertEquals(12, list.getCount());
        for (int i = 0; i < 6; i++) {
            Activity screen = open(home, list, i, FileManageActivity.class);
            assertEquals(screen.getString(TITLES[i]), ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        }
        open(home, list, 6, PendantActivity.class);

        File pic = new File(home.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int i = 0; i < 5; i++) {
            // Seeds content id 7 with the PNG's path in the DATA column, so resolving the returned
            // URI yields pic; this is redone before every pick.
            TestUtil.mediaRows(MediaStore.Images.Media.getContentUri("external", 7),
                    new String[]{MediaStore.Images.Media.DATA}, new Object[]{pic.getPath()});
            list.performItemClick(null, 7 + i, 0);
            Intent pick = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // Answers the pick with that URI, as if the user chose the picture.
            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(MediaStore.Images.Media.getContentUri("external", 7)));
            // Idles the main looper so the result handling can start the tool.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(TOOLS[i].getName(), next.getComponent().getClassName());
            // getField only finds public fields, and get(null) needs a static one, so every tool
            // must declare sPicPath as public static.
            assertEquals(pic.getPath(), TOOLS[i].getField("sPicPath").get(null));
            // Building the tool from the intent must succeed and show a save button.
            assertNotNull(Robolectric.buildActivity(TOOLS[i].asSubclass(Activity.class), next).setup().get().findViewById(R.id.ivSave));
        }
    }

    private static Activity open(HomeActivity home, ListView list, int position, Class<? extends Activity> clz) {
        // Clicks with a null view, so the list's listener gets only the position.
        list.performItemClick(null, position, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(clz.getName(), next.getComponent().getClassName());
        // Returns the built screen so the caller can check its views.
        return Robolectric.buildActivity(clz, next).setup().get();
    }
}
