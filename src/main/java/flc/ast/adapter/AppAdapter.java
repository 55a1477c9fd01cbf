/*
 * Binds each installed package name to a row showing the app's label and its icon from the package
 * manager.
 */
package flc.ast.adapter;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import hert.zojd.sfbv.R;

// installed apps by package name: icon, name and the more button
public class AppAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AppAdapter() {
        super(R.layout.item_app);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tvName, AppUtils.getAppName(item));
        try {
            // getApplicationIcon throws when the package is no longer installed. The catch logs
            // this and sets a null icon, so a recycled row does not keep the previous app's
            // picture.
            holder.setImageDrawable(R.id.ivIcon, getContext().getPackageManager().getApplicationIcon(item));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            holder.setImageDrawable(R.id.ivIcon, null);
        }
    }
}
