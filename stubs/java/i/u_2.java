// Stand-in for utilcode IntentUtils: app details.
package i;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class u_2 {

    public static Intent b(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
