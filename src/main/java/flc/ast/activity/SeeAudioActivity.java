/*
 * Plays the audio file at the static sAudioPath, which a caller must set before starting this
 * screen. initData shows the file name and starts playback, and tapping b switches between pause
 * and play. The single player is released in onDestroy.
 */
package flc.ast.activity;

import android.media.MediaPlayer;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivitySeeAudioBinding;

import hert.zojd.sfbv.R;

import java.io.File;
import java.io.IOException;

public class SeeAudioActivity extends BaseAc<ActivitySeeAudioBinding> {

    public static String sAudioPath;
    private final MediaPlayer mPlayer = new MediaPlayer();

    @Override
    public int onCreate() {
        return R.layout.activity_see_audio;
    }

    @Override
    public void initView() {
        mDataBinding.a.setOnClickListener(v -> finish());
        mDataBinding.b.setOnClickListener(v -> {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.start();
            }
            // The icon is picked from isPlaying after the toggle, so it shows pause while sound
            // plays and play while paused.
            mDataBinding.b.setImageResource(mPlayer.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        });
    }

    @Override
    public void initData() {
        mDataBinding.c.setText(new File(sAudioPath).getName());
        try {
            mPlayer.setDataSource(sAudioPath);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayer.release();
    }
}
