/*
 * Runs each picture tool on a generated two-colour PNG with native graphics, so that pixel reads
 * are real. picture writes the image to the cache and points every tool's static sPicPath at it.
 * open builds a tool and waits for its image to appear. save taps save, waits for the gallery
 * toast and decodes the saved file. The checks use near to allow for colour drift from filtering
 * and compression.
 */
package flc.ast;

import static flc.ast.TestUtil.await;
import static flc.ast.TestUtil.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import flc.ast.activity.PicCropActivity;
import flc.ast.activity.PicFilterActivity;
import flc.ast.activity.PicGraffitiActivity;
import flc.ast.activity.PicRotateActivity;
import flc.ast.activity.PicStickerActivity;

import hert.zojd.sfbv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicToolsTest {

    private Activity ac;

    // a 120x60 picture, red on the left half and blue on the right
    @Before
    public void picture() throws Exception {
        TestUtil.host();
        Bitmap bitmap = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        // Clipping to the left 60 pixels before the second fill paints red only there, so the
        // right half stays blue.
        canvas.clipRect(0, 0, 60, 60);
        canvas.drawColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Every tool reads the same static path, so one assignment serves all tests.
        PicCropActivity.sPicPath = PicFilterActivity.sPicPath = PicGraffitiActivity.sPicPath
                = PicRotateActivity.sPicPath = PicStickerActivity.sPicPath = file.getPath();
    }

    private void open(Class<? extends Activity> clz) throws Exception {
        ac = Robolectric.buildActivity(clz).setup().get();
        // The image may load later, so this polls until the view holds a drawable.
        await(() -> image().getDrawable() != null);
    }

    // the view showing the picture: the image view, or the graffiti's Glide target
    private ImageView image() {
        ImageView image = ac.findViewById(R.id.imageView);
        return image != null ? image : ac.findViewById(R.id.ivImage);
    }

    private void tap(int listId, int position) throws Exception {
        RecyclerView list = ac.findViewById(listId);
        // Waits until the list has bound enough children for position to exist.
        await(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
    }

    // saves, then reads back the JPEG the tool wrote
    private Bitmap save() throws Exception {
        // Resetting toasts first stops an earlier toast from satisfying the wait.
        ShadowToast.reset();
        ac.findViewById(R.id.ivSave).performClick();
        await(() -> ac.getString(R.string.save_sys_gallery_tip).equals(toast()));
        // A successful save also finishes the tool.
        assertTrue(ac.isFinishing());
        File[] saved = new File(ac.getFilesDir(), "work").listFiles();
        // Of the files in work, the one whose name sorts last is decoded.
        return BitmapFactory.decodeFile(Arrays.stream(saved).max(Comparator.comparing(File::getName)).get().getPath());
    }

    private static boolean near(int color, int expected) {
        // Sums the absolute channel differences and ignores alpha; under 60 counts as near. For
        // example, 250,10,5 against pure red differs by 5+10+5=20 and passes.
        return Math.abs(Color.red(color) - Color.red(expected)) + Math.abs(Color.green(color) - Color.green(expected))
                + Math.abs(Color.blue(color) - Color.blue(expected)) < 60;
    }

    @Test
    public void cropOneToOneIsSquare() throws Exception {
        open(PicCropActivity.class);
        // Ratio entry 1 is expected to be 1:1.
        tap(R.id.rvRatio, 1);
        Bitmap saved = save();
        assertEquals(saved.getWidth(), saved.getHeight());
    }

    @Test
    public void filterChangesThePixels() throws Exception {
        open(PicFilterActivity.class);
        Drawable original = image().getDrawable();
        tap(R.id.rvFilter, 1);
        // Waits for a different drawable object, showing the filter output replaced the original.
        await(() -> image().getDrawable() != original);
        Bitmap saved = save();
        // The sample at x=2 on the middle row lies in the originally red half. The filter must
        // bring red within 20 of blue, so untouched pure red, 255 against 0, would fail.
        int left = saved.getPixel(2, saved.getHeight() / 2);
        assertTrue(Color.red(left) - Color.blue(left) < 20);
    }

    @Test
    public void graffitiStrokeIsInThePicture() throws Exception {
        open(PicGraffitiActivity.class);
        // Colour entry 3 is expected to paint the #DCDCDC shade checked below.
        tap(R.id.rvColor, 3);
        View drawing = ac.findViewById(R.id.drawingView);
        // The stroke runs across the middle from 10 pixels in to 10 pixels short of the right
        // edge, so it crosses the picture's centre.
        float y = drawing.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, drawing.getWidth() - 10, y, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, drawing.getWidth() - 10, y, 0));
        Bitmap saved = save();
        assertTrue(near(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2), Color.parseColor("#DCDCDC")));
    }

    @Test
    public void rotateTurnsAndFlips() throws Exception {
        open(PicRotateActivity.class);
        ((SeekBar) ac.findViewById(R.id.seekBar)).setProgress(90);
        // A 90 degree turn of the 120x60 picture must come out taller than wide.
        Bitmap turned = save();
        assertTrue(turned.getHeight() > turned.getWidth());

        // A new instance is needed because the first save finished the previous one.
        open(PicRotateActivity.class);
        ac.findViewById(R.id.ivRotateLr).performClick();
        Bitmap flipped = save();
        // After a left-right flip, the left edge is blue and the right edge red, the reverse of
        // the source.
        assertTrue(near(flipped.getPixel(2, flipped.getHeight() / 2), Color.BLUE));
        assertTrue(near(flipped.getPixel(flipped.getWidth() - 3, flipped.getHeight() / 2), Color.RED));
    }

    @Test
    public void stickerIsInThePicture() throws Exception {
        open(PicStickerActivity.class);
        // Sticker 0 is expected to land over the picture's centre, where its colour is near
        // #E63939.
        tap(R.id.rvSticker, 0);
        Bitmap saved = save();
        assertTrue(near(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2), Color.parseColor("#E63939")));
    }

    @Test
    public void rotateSavedUnchangedIsRefused() throws Exception {
        open(PicRotateActivity.class);
        // Saving without rotation only shows a tip: the activity stays open and files/work is
        // never created, so listFiles returns null.
        ac.findViewById(R.id.ivSave).performClick();
        assertEquals(ac.getString(R.string.no_rotation_was_done), toast());
        assertFalse(ac.isFinishing());
        assertNull(new File(ac.getFilesDir(), "work").listFiles());
    }
}
