/*
 * Checks the app's wiring that outside callers depend on: the two payment and sign-in result pages
 * must resolve under their fully qualified names, be exported and start without error. The plug-in
 * registration asset must name a hook class that implements AppHookProxy, and its first plugin
 * must be a module type that extends WXModule.
 */
package com.tordevel.patent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.taobao.weex.common.WXModule;

import io.dcloud.weex.AppHookProxy;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void weChatStartsBothResultPagesByTheirExactNames() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        for (String name : new String[] {"com.tordevel.patent.wxapi.WXEntryActivity", "com.tordevel.patent.wxapi.WXPayEntryActivity"}) {
            Intent intent = new Intent().setClassName("com.tordevel.patent", name);
            // resolveActivity gives null for an undeclared name, so reading activityInfo then
            // fails the test.
            ActivityInfo page = application.getPackageManager().resolveActivity(intent, 0).activityInfo;
            assertEquals(name, page.name);
            // Without exported, another app could not start the page.
            assertTrue(page.exported);
            // Runs create, start and resume; the test passes as long as no lifecycle step throws.
            Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
        }
    }

    @Test
    public void registrationNamesTheHookAndTheModule() throws Exception {
        JSONObject plugins;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("dcloud_uniplugins.json")) {
            // Only the first nativePlugins entry and its first plugin are checked.
            plugins = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("nativePlugins").getJSONObject(0);
        }
        // Class.forName throws if the named class is absent, so this also proves that it exists.
        assertTrue(AppHookProxy.class.isAssignableFrom(Class.forName(plugins.getString("hooksClass"))));
        JSONObject module = plugins.getJSONArray("plugins").getJSONObject(0);
        assertEquals("module", module.getString("type"));
        assertTrue(WXModule.class.isAssignableFrom(Class.forName(module.getString("class"))));
    }
}
