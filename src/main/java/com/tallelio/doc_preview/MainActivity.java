/*
 * Weex module that opens a local document in the Tencent X5 file reader. openDoc allows downloads
 * without Wi-Fi, starts X5 initialization with a callback that only logs whether the core loaded,
 * and then passes the absolute path to openFileReader. That helper builds the reader's string
 * parameters, including JSON holding the app package name, and registers this instance as the
 * result callback.
 */
package com.tallelio.doc_preview;

import android.content.Context;
import android.util.Log;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends WXModule implements QbSdk.PreInitCallback, ValueCallback<String> {

    String TAG = "doc";
    public static int REQUEST_CODE = 1000;

    /**
     * Runs on the UI thread and does not wait for initialization, so openFileReader is called as
     * soon as initX5Environment returns.
     */
    @JSMethod(uiThread = true)
    public void openDoc(String path, JSCallback callback) {
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(mWXSDKInstance.getContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean coreLoaded) {
                Log.e("@@", "加载内核是否成功:" + coreLoaded);
            }
        });

        QbSdk.getTbsVersion(mWXSDKInstance.getContext());
        File docFile = new File(path);
        openFileReader(mWXSDKInstance.getContext(), docFile.getAbsolutePath());
    }

    /**
     * 打开本地文档
     *
     * @param context      上下文
     * @param absolutePath 绝对路径
     */

    private void openFileReader(Context context, String absolutePath) {
        Log.d("打开文件", "文件路径:" + absolutePath);
        // The reader takes every parameter as a string, so flags are given as "true" and "1"
        // rather than as booleans or numbers.
        HashMap<String, String> params = new HashMap<String, String>();
        // 标识是打开本地文件
        params.put("local", "true");
        // 打开文件ID标识
        params.put("entryId", "1");
        // 是否允许自动销毁
        params.put("allowAutoDestory", "true");

        // 上报App的包名
        JSONObject readerConfig = new JSONObject();
        // If the put fails, menuData is still sent, holding an empty JSON object, "{}".
        try {
            readerConfig.put("pkgName", context.getApplicationContext().getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("menuData", readerConfig.toString());

        QbSdk.getMiniQBVersion(context);
        QbSdk.openFileReader(context, absolutePath, params, this);
    }

    /**
     * Runs off the UI thread and hands {"code":"success"} straight back to the JavaScript caller.
     */
    @JSMethod(uiThread = false)
    public com.alibaba.fastjson.JSONObject testSyncFunc() {
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        data.put("code", "success");
        return data;
    }

    @Override
    public void onCoreInitFinished() {

    }

    @Override
    public void onViewInitFinished(boolean coreLoaded) {

    }

    /**
     * The reader's result string is ignored.
     */
    @Override
    public void onReceiveValue(String s) {

    }

}
