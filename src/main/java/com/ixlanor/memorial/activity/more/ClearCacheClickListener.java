/*
 * Handles the tap that clears cached data: it empties the cache through CacheFileUtils, then
 * removes the Voice and Cache folders by path.
 */
package com.ixlanor.memorial.activity.more;

import android.view.View;

import com.ixlanor.memorial.R;
import com.ixlanor.memorial.common.CacheFileUtils;
import com.ixlanor.memorial.common.MyApplication;

class ClearCacheClickListener implements View.OnClickListener {

    final ClearCacheActivity host;

    ClearCacheClickListener(ClearCacheActivity host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(View view) {

        CacheFileUtils.clearCache(host);
        ClearCacheActivity.deleteStorageDirectory("/Bayi nanchang uprising memorial hall/Voice/");// 清除临时文件夹所有缓存
        ClearCacheActivity.deleteStorageDirectory("/Bayi nanchang uprising memorial hall/Cache/");
        // The confirmation is shown only after all three deletions have returned.
        MyApplication.showMessage(host.getResources().getString(R.string.msg_clear));
    }
}
