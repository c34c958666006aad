/*
 * Tests that drive UzHMS directly under Robolectric, using the same stubbed hosts as the example.
 * Each Script context queues whatever the module replies, and a test takes those replies in order
 * with next(). Several tests check that a context registered earlier keeps getting replies from
 * later events: init from a failed config read, getToken from a new token, and pushListener from a
 * push or a tapped notification.
 */
package com.dorrobex.huaweipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dorrobex.huaweipush.Utils.LogUtil;
import com.dorrobex.huaweipush.service.MHMMessage;
import com.huawei.android.launcher.BadgeProvider;
import com.huawei.hms.push.RemoteMessage;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UzHMSTest {
    /** A script call: its replies, an error's ret and err one after the other. */
    static class Script extends UZModuleContext {
        final BlockingQueue<JSONObject> replies = new LinkedBlockingQueue<>();

        Script(String params) throws Exception {
            super(new JSONObject(params));
        }

        @Override
        public void success(JSONObject ret, boolean delete) {
            replies.add(ret);
        }

        @Override
        public void error(JSONObject ret, JSONObject err, boolean delete) {
            replies.add(ret);
            replies.add(err);
        }

        /**
         * Takes the oldest reply and fails the test if none arrives within five seconds, which is
         * how a missing reply shows up.
         */
        JSONObject next() throws InterruptedException {
            JSONObject reply = replies.poll(5, TimeUnit.SECONDS);
            assertNotNull(reply);
            return reply;
        }
    }

    private Activity activity;
    private UzHMS module;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new UzHMS(new UZWebView(activity));
    }

    private void init() throws Exception {
        Files.writeString(new File(activity.getFilesDir(), "agc.json").toPath(), "{\"client\": {\"app_id\": \"4242\"}}");
        Script init = new Script("{\"agconnectPath\": \"fs://agc.json\"}");
        module.jsmethod_init(init);
        assertTrue(init.next().getBoolean("status"));
    }

    @Test
    public void getTokenAndNewTokenReplyWithBelongId() throws Exception {
        init();
        Script getToken = new Script("{}");
        module.jsmethod_getToken(getToken);
        JSONObject reply = getToken.next();
        assertFalse(reply.getString("token").isEmpty());
        assertEquals("4242", reply.getString("belongId"));

        // A token from the service reaches the same getToken context a second time, so one
        // getToken call goes on receiving tokens.
        Robolectric.setupService(MHMMessage.class).onNewToken("fresh");
        reply = getToken.next();
        assertEquals("fresh", reply.getString("token"));
        assertEquals("4242", reply.getString("belongId"));
    }

    @Test
    public void unreadableConfigReachesInitOnFirstRead() throws Exception {
        // init still replies success for a path that does not exist. The failure only comes once
        // getToken makes the config be read, and it then reaches the init context as an error.
        Script init = new Script("{\"agconnectPath\": \"/no/such/agc.json\"}");
        module.jsmethod_init(init);
        assertTrue(init.next().getBoolean("status"));
        Script getToken = new Script("{}");
        module.jsmethod_getToken(getToken);
        // The error arrives as two replies, ret first and then err, whose msg names the bad path.
        // The getToken call itself also fails.
        assertFalse(init.next().getBoolean("status"));
        assertTrue(init.next().getString("msg").contains("/no/such/agc.json"));
        assertFalse(getToken.next().getBoolean("status"));
    }

    @Test
    public void deleteTokenNeedsAnAppId() throws Exception {
        // Before init there is no app id, so deleteToken replies with an error carrying a msg.
        // After init the same call succeeds.
        Script unconfigured = new Script("{}");
        module.jsmethod_deleteToken(unconfigured);
        assertFalse(unconfigured.next().getBoolean("status"));
        assertTrue(unconfigured.next().has("msg"));

        init();
        Script deleteToken = new Script("{}");
        module.jsmethod_deleteToken(deleteToken);
        assertTrue(deleteToken.next().getBoolean("status"));
    }

    @Test
    public void pushReachesListener() throws Exception {
        Script listener = new Script("{}");
        module.jsmethod_pushListener(listener);
        MHMMessage service = Robolectric.setupService(MHMMessage.class);
        // The push's data string reaches the listener unchanged as msg.
        service.onMessageReceived(new RemoteMessage("{\"a\": 1}"));
        assertEquals("{\"a\": 1}", listener.next().getString("msg"));
        service.onMessageReceived(null);
        // This checks at once, without waiting, that a null message sent no reply.
        assertTrue(listener.replies.isEmpty());
    }

    @Test
    public void tappedNotificationFromGetIntentRepliesItsMessage() throws Exception {
        Script listener = new Script("{}");
        module.jsmethod_pushListener(listener);
        Script getIntent = new Script("{}");
        module.jsmethod_getIntent(getIntent);
        // getIntent replies with an intent URI. Parsed with URI_INTENT_SCHEME, it gives the data
        // and flags checked below, and opening it in HWPushTranslateActivity sends its message
        // parameter "what" to the listener.
        Intent intent = Intent.parseUri(getIntent.next().getString("result"), Intent.URI_INTENT_SCHEME);
        assertEquals("examplescheme://push.example/hwpush_detail?message=what", intent.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());

        Robolectric.buildActivity(HWPushTranslateActivity.class, intent).setup();
        assertEquals("what", listener.next().getString("msg"));
    }

    @Test
    public void setBadgeTellsLauncher() throws Exception {
        BadgeProvider launcher = Robolectric.setupContentProvider(BadgeProvider.class,
                "com.huawei.android.launcher.settings");
        module.jsmethod_setBadge(new Script("{\"num\": 3, \"activity\": \"a.Main\"}"));
        // Without params, the badge goes to com.uzmap.pkg.LauncherUI with number 0, as the second
        // assertion shows.
        module.jsmethod_setBadge(new Script("{}"));
        // The launcher stub keys each badge by package/class.
        String app = activity.getPackageName() + "/";
        assertEquals(Integer.valueOf(3), launcher.badges.get(app + "a.Main"));
        assertEquals(Integer.valueOf(0), launcher.badges.get(app + "com.uzmap.pkg.LauncherUI"));
    }

    @Test
    public void writeToFileStampsLinesUntilDebugIsOff() throws Exception {
        File log = new File(UZUtility.getExternaStoragePath() + ".timer/info.log");
        LogUtil.writeToFile("hello");
        // Turned off through a static setter and set back to true right after, so later tests are
        // not left with writing off.
        LogUtil.setDebug(false);
        LogUtil.writeToFile("quiet");
        LogUtil.setDebug(true);
        List<String> lines = Files.readAllLines(log.toPath());
        assertEquals(1, lines.size());
        // Only "hello" was written, behind a digits-only stamp such as 2024-01-31 09-05-07 and a
        // colon, and "quiet" left no line.
        assertTrue(lines.get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d:hello"));
    }
}
