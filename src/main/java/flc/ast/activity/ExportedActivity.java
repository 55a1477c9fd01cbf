/*
 * Lists the entries at the top level of the APK export directory by name, and shows view b only
 * when there are none. onCreate supplies the layout. initView makes a click on a finish the screen
 * and gives c a vertical list manager. initData reads the directory and hands the result to an
 * inline adapter.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.apkextract.lib.model.AeExporter;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityExportedBinding;

import hert.zojd.sfbv.R;

import java.io.File;
import java.util.List;

// the APKs exported from the apps list
public class ExportedActivity extends BaseAc<ActivityExportedBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_exported;
    }

    @Override
    public void initView() {
        mDataBinding.a.setOnClickListener(v -> finish());
        mDataBinding.c.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initData() {
        // The false flag stops the listing at the top level, so a subfolder in the export
        // directory shows as one named row without its contents.
        List<File> files = FileUtils.listFilesInDir(FileUtils.getFileByPath(AeExporter.getExportRootDir()), false);
        // An empty list shows b and any other result hides it; c keeps its adapter either way, so
        // it is simply empty.
        mDataBinding.b.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        mDataBinding.c.setAdapter(new BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_text, files) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, File item) {
                holder.setText(R.id.tvName, item.getName());
            }
        });
    }
}
