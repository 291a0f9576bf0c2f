/*
 * Sets up shared state when the process starts: it configures the Universal Image Loader, then
 * fixes the app locale to English or Chinese and stores that choice under "language" in the
 * "count" preferences. Static helpers read that stored language, post text messages through a
 * shared Handler and check connectivity. They depend on onCreate having set appContext and prefs
 * first. The class also keeps a static ready flag and an instance bitmap slot for other code to
 * share.
 */
package com.ixlanor.memorial.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.Locale;

public class MyApplication extends Application {

    /**
     * Set in onCreate; checkNetwork passes it to AppUtils, so that check needs onCreate to have
     * run.
     */
    static Context appContext = null;
    private static boolean ready = true;

    /**
     * Created when the class loads; showMessage sends its code-100 messages here.
     */
    public static Handler handler = new ToastHandler();

    /**
     * 语言 系统默认语言
     */
    private static String language, systemCountry;
    /**
     * Both are assigned in onCreate. getLanguage throws a NullPointerException if it is called
     * earlier.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;

    private boolean initialized;

    private Bitmap bitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        this.setInitialized(true);
        appContext = getApplicationContext();
        initImageLoader(appContext);

        prefs = getSharedPreferences("count", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // 读取当前的系统语言的对应国家
        systemCountry = getResources().getConfiguration().locale.getCountry();
        // 初始读取系统的默认语言和国家，返回系统默认的，如果用户曾变更过语言设置，则返回用户变更过的语言设置
        language = prefs.getString("language", systemCountry);
        // Any value other than CN, TW or HK, such as a system country of US, takes the English
        // branch. Because the stored value then becomes EN or CN, later starts keep the first-run
        // choice even if the system region changes.
        Log.e("language**************", getResources().getConfiguration().locale.getCountry());
        // 如果语言不是中文或为空，则将语言切换成英文。
        if (!language.equals("CN") && !language.equals("TW") && !language.equals("HK")) {
            // 保存语言信息
            prefsEditor.putString("language", "EN");
            // commit writes synchronously. TW and HK are also stored as CN below, so after this
            // getLanguage returns only EN or CN.
            prefsEditor.commit();
            // 应用SDK的多语言
            Configuration config = getBaseContext().getResources()
                    .getConfiguration();
            config.locale = Locale.ENGLISH;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
        // 如果语言是中文简繁体其中一种，则按照中文切换语言
        else {
            prefsEditor.putString("language", "CN");
            prefsEditor.commit();
            // 应用SDK的多语言
            Configuration config = getBaseContext().getResources()
                    .getConfiguration();
            // Locale.CHINESE carries the language zh with no country.
            config.locale = Locale.CHINESE;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * Must run before any ImageLoader display call; onCreate calls it first. The cache folder is
     * created under the app's own cache location.
     */
    public static void initImageLoader(Context context) {
        // 设置缓存文件路径
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, "Bayi nanchang uprising memorial hall/Cache");

        // Keeps images at most 640x480 in a 2 MB (2*1024*1024 byte) memory cache. It uses three
        // loader threads, serves the newest queued task first (LIFO), and gives downloads 5000 ms
        // to connect and 30000 ms to read.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(640, 480)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(context, 5000, 30000))
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Null or empty text is dropped. Otherwise the text travels in the bundle under "msg" with
     * what = 100.
     */
    public static void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("msg", msg);
            message.setData(bundle);
            message.what = 100;
            handler.sendMessage(message);
        }
    }

    /**
     * Process-wide flag, true at start, written without synchronization.
     */
    public static void setReady(boolean ready) {
        MyApplication.ready = ready;
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * Returns the AppUtils answer. On failure it also posts an error text, in Chinese when the
     * stored language is CN and in English otherwise.
     */
    public static boolean checkNetwork() {
        boolean flag = false;
        if (AppUtils.isNetworkAvailable(appContext)) {
            flag = true;
        } else {
            if (MyApplication.getLanguage().equals("CN")) {
                MyApplication.showMessage("网络连接失败,请检查网络连接");
            } else {
                MyApplication.showMessage("Network connection failed, please check your network connection");
            }
        }
        return flag;
    }

    // 返回保存在SharedPreferences里的语言信息
    public static String getLanguage() {
        // Falls back to the system country only if onCreate has not yet stored a value.
        return prefs.getString("language", systemCountry);
    }

    /**
     * Held on the Application instance, so code shares the bitmap by reaching this object.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

}
