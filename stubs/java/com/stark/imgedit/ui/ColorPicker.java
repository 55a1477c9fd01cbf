// Stand-in for the imgedit library's colour picker dialog: three RGB bars and a preview.
package com.stark.imgedit.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.stark.imgedit.R;

public class ColorPicker extends Dialog implements SeekBar.OnSeekBarChangeListener {

    private final SeekBar[] mBars = new SeekBar[3];
    private final View mPreview;

    public ColorPicker(Activity activity, int r, int g, int b) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        mPreview = new View(activity);
        root.addView(mPreview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        int[] values = {r, g, b};
        for (int i = 0; i < 3; i++) {
            mBars[i] = new SeekBar(activity);
            mBars[i].setMax(255);
            mBars[i].setProgress(values[i]);
            mBars[i].setOnSeekBarChangeListener(this);
            root.addView(mBars[i]);
        }
        TextView ok = new TextView(activity);
        ok.setId(R.id.okColorButton);
        ok.setText(android.R.string.ok);
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(40, 40, 40, 40);
        root.addView(ok);
        setContentView(root);
        mPreview.setBackgroundColor(getColor());
    }

    public int getColor() {
        return Color.rgb(mBars[0].getProgress(), mBars[1].getProgress(), mBars[2].getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mPreview.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
