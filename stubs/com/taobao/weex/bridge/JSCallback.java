// Stand-in for Weex's handle on a page script's callback; the project calls none of its members.
package com.taobao.weex.bridge;

public interface JSCallback {
}
