/*
 * Checks the level screen reached from the home list. Simulated accelerometer readings switch its
 * tip between the level and not-level texts and colours. Destroying the screen must leave no
 * sensor listener. A default accelerometer is added to the shadow sensor manager before the home
 * screen starts, so that both tilt and the level screen find one.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import flc.ast.activity.HomeActivity;
import flc.ast.activity.PendantActivity;

import hert.zojd.sfbv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class PendantTest {

    private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);

    @Before
    public void host() {
        TestUtil.host();
    }

    private void tilt(float x) {
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Only x varies; y stays 0 and z holds gravity at 9.8, so x acts as the sideways tilt.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{x, 0, 9.8f}).build());
    }

    @Test
    public void levelFollowsTheTiltWithoutACamera() {
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 6, 0);
        // Home position 6 is expected to start the level screen, which is then built from that
        // recorded intent.
        ActivityController<PendantActivity> level = Robolectric.buildActivity(PendantActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        TextView tip = level.get().findViewById(R.id.tvTip);

        // 0.1 must count as level and -0.5 as tilted, so the level band includes 0.1 but not -0.5.
        tilt(0.1f);
        assertEquals(home.getString(R.string.pendant_correct_tip), tip.getText().toString());
        assertEquals(Color.BLUE, tip.getCurrentTextColor());
        tilt(-0.5f);
        assertEquals(home.getString(R.string.pendant_no_correct_tip), tip.getText().toString());
        assertEquals(Color.RED, tip.getCurrentTextColor());

        level.destroy();
        // An empty listener list after destroy shows the screen unregisters when it is torn down.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }
}
