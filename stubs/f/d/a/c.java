// A small stand-in for the runtime-permission helper library's permission groups.
package f.d.a;

import android.Manifest;

public class c {

    /** The storage pair. */
    public static final String[] a = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
