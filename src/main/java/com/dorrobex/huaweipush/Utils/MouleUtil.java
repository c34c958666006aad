/*
 * Builds the JSON replies that module methods send back to a script call. succes copies a map and
 * adds "status": true, and error sends "status": false with the message in a separate err object.
 */
package com.dorrobex.huaweipush.Utils;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MouleUtil {
    /**
     * Replies the map's entries with "status": true; a null context, where no script has registered
     * yet, gets nothing.
     */
    public static void succes(UZModuleContext moduleContext, Map<String, Object> param, boolean delete) {
        if (moduleContext == null) {
            return;
        }
        // The map's entries are copied in first, so a "status" key in param is overwritten by the
        // put below.
        JSONObject ret = new JSONObject(param);
        try {
            ret.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret, delete);
    }

    /**
     * A success reply with no other fields, sent with delete set to true.
     */
    public static void succes(UZModuleContext moduleContext) {
        succes(moduleContext, new HashMap<String, Object>(), true);
    }

    public static void error(UZModuleContext moduleContext, String msg) {
        JSONObject ret = new JSONObject();
        JSONObject err = new JSONObject();
        try {
            ret.put("status", false);
            err.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.error(ret, err, true);
    }
}
