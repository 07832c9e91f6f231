/*
 * Tests the mind-map tab under Robolectric: listing, opening and deleting Document rows stored
 * with LitePal, creating a map after an ad, editing nodes in the editor with undo and redo,
 * saving, reopening, and a read-only sample. The tree() helpers turn the editor's TreeView into
 * one string of nested node texts, followed by the view count and the undo and redo icon levels. A
 * single assertEquals therefore checks shape, rendering and history at once. Storage permissions
 * are granted before each test.
 */
package handle.mind.draw;

import static android.Manifest.permission.*;
import static handle.mind.draw.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import handle.mind.draw.activty.MainActivity;
import handle.mind.draw.ads.*;
import handle.mind.draw.entity.*;
import handle.mind.draw.view.document.*;
import handle.mind.draw.view.document.model.NodeModel;

import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MindMapTest {

    MainActivity main;

    @Before
    public void reset() throws Exception {
        // Granted on the application's shadow, so every activity the test starts later sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    View mindTab() {
        main = Ui.startApp();
        main.findViewById(tab_mind).performClick();
        Ui.idle();
        return Ui.root(main);
    }

    /**
     * Makes a long press: the press is held while the looper clock runs two seconds, beyond the
     * platform's long-press timeout, before the lift is sent.
     */
    void press(String text) {
        View v = Ui.find(Ui.root(main), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Ui.idle();
        // The lift after a long press opens nothing.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    /**
     * doc saves a Document straight to the database; sampleIsReadOnly gives flag 0 to the sample,
     * and the other tests use 1.
     */
    void doc(String t, int flag) {
        Document d = new Document();
        d.setTitle(t);
        d.setMainTheme(t + "根");
        d.setTime("1月01日");
        d.setFlag(flag);
        d.save();
    }

    String opened() {
        // Consumes the next started intent and reads the Document it carries as the "data" extra.
        return ((Document) shadowOf(main).getNextStartedActivity().getSerializableExtra("data")).getTitle();
    }

    <T extends Activity> T open(String title) {
        // Taps the row with this title and builds the activity that the tap started.
        Ui.tap(Ui.root(main), title);
        return Ui.next(main);
    }

    /** Types s into the latest dialog and taps 确定. */
    static void say(String s) {
        // Idles first so the dialog is showing; its focused view is taken to be the text field.
        Ui.idle();
        ((EditText) Ui.dialog().findFocus()).setText(s);
        Ui.tap(Ui.dialog(), "确定");
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void op(Activity e, int id) {
        e.findViewById(id).performClick();
    }

    static void menu(Activity e, String node, String item) {
        // A long click on the node's view opens its menu dialog, in which the item is then tapped.
        Ui.find(Ui.root(e), node).performLongClick();
        Ui.tap(Ui.dialog(), item);
    }

    /** Shape with shown texts, view count, undo and redo levels. */
    static String tree(Activity e) {
        // Maps each NodeModel to the text of its NodeView, so nodes without a view show as "null"
        // in the tree string.
        TreeView t = e.findViewById(treeView);
        Map<Object, CharSequence> m = new HashMap<>();
        for (int i = 0; i < t.getChildCount(); i++) {
            NodeView v = (NodeView) t.getChildAt(i);
            m.put(v.getTreeNode(), v.getText());
        }
        // Format example: "主题内容[A[A1]][B]4 01" is a root with children A (holding A1) and B, four
        // node views, then the undo icon's level 0 and the redo icon's level 1; a fresh map gives
        // "1 11".
        return tree(t.getTreeModel().getRootNode(), m) + m.size() + " " + lv(e, ivDocumentAddBack) + lv(e, ivDocumentAddReback);
    }

    static int lv(Activity e, int id) {
        return ((ImageView) e.findViewById(id)).getDrawable().getLevel();
    }

    static String tree(NodeModel<String> n, Map<Object, CharSequence> m) {
        String s = "" + m.get(n);
        for (NodeModel<String> c : n.getChildNodes()) s += "[" + tree(c, m) + "]";
        return s;
    }

    Activity add() {
        Ui.tap(mindTab(), "新建");
        assertNull(shadowOf(main).peekNextStartedActivity());
        Ui.closeAd();
        // The tap must not start the editor until the ad is closed; mindTab restarts the app, so
        // this is always the first, ad-showing call.
        return Ui.next(main);
    }

    @Test
    public void listDeletesOpens() {
        // Documents saved after this first start only appear once mindTab restarts the app.
        assertNotNull(Ui.find(mindTab(), "还没有思维导图，点击新建"));
        doc("甲", 1);
        doc("乙", 1);
        View root = mindTab();
        assertTrue(Ui.texts(root).contains("甲\n甲根\n1月01日\n乙\n乙根"));
        press("甲");
        // Menu item 0 opens the map, item 1 deletes it after confirmation; the row must go and one
        // Document must stay in the database.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("甲", opened());
        press("甲");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Ui.tap(Ui.dialog(), "确定");
        assertTrue(Ui.texts(Ui.dialog()).contains("删除成功"));
        assertNull(Ui.find(root, "甲"));
        assertEquals(1, LitePal.findAll(Document.class, false).size());
        Ui.tap(root, "乙");
        assertEquals("乙", opened());
    }

    @Test
    public void newMapAfterAd() {
        Activity e = add();
        assertFalse(e.getIntent().hasExtra("data"));
        assertEquals("主题内容1 11", tree(e));
    }

    @Test
    public void editorEditsUndoesSaves() {
        Activity e = add();
        // On the root, inserting a sibling is refused, and so is an empty child text.
        op(e, ivInsertSibling);
        assertEquals("该主题不支持此操作！", toast());
        op(e, ivInsertChild);
        say("");
        assertEquals("请输入内容！", toast());
        say("A");
        // Tapping A selects it, and the selection stays there: B becomes A's sibling and A1 its
        // child.
        Ui.tap(Ui.root(e), "A");
        op(e, ivInsertSibling);
        say("B");
        op(e, ivInsertChild);
        say("A1");
        assertEquals("主题内容[A[A1]][B]4 01", tree(e));
        op(e, ivDocumentAddBack);
        assertEquals("主题内容[A][B]3 00", tree(e));
        op(e, ivDocumentAddReback);
        assertEquals("主题内容[A[A1]][B]4 01", tree(e));
        // Renaming B to C is one undo step, so one undo gives B back.
        menu(e, "B", "编辑");
        say("C");
        assertEquals("主题内容[A[A1]][C]4 01", tree(e));
        op(e, ivDocumentAddBack);
        assertEquals("主题内容[A[A1]][B]4 00", tree(e));
        op(e, ivDocumentAddReback);
        // Deleting A removes its subtree (four views down to two); after two undos and a redo the
        // expected tree has A and A1 back, but after C rather than in A's old place.
        menu(e, "A", "删除");
        assertEquals("主题内容[C]2 01", tree(e));
        op(e, ivDocumentAddBack);
        op(e, ivDocumentAddBack);
        op(e, ivDocumentAddReback);
        assertEquals("主题内容[C][A[A1]]4 00", tree(e));

        // Backing out of an unsaved map must ask first; 取消 keeps the editor open.
        e.onBackPressed();
        assertTrue(Ui.texts(Ui.dialog()).contains("文档还未保存"));
        Ui.tap(Ui.dialog(), "取消");
        op(e, topbar_right_btn);
        say("");
        assertEquals("请输入标题！", toast());
        assertFalse(e.isFinishing());
        say("图");
        assertTrue(e.isFinishing());
        // Main does not list the new map until the result is handed to it below.
        assertNull(Ui.find(Ui.root(main), "图"));
        // Each round hands main the result, reopens "图" and checks the tree (a reopened map starts
        // with both icon levels at 1), then adds a child D and saves again.
        for (String t : new String[]{"主题内容[C][A[A1]]4 11", "主题内容[C][A[A1]][D]5 11"}) {
            assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
            shadowOf(main).receiveResult(e.getIntent(), Activity.RESULT_OK, null);
            Ui.idle();
            e = open("图");
            assertEquals(t, tree(e));
            // An opened map saves without asking.
            op(e, ivInsertChild);
            say("D");
            op(e, topbar_right_btn);
        }
        // Both saves of the reopened map must update the one Document rather than add new ones.
        assertEquals(1, LitePal.findAll(Document.class, false).size());
        assertEquals(5, LitePal.findAll(DocumentItem.class, false).size());
    }

    @Test
    public void sampleIsReadOnly() {
        doc("样例", 0);
        mindTab();
        Activity e = open("样例");
        op(e, ivInsertChild);
        op(e, ivInsertSibling);
        op(e, topbar_right_btn);
        // Each attempt to change the sample, two inserts and a save, gives the same toast, and the
        // tree stays as stored.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("这是示例文档，不支持修改！", toast());
        assertEquals("样例根1 11", tree(e));
        e.onBackPressed();
        assertTrue(e.isFinishing());
    }
}
