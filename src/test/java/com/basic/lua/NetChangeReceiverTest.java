/*
 * Tests NetChangeReceiver by setting the mobile and Wi-Fi entries, broadcasting a connectivity
 * change, then checking the toast and the one call that reaches Lua. A mobile network that is
 * disconnected, with no Wi-Fi entry, gives netcut; a connected Wi-Fi gives netconnect; any other
 * action is ignored.
 */
package com.basic.lua;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.cocos2dx.lua.LaunchedApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetChangeReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ShadowConnectivityManager cm;

	@Before
	public void startApp() {
		// Launching registers the receiver in AppActivity.onCreate, so the broadcasts below reach
		// it.
		LaunchedApp.launch();
		cm = shadowOf(app.getSystemService(ConnectivityManager.class));
	}

	private void networkChanged(NetworkInfo mobile, NetworkInfo wifi) {
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Broadcasts are delivered on the main looper, and idling it runs onReceive before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void netCut() {
		networkChanged(LaunchedApp.networkInfo(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED), null);
		assertEquals("网络已断开", ShadowToast.getTextOfLatestToast());
		assertEquals(asList("GOF_NetWorkChange netcut"), LaunchedApp.luaCalls());
	}

	@Test
	public void netConnect() {
		networkChanged(null, LaunchedApp.networkInfo(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED));
		assertEquals("网络已链接", ShadowToast.getTextOfLatestToast());
		assertEquals(asList("GOF_NetWorkChange netconnect"), LaunchedApp.luaCalls());
	}

	@Test
	public void otherActionDoesNothing() {
		// The receiver is called directly with an unrelated action, skipping the registered
		// filter, so only the receiver's own action check is tested.
		new NetChangeReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(0, LaunchedApp.luaCalls().size());
	}
}
