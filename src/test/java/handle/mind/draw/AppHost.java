/*
 * Has no assertions: it walks the first-run path with the Ui helpers, leaving one PNG per screen
 * under target/screens and a text dump of each on standard output for a person to read. Native
 * graphics mode is what lets view.draw paint real pixels into the bitmap.
 */
package handle.mind.draw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import handle.mind.draw.activty.MainActivity;
import handle.mind.draw.activty.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start (README): starts StartActivity as on a first run, agrees to the
 * consent dialog, and writes a PNG and prints the texts of each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        show("1-consent", Ui.dialog());
        Ui.tap(Ui.dialog(), "同意");
        Activity launcher = Ui.next(start);
        show("2-splash", Ui.root(launcher));
        // Moves the paused main looper's clock on three seconds so tasks posted with a delay up to
        // that run; Ui.next then expects the launcher to have started MainActivity.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        MainActivity main = Ui.next(launcher);
        // The array order fixes the file names, 3-main-1 for the home tab through 3-main-4 for the
        // mine tab.
        int[] tabs = {R.id.tab_home, R.id.tab_mind, R.id.tab_discovery, R.id.tab_mine};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Ui.idle();
            show("3-main-" + (i + 1), Ui.root(main));
        }
    }

    private static void show(String name, View view) throws Exception {
        // The view must already be laid out: Bitmap.createBitmap throws when the width or height
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Prints the screen name and file path, then one line for each text shown on the screen.
        System.out.println("== " + name + " (" + file + ")\n" + Ui.texts(view));
    }
}
