/*
 * Tests the start sequence: the consent dialog on a first run, that agreeing is remembered and
 * disagreeing is not, and that the splash leads to MainActivity once.
 */
package handle.mind.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import handle.mind.draw.activty.LauncherActivity;
import handle.mind.draw.activty.MainActivity;
import handle.mind.draw.activty.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunAsksConsentThenOpensTheFourTabs() {
        MainActivity main = Ui.startApp();
        String texts = Ui.texts(Ui.root(main));
        for (String tab : new String[]{"我的笔记", "思维导图", "发现", "我的"}) {
            assertTrue(texts, texts.contains(tab));
        }
        // Besides the four tab titles, the mine tab must show its privacy row.
        main.findViewById(R.id.tab_mine).performClick();
        Ui.idle();
        assertTrue(Ui.texts(Ui.root(main)).contains("隐私政策"));

        // A later start skips the dialog; skipping the splash opens the main screen once.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        // startApp has already agreed, so this start must finish at once and pass on to
        // LauncherActivity.
        assertTrue(again.isFinishing());
        LauncherActivity launcher = Ui.next(again);
        Ui.tap(launcher.findViewById(R.id.splash_container), "跳过");
        assertTrue(Ui.next(launcher) instanceof MainActivity);
        // Five seconds later the splash's own timer must not start the main screen a second time
        // after the skip.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void disagreeingOnlyCloses() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Ui.tap(Ui.dialog(), "不同意");
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        // Not remembered: the next start asks again.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(false, again.isFinishing());
    }
}
