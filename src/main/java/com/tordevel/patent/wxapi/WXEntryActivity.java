/*
 * Declares no members, so every behavior comes unchanged from AbsWXCallbackActivity.
 */
package com.tordevel.patent.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity{

}
