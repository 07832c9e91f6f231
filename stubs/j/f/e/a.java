// A small stand-in for the HTTP helper library's disk cookie jar: one file per cookie domain in the
// folder, one Cookie.toString() line per cookie.
package j.f.e;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class a implements CookieJar {

    private final File dir;

    public a(File dir) {
        this.dir = dir;
    }

    /** A cookie replaces the kept one with its name and path; an expired one only removes it. */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie c : cookies) {
            List<Cookie> kept = read(c.domain());
            kept.removeIf(o -> o.name().equals(c.name()) && o.path().equals(c.path()));
            if (c.expiresAt() > System.currentTimeMillis()) {
                kept.add(c);
            }
            File f = new File(dir, c.domain());
            if (kept.isEmpty()) {
                f.delete();
                continue;
            }
            dir.mkdirs();
            try (Writer w = new FileWriter(f)) {
                for (Cookie k : kept) {
                    w.write(k + "\n");
                }
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        String[] domains = dir.list();
        if (domains != null) {
            for (String d : domains) {
                for (Cookie c : read(d)) {
                    if (c.matches(url)) {
                        out.add(c);
                    }
                }
            }
        }
        return out;
    }

    /** The unexpired cookies kept for domain, parsed against a url on that domain. */
    private List<Cookie> read(String domain) {
        List<Cookie> list = new ArrayList<>();
        File f = new File(dir, domain);
        if (!f.isFile()) {
            return list;
        }
        HttpUrl url = new HttpUrl.Builder().scheme("https").host(domain).build();
        try (BufferedReader r = new BufferedReader(new FileReader(f))) {
            for (String line; (line = r.readLine()) != null; ) {
                Cookie c = Cookie.parse(url, line);
                if (c != null && c.expiresAt() > System.currentTimeMillis()) {
                    list.add(c);
                }
            }
        } catch (IOException ignored) {
        }
        return list;
    }
}
