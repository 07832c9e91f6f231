/*
 * Keeps a static reference to the running Application, initialises LitePal and then calls the ad
 * and HTTP setup helpers in order, all before any activity starts. It also gives the folder for
 * doodle files, under the app's external files directory.
 */
package handle.mind.draw;

import android.app.Application;
import android.content.Context;

import handle.mind.draw.ads.AdSdkHelper;
import handle.mind.draw.sdk.HttpSetup;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the setup calls, so getAppContext() returns null only before this method has
        // run.
        appContext = this;
        LitePal.initialize(this);
        AdSdkHelper.init(this);
        HttpSetup.init(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * The folder the doodle notes are saved in, made when missing.
     */
    public static String getStoragePath() {
        File dir = new File(appContext.getExternalFilesDir(null), "doodle");
        // Creating the folder on each call lets callers write into the returned path at once; when
        // the folder already exists this is a no-op.
        dir.mkdirs();
        return dir.getPath();
    }
}
