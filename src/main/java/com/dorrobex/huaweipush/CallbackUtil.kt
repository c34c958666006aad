/*
 * Packs a push token with its app id, or a message string, into a JSONObject and passes it to a
 * UZModuleContext's success; a JSONException is only printed, never rethrown.
 */
package com.dorrobex.huaweipush

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import org.json.JSONException
import org.json.JSONObject

class CallbackUtil {
    companion object{
        fun getTokenCallback(callback: UZModuleContext?, token: String?, appid: String?) {
            val ret = JSONObject()
            try {
                ret.put("status", true)
                ret.put("token", token)
                ret.put("belongId", appid)
                // With a null callback the object is still built but is delivered nowhere, and no
                // error is raised.
                callback?.success(ret, false)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        fun receiveMessageCallback(callback: UZModuleContext?, msg: String?) {
            val ret = JSONObject()
            try {
                ret.put("msg", msg)
                callback?.success(ret, false)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
