package handle.mind.draw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import handle.mind.draw.activty.LauncherActivity;
import handle.mind.draw.activty.MainActivity;
import handle.mind.draw.activty.StartActivity;
import handle.mind.draw.ads.AdAwareActivity;
import handle.mind.draw.ads.AdConfig;
import handle.mind.draw.ads.AdManager;

import java.lang.reflect.Field;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app under Robolectric as a user would: taps by text, follows started activities. */
public class Ui {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the app from its launcher, agreeing to the consent dialog on a first run. Screens of
     * earlier tests stay subscribed to the bus and the ad state is static, so both start afresh.
     */
    public static MainActivity startApp() {
        try {
            for (Field f : new Field[]{EventBus.class.getDeclaredField("defaultInstance"), AdManager.class.getDeclaredField("instance")}) {
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AdConfig.videoCounter = AdConfig.interstitialCounter = 0;
        AdAwareActivity.pendingAdClassName = null;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        if (!start.isFinishing()) {
            tap(dialog(), "同意");
        }
        LauncherActivity launcher = next(start);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        return next(launcher);
    }

    /** Builds and resumes the activity that from started last (or for a result). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** Closes the full-screen ad that is showing. */
    public static void closeAd() {
        idle();
        tap(dialog(), "关闭");
    }

    /** Clicks the shown view whose text is text (or its nearest clickable parent). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view with text " + text + " in " + texts(root));
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static View find(View root, String text) {
        if (text.equals(String.valueOf(text(root))) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of a TextView or of a top bar's title, else null. */
    public static CharSequence text(View view) {
        return view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
    }

    /** The texts shown under root, one line each. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        if (text(root) != null && root.isShown() && text(root).length() > 0) {
            sb.append(text(root)).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
