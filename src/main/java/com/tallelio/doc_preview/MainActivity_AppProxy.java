/*
 * At application start, allows the X5 SDK to download its core without Wi-Fi.
 */
package com.tallelio.doc_preview;

import android.app.Application;

import com.tencent.smtt.sdk.QbSdk;

import io.dcloud.weex.AppHookProxy;

public class MainActivity_AppProxy implements AppHookProxy {

    @Override
    public void onCreate(Application application) {
        QbSdk.setDownloadWithoutWifi(true);
    }

}
