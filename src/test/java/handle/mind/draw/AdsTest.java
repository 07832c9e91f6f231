/*
 * Exercises the app's ad flows under Robolectric: how often fragment and activity ads appear, that
 * closing an ad lets the blocked action go on, how a banner's dislike dialog lists and applies a
 * choice, and that the ad entry points refuse use before the SDK is marked initialized. Each test
 * restarts the app through Ui.startApp, which clears the static ad counters and the default
 * EventBus. setUp then registers this object on the new bus, so the two @Subscribe methods count
 * the close events each test causes.
 */
package handle.mind.draw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;

import handle.mind.draw.activty.DocumentAddActivity;
import handle.mind.draw.activty.MainActivity;
import handle.mind.draw.activty.PictruePreviewActivity;
import handle.mind.draw.ads.*;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    MainActivity main;
    /**
     * JUnit builds a new instance for each test, so both counts start at zero and only see events
     * posted after setUp registers this object.
     */
    int closes, dialogCloses;

    @Subscribe
    public void on(AdCloseEvent e) {
        closes++;
    }

    @Subscribe
    public void on(AdDialogCloseEvent e) {
        dialogCloses++;
    }

    /**
     * Only fields declared on c itself are found, not inherited ones; setAccessible lets the tests
     * read and write private and static fields.
     */
    static Field f(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Before
    public void setUp() throws Exception {
        main = Ui.startApp();
        // Must come after startApp, because startApp discards the default EventBus instance;
        // registering first would subscribe to a bus the app no longer posts to.
        EventBus.getDefault().register(this);
    }

    /**
     * The calls on which these tests expect an ad: the 1st and the 12th, so calls 2 to 11 show
     * none.
     */
    static boolean adAt(int i) {
        return i == 1 || i == 12;
    }

    @Test
    public void fragmentAdShowsOnFirstAndTwelfthAndOpensEditorOnce() {
        main.findViewById(R.id.tab_mind).performClick();
        Ui.idle();
        for (int i = 1; i <= 12; i++) {
            Ui.tap(Ui.root(main), "新建");
            assertEquals("call " + i, adAt(i), Ui.dialog() != null);
            if (adAt(i)) {
                // While the ad is up, the tap must not have started the editor yet; it starts only
                // once the ad is closed.
                assertNull(shadowOf(main).getNextStartedActivity());
                Ui.closeAd();
            }
            Intent editor = shadowOf(main).getNextStartedActivity();
            assertEquals(DocumentAddActivity.class.getName(), editor.getComponent().getClassName());
            assertNull(editor.getSerializableExtra("data"));
            // Checks that one tap started exactly one activity, so a closed ad does not start the
            // editor a second time.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void activityInterstitialCountsAndSkipsWithDialogClose() {
        for (int i = 1; i <= 12; i++) {
            // A new activity is built each round, yet the count carries over because AdConfig's
            // counters are static and only startApp resets them.
            Robolectric.buildActivity(PictruePreviewActivity.class,
                    new Intent().putExtra("imgPath", "x.jpg")).setup();
            assertEquals("call " + i, adAt(i), Ui.dialog() != null);
            if (adAt(i)) {
                Ui.closeAd();
            }
            // Expects one AdDialogCloseEvent for each call that shows no ad: after call 1 the
            // count is 0, calls 2 to 11 add one each for 10, and call 12, which shows an ad, adds
            // none.
            assertEquals(i < 12 ? i - 1 : 10, dialogCloses);
        }
        assertEquals(0, closes);
    }

    @Test
    public void keptFullScreenAdShowsOnNextCall() throws Exception {
        AdManager ads = AdManager.getInstance().setActivity(main);
        // Loading with false must keep the ad in the fullScreenAd field without showing a dialog;
        // the next showFullScreenAd call shows it.
        ads.loadFullScreenAd(false);
        Ui.idle();
        assertNull(Ui.dialog());
        assertNotNull(f(AdManager.class, "fullScreenAd").get(ads));
        ads.showFullScreenAd();
        // Showing the ad alone posts no AdCloseEvent; exactly one arrives when it is closed.
        assertEquals(0, closes);
        Ui.closeAd();
        assertEquals(1, closes);
    }

    @Test
    public void bannerDislikeListsFlattenedWordsAndPickRemovesBanner() {
        FrameLayout box = new FrameLayout(main);
        AdManager.getInstance().setActivity(main).showBannerAd(box);
        assertEquals(1, box.getChildCount());
        ((ViewGroup) box.getChildAt(0)).getChildAt(1).performClick();
        Ui.idle();
        ListView list = Ui.dialog().findViewById(R.id.lv_dislike_custom);
        String words = "";
        for (int i = 0; i < list.getCount(); i++) {
            words += ((FilterWord) list.getItemAtPosition(i)).getName() + ",";
        }
        assertEquals("不感兴趣,看过了,屏蔽此类广告,屏蔽该广告主,", words);
        assertTrue(Ui.texts(list).startsWith("不感兴趣\n"));
        // Picking the third dislike word must both remove the banner from its container and
        // dismiss the dialog.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Ui.idle();
        assertEquals(0, box.getChildCount());
        assertNull(Ui.dialog());
    }

    @Test
    public void adManagerBeforeInitThrows() throws Exception {
        // initialized is static, so it is read and written with a null receiver; the finally block
        // sets it back to true whether or not an assertion fails.
        Field init = f(AdSdkHelper.class, "initialized");
        init.set(null, false);
        try {
            assertThrows(RuntimeException.class, AdSdkHelper::getAdManager);
            assertThrows(RuntimeException.class, AdManager::getInstance);
        } finally {
            init.set(null, true);
        }
    }
}
