/*
 * Worker thread that loads system info into host.updateInfo, then sends message 2 to host.handler;
 * the value is stored first so the handler can read it.
 */
package com.ixlanor.memorial.activity.more;

import com.ixlanor.memorial.b.SystemInfoFacade;

/******************************************
 * 版本号获取
 *******************************************/
class VersionFetchThread extends Thread {

    final MoreActivity host;

    VersionFetchThread(MoreActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.updateInfo = SystemInfoFacade.loadSystemInfo();
        host.handler.sendEmptyMessage(2);
    }
}
