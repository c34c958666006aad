/*
 * Runs the module end to end under Robolectric from a text script and prints each reply it sees.
 * The module class comes by reflection from the "class" entry in module.json. Each script call
 * becomes a jsmethod_NAME invocation with an anonymous context that queues its replies. The three
 * host events go straight to the push service or open the tap activity. After each line the queued
 * replies are drained to stdout, and at the end the launcher's badge map is printed.
 */
package com.dorrobex.huaweipush;

import android.app.Activity;
import android.content.Intent;

import com.dorrobex.huaweipush.service.MHMMessage;
import com.huawei.android.launcher.BadgeProvider;
import com.huawei.hms.push.RemoteMessage;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the hosts' part: the engine loads the module that module.json names and makes script calls,
 * HMS Core hands the service pushes and tokens, and a tap opens a notification. Each line of the
 * calls file (-Dcalls=FILE, by default example/calls.txt) is one of these, `NAME {json params}`.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject module = new JSONObject(Files.readString(Paths.get("src/main/module.json")));
        // The class named in module.json needs a public constructor taking a UZWebView, or
        // getConstructor throws NoSuchMethodException and the run stops.
        Object uz = Class.forName(module.getString("class")).getConstructor(UZWebView.class)
                .newInstance(new UZWebView(activity));
        MHMMessage service = Robolectric.setupService(MHMMessage.class);
        BadgeProvider launcher = Robolectric.setupContentProvider(BadgeProvider.class,
                "com.huawei.android.launcher.settings");
        BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            // A limit of 2 keeps the whole JSON, spaces included, as one piece. For example,
            // setBadge {"num": 3} gives the name setBadge and params {"num": 3}, and a line with
            // no space gives params {}.
            String[] call = line.trim().split(" ", 2);
            String name = call[0];
            JSONObject params = new JSONObject(call.length > 1 ? call[1] : "{}");
            if (name.equals("onMessageReceived")) {
                service.onMessageReceived(new RemoteMessage(params.optString("data")));
            } else if (name.equals("onNewToken")) {
                service.onNewToken(params.optString("token"));
            } else if (name.equals("open")) {
                Intent intent = Intent.parseUri(params.getString("intent"), Intent.URI_INTENT_SCHEME);
                Robolectric.buildActivity(HWPushTranslateActivity.class, intent).setup();
            } else if (!name.isEmpty()) {
                // An unknown NAME throws NoSuchMethodException here and ends the run. Each reply
                // is tagged with the call's name, and an error shows both ret and err.
                uz.getClass().getMethod("jsmethod_" + name, UZModuleContext.class).invoke(uz,
                        new UZModuleContext(params) {
                            @Override
                            public void success(JSONObject ret, boolean delete) {
                                replies.add(name + " success " + ret);
                            }

                            @Override
                            public void error(JSONObject ret, JSONObject err, boolean delete) {
                                replies.add(name + " error " + ret + " " + err);
                            }
                        });
            }
            // Waits up to one second for a first reply, then keeps taking replies until 100 ms
            // pass with none. A reply that comes later is printed under a later line, and a line
            // with no reply costs a full second.
            for (String reply = replies.poll(1, TimeUnit.SECONDS); reply != null; reply = replies.poll(100, TimeUnit.MILLISECONDS)) {
                System.out.println(reply);
            }
        }
        // The badges are printed once, after the whole script, in key order because the map is a
        // TreeMap.
        System.out.println("badges " + launcher.badges);
    }
}
