/*
 * Receives HMS push events and forwards them as maps through MouleUtil.succes to callbacks held on
 * UzPushReceiver. Incoming messages go to mPushCallBack under the key msg. New tokens go to
 * mGetTokenCallBack under the key token, with belongId added from the AGConnect client/app_id
 * config when that lookup is not null. Sent and token-error events only defer to the superclass.
 */
package com.dorrobex.huaweipush.service

import android.os.Bundle
import android.util.Log
import com.dorrobex.huaweipush.Utils.MouleUtil
import com.dorrobex.huaweipush.UzPushReceiver
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

class MHMMessage : HmsMessageService() {
    override fun onMessageReceived(message: RemoteMessage?) {
        if (null != message) {
            val param: MutableMap<String, Any> = HashMap()
            // The payload string from data is forwarded as it is, without parsing.
            val p: String = message.data
            param["msg"] = p
            MouleUtil.succes(UzPushReceiver.mPushCallBack, param, true)
        }
    }

    override fun onMessageSent(msgId: String?) {
        super.onMessageSent(msgId)
    }

    override fun onNewToken(token: String?) {
        Log.i("devlog", "new Token - $token")
        val mAppId = AGConnectServicesConfig.fromContext(this@MHMMessage)
            .getString("client/app_id")
        if (null != token) {
            val param: MutableMap<String, Any> = HashMap()
            param["token"] = token
            if (null != mAppId) {
                param["belongId"] = mAppId
            }
            MouleUtil.succes(UzPushReceiver.mGetTokenCallBack, param, true)
        }
    }

    /**
     * Handled like the single-argument overload; the bundle is ignored, so both token paths build
     * the same map.
     */
    override fun onNewToken(token: String?, bundle: Bundle?) {
        Log.i("devlog", "new Token 2 - $token")
        val mAppId = AGConnectServicesConfig.fromContext(this@MHMMessage)
            .getString("client/app_id")
        if (null != token) {
            val param: MutableMap<String, Any> = HashMap()
            param["token"] = token
            if (null != mAppId) {
                param["belongId"] = mAppId
            }
            MouleUtil.succes(UzPushReceiver.mGetTokenCallBack, param, true)
        }
    }

    override fun onTokenError(e: Exception) {
        super.onTokenError(e)
    }
}
