// Replacement for AppGallery Connect's config: agconnect-services.json, from the overlay or else the app's
// assets, read on first use, with its values looked up by paths such as "client/app_id".
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class AGConnectServicesConfig {
    private static AGConnectServicesConfig instance;
    private final Context context;
    private LazyInputStream overlay;
    private JSONObject json;

    private AGConnectServicesConfig(Context context) {
        this.context = context;
    }

    /** One config for each application. */
    public static synchronized AGConnectServicesConfig fromContext(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AGConnectServicesConfig(app);
        }
        return instance;
    }

    public synchronized void overlayWith(LazyInputStream input) {
        overlay = input;
        json = null;
    }

    /** The value at path, or null where there is none. */
    public synchronized String getString(String path) {
        if (json == null) {
            json = read();
        }
        Object value = json;
        for (String name : path.split("/")) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(name) : null;
        }
        return value == null ? null : value.toString();
    }

    private JSONObject read() {
        InputStream input = overlay == null ? null : overlay.get(context);
        try {
            if (input == null) {
                input = context.getAssets().open("agconnect-services.json");
            }
            try (InputStream in = input) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }
}
