/*
 * Shared helpers for the Robolectric tests. They launch the app through the launcher intent,
 * collect the Lua calls that the Cocos2dxLuaJavaBridge stub logs, and build connectivity entries
 * for ShadowConnectivityManager.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Starts the app as Android does, from the manifest's launcher intent, reads what reached Lua, and
 * makes the network answers that the tests give the device.
 */
public class LaunchedApp {
	public static Intent launcherIntent() {
		Context app = RuntimeEnvironment.getApplication();
		// Gives null if the manifest declares no launcher activity, which AppActivityTest's first
		// assert would expose.
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	public static ActivityController<AppActivity> launch() {
		return Robolectric.buildActivity(AppActivity.class, launcherIntent()).setup();
	}

	public static List<String> luaCalls() {
		List<String> calls = new ArrayList<>();
		// The tag is the stub's simple class name, and each message is the function name, a space
		// and the value.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			calls.add(item.msg);
		}
		return calls;
	}

	public static NetworkInfo networkInfo(int type, NetworkInfo.State state) {
		// Extra info is null, subtype is 0 and available is true, so only type and state vary.
		return ShadowNetworkInfo.newInstance(null, type, 0, true, state);
	}
}
