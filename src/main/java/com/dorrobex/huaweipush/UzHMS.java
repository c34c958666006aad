/*
 * Exposes Huawei push features to the UZ web view through jsmethod_ calls. init overlays the
 * AppGallery Connect config with a file path supplied by the script and then reports success.
 * getToken and deleteToken read the app id from that config on a background thread, call
 * HmsInstanceId with the HCM scope, and report through CallbackUtil or MouleUtil. getToken and
 * pushListener store their contexts in static fields of UzPushReceiver, so later push events can
 * reach the script. setBadge writes a badge count through the Huawei launcher's content provider.
 */
package com.dorrobex.huaweipush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.dorrobex.huaweipush.Utils.MouleUtil;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class UzHMS extends UZModule {
    public UzHMS(UZWebView webView) {
        super(webView);
    }
    /**
     * 定义用于获取Intent时的参数，塞入此intent中
     */
    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    /**
     * Context of the last init call; initCallBack reports to it, so init must assign it first.
     */
    private UZModuleContext mInitCallBack;
    private static final int REQUEST_HMS_RESOLVE_ERROR = 1001;

    public void jsmethod_getIntent(UZModuleContext moduleContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The fixed sample URI carries a message query parameter, which is the same parameter that
        // HWPushTranslateActivity reads.
        Uri data =Uri.parse("examplescheme://push.example/hwpush_detail?message=what");
        intent.setData(data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // URI_INTENT_SCHEME writes the data, action and flags into one intent: string, which is
        // returned to the script as result.
        String action = intent.toUri(Intent.URI_INTENT_SCHEME);
        Log.e("huaweipush", "action是:"+action);
        JSONObject ret = new JSONObject();
        // If put fails, the error is ignored and the script receives an empty object.
        try {
            ret.put("result", action);
        } catch (Exception e) {

        }
        moduleContext.success(ret, false);
    }

    public void jsmethod_init(final UZModuleContext moduleContext) {
        mInitCallBack = moduleContext;
        final String agconnectPath = moduleContext.optString("agconnectPath");
        AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(context());
        // The config opens this stream through get when it needs it. makeRealPath converts the
        // script's path before UZUtility opens it.
        config.overlayWith(new LazyInputStream(context()) {
            public InputStream get(Context context) {
                InputStream inputStream = null;
                try {
                    inputStream = UZUtility.guessInputStream(makeRealPath(agconnectPath));
                } catch (IOException e) {
                    // On an IOException the error goes to the init context and get returns a null
                    // stream.
                    MouleUtil.error(moduleContext, e.getMessage());
                }
                return inputStream;
            }
        });
        // Success is reported without checking the overlay stream, so a status of true does not
        // show that the config file was read.
        initCallBack(true, 0);
    }

    public void jsmethod_getToken(final UZModuleContext moduleContext) {
        // 把moduleContext存起来以便后续的回调使用
        UzPushReceiver.mGetTokenCallBack = moduleContext;
        // 创建一个新线程
        new Thread() {
            @Override
            public void run() {
                try {
                    // 从agconnect-services.json文件中读取appId
                    String appId = AGConnectServicesConfig.fromContext((Activity)context()).getString("client/app_id");
                    Log.i("hmsdebug", "appId - " + appId);
                    // 输入token标识"HCM"
                    String tokenScope = "HCM";
                    // This call blocks, which is why it runs on a separate thread; context() must
                    // be an Activity for the cast to work.
                    String token = HmsInstanceId.getInstance((Activity)context()).getToken(appId, tokenScope);
                    Log.i("hmsdebug", "get token:" + token);
                    CallbackUtil.Companion.getTokenCallback(moduleContext, token, appId);
                } catch (ApiException e) {
                    Log.e("hmsdebug", "get token failed, " + e);
                    MouleUtil.error(moduleContext, e.getMessage());
                }
            }
        }.start();
    }

    public void jsmethod_deleteToken(final UZModuleContext moduleContext) {
         String ret = moduleContext.optString("token");
        // 创建一个新线程
        new Thread() {
            @Override
            public void run() {
                try {
                    // 从agconnect-services.json文件中读取appId
                    String appId =  AGConnectServicesConfig.fromContext(context()).getString("client/app_id");
                    // 输入token标识"HCM"
                    String tokenScope = "HCM";
                    // Deletes the HCM-scope token for the configured app id, then reports plain
                    // success.
                    HmsInstanceId.getInstance((Activity)context()).deleteToken(appId, tokenScope);
                    MouleUtil.succes(moduleContext);
                } catch (ApiException e) {
                    e.printStackTrace();
                    MouleUtil.error(moduleContext, e.getMessage());
                }
            }
        }.start();
    }

    public void jsmethod_pushListener(final UZModuleContext moduleContext) {
        // Only the latest listener is kept, and HWPushTranslateActivity delivers notification
        // messages to this same static context.
        UzPushReceiver.mPushCallBack = moduleContext;
    }

    /**
     * 初始化sdk返回的结果
     * @param status
     * @param code
     */
    private void initCallBack(boolean status, int code) {
        JSONObject ret = new JSONObject();
        JSONObject err = new JSONObject();
        try {
            ret.put("status", status);
            // Only the false branch sends code, in a separate err object; init always passes true,
            // so that branch is not reached from this class.
            if (!status) {
                err.put("code", code);
                mInitCallBack.error(ret, err, true);
            } else {
                mInitCallBack.success(ret, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void statusCallBack(UZModuleContext uzModuleContext, boolean status) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", status);
            uzModuleContext.success(ret, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void jsmethod_setBadge(UZModuleContext uzModuleContext) {
        // When the script gives no values, the count defaults to 0 and the class defaults to
        // com.uzmap.pkg.LauncherUI.
        int num = uzModuleContext.optInt("num", 0);
        String activity = uzModuleContext.optString("activity", "com.uzmap.pkg.LauncherUI");
        Bundle bunlde = new Bundle();
        // The bundle carries the package name, the activity class and the badgenumber count for
        // the launcher's change_badge method.
        bunlde.putString("package", context().getPackageName());

        bunlde.putString("class", activity);
        bunlde.putInt("badgenumber",num);
        // The result of the provider call is discarded, and no callback is sent back to the
        // script.
        context().getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, bunlde);
    }
}
