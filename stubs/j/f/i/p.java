// A small stand-in for the HTTP helper library: keeps the OkHttpClient and the debug switches.
package j.f.i;

import okhttp3.OkHttpClient;

public class p {

    static OkHttpClient client;
    static boolean debug;
    static boolean segmentPrint;

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean debug, boolean segmentPrint) {
        p.debug = debug;
        p.segmentPrint = segmentPrint;
    }
}
