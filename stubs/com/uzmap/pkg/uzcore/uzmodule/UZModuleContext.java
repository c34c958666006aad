// Stand-in for the APICloud engine's call context: one script call's params, and its replies, which the
// engine hands to the script. Here the replies go nowhere; the example and the tests override them.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {
    private final JSONObject params;

    public UZModuleContext(JSONObject params) {
        this.params = params;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public String optString(String name, String fallback) {
        return params.optString(name, fallback);
    }

    public int optInt(String name, int fallback) {
        return params.optInt(name, fallback);
    }

    public void success(JSONObject ret, boolean delete) {
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
    }
}
