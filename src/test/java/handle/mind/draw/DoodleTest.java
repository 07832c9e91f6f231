/*
 * Tests the notes tab under Robolectric: listing saved JPEG notes newest first, creating a note
 * through the title and board dialogs, drawing a stroke in DoodleActivity and saving it, and the
 * note menu's preview and delete. Notes are plain files in App.getStoragePath(), so note() seeds
 * them directly and the tests inspect the files themselves. Native graphics mode lets the saved
 * JPEG be decoded and its pixels compared.
 */
package handle.mind.draw;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.view.MotionEvent.obtain;
import static handle.mind.draw.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import handle.mind.draw.activty.DoodleActivity;
import handle.mind.draw.activty.MainActivity;
import handle.mind.draw.activty.PictruePreviewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoodleTest {

    static String screen(Activity a) {
        return texts(root(a));
    }

    /**
     * A new TYPE_INT_RGB image is all black, so each seeded note is a black 30x20 JPEG; its
     * modification time is what listsNotesNewestFirst expects the list to sort by.
     */
    static File note(String name, long time) throws Exception {
        File f = new File(App.getStoragePath(), name);
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "jpg", f);
        f.setLastModified(time);
        return f;
    }

    /**
     * Sums the absolute differences of the blue, green and red bytes (shifts 0, 8 and 16),
     * ignoring alpha, to allow for JPEG loss. For example, 0xFF102030 against 0 gives
     * 0x30+0x20+0x10 = 96, which is not near.
     */
    static boolean near(int a, int b) {
        int d = 0;
        for (int s = 0; s < 24; s += 8) d += Math.abs((a >> s & 255) - (b >> s & 255));
        return d < 40;
    }

    @Test
    public void listsNotesNewestFirst() throws Exception {
        // The empty-list text is checked on a first start; the files written next only show after
        // a second startApp builds a fresh MainActivity that reads the folder.
        assertTrue(screen(startApp()).contains("还没有笔记，点击新建"));
        note("old.jpg", 1_000_000_000_000L);
        note("new.jpg", 1_600_000_000_000L);
        MainActivity main = startApp();
        String s = screen(main);
        assertTrue(s, s.contains("共2条笔记") && s.indexOf("new.jpg") >= 0 && s.indexOf("new.jpg") < s.indexOf("old.jpg") && !s.contains("还没有笔记"));
    }

    @Test
    public void newNoteIsDrawnAndSaved() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.add).performClick();
        // The first tap shows an ad; once it is closed, the missing storage permissions must lead
        // to the storage dialog instead of the title dialog.
        closeAd();
        assertTrue(texts(dialog()).contains("无法访问本地存储"));

        shadowOf(main.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.add).performClick();
        idle();
        // Keeps a handle on the title dialog, because the empty-title error dialog becomes the
        // latest one and dialog() then returns that instead.
        var title = ShadowDialog.getLatestDialog();
        // Matches the first shown view whose text is empty, the title field; views without text
        // never match, since find compares against String.valueOf(null), which is "null".
        var edit = (android.widget.EditText) find(dialog(), "");
        // A title of spaces only must be rejected just like an empty one.
        edit.setText("  ");
        tap(dialog(), "确定");
        assertTrue(texts(dialog()).contains("标题不能为空哦！") && title.isShowing());
        edit.setText("plan");
        tap(title.getWindow().getDecorView(), "确定");
        tap(dialog(), "布纹");

        // Choosing the board starts DoodleActivity for a result; the test builds it from that
        // intent itself.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        DoodleActivity d = Robolectric.buildActivity(DoodleActivity.class, intent).setup().get();
        idle();
        var v = ((ViewGroup) d.findViewById(R.id.doodle_container)).getChildAt(0);
        float y = v.getHeight() / 2f;
        // MotionEvent actions 0, 2 and 1 are down, move and up: one horizontal stroke across the
        // view's middle, from 10% to 90% of its width.
        v.dispatchTouchEvent(obtain(0, 0, 0, v.getWidth() * .1f, y, 0));
        v.dispatchTouchEvent(obtain(0, 9, 2, v.getWidth() * .9f, y, 0));
        v.dispatchTouchEvent(obtain(0, 9, 1, v.getWidth() * .9f, y, 0));
        tap(root(d), "保存");
        assertTrue(d.isFinishing() && shadowOf(d).getResultCode() == Activity.RESULT_OK);

        // The saved JPEG must have the board image's size; its corner pixel must still match the
        // board, and the centre, crossed by the stroke, must be close to black.
        var board = BitmapFactory.decodeResource(d.getResources(), R.mipmap.doodle_bg3);
        var jpg = BitmapFactory.decodeStream(new FileInputStream(App.getStoragePath() + "/plan.jpg"));
        int w = jpg.getWidth(), h = jpg.getHeight();
        assertEquals(board.getWidth() + "x" + board.getHeight(), w + "x" + h);
        assertTrue(near(board.getPixel(1, 1), jpg.getPixel(1, 1)) && near(0, jpg.getPixel(w / 2, h / 2)));

        // Robolectric does not pass results back by itself; handing main RESULT_OK is what makes
        // it reload and list plan.jpg.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(screen(main).contains("共1条笔记\nplan.jpg"));
    }

    @Test
    public void noteMenuPreviewsAndDeletes() throws Exception {
        File f = note("a.jpg", 1_600_000_000_000L);
        MainActivity main = startApp();
        var r = root(main);
        tap(r, "a.jpg");
        // Menu item 0 must open the preview, whose image decodes to the seeded 30x20 note.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        PictruePreviewActivity p = next(main);
        var img = ((BitmapDrawable) ((ImageView) p.findViewById(R.id.img)).getDrawable()).getBitmap();
        assertTrue(screen(p).contains("预览") && img.getWidth() == 30 && img.getHeight() == 20);
        // A preview started with an empty imgPath must finish at once.
        assertTrue(Robolectric.buildActivity(PictruePreviewActivity.class, new Intent().putExtra("imgPath", "")).setup().get().isFinishing());

        tap(r, "a.jpg");
        // Menu item 1 must delete both the file and its row.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertFalse(f.exists() || texts(r).contains("a.jpg"));
        assertTrue(texts(r).contains("共0条笔记"));
    }
}
