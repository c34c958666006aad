/*
 * Sends messages to Android logcat under a shared tag at several levels, reports the seconds
 * between successive calls, and can append timestamped lines to a file on external storage.
 * logTimeCamp keeps the last call time in static state, and writeToFile stays silent until
 * setDebug enables it.
 */
package com.dorrobex.huaweipush.Utils;

import android.util.Log;

import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil {

    private static final String TAG = "uz_huaweiPush";

    private static final boolean DEBUG = true;

    /**
     * Time of the previous logTimeCamp call in milliseconds; before the first call it is the class
     * load time.
     */
    static long sLastTimeCamp = System.currentTimeMillis();
    private static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss",
            Locale.getDefault());
    private static boolean IN_DEBUG = true;

    /**
     * The "" + concatenation turns a null message into the text "null".
     */
    public static void log(String TAG,String message) {
        Log.i(TAG, "" + message);
    }
    public static void logi(String log) {
        Log.i(TAG, "" + log);
    }


    public static void logd(String log) {
        Log.d(TAG, "" + log);
    }

    public static void logw(String log) {
        Log.w(TAG, "" + log);
    }

    public static void loge(String log) {
        Log.e(TAG, "" + log);
    }

    public static void logv(String log) {
        Log.v(TAG, "" + log);
    }

    public static void logTimeCamp(String msg) {
        long now = System.currentTimeMillis();
        // Truncates to whole seconds, so 2500 ms since the last call gives 2.
        int step = (int)((now - sLastTimeCamp) / 1000);
        sLastTimeCamp = now;
        Log.v(TAG, step + "s, " + msg);
    }

    private static String nowTimeFormatStr() {
        Date now = new Date();
        return formatter.format(now);
    }

    public static void setDebug(boolean debug) {
        IN_DEBUG = debug;
    }
    public static final void writeToFile(String msg) {
        // IN_DEBUG, not DEBUG, gates the file write, and it also turns off the logcat echo below.
        if (!IN_DEBUG) {
            return;
        }
        logv(msg);

        try {

            String infoPath = UZUtility.getExternaStoragePath() + ".timer/";
            File path = new File(infoPath, "info.log");
            if (!path.getParentFile().exists()) {
                path.getParentFile().mkdirs();
            }
            // Opens in append mode so every call adds a line; try-with-resources closes the stream
            // even if the write fails.
            try (FileOutputStream fos = new FileOutputStream(path, true)) {
                msg = nowTimeFormatStr() + ":" + msg + "\n";
                fos.write(msg.getBytes());
                fos.flush();
            }
        } catch (Exception e) {
            // Any I/O failure is only printed, so callers never see an exception.
            e.printStackTrace();
        }
    }
}
