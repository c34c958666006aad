/*
 * Activity opened by a push URI that passes the URI's message query parameter to the script
 * context stored as the push listener.
 */
package com.dorrobex.huaweipush;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

public class HWPushTranslateActivity  extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // 获取调度消息的消息内容
            Uri uri = getIntent().getData();
            String uriMessage = uri.getQueryParameter("message");
            CallbackUtil.Companion.receiveMessageCallback(UzPushReceiver.mPushCallBack, uriMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
