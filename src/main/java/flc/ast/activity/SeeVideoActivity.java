/*
 * Plays the video at the static sFilePath in the binding's VideoView; initView attaches a
 * MediaController before initData sets the path and starts playback, and a finishes the screen.
 */
package flc.ast.activity;

import android.widget.MediaController;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivitySeeVideoBinding;

import hert.zojd.sfbv.R;

public class SeeVideoActivity extends BaseAc<ActivitySeeVideoBinding> {

    public static String sFilePath;

    @Override
    public int onCreate() {
        return R.layout.activity_see_video;
    }

    @Override
    public void initView() {
        mDataBinding.a.setOnClickListener(v -> finish());
        mDataBinding.b.setMediaController(new MediaController(this));
    }

    @Override
    public void initData() {
        mDataBinding.b.setVideoPath(sFilePath);
        mDataBinding.b.start();
    }
}
