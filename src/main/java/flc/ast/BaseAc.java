/*
 * Gives activities a layout paired with a binding class. The platform onCreate asks the subclass
 * for a layout id, and bind sets that layout and builds the binding from the subclass's type
 * argument. initView and then initData run after that. View clicks, adapter row clicks and
 * row-child clicks are all passed to overridable callbacks that do nothing by default. showDialog
 * and dismissDialog share one progress dialog, created the first time it is needed.
 */
package flc.ast;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.reflect.ParameterizedType;

public abstract class BaseAc<T> extends Activity implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener {

    protected T mDataBinding;
    protected Context mContext;
    private ProgressDialog mDialog;

    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // This must run before initView and initData because both read mDataBinding; initView runs
        // first so listeners are in place before data loads.
        mDataBinding = bind(this, onCreate());
        initView();
        initData();
    }

    // sets the layout and hands its root to the binding named by the subclass's type argument
    @SuppressWarnings("unchecked")
    public static <T> T bind(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View root = activity.findViewById(android.R.id.content);
        try {
            // Reads the first type argument of the direct superclass, so this works only for a
            // class that itself extends BaseAc<X>; a subclass of such a class has a
            // non-parameterized generic superclass and the cast fails.
            Class<T> clz = (Class<T>) ((ParameterizedType) activity.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // The binding needs a public constructor taking one View, and it gets the content
            // frame, which holds every id of the inflated layout.
            return clz.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void onClickCallback(View v) {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Child-view clicks reach the same callback as row clicks, so an override gets both.
        onItemClickCallback(adapter, view, position);
    }

    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    public void showDialog(String msg) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            // Because the dialog is not cancelable, only dismissDialog closes it.
            mDialog.setCancelable(false);
        }
        mDialog.setMessage(msg);
        mDialog.show();
    }

    public void dismissDialog() {
        // Does nothing if showDialog has never run.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    // the banner-ad slot: no ad service here, so it stays empty
    public void getStartEvent1(View container) {
    }
}
