package com.tallelio.doc_preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.smtt.sdk.QbSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void testSyncFuncAnswersSuccess() {
        assertEquals("success", new MainActivity().testSyncFunc().getString("code"));
    }

    @Test
    public void appStartAllowsX5DownloadWithoutWifi() {
        QbSdk.setDownloadWithoutWifi(false);
        new MainActivity_AppProxy().onCreate(RuntimeEnvironment.getApplication());
        assertTrue(QbSdk.getDownloadWithoutWifi());
    }
}
