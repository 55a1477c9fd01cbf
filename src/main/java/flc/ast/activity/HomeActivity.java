/*
 * Builds a plain list from the home_entries array and routes each tap by its position. The first
 * six entries open FileManageActivity with a type from 1 to 6 stored in its static field, the
 * seventh opens PendantActivity, and later entries launch the system image picker. The picked
 * image is resolved to a file path, written into the static path of all five picture tools, and
 * the tool matching the request code is started.
 */
package flc.ast.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import hert.zojd.sfbv.R;

// the launcher: the six lists, the level, and the five picture tools after a picture is picked
public class HomeActivity extends Activity {

    /**
     * Indexed by request code, which is the list position minus 7: position 7 gives 0 and
     * PicCropActivity, and position 11 gives 4 and PicStickerActivity.
     */
    private static final Class<?>[] PIC_TOOLS = {PicCropActivity.class, PicFilterActivity.class,
            PicGraffitiActivity.class, PicRotateActivity.class, PicStickerActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.home_entries)));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (position < 6) {
                // Stored before the start, so for example position 0 opens the screen with type 1.
                FileManageActivity.fileManageType = position + 1;
                startActivity(new Intent(this, FileManageActivity.class));
            } else if (position == 6) {
                startActivity(new Intent(this, PendantActivity.class));
            } else {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), position - 7);
            }
        });
        setContentView(listView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result Intent returns without starting any tool.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String path;
        // Queries only the DATA column, and try-with-resources closes the cursor on every exit,
        // including the early return.
        try (Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            path = cursor.getString(0);
        }
        // All five tools get the same path, so whichever one is started finds it already set.
        PicCropActivity.sPicPath = path;
        PicFilterActivity.sPicPath = path;
        PicGraffitiActivity.sPicPath = path;
        PicRotateActivity.sPicPath = path;
        PicStickerActivity.sPicPath = path;
        startActivity(new Intent(this, PIC_TOOLS[requestCode]));
    }
}
