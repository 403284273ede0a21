package com.melmetra.fittr.search_module.activity;

import android.app.Application;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.utils.FittrPreferences;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpSocialDebugTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void debug() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        android.content.SharedPreferences p = app.getSharedPreferences("fittr_prefs", 0);
        p.registerOnSharedPreferenceChangeListener((pp, k) -> {
            java.io.StringWriter w = new java.io.StringWriter();
            new Throwable("TMPDBG changed " + k + " on " + Thread.currentThread().getName()).printStackTrace(new java.io.PrintWriter(w));
            System.err.println(w.toString().substring(0, Math.min(4000, w.toString().length())));
        });
        FittrPreferences.setHomeDashboard(app, "{\"global_search_keys\":[{\"search_key\":\"all\",\"search_val\":\"All\"}]}");
        System.err.println("TMPDBG before build: " + FittrPreferences.getHomeDashboard(app) + " prefs=" + p + " keys=" + p.getAll().keySet());
        NewSearchActivity a = Robolectric.buildActivity(NewSearchActivity.class, NewSearchActivity.Companion.createIntent(app, "home")).get();
        System.err.println("TMPDBG after build: app=" + FittrPreferences.getHomeDashboard(app) + " a.app=" + FittrPreferences.getHomeDashboard(a.getApplication())
           + " a=" + FittrPreferences.getHomeDashboard(a) + " prefsA=" + a.getSharedPreferences("fittr_prefs", 0) + " sameApp=" + (a.getApplication() == app));
    }
}
