// Stand-in for the Weex module base class that the uni-app runtime ships; not served by any registry.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {

    /** The page this module serves; the runtime sets it when it binds the module. */
    public WXSDKInstance mWXSDKInstance;
}
