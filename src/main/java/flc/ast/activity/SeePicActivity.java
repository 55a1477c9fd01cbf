/*
 * Shows the picture at the static sFilePath, which the caller sets before starting; Glide loads it
 * into b, and a finishes the screen.
 */
package flc.ast.activity;

import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivitySeePicBinding;

import hert.zojd.sfbv.R;

public class SeePicActivity extends BaseAc<ActivitySeePicBinding> {

    public static String sFilePath;

    @Override
    public int onCreate() {
        return R.layout.activity_see_pic;
    }

    @Override
    public void initView() {
        mDataBinding.a.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        Glide.with(this).load(sFilePath).into(mDataBinding.b);
    }
}
