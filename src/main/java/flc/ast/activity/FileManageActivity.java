/*
 * Lists one category of files on the device, chosen by the static fileManageType: photos (1) or
 * videos (2) grouped by day, audio (3), installed apps (4), documents (5) or zip archives (6).
 * Each load gathers data in an RxUtil doBackground callback and fills the adapter in accept. The
 * activity toggles between browsing (flag 1), where a tap opens the item, and selecting (flag 2),
 * where taps mark items for the bottom share and delete buttons. Photo and video selections are
 * also kept in a static Selection object, while audio and document selections live only in the
 * beans and totalIndex.
 */
package flc.ast.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ZipUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.apkextract.lib.model.AeExporter;
import com.stark.apkextract.lib.model.AeUtil;
import com.stark.novelreader.read.ReadActivity;
import com.stark.novelreader.read.bean.CollBookBean;
import com.stark.picselect.SelectMediaLoader;
import com.stark.picselect.entity.SelectMediaEntity;
import com.zyyoona7.popup.EasyPopup;

import flc.ast.BaseAc;
import flc.ast.adapter.AlbumChildAdapter;
import flc.ast.adapter.AppAdapter;
import flc.ast.adapter.AudioAdapter;
import flc.ast.adapter.DocumentsAdapter;
import flc.ast.adapter.PhoneAlbumAdapter;
import flc.ast.bean.PhoneAlbumBean;
import flc.ast.databinding.ActivityFileManageBinding;
import flc.ast.dialog.FileInformationDialog;

import hert.zojd.sfbv.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o4.AlbumHolder;
import o4.DayComparator;
import o4.Selection;

import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.MD5Utils;
import stark.common.basic.utils.MimeUtils;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class FileManageActivity extends BaseAc<ActivityFileManageBinding> {

    /**
     * Only the adapter matching fileManageType is created in initData; the others stay null, so
     * every use below is guarded by a type check.
     */
    private PhoneAlbumAdapter mPhoneAlbumAdapter;
    private AudioAdapter mAudioAdapter;
    private AppAdapter mAppAdapter;
    private DocumentsAdapter mDocumentsAdapter;

    /**
     * Mirrors the select-all button state; it is flipped on each select-all tap and recomputed
     * after single-item toggles.
     */
    private boolean hasSelectAll;
    /**
     * Its meaning depends on the type. For photos and videos, getTotalCount sets it to the number
     * of items across all day groups, which is then compared with the selection size. For audio
     * and documents, it counts the selected rows and goes up or down by one per toggle.
     */
    private int totalIndex;

    /**
     * Static so a caller can set it before starting the activity, since initData reads it at
     * creation. The decompression-record switch in onClick sets it to 5, and that value stays in
     * the field after this activity finishes.
     */
    public static int fileManageType;

    /**
     * 1 means a tap opens the item and 2 means a tap toggles its selection; the value is also
     * copied into each adapter's field a.
     */
    private int flag;

    /**
     * Refers to the process-wide Selection.instance, so photo and video selections outlive this
     * activity unless onDestroy clears them.
     */
    private Selection mInstance;

    /**
     * Rebuilt by initPopMenu on every more-button tap, so it always refers to the menu for the
     * most recently tapped row.
     */
    private EasyPopup mCirclePop;

    /**
     * Keeps the select-all button in step with the shared selection for photos and videos, where
     * totalIndex holds the count of all items.
     */
    private Selection.IDataChangeListener iDataChangeListener = new Selection.IDataChangeListener() {
        @Override
        public void onDataChange(int size) {
            // With 5 items in total, a selection of size 5 sets the button selected, and a
            // selection of size 4 clears it.
            hasSelectAll = (size == totalIndex);
            mDataBinding.i.setSelected(hasSelectAll);
        }
    };

    /**
     * Lists the files that decompressPopItem extracts into the same appDecompression folder under
     * the app's external files path, wraps each in a MediaInfo, and replaces the document list
     * with them.
     */
    private void getDecompressData() {
        List<MediaInfo> list = new ArrayList<>();

        // Passes false so only the folder's direct children are listed. The cast assumes FileUtils
        // returns an ArrayList.
        ArrayList<File> safList = (ArrayList<File>) FileUtils.listFilesInDir(FileUtils.getFileByPath(PathUtils.getExternalAppFilesPath() + "/appDecompression"), false);
        if (safList.size() == 0) {
            mDataBinding.e.setVisibility(View.VISIBLE);
            mDataBinding.f.setVisibility(View.GONE);
        } else {
            mDataBinding.e.setVisibility(View.GONE);
            mDataBinding.f.setVisibility(View.VISIBLE);
            for (File file : safList) {
                // lastModified is in milliseconds, and dividing by 1000 stores seconds, so 5000 ms
                // becomes 5.
                list.add(new MediaInfo(file.getPath(), file.getName(), file.length(), (file.lastModified() / 1000), null, null));
            }
        }
        // Runs even when the folder is empty, so an empty list clears any zip entries shown before
        // the switch.
        mDocumentsAdapter.setList(list);
    }

    /**
     * Builds the per-row more menu. filePath is a file path for audio, documents and zips, but for
     * type 4 it is the package name taken from AppAdapter. Each button closes over the type, path,
     * adapter and position in effect when the menu was built.
     */
    private void initPopMenu(int fileManageType, String filePath, BaseQuickAdapter baseQuickAdapter, int pos) {
        mCirclePop = new EasyPopup();
        mCirclePop.context = this;
        mCirclePop.contentView = null;
        mCirclePop.layoutId = R.layout.dialog_more;
        mCirclePop.focusAndOutsideEnable = true;
        // apply must run after the fields are set and before findViewById, since the content is
        // inflated from layoutId at this point.
        mCirclePop.apply();

        TextView mShare = (TextView) mCirclePop.findViewById(R.id.tvShare);
        TextView mInfo = (TextView) mCirclePop.findViewById(R.id.tvInfo);
        TextView mZip = (TextView) mCirclePop.findViewById(R.id.tvZip);
        TextView mDel = (TextView) mCirclePop.findViewById(R.id.tvDel);
        TextView mExport = (TextView) mCirclePop.findViewById(R.id.tvExport);

        // Extract is offered only for zips and export only for apps, while delete is shown for
        // every type except apps.
        mZip.setVisibility(fileManageType == 6 ? View.VISIBLE : View.GONE);
        mExport.setVisibility(fileManageType == 4 ? View.VISIBLE : View.GONE);
        mDel.setVisibility(fileManageType == 4 ? View.GONE : View.VISIBLE);

        mShare.setOnClickListener(v -> sharePopItem(fileManageType, filePath, v));
        mInfo.setOnClickListener(v -> infoPopItem(fileManageType, filePath, v));
        mDel.setOnClickListener(v -> {
            mCirclePop.dismiss();
            FileUtils.delete(filePath);
            // Removes the row at the position recorded when the menu opened, after the file itself
            // is deleted.
            baseQuickAdapter.removeAt(pos);
            ToastUtils.showShort(getString(R.string.delete_success));
        });

        mExport.setOnClickListener(v -> exportPopItem(filePath, v));
        mZip.setOnClickListener(v -> decompressPopItem(filePath, v));
    }

    /**
     * Deletes the marked items for the current type through the content resolver and removes them
     * from the adapter. The resolver is called with a Uri built from each file path.
     */
    private void startDelete() {
        if (fileManageType == 1 || fileManageType == 2) {
            // Photo and video selections are counted in the shared Selection, not in totalIndex,
            // which here holds the total item count.
            if (mInstance.selected.size() == 0) {
                ToastUtils.showShort(R.string.delete_tips);
            } else {
                // Walks every day group and every child in it, so removal happens in place across
                // the nested lists.
                for (int i = 0; i < mPhoneAlbumAdapter.getData().size(); i++) {
                    for (int j = 0; j < mPhoneAlbumAdapter.getData().get(i).getClassBeanList().size(); j++) {
                        if (mPhoneAlbumAdapter.getData().get(i).getClassBeanList().get(j).isSelected()) {
                            Uri deleteUri = UriUtils.file2Uri(new File(mPhoneAlbumAdapter.getData().get(i).getClassBeanList().get(j).getPath()));
                            mContext.getContentResolver().delete(deleteUri, null, null);
                            // Removes the item from the shared selection before dropping it from
                            // its group, so the selected list does not keep deleted items.
                            mInstance.remove(mPhoneAlbumAdapter.getData().get(i).getClassBeanList().get(j), true);
                            // The j-- makes the next pass recheck the same index, where the
                            // following item has shifted after the removal. For [x selected, y], x
                            // is removed, j goes back to -1, the loop steps to 0, and y is
                            // checked.
                            mPhoneAlbumAdapter.getData().get(i).getClassBeanList().remove(j--);
                        }
                    }
                    // A whole group is dropped only when its own selected flag is set, which the
                    // group selector and select-all set.
                    if (mPhoneAlbumAdapter.getData().get(i).isSelected()) {
                        mPhoneAlbumAdapter.getData().remove(i--);
                    }
                }
                mPhoneAlbumAdapter.notifyDataSetChanged();
                // Recomputes totalIndex from the remaining children so the listener's all-selected
                // comparison stays correct.
                getTotalCount();
                // When nothing remains, the views are reset as they are when a load finds no data,
                // and the edit controls are switched back.
                if (mPhoneAlbumAdapter.getData().size() == 0) {
                    mDataBinding.e.setVisibility(View.VISIBLE);
                    mDataBinding.f.setVisibility(View.GONE);
                    mDataBinding.c.setVisibility(View.VISIBLE);
                    mDataBinding.d.setVisibility(View.VISIBLE);
                    mDataBinding.b.setVisibility(View.GONE);
                    mDataBinding.g.setVisibility(View.GONE);
                    ToastUtils.showShort(R.string.delete_success);
                } else {
                    ToastUtils.showShort(R.string.delete_success);
                }
            }
        } else if (fileManageType == 3) {
            // For audio, totalIndex is the number of selected rows, so 0 means nothing is marked.
            if (totalIndex == 0) {
                ToastUtils.showShort(R.string.delete_tips);
            } else {
                for (int i = 0; i < mAudioAdapter.getData().size(); i++) {
                    if (mAudioAdapter.getData().get(i).isSelected()) {
                        Uri deleteUri = UriUtils.file2Uri(new File(mAudioAdapter.getData().get(i).getPath()));
                        mContext.getContentResolver().delete(deleteUri, null, null);
                        // removeAt updates the adapter row by row, and i-- rechecks the index that
                        // the next row shifted into.
                        mAudioAdapter.removeAt(i--);
                    }
                }
                // Every selected row has just been removed, so the selected count is reset to
                // zero.
                totalIndex = 0;
                if (mAudioAdapter.getData().size() == 0) {
                    mDataBinding.e.setVisibility(View.VISIBLE);
                    mDataBinding.f.setVisibility(View.GONE);
                    mDataBinding.c.setVisibility(View.VISIBLE);
                    mDataBinding.d.setVisibility(View.VISIBLE);
                    mDataBinding.b.setVisibility(View.GONE);
                    mDataBinding.g.setVisibility(View.GONE);
                    ToastUtils.showShort(R.string.delete_success);
                } else {
                    ToastUtils.showShort(R.string.delete_success);
                }
            }
        } else if (fileManageType == 5) {
            if (totalIndex == 0) {
                ToastUtils.showShort(R.string.delete_tips);
            } else {
                for (int i = 0; i < mDocumentsAdapter.getData().size(); i++) {
                    if (mDocumentsAdapter.getData().get(i).isSelected()) {
                        Uri deleteUri = UriUtils.file2Uri(new File(mDocumentsAdapter.getData().get(i).getPath()));
                        mContext.getContentResolver().delete(deleteUri, null, null);
                        mDocumentsAdapter.removeAt(i--);
                    }
                }
                totalIndex = 0;
                if (mDocumentsAdapter.getData().size() == 0) {
                    mDataBinding.e.setVisibility(View.VISIBLE);
                    mDataBinding.f.setVisibility(View.GONE);
                    mDataBinding.c.setVisibility(View.VISIBLE);
                    mDataBinding.d.setVisibility(View.VISIBLE);
                    mDataBinding.b.setVisibility(View.GONE);
                    mDataBinding.g.setVisibility(View.GONE);
                    ToastUtils.showShort(R.string.delete_success);
                } else {
                    ToastUtils.showShort(R.string.delete_success);
                }
            }
        } else {
            // Types 4 and 6 have no multi-select path here and only show the toast.
            ToastUtils.showShort(R.string.delete_success);
        }
    }

    /**
     * Shares only when exactly one item is marked. Any other count, including zero, shows the
     * share tip instead.
     */
    private void startShare() {
        if (fileManageType == 1 || fileManageType == 2) {
            // For photos and videos, the shared Selection list is the source of truth for what is
            // marked.
            List<PhoneAlbumBean.ClassBean> list = mInstance.selected;
            if (list.size() != 1) {
                ToastUtils.showShort(R.string.share_tips);
            } else {
                if (fileManageType == 1) {
                    IntentUtil.shareImage(mContext, "", list.get(0).getPath());
                } else {
                    IntentUtil.shareVideo(mContext, list.get(0).getPath());
                }
                // Resets totalIndex to the total item count after sharing, which the listener
                // comparison relies on.
                getTotalCount();
            }
        } else if (fileManageType == 3) {
            if (totalIndex != 1) {
                ToastUtils.showShort(R.string.share_tips);
            } else {
                // totalIndex is 1 here, so the loop finds and shares a single selected row.
                for (int i = 0; i < mAudioAdapter.getData().size(); i++) {
                    if (mAudioAdapter.getData().get(i).isSelected()) {
                        IntentUtil.shareAudio(mContext, mAudioAdapter.getData().get(i).getPath());
                    }
                }
            }
        } else if (fileManageType == 5) {
            if (totalIndex != 1) {
                ToastUtils.showShort(R.string.share_tips);
            } else {
                for (int i = 0; i < mDocumentsAdapter.getData().size(); i++) {
                    if (mDocumentsAdapter.getData().get(i).isSelected()) {
                        IntentUtil.shareFile(mContext, mDocumentsAdapter.getData().get(i).getPath());
                    }
                }
            }
        }
    }

    @Override
    public void initData() {
        // Every branch below ends by calling dismissDialog once its data arrives.
        showDialog(getString(R.string.loading));
        mDataBinding.f.setLayoutManager(new LinearLayoutManager(mContext));
        // Each branch sets the title, creates its own adapter and starts that type's loader.
        switch (fileManageType) {
            case 1:
            case 2:
                mDataBinding.k.setText(fileManageType == 1 ? R.string.select_tab_photo : R.string.select_tab_video);
                // shared selection holder, created on first use
                synchronized (Selection.class) {
                    if (Selection.instance == null) {
                        Selection.instance = new Selection();
                    }
                    mInstance = Selection.instance;
                }
                // Registers the listener that recomputes hasSelectAll; onDestroy detaches it
                // again.
                mInstance.setListener(iDataChangeListener);
                mPhoneAlbumAdapter = new PhoneAlbumAdapter();
                mDataBinding.f.setAdapter(mPhoneAlbumAdapter);
                // The adapter receives the current mode so rows render in browse or select style.
                mPhoneAlbumAdapter.a = flag;
                // Clicks on the group selector reach onItemClickCallback through the child-click
                // listener, and item clicks on the nested lists also end up there.
                mPhoneAlbumAdapter.addChildClickViewIds(R.id.ivPhoneAlbumSelector);
                mPhoneAlbumAdapter.setOnItemClickListener(this);
                mPhoneAlbumAdapter.setOnItemChildClickListener(this);
                if (fileManageType == 1) {
                    getPicData();
                } else {
                    getVideoData();
                }
                break;
            case 3:
                mDataBinding.k.setText(R.string.audio);
                mAudioAdapter = new AudioAdapter();
                mDataBinding.f.setAdapter(mAudioAdapter);
                mAudioAdapter.a = flag;
                mAudioAdapter.addChildClickViewIds(R.id.ivAudioDetails);
                mAudioAdapter.setOnItemChildClickListener(this);
                mAudioAdapter.setOnItemClickListener(this);
                getAudioData();
                break;
            case 4:
                mDataBinding.k.setText(R.string.application);
                mDataBinding.d.setText(R.string.export_record);
                mAppAdapter = new AppAdapter();
                mAppAdapter.setOnItemChildClickListener(this);
                mAppAdapter.addChildClickViewIds(R.id.ivMore);
                mDataBinding.f.setAdapter(mAppAdapter);
                // The app list has no select mode. Its only interaction is the per-row more button
                // registered above.
                loadInstalledApkData(mAppAdapter);
                break;
            case 5:
            case 6:
                mDataBinding.k.setText(fileManageType == 5 ? R.string.document : R.string.zip);
                mDocumentsAdapter = new DocumentsAdapter();
                mDataBinding.f.setAdapter(mDocumentsAdapter);
                mDocumentsAdapter.a = flag;
                mDocumentsAdapter.addChildClickViewIds(R.id.ivDocumentsDetails);
                mDocumentsAdapter.setOnItemChildClickListener(this);
                mDocumentsAdapter.setOnItemClickListener(this);
                // Types 5 and 6 share DocumentsAdapter and differ only in the MIME types they
                // load. Zips also relabel the edit button to open the decompression records.
                if (fileManageType == 5) {
                    getDocumentsData();
                } else {
                    mDataBinding.d.setText(R.string.decompression_record);
                    getZipData();
                }
                break;
        }
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.a);
        // Every screen opens in browse mode with nothing selected.
        flag = 1;
        hasSelectAll = false;
        totalIndex = 0;
        mDataBinding.c.setOnClickListener(this);
        mDataBinding.d.setOnClickListener(this);
        mDataBinding.i.setOnClickListener(this);
        mDataBinding.g.setOnClickListener(this);
        mDataBinding.h.setOnClickListener(this);
        mDataBinding.j.setOnClickListener(this);
    }

    /**
     * Delete is handled here rather than in onClick; every other button goes through onClick.
     */
    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvFileManageDelete) {
            startDelete();
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_file_manage;
    }

    /**
     * Selection.instance is static, so its list and listener would otherwise carry over into the
     * next opening and keep a reference to this destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance != null) {
            mInstance.selected.clear();
            mInstance.setListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFileManageBack:
                finish();
                break;
            case R.id.ivFileManageEdit:
                // The edit button has three roles. For apps it opens the export records, for zips
                // it shows the decompression records, and for the remaining types it enters select
                // mode.
                if (fileManageType == 4) {
                    startActivity(ExportedActivity.class);
                } else if (fileManageType == 6) {
                    mDataBinding.k.setText(R.string.decompression_record);
                    // Switching to type 5 makes the later select-all, share and delete paths treat
                    // the extracted files as documents, using mDocumentsAdapter.
                    fileManageType = 5;
                    getDecompressData();
                    mDataBinding.d.setText(R.string.manage);
                } else {
                    mDataBinding.d.setVisibility(View.GONE);
                    mDataBinding.g.setVisibility(View.VISIBLE);
                    mDataBinding.b.setVisibility(View.VISIBLE);
                    // flag 2 turns taps into selection toggles, and it is pushed into the active
                    // adapter before redrawing.
                    flag = 2;
                    if (fileManageType == 1 || fileManageType == 2) {
                        mPhoneAlbumAdapter.a = flag;
                        mPhoneAlbumAdapter.notifyDataSetChanged();
                    } else if (fileManageType == 3) {
                        mAudioAdapter.a = flag;
                        mAudioAdapter.notifyDataSetChanged();
                    } else if (fileManageType == 5) {
                        mDocumentsAdapter.a = flag;
                        mDocumentsAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tvFileManageShare:
                startShare();

                break;
            case R.id.tvFileManageSelectAll:
                // Toggles first, then applies the new state to every item of the current type.
                hasSelectAll = !hasSelectAll;
                if (fileManageType == 1 || fileManageType == 2) {
                    mDataBinding.i.setSelected(hasSelectAll);
                    // Marks every group and child and adds or removes all of them from the shared
                    // selection.
                    setHasSelectAll(hasSelectAll);
                } else if (fileManageType == 3) {
                    for (AudioBean resBean : mAudioAdapter.getData()) {
                        resBean.setSelected(hasSelectAll);
                    }
                    mAudioAdapter.notifyDataSetChanged();
                    mDataBinding.i.setSelected(hasSelectAll);
                    // All rows selected means the count equals the list size, and deselecting all
                    // means zero.
                    totalIndex = hasSelectAll ? mAudioAdapter.getData().size() : 0;
                } else if (fileManageType == 5) {
                    for (MediaInfo resBean : mDocumentsAdapter.getData()) {
                        resBean.setSelected(hasSelectAll);
                    }
                    mDocumentsAdapter.notifyDataSetChanged();
                    mDataBinding.i.setSelected(hasSelectAll);
                    totalIndex = hasSelectAll ? mDocumentsAdapter.getData().size() : 0;
                }
                break;
            case R.id.tvFileManageCancel:
                mDataBinding.g.setVisibility(View.GONE);
                mDataBinding.d.setVisibility(View.VISIBLE);
                mDataBinding.b.setVisibility(View.GONE);
                // Leaving select mode clears every mark so the next edit session starts with
                // nothing selected.
                flag = 1;
                if (fileManageType == 1 || fileManageType == 2) {
                    setHasSelectAll(false);

                    mPhoneAlbumAdapter.a = flag;
                    mPhoneAlbumAdapter.notifyDataSetChanged();
                } else if (fileManageType == 3) {
                    mAudioAdapter.a = flag;
                    for (AudioBean resBean : mAudioAdapter.getData()) {
                        resBean.setSelected(false);
                    }
                    mAudioAdapter.notifyDataSetChanged();
                    // Resetting both values keeps the single-toggle arithmetic correct when select
                    // mode is entered again.
                    totalIndex = 0;
                    hasSelectAll = false;
                } else if (fileManageType == 5) {
                    mDocumentsAdapter.a = flag;
                    for (MediaInfo resBean : mDocumentsAdapter.getData()) {
                        resBean.setSelected(false);
                    }
                    mDocumentsAdapter.notifyDataSetChanged();
                    totalIndex = 0;
                    hasSelectAll = false;
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Handles both item and child clicks for every adapter, dispatching on the adapter class and
     * the clicked view id.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter instanceof PhoneAlbumAdapter) {
            // The group selector selects or clears every item of that day at once.
            if (view.getId() == R.id.ivPhoneAlbumSelector) {
                PhoneAlbumBean date = mPhoneAlbumAdapter.getItem(position);
                date.setSelected(!date.isSelected());
                for (PhoneAlbumBean.ClassBean bean : date.getClassBeanList()) {
                    bean.setSelected(date.isSelected());
                }
                mPhoneAlbumAdapter.notifyDataSetChanged();
                if (date.isSelected()) {
                    // Adds or removes the whole group's children in the shared selection to match
                    // the group flag.
                    mInstance.addAll(date.getClassBeanList());
                } else {
                    mInstance.removeAll(date.getClassBeanList());
                }
            }
        } else if (adapter instanceof AlbumChildAdapter) {
            PhoneAlbumBean.ClassBean bean = ((AlbumChildAdapter) adapter).getItem(position);
            // In browse mode, the path is passed through a static field on the viewer activity,
            // which is chosen by the file's MIME type.
            if (flag == 1) {
                Class<?> clz = null;
                if (MimeUtils.isImgMimeType(bean.getPath())) {
                    SeePicActivity.sFilePath = bean.getPath();
                    clz = SeePicActivity.class;
                } else {
                    SeeVideoActivity.sFilePath = bean.getPath();
                    clz = SeeVideoActivity.class;
                }
                startActivity(clz);
            } else {
                bean.setSelected(!bean.isSelected());
                adapter.notifyDataSetChanged();
                // Checks whether every child in this day is now marked; for example, 3 of 3 marked
                // gives true, while 2 of 3 gives false.
                boolean isAllSelect = true;
                for (PhoneAlbumBean.ClassBean resBean : ((AlbumChildAdapter) adapter).getData()) {
                    if (!resBean.isSelected()) {
                        isAllSelect = false;
                        break;
                    }
                }
                ((AlbumChildAdapter) adapter).a.setSelected(isAllSelect);
                // The parent adapter is redrawn so the group row shows the updated state.
                mPhoneAlbumAdapter.notifyDataSetChanged();
                // The second argument to add and remove is true here, as in the delete loop.
                if (bean.isSelected()) {
                    mInstance.add(bean, true);
                } else {
                    mInstance.remove(bean, true);
                }
            }

        } else if (adapter instanceof AudioAdapter) {
            AudioBean bean = mAudioAdapter.getItem(position);
            if (view.getId() == R.id.ivAudioDetails) {
                // The detail icon opens the more menu anchored to the tapped view.
                initPopMenu(fileManageType, bean.getPath(), mAudioAdapter, position);

                mCirclePop.showAtAnchorView(view, 2, 4, 0, 0);
            } else {
                if (flag == 1) {
                    SeeAudioActivity.sAudioPath = bean.getPath();
                    startActivity(SeeAudioActivity.class);
                } else {
                    // Each toggle moves the selected count by exactly one, which keeps totalIndex
                    // equal to the number of marked rows.
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                        totalIndex--;
                    } else {
                        bean.setSelected(true);
                        totalIndex++;
                    }
                    mAudioAdapter.notifyItemChanged(position);
                    // With 4 rows, marking the fourth makes totalIndex 4 and selects the
                    // select-all button.
                    hasSelectAll = (totalIndex == mAudioAdapter.getData().size());
                    mDataBinding.i.setSelected(hasSelectAll);
                }
            }

        } else if (adapter instanceof DocumentsAdapter) {
            MediaInfo bean = mDocumentsAdapter.getItem(position);
            if (view.getId() == R.id.ivDocumentsDetails) {
                initPopMenu(fileManageType, bean.getPath(), mDocumentsAdapter, position);

                mCirclePop.showAtAnchorView(view, 2, 4, 0, 0);
            } else {
                if (flag == 1) {
                    // Only paths ending in .txt or .TXT open in the reader; other endings,
                    // including other letter cases, go to openDoc.
                    if (bean.getPath().endsWith(".txt") || bean.getPath().endsWith(".TXT")) {
                        // build a local book entry for the reader from the text file
                        File file = new File(bean.getPath());
                        CollBookBean book;
                        if (!file.exists()) {
                            Log.e("a", "convert : the file is null or the fiel is not exist.");
                            book = null;
                        } else {
                            Resources resources = Utils.getApp().getResources();
                            String suffix = FileUtils.getFileExtension(file.getPath());
                            book = new CollBookBean();
                            // The id is a hash of the absolute path, so the same file always gets
                            // the same book id.
                            book.set_id(MD5Utils.strToMd5By16(file.getAbsolutePath()));
                            // Strips the dot and extension, so notes.txt gives the title notes.
                            book.setTitle(file.getName().replace("." + suffix, ""));
                            book.setAuthor("");
                            book.setShortIntro(resources.getString(R.string.none));
                            // The file's own path is stored as the cover value, and the book is
                            // flagged as local.
                            book.setCover(file.getAbsolutePath());
                            book.setLocal(true);
                            book.setLastChapter(resources.getString(R.string.start_read));
                            book.setUpdated(TimeUtils.millis2String(file.lastModified()));
                            book.setLastRead(TimeUtils.millis2String(System.currentTimeMillis()));
                        }
                        // A missing file only logs, and nothing opens.
                        if (book != null) {
                            ReadActivity.start(mContext, book, true);
                        }
                    } else {
                        IntentUtil.openDoc(mContext, bean.getPath());
                    }
                } else {
                    // Same counting rule as for audio: plus one on select, minus one on deselect.
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                        totalIndex--;
                    } else {
                        bean.setSelected(true);
                        totalIndex++;
                    }
                    mDocumentsAdapter.notifyItemChanged(position);
                    hasSelectAll = (totalIndex == mDocumentsAdapter.getData().size());
                    mDataBinding.i.setSelected(hasSelectAll);
                }
            }

        } else if (adapter instanceof AppAdapter) {
            if (view.getId() == R.id.ivMore) {
                // Passes the package name as the path argument, which the menu's share, info and
                // export actions then use.
                initPopMenu(fileManageType, mAppAdapter.getItem(position), mAppAdapter, position);

                mCirclePop.showAtAnchorView(view, 2, 4, 0, 0);
            }
        }
    }

    /**
     * Applies one state to every day group and every child. All children are collected so the
     * shared selection can be updated in a single call.
     */
    public void setHasSelectAll(boolean hasSelectAll) {
        List<PhoneAlbumBean.ClassBean> list = new ArrayList<>();
        for (PhoneAlbumBean date : mPhoneAlbumAdapter.getData()) {
            date.setSelected(hasSelectAll);
            list.addAll(date.getClassBeanList());
            for (PhoneAlbumBean.ClassBean bean : date.getClassBeanList()) {
                bean.setSelected(hasSelectAll);
            }
        }
        // addAll and removeAll are expected to update the selection size, which the listener
        // compares with totalIndex.
        if (hasSelectAll) {
            mInstance.addAll(list);
        } else {
            mInstance.removeAll(list);
        }
        mPhoneAlbumAdapter.notifyDataSetChanged();
    }

    /**
     * Loads videos, drops entries whose files no longer exist, groups them by the day they were
     * added, sorts the groups and shows them. The doBackground step does the loading and accept
     * updates the views.
     */
    private void getVideoData() {
        RxUtil.create(new RxUtil.Callback<List<PhoneAlbumBean>>() {
            @Override
            public void accept(List<PhoneAlbumBean> list) {
                if (list == null || list.size() == 0) {
                    mDataBinding.e.setVisibility(View.VISIBLE);
                    mDataBinding.f.setVisibility(View.GONE);
                } else {
                    mDataBinding.e.setVisibility(View.GONE);
                    mDataBinding.f.setVisibility(View.VISIBLE);
                }
                mPhoneAlbumAdapter.setList(list);
                getTotalCount();
                dismissDialog();
            }

            @Override
            public void doBackground(ObservableEmitter<List<PhoneAlbumBean>> emitter) {
                // The day list is shared through AlbumHolder and cleared first, so repeated loads
                // do not append duplicates.
                AlbumHolder holder = AlbumHolder.getInstance();
                holder.days.clear();
                ArrayList<SelectMediaEntity> temp = (ArrayList<SelectMediaEntity>) SelectMediaLoader.load(Utils.getApp(), 2);
                //移除掉不存在的视频
                for (int i = 0; i < temp.size(); i++) {
                    if (!FileUtils.isFileExists(temp.get(i).getPath())) {
                        temp.remove(i);
                        i--;
                    }
                }
                // HashMap iteration order is unspecified, which is why the groups are sorted
                // afterwards.
                Map<String, List<PhoneAlbumBean.ClassBean>> map = new HashMap<>();
                for (SelectMediaEntity media : temp) {
                    // dateAdded is multiplied by 1000L to give milliseconds before formatting, and
                    // the long literal keeps the multiplication in long arithmetic. Two items
                    // added on the same day produce the same key and land in one list.
                    String date = TimeUtils.millis2String(media.getDateAdded() * 1000L, "yyyy/MM/dd");
                    List<PhoneAlbumBean.ClassBean> list;
                    if (map.containsKey(date)) {
                        list = map.get(date);
                    } else {
                        list = new ArrayList<>();
                        map.put(date, list);
                    }
                    list.add(new PhoneAlbumBean.ClassBean(media.getMediaName(), media.getPath(), media.getUri(), media.getDuration(), media.getSize(), media.getDateAdded()));
                }
                for (String key : map.keySet()) {
                    holder.days.add(new PhoneAlbumBean(key, map.get(key)));
                }

                // Fixes the display order of the day groups using DayComparator.
                Collections.sort(holder.days, new DayComparator());

                // The emitted list is holder.days itself, which the adapter then receives.
                emitter.onNext(holder.days);
            }
        });
    }

    /**
     * Same pipeline as getVideoData except for the loader's media-type argument, so photos end up
     * grouped and sorted by day in the same way.
     */
    private void getPicData() {
        RxUtil.create(new RxUtil.Callback<List<PhoneAlbumBean>>() {
            @Override
            public void accept(List<PhoneAlbumBean> list) {
                if (list == null || list.size() == 0) {
                    mDataBinding.e.setVisibility(View.VISIBLE);
                    mDataBinding.f.setVisibility(View.GONE);
                } else {
                    mDataBinding.e.setVisibility(View.GONE);
                    mDataBinding.f.setVisibility(View.VISIBLE);
                }
                mPhoneAlbumAdapter.setList(list);
                getTotalCount();
                dismissDialog();
            }

            @Override
            public void doBackground(ObservableEmitter<List<PhoneAlbumBean>> emitter) {
                AlbumHolder holder = AlbumHolder.getInstance();
                holder.days.clear();
                ArrayList<SelectMediaEntity> temp = (ArrayList<SelectMediaEntity>) SelectMediaLoader.load(Utils.getApp(), 1);
                //移除掉不存在的图片
                for (int i = 0; i < temp.size(); i++) {
                    if (!FileUtils.isFileExists(temp.get(i).getPath())) {
                        temp.remove(i);
                        i--;
                    }
                }
                Map<String, List<PhoneAlbumBean.ClassBean>> map = new HashMap<>();
                for (SelectMediaEntity media : temp) {
                    String date = TimeUtils.millis2String(media.getDateAdded() * 1000L, "yyyy/MM/dd");
                    List<PhoneAlbumBean.ClassBean> list;
                    if (map.containsKey(date)) {
                        list = map.get(date);
                    } else {
                        list = new ArrayList<>();
                        map.put(date, list);
                    }
                    list.add(new PhoneAlbumBean.ClassBean(media.getMediaName(), media.getPath(), media.getUri(), media.getDuration(), media.getSize(), media.getDateAdded()));
                }
                for (String key : map.keySet()) {
                    holder.days.add(new PhoneAlbumBean(key, map.get(key)));
                }
                Collections.sort(holder.days, new DayComparator());
                emitter.onNext(holder.days);
            }
        });
    }

    /**
     * Sums the children across all groups; groups of 3 and 2 items give 5. It must be called after
     * every list change, because the select-all comparison depends on it.
     */
    private void getTotalCount() {
        totalIndex = 0;
        for (PhoneAlbumBean date : mPhoneAlbumAdapter.getData()) {
            totalIndex += date.getClassBeanList().size();
        }
    }

    /**
     * Loads audio through MediaLoader and removes entries whose files are gone.
     */
    private void getAudioData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void accept(List<AudioBean> list) {
                if (list == null || list.size() == 0) {
                    mDataBinding.e.setVisibility(View.VISIBLE);
                    mDataBinding.f.setVisibility(View.GONE);
                } else {
                    mDataBinding.e.setVisibility(View.GONE);
                    mDataBinding.f.setVisibility(View.VISIBLE);
                    mAudioAdapter.setList(list);
                }
                dismissDialog();
            }

            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                // A null result is replaced by an empty list, so accept takes the empty branch.
                List<AudioBean> list = MediaLoader.loadAudio();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (!FileUtils.isFileExists(list.get(i).getPath())) {
                            list.remove(i);
                            i--;
                        }
                    }
                } else {
                    list = new ArrayList<>();
                }
                emitter.onNext(list);
            }
        });
    }


    /**
     * Queries documents with the single zip MIME type and drops entries whose files are missing.
     */
    private void getZipData() {
        List<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("application/zip");
        RxUtil.create(new RxUtil.Callback<List<MediaInfo>>() {
            @Override
            public void accept(List<MediaInfo> list) {
                if (list == null || list.size() == 0) {
                    mDataBinding.e.setVisibility(View.VISIBLE);
                    mDataBinding.f.setVisibility(View.GONE);
                } else {
                    mDataBinding.e.setVisibility(View.GONE);
                    mDataBinding.f.setVisibility(View.VISIBLE);
                    mDocumentsAdapter.setList(list);
                }
                dismissDialog();
            }

            @Override
            public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
                // The removal loop uses the same shift-and-recheck pattern as the other loaders.
                List<MediaInfo> list = MediaLoader.loadDoc(mimeTypes);
                for (int i = 0; i < list.size(); i++) {
                    if (!FileUtils.isFileExists(list.get(i).getPath())) {
                        list.remove(i);
                        i--;
                    }
                }
                emitter.onNext(list);
            }
        });

    }

    /**
     * Covers plain text, PDF and the legacy and OpenXML Word, Excel and PowerPoint MIME types.
     */
    private void getDocumentsData() {
        List<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("text/plain");
        mimeTypes.add("application/pdf");
        mimeTypes.add("application/msword");
        mimeTypes.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        mimeTypes.add("application/vnd.ms-excel");
        mimeTypes.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        mimeTypes.add("application/vnd.ms-powerpoint");
        mimeTypes.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
        RxUtil.create(new RxUtil.Callback<List<MediaInfo>>() {
            @Override
            public void accept(List<MediaInfo> list) {
                if (list == null || list.size() == 0) {
                    mDataBinding.e.setVisibility(View.VISIBLE);
                    mDataBinding.f.setVisibility(View.GONE);
                } else {
                    mDataBinding.e.setVisibility(View.GONE);
                    mDataBinding.f.setVisibility(View.VISIBLE);
                    mDocumentsAdapter.setList(list);
                }
                dismissDialog();
            }

            @Override
            public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
                List<MediaInfo> list = MediaLoader.loadDoc(mimeTypes);
                for (int i = 0; i < list.size(); i++) {
                    if (!FileUtils.isFileExists(list.get(i).getPath())) {
                        list.remove(i);
                        i--;
                    }
                }
                emitter.onNext(list);
            }
        });

    }

    /**
     * Export runs only in onGranted after the manage-storage permission is granted; no other
     * outcome is handled here.
     */
    private void handleExport(String filePath) {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_permission_tips2))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        exportAfterGetPermission(filePath);
                    }
                })
                .request();
    }

    /**
     * Builds a prompt whose wording and buttons depend on whether an export for this package
     * already exists.
     */
    private void exportAfterGetPermission(String filePath) {
        GeneralEvtDialog.Builder builder;
        // When an export exists, only the left button gets a listener, and it runs the export.
        // Otherwise the right button runs it.
        if (AeExporter.getInstance().isExportExist(filePath)) {
            String tip = getString(R.string.ae_apk_exist_tip_fmt,
                    AeExporter.getExportFileName(filePath), AeExporter.getExportRootDir());
            builder = new GeneralEvtDialog.Builder(this)
                    .title(getString(R.string.prompt))
                    .content(tip)
                    .leftBtnText(getString(R.string.cover))
                    .leftBtnListener(v -> exportCover(filePath, v))
                    .rightBtnText(getString(R.string.no_cover));
        } else {
            String tip = getString(R.string.ae_apk_not_exist_tip_fmt,
                    AppUtils.getAppName(filePath), AeExporter.getExportRootDir());
            builder = new GeneralEvtDialog.Builder(this)
                    .title(getString(R.string.prompt))
                    .content(tip)
                    .rightBtnListener(v -> exportFromMenu(filePath, v));
        }
        builder.rightBtnTextColor(Color.parseColor("#0000FF"))
                .build()
                .show();
    }

    /**
     * Both dialog routes end in startExport; the anchor view is not consulted.
     */
    private void exportCover(String filePath, View anchorView) {
        startExport(filePath);
    }

    private void exportFromMenu(String filePath, View anchorView) {
        startExport(filePath);
    }

    /**
     * position receives fileManageType from initPopMenu and selects the share method; type 4
     * shares the installed package's APK through AeUtil.
     */
    private void sharePopItem(int position, String info, View view) {
        mCirclePop.dismiss();
        switch (position) {
            case 3:
                IntentUtil.shareAudio(mContext, info);
                break;
            case 5:
            case 6:
                IntentUtil.shareFile(mContext, info);
                break;
            case 4:
                AeUtil.shareInstalledApk(info);
                break;
        }
    }

    private void infoPopItem(int position, String info, View view) {
        mCirclePop.dismiss();
        // For apps, info is a package name and opens the system details screen; other types show
        // the file information dialog.
        if (position == 4) {
            lookAppDetail(info);
        } else {
            FileInformationDialog installDialog = new FileInformationDialog(mContext);
            installDialog.setCurrentFile(info);
            installDialog.show();
        }
    }

    /**
     * Closes the menu before the permission request and the export dialog appear.
     */
    private void exportPopItem(String filePath, View anchorView) {
        mCirclePop.dismiss();
        handleExport(filePath);
    }

    /**
     * Extracts the archive into the folder that getDecompressData lists. The menu stays open until
     * accept runs.
     */
    private void decompressPopItem(String filePath, View anchorView) {
        showDialog(getString(R.string.decompress_loading));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                dismissDialog();
                mCirclePop.dismiss();
                ToastUtils.showShort((aBoolean != null && aBoolean) ? R.string.decompression_s : R.string.decompression_f);
            }

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                boolean success;
                try {
                    ZipUtils.unzipFile(filePath, PathUtils.getExternalAppFilesPath() + "/appDecompression");
                    success = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    success = false;
                }
                // Any IOException turns into false, so the toast reports failure instead of the
                // error propagating.
                emitter.onNext(success);
            }
        });
    }

    /**
     * Loads the package names from AeUtil.getNoSystemInstalledPackageNames and passes them
     * straight to the adapter.
     */
    private void loadInstalledApkData(final BaseQuickAdapter adapter) {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void accept(List<String> list) {
                dismissDialog();
                adapter.setList(list);
            }

            @Override
            public void doBackground(ObservableEmitter<List<String>> emitter) {
                emitter.onNext(AeUtil.getNoSystemInstalledPackageNames());
            }
        });
    }

    /**
     * Any exception from startActivity, such as no screen handling the intent, is only printed.
     */
    private void lookAppDetail(String path) {
        Intent intent = IntentUtils.getLaunchAppDetailsSettingsIntent(path);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The export result is reported by toast, and a null result counts as failure.
     */
    private void startExport(String filePath) {
        showDialog(getString(R.string.exporting));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void accept(Boolean success) {
                ToastUtils.showShort((success != null && success) ? getString(R.string.export_success)
                        : getString(R.string.export_failure));
                dismissDialog();
            }

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                emitter.onNext(AeExporter.getInstance().export(filePath));
            }
        });
    }
}
