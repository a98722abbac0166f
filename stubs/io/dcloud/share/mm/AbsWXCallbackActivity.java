// Stand-in for the uni-app runtime's WeChat share/login result page. WeChat sign-in is not rebuilt:
// the page closes itself once started and hands nothing on.
package io.dcloud.share.mm;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
