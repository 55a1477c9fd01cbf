/*
 * Lets the user draw over a picture loaded from sPicPath and save the result to the public
 * gallery. One PenBrush serves as both pen and eraser. The tool buttons flip its eraser flag and
 * swap in the size remembered for that tool, the seek bar writes into whichever size mHasPenType
 * selects, and the color list sets its color. Saving renders a binding view to a bitmap, writes it
 * as a JPEG through doSave, copies it out, shows the outcome in a toast and closes the activity.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.imgedit.ui.ColorPicker;
import com.vilyever.drawingview.brush.drawing.PenBrush;

import flc.ast.BaseAc;
import flc.ast.adapter.ColorAdapter;
import flc.ast.databinding.ActivityPicGraffitiBinding;

import hert.zojd.sfbv.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class PicGraffitiActivity extends BaseAc<ActivityPicGraffitiBinding> {

    /**
     * Path of the picture to edit, read in initData. It is static, so a caller must assign it
     * before starting this activity.
     */
    public static String sPicPath;
    private ColorPicker mColorPicker;

    private PenBrush mPenBrush;
    private ColorAdapter mColorAdapter;
    /**
     * Each tool keeps its own size, so switching tools restores that tool's last size. Both start
     * at 30.
     */
    private int mPenSize = 30;
    private int mEraseSize = 30;

    /**
     * True while the pen is active and false while erasing. It decides which stored size the seek
     * bar updates.
     */
    private boolean mHasPenType = true;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_graffiti;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.b);
        mColorPicker = new ColorPicker(PicGraffitiActivity.this, 255, 0, 0);

        mColorAdapter = new ColorAdapter();
        mDataBinding.i.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.i.setAdapter(mColorAdapter);
        mDataBinding.g.setOnClickListener(this);
        mDataBinding.e.setOnClickListener(this);
        // The same brush object is kept for the whole session. Later tool, size and color changes
        // modify it rather than setting a new brush.
        mPenBrush = PenBrush.defaultBrush();
        mDataBinding.a.setBrush(mPenBrush);
        mPenBrush.setSize(mPenSize);
        mColorAdapter.setOnItemClickListener(this);

        mDataBinding.j.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both branches resize the brush to the progress value and differ only in which
                // stored size records it. For example, with the eraser active, sliding to 50 sets
                // mEraseSize to 50 and leaves mPenSize at 30.
                if (mHasPenType) {
                    mPenBrush.setSize(progress);
                    mPenSize = progress;
                } else {
                    mPenBrush.setSize(progress);
                    mEraseSize = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mDataBinding.d.setOnClickListener(this);
        mDataBinding.h.setOnClickListener(this);
        mDataBinding.g.setSelected(true);
    }

    @Override
    public void initData() {
        Glide.with(this).load(sPicPath).into(mDataBinding.f);

        getPenColorData();
    }

    @Override
    public void onClick(View v) {
        // Drops a click that comes too soon after the previous one, before any id is checked.
        if (FastClickUtil.isFastClick()) return;
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The first item opens the custom color picker
        if (position == 0) {
            mColorPicker.show();
            // The OK listener is set again on each show and captures this position. Color and
            // selection change only on OK, so closing the picker any other way keeps the previous
            // color and highlighted entry.
            TextView button = mColorPicker.findViewById(R.id.okColorButton);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPenBrush.setColor(mColorPicker.getColor());
                    mColorPicker.dismiss();
                    mColorAdapter.setSelectedPosition(position);
                }
            });
        } else {
            mPenBrush.setColor(Color.parseColor(mColorAdapter.getItem(position)));
            mColorAdapter.setSelectedPosition(position);
        }
    }

    /**
     * Index 0 is handled only by the picker branch of onItemClickCallback, so its entry is never
     * passed to Color.parseColor.
     */
    private void getPenColorData() {
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("#FFFFFF");
        list.add("#000000");
        list.add("#DCDCDC");
        list.add("#D979FF");
        list.add("#A619DD");
        list.add("#583FB4");
        list.add("#4053F0");
        list.add("#F7B854");
        list.add("#51FFB0");
        list.add("#6DF9FF");
        list.add("#446AFF");
        list.add("#A362FF");
        list.add("#E661FF");
        mColorAdapter.setList(list);
        // Highlights the third entry at start. This only marks the adapter and does not call
        // setColor on the brush.
        mColorAdapter.setSelectedPosition(2);
    }

    /**
     * Shows a progress dialog, captures the drawing area and saves it through doSave. The activity
     * finishes whether the save succeeded or not.
     */
    private void save() {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                // The bitmap is taken from the view as currently laid out, so its size follows the
                // view rather than the source file.
                Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.c);
                emitter.onNext(doSave(bitmap));
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                ToastUtils.showShort(uri != null ? R.string.save_sys_gallery_tip : R.string.save_failure);
                finish();
            }
        });
    }

    /**
     * Writes a JPEG at quality 90 to a new work path and copies it to public storage only if
     * compress returned true. Returns null on a failed compress or an IOException, otherwise the
     * Uri of the copy.
     */
    @WorkerThread
    private Uri doSave(Bitmap bitmap) {
        Uri retUri = null;
        try {
            String savePicPath = WorkPathUtil.generateJpgFilePath();
            FileOutputStream out = new FileOutputStream(savePicPath);
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            if (isSuccess) {
                retUri = FileP2pUtil.copyPrivateImgToPublic(this, savePicPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return retUri;
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivSave) {
            save();
        } else if (id == R.id.ivPen) {
            // The flag is set before setProgress because a progress change triggers
            // onProgressChanged, which must store into mPenSize. setSize is also called directly
            // because setProgress fires no callback when the value is unchanged.
            mHasPenType = true;
            mPenBrush.setIsEraser(false);
            mPenBrush.setSize(mPenSize);
            mDataBinding.g.setSelected(true);
            mDataBinding.e.setSelected(false);
            mDataBinding.j.setProgress(mPenSize);
        } else if (id == R.id.ivEraser) {
            mHasPenType = false;
            // Mirrors the pen branch for eraser mode with mEraseSize, keeping the same
            // flag-then-progress order.
            mPenBrush.setIsEraser(true);
            mPenBrush.setSize(mEraseSize);
            mDataBinding.g.setSelected(false);
            mDataBinding.e.setSelected(true);
            mDataBinding.j.setProgress(mEraseSize);
        }
    }
}
