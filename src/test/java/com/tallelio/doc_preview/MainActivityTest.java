/*
 * Tests the doc_preview module under Robolectric, with no device. The first test registers a
 * viewer app that accepts any document, calls openDoc on a module bound to a bare page, then
 * drives the chooser dialog by walking its view tree and checks the Intent that comes out. The
 * other two tests check that testSyncFunc answers with code "success" and that the app-start proxy
 * turns on X5 downloads over any network.
 */
package com.tallelio.doc_preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.weex.WXSDKInstance;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void openDocHandsTheDocumentToTheChosenApp() throws Exception {
        Activity page = Robolectric.setupActivity(Activity.class);
        File doc = new File(page.getFilesDir(), "report.docx");
        // One byte is enough to make the file exist, so openDoc gets a real path to resolve.
        Files.write(doc.toPath(), new byte[] {1});
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.ViewActivity");
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(viewer, filter);

        MainActivity module = new MainActivity();
        // Binds the module to the page by hand, as the runtime would.
        module.mWXSDKInstance = new WXSDKInstance(page);
        module.openDoc(doc.getPath(), null);
        // Runs the posted main-thread work so that the dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // The SDK's "open with" dialog: a list with a row per app, then the buttons 总是 and 仅此一次.
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // Goes down two first-child levels to the dialog's own layout; if the SDK's layout
        // changes, these indexes break the test.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        ListView apps = (ListView) dialog.getChildAt(1);
        for (int i = 0; i < apps.getChildCount(); i++) {
            // Each row's TextView with id 102 is matched on "viewer", which only the registered
            // package name contains, so only that row is clicked.
            if (((TextView) apps.getChildAt(i).findViewById(102)).getText().toString().contains("viewer")) {
                apps.getChildAt(i).performClick();
            }
        }
        ((ViewGroup) dialog.getChildAt(2)).getChildAt(1).performClick();

        // Takes the earliest started Intent not yet consumed.
        Intent started = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("org.example.viewer", started.getPackage());
        // The expected URI is the provider prefix followed by the canonical path, so symlinks in
        // the files directory are resolved before comparing.
        assertEquals("content://com.tordevel.patent.provider/root" + doc.getCanonicalPath(), started.getData().toString());
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", started.getType());
        // Tested as a bit, since other flags may be set as well.
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void testSyncFuncAnswersSuccess() {
        assertEquals("success", new MainActivity().testSyncFunc().getString("code"));
    }

    @Test
    public void appStartAllowsX5DownloadWithoutWifi() {
        // Cleared first so the assertion shows that onCreate set it, not a default.
        QbSdk.setDownloadWithoutWifi(false);
        new MainActivity_AppProxy().onCreate(RuntimeEnvironment.getApplication());
        assertTrue(QbSdk.getDownloadWithoutWifi());
    }
}
