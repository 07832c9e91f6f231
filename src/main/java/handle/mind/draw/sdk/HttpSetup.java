/*
 * Configures the HTTP stack at application start. It picks a cache folder, builds an OkHttpClient
 * with file-backed cookies and 10 second connect, read and write timeouts, and passes it to p.m.
 * It then sets up a response cache folder and further options through e_2.
 */
package handle.mind.draw.sdk;

import android.app.Application;

import j.e_2;
import j.f.i.p;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpSetup {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application application) {

        // getExternalCacheDir() is null while shared storage is unavailable; the app's own cache
        // directory stands in then.
        File cacheDir = application.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = application.getCacheDir();
        }
        // Cookies and the response cache live in sibling folders, RxHttpCookie and RxHttpCache,
        // under whichever cache directory was chosen above.
        File cookieDir = new File(cacheDir, "RxHttpCookie");

        //设置CookieJar
        OkHttpClient client = new OkHttpClient.Builder()
                //设置Cookie持久化
                .cookieJar(new j.f.e.a(cookieDir))
                //设置超时
                .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS)
                .build();
        p.m(client );
        p.p(true, true);

        //设置缓存配置
        e_2.h(new File(cacheDir, "RxHttpCache"), 100 * 1000, //缓存目录和缓存大小限制
                j.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);

        e_2.j("time");
    }


}
