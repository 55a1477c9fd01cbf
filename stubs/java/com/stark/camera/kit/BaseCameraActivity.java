// Stand-in for the maker's camera kit: binds the screen's layout and shows the CameraX preview where a camera exists.
package com.stark.camera.kit;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;

import java.lang.reflect.ParameterizedType;

public abstract class BaseCameraActivity<T> extends ComponentActivity {

    protected T mDataBinding;

    public abstract int onCreate();

    public abstract void initData();

    public abstract int getLensFacing();

    @NonNull
    public abstract PreviewView getPreviewView();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreate());
        try {
            Class<T> clz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            mDataBinding = clz.getConstructor(View.class).newInstance(findViewById(android.R.id.content));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        initData();
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            LifecycleCameraController controller = new LifecycleCameraController(this);
            controller.setCameraSelector(new CameraSelector.Builder().requireLensFacing(getLensFacing()).build());
            controller.bindToLifecycle(this);
            getPreviewView().setController(controller);
        }
    }
}
