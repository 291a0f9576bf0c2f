/*
 * Loads version information through one shared SystemInfoClient, which the static initializer
 * creates when the class loads.
 */
package com.ixlanor.memorial.b;

import com.ixlanor.memorial.c.SystemInfoClient;
import com.ixlanor.memorial.model.DataLoader;

public class SystemInfoFacade {
    /**
     * Public and non-final, so any code can replace the client that loadSystemInfo uses.
     */
    public static SystemInfoClient client;

    static {
        client = new SystemInfoClient();
    }

    /**
     * 功能描述：获取系统版本信息
     */
    public static DataLoader loadSystemInfo() {
        return client.fetchSystemInfo();
    }
}
