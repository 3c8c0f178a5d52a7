/*
 * At process start, installs a default uncaught-exception handler before super.onCreate. On
 * Android P and later it then gives WebView a data directory suffix in every process other than
 * the main one.
 */
package com.landalin.adverts;

import android.app.Application;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import unnamed.CustomizedExceptionHandler;

public class AdvertApplication extends Application {

    private static final String YANDEX_MOBILE_ADS_TAG = "YandexMobileAds";

    @Override
    public void onCreate() {
        // Стратегия обработки исключений
        Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler("StackTraces"));

        super.onCreate();

        this.initAds();
    }

    /**
     * getProcessName needs API 28, hence the version check. Any Error or Exception here is logged
     * and swallowed so startup continues.
     */
    private void initAds() {
        try{
            // WebView needs its own data directory in every secondary process
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String procName = getProcessName();
                if (!getPackageName().equals(procName)) {
                    WebView.setDataDirectorySuffix(procName);
                }
            }

        }catch (Error e) {
            Log.e("ERROR= ",e.getMessage());
        }catch (Exception e) {
            Log.e("ERROR= ",e.getMessage());
        }

        Log.e("MYAPLICATION","START");
    }
}
