// Stand-in for the uni-app runtime's app-start hook type; the runtime calls onCreate at app start.
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {

    void onCreate(Application application);
}
