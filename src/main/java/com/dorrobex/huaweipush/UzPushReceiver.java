package com.dorrobex.huaweipush;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * These fields are static, so each new call replaces the context an earlier one set.
 */
public class UzPushReceiver {
    /** Set by getToken, answered with new tokens. */
    public static UZModuleContext mGetTokenCallBack;
    /** Set by pushListener, answered with pushes and tapped notifications. */
    public static UZModuleContext mPushCallBack;
}
