// A small stand-in for the HTTP helper library: keeps its cache settings.
package j;

import j.f.b.b;

import java.io.File;

public class e_2 {

    static File cacheDir;
    static long cacheMaxSize;
    static b cacheMode = b.ONLY_NETWORK;
    /** Query keys left out of the cache key. */
    static String[] excludeCacheKeys = {};

    public static void h(File dir, long maxSize, b mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    public static void j(String... keys) {
        excludeCacheKeys = keys;
    }
}
