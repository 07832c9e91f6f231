// A small stand-in for the runtime-permission helper library (no registry serves it), under the
// short names its callers use.
package f.d.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * f(activity) starts a request, c/d add permissions, e(callback) reports the state Android gives.
 */
public class g_2 {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private g_2(Activity activity) {
        this.activity = activity;
    }

    public static g_2 f(Activity activity) {
        return new g_2(activity);
    }

    public g_2 c(String[] names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public g_2 d(String[] names) {
        return c(names);
    }

    /**
     * b(granted, true) when every permission is granted; otherwise a(denied, never), never being
     * true when none of the denied ones may be asked again.
     */
    public void e(b callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                granted.add(name);
            } else {
                denied.add(name);
            }
        }
        if (denied.isEmpty()) {
            callback.b(granted, true);
            return;
        }
        boolean never = true;
        for (String name : denied) {
            never &= !ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
        }
        callback.a(denied, never);
    }
}
