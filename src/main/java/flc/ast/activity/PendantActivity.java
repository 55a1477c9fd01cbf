/*
 * Shows a back-camera preview and turns accelerometer x-axis readings into a tilt angle. Each
 * reading rotates two bound views from the previous angle to the new one. It also sets a status
 * text to blue when the angle is within 2 of the offset, and to red otherwise. initData registers
 * the sensor listener and onDestroy unregisters it.
 */
package flc.ast.activity;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.view.PreviewView;

import com.stark.camera.kit.BaseCameraActivity;

import flc.ast.databinding.ActivityPendantBinding;

import hert.zojd.sfbv.R;

import stark.common.basic.utils.StatusBarUtils;

public class PendantActivity extends BaseCameraActivity<ActivityPendantBinding> {

    private SensorManager mSensorManager;
    /**
     * Start angle of the next rotation. It is set to the target after each reading so that
     * consecutive animations chain without jumping back.
     */
    private float mFromDegrees = 0;
    private float mToDegrees;
    /**
     * Added to both ends of every rotation, and used as the centre of the accepted range in
     * setDegreesText.
     */
    private int mOffset = 0;

    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Scales x-axis acceleration by 10 and flips its sign. For example, values[0] =
                // 1.5 gives -15 degrees, and setDegreesText receives 15.
                mToDegrees = -sensorEvent.values[0] * 10;
                setDegreesText((int) -mToDegrees);

                RotateAnimation animation = new RotateAnimation(mFromDegrees + mOffset, mToDegrees + mOffset,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(200);
                // Keeps the final rotation after the 200 ms animation ends instead of snapping
                // back to the start.
                animation.setFillAfter(true);
                mDataBinding.c.startAnimation(animation);
                // Both views share one animation object so they rotate together.
                mDataBinding.b.startAnimation(animation);
                mFromDegrees = mToDegrees;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }
    };

    private void deInitSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    private void initSensor() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor acceleSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, acceleSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void setDegreesText(int i) {
        // Strict bounds accept only offset-1 through offset+1 for integers. With offset 0, an
        // input of 15 fails and shows red, while 1 passes and shows blue.
        if (i > mOffset - 2 && i < mOffset + 2) {
            mDataBinding.e.setText(R.string.pendant_correct_tip);
            mDataBinding.e.setTextColor(Color.BLUE);
        } else {
            mDataBinding.e.setText(R.string.pendant_no_correct_tip);
            mDataBinding.e.setTextColor(Color.RED);
        }
    }

    @Override
    public int getLensFacing() {
        return CameraSelector.LENS_FACING_BACK;
    }

    @NonNull
    @Override
    public PreviewView getPreviewView() {
        return mDataBinding.d;
    }

    @Override
    public void initData() {
        mDataBinding.a.setOnClickListener(v->finishActivity(v));
        initSensor();
    }

    private void finishActivity(View v) {
        finish();
    }

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this);
        StatusBarUtils.setSystemStatusTextColor(true,this);
        return R.layout.activity_pendant;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops sensor updates once the activity is destroyed. The null check in deInitSensor
        // covers the case where initSensor never ran.
        deInitSensor();
    }
}
