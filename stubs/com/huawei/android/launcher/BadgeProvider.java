// Stand-in for the Huawei launcher's badge provider: change_badge keeps the badge number under
// "package/class", where the example and the tests read it back.
package com.huawei.android.launcher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;
import java.util.TreeMap;

public class BadgeProvider extends ContentProvider {
    public final Map<String, Integer> badges = new TreeMap<>();

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("change_badge".equals(method)) {
            badges.put(extras.getString("package") + "/" + extras.getString("class"), extras.getInt("badgenumber"));
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
