/*
 * Tests the discovery and mine tabs and the shared HTTP client under Robolectric. The discovery
 * list must show every DiscoveryModel entry and open an article only once an ad is closed. The
 * mine rows must open the about, feedback and web pages, which are loaded from asset HTML. The
 * client's timeouts and cookie store are read through reflection.
 */
package handle.mind.draw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import handle.mind.draw.activty.MainActivity;
import handle.mind.draw.activty.PrivacyActivity;
import handle.mind.draw.entity.DiscoveryModel;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import okhttp3.CookieJar;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    MainActivity main;

    private View tab(int id) {
        main = Ui.startApp();
        main.findViewById(id).performClick();
        Ui.idle();
        return Ui.root(main);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void discoveryOpensArticleAfterAd() {
        View root = tab(R.id.tab_discovery);
        List<DiscoveryModel> data = DiscoveryModel.getData();
        // Takes the third fragment to be the discovery page; its list must use one column and one
        // row for each entry.
        RecyclerView list = main.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.list);
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(data.size(), list.getAdapter().getItemCount());
        for (DiscoveryModel m : data) {
            assertNotNull(m.getTitle(), Ui.find(root, m.getTitle()));
        }
        DiscoveryModel m = data.get(1);
        Ui.tap(root, m.getTitle());
        // The tap must not open the article until the ad is closed.
        assertNull(shadowOf(main).peekNextStartedActivity());
        Ui.closeAd();
        String t = Ui.texts(Ui.root(Ui.next(main)));
        assertTrue(t, t.contains(m.getTitle()) && t.contains(m.getContent()));
    }

    @Test
    public void mineRowsOpenTheirPages() throws Exception {
        View root = tab(R.id.tab_mine);
        Ui.tap(root, "关于");
        String t = Ui.texts(Ui.root(Ui.next(main)));
        assertTrue(t, t.contains(main.getString(R.string.app_name)) && t.contains("版本 1.0"));

        Ui.tap(root, "意见反馈");
        Activity fb = Ui.next(main);
        // Empty feedback gets a toast and keeps the page open; with text the page thanks the user
        // and finishes.
        Ui.tap(Ui.root(fb), "提交");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(fb.isFinishing());
        ((EditText) fb.findViewById(R.id.feedback_text)).setText("好用");
        Ui.tap(Ui.root(fb), "提交");
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(fb.isFinishing());

        String[] titles = {"用户协议", "隐私政策", "购买须知"};
        String[] pages = {"user_agreement", "privacy_policy", "vip"};
        for (int i = 0; i < 3; i++) {
            // The first two pages are opened from their rows; the third has no row tapped here and
            // is started directly with type 2.
            if (i < 2) {
                Ui.tap(root, titles[i]);
            } else {
                PrivacyActivity.startWithType(main, 2);
            }
            Activity p = Ui.next(main);
            assertNotNull(titles[i], Ui.find(Ui.root(p), titles[i]));
            String page = pages[i] + ".html";
            // Each page must load its own asset HTML, and that HTML must define both textModify
            // and setCompany.
            assertEquals("file:///android_asset/" + page, shadowOf((WebView) p.findViewById(R.id.webView)).getLastLoadedUrl());
            String html = new String(main.getAssets().open(page).readAllBytes(), "UTF-8");
            assertTrue(page, html.contains("function textModify(") && html.contains("function setCompany("));
        }
    }

    @Test
    public void httpClientHasTimeoutsAndDiskCookies() throws Exception {
        // The field is read with a null receiver, so client must be static; each of its three
        // timeouts is expected to be ten seconds.
        Field f = j.f.i.p.class.getDeclaredField("client");
        f.setAccessible(true);
        OkHttpClient c = (OkHttpClient) f.get(null);
        assertEquals(10000, c.connectTimeoutMillis());
        assertEquals(10000, c.readTimeoutMillis());
        assertEquals(10000, c.writeTimeoutMillis());
        HttpUrl url = HttpUrl.get("https://example.com/");
        // Max-Age=600 makes the cookie persistent. A new j.f.e.a over the RxHttpCookie file in the
        // external cache must return it for the same host and nothing for another host.
        c.cookieJar().saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "sid=1; Max-Age=600")));
        CookieJar jar = new j.f.e.a(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "RxHttpCookie"));
        assertEquals("sid", jar.loadForRequest(url).get(0).name());
        assertTrue(jar.loadForRequest(HttpUrl.get("https://other.com/")).isEmpty());
    }
}
