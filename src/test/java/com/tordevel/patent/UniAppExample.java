/*
 * Runs as a Robolectric test so that the module sees an Android environment, and uses native
 * graphics so that drawing yields real pixels. Control passes in order from the registration JSON,
 * to every hook's onCreate, to a bare Activity page, to a module bound to that page, and to a
 * reflective call by name. The looper is then idled, and whatever is on top is rendered to a PNG.
 */
package com.tordevel.patent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXModule;

import io.dcloud.weex.AppHookProxy;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: plays the uni-app runtime's part and no more. It reads the plug-in registration from
 * the app's assets, runs the registered hooks, opens a page, binds the registered module to it and
 * calls the method that -Dcall names (with -Darg as its path), as a page's script would. It prints
 * what the call returned and draws the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UniAppExample {

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        String registration;
        try (InputStream in = application.getAssets().open("dcloud_uniplugins.json")) {
            registration = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONArray nativePlugins = new JSONObject(registration).getJSONArray("nativePlugins");
        // Every entry's hook runs, in file order, before any page exists, as at app start.
        for (int i = 0; i < nativePlugins.length(); i++) {
            String hooksClass = nativePlugins.getJSONObject(i).getString("hooksClass");
            ((AppHookProxy) Class.forName(hooksClass).getConstructor().newInstance()).onCreate(application);
        }

        Activity page = Robolectric.setupActivity(Activity.class);
        // Only the first plugin of the first entry is bound.
        JSONObject plugin = nativePlugins.getJSONObject(0).getJSONArray("plugins").getJSONObject(0);
        // The module class needs a public no-argument constructor.
        WXModule module = (WXModule) Class.forName(plugin.getString("class")).getConstructor().newInstance();
        module.mWXSDKInstance = new WXSDKInstance(page);

        String call = System.getProperty("call", "testSyncFunc");
        // getMethods includes inherited public methods, and every overload with that name is
        // invoked, each one printing its own line.
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(call)) {
                // A method with parameters gets the arg property, or null if it is unset, plus
                // null as the second argument; any other parameter count makes invoke throw
                // IllegalArgumentException.
                Object[] args = method.getParameterCount() == 0 ? new Object[0] : new Object[] {System.getProperty("arg"), null};
                System.out.println(call + " returned: " + method.invoke(module, args));
            }
        }
        // Runs the work the call posted, such as showing a dialog.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is drawn in place of the page beneath it.
        View screen = (dialog != null && dialog.isShowing() ? dialog.getWindow() : page.getWindow()).getDecorView();
        // The size comes from the laid-out decor view; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so target must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }
}
