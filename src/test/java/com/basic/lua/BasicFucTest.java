/*
 * Robolectric tests for BasicFuc's static helpers, run against the AppActivity that LaunchedApp
 * starts. Each test sets device state through shadows (telephony, secure settings, connectivity,
 * package manager, clipboard) and then checks what BasicFuc reads back: device identity, network
 * kind, browser launch and clipboard text.
 */
package com.basic.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.LaunchedApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasicFucTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private AppActivity activity;

	@Before
	public void startApp() {
		// The browser test reads the intents started by this activity.
		activity = LaunchedApp.launch().get();
	}

	@Test
	public void deviceIdentity() {
		// The serial's hash is negative: it must not wipe out the device ID's half.
		String device = "865166023456789", serial = "89860318720112345678", androidId = "9774d56d682e549c";
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(device);
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimSerialNumber(serial);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);

		// Without the mask, the negative int would widen with its sign and set all top 32 bits to
		// ones, hiding the device hash under the OR.
		long low = ((long) device.hashCode() << 32) | (serial.hashCode() & 0xffffffffL);
		// The UUID's high half is the Android ID's hash, widened to long with its sign.
		assertEquals(new UUID(androidId.hashCode(), low).toString(), BasicFuc.getIMEI());
		assertEquals(device, BasicFuc.getDeviceId());
	}

	private static NetworkInfo connected(int type) {
		return LaunchedApp.networkInfo(type, NetworkInfo.State.CONNECTED);
	}

	@Test
	public void networkState() {
		// With no active network and no per-type entries, every query sees null, and GetNetType
		// gives -1 for no recognized network.
		ShadowConnectivityManager cm = shadowOf(app.getSystemService(ConnectivityManager.class));
		cm.setActiveNetworkInfo(null);
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		assertFalse(BasicFuc.isNetworkConnected() || BasicFuc.isWifiConnected() || BasicFuc.isMobileConnected());
		assertEquals(-1, BasicFuc.GetNetType());

		// Ethernet counts as connected, but it is neither Wi-Fi nor mobile, so GetNetType still
		// gives -1.
		cm.setActiveNetworkInfo(connected(ConnectivityManager.TYPE_ETHERNET));
		assertTrue(BasicFuc.isNetworkConnected());
		assertEquals(-1, BasicFuc.GetNetType());

		NetworkInfo wifi = connected(ConnectivityManager.TYPE_WIFI);
		// The active network and the per-type entry are set together, so the answer is the same
		// whichever lookup BasicFuc uses.
		cm.setActiveNetworkInfo(wifi);
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		assertTrue(BasicFuc.isWifiConnected());
		assertFalse(BasicFuc.isMobileConnected());
		assertEquals(1, BasicFuc.GetNetType());

		NetworkInfo mobile = connected(ConnectivityManager.TYPE_MOBILE);
		cm.setActiveNetworkInfo(mobile);
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		assertTrue(BasicFuc.isMobileConnected());
		assertEquals(2, BasicFuc.GetNetType());
		// The shadow is changed in place, so the network already set now carries CMNET, and the
		// result moves from 2 to 3.
		shadowOf(mobile).setExtraInfo("CMNET");
		assertEquals(3, BasicFuc.GetNetType());
	}

	@Test
	public void callSysBrowser() {
		String url = "https://example.com/notice";
		// An empty URL fails. A real URL also fails while no app resolves ACTION_VIEW for it, and
		// that failure shows the toast.
		assertFalse(BasicFuc.callSysBrowser(""));
		assertFalse(BasicFuc.callSysBrowser(url));
		assertEquals("没有匹配的浏览器", ShadowToast.getTextOfLatestToast());

		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "com.example.browser.Browser";
		// The entry is keyed by an intent with the same action and data as the one BasicFuc
		// builds, so only this URL resolves.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
		assertTrue(BasicFuc.callSysBrowser(url));
		// BasicFuc starts a chooser that wraps the VIEW intent, not the VIEW intent itself.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());
	}

	@Test
	public void clipboard() {
		// An empty clipboard reads as an empty string, not null, and setting an empty string is
		// refused.
		assertEquals("", BasicFuc.getSysClipboardText());
		assertFalse(BasicFuc.setSysClipboardText(""));
		assertTrue(BasicFuc.setSysClipboardText("邀请码 8812"));
		assertEquals("邀请码 8812", BasicFuc.getSysClipboardText());

		// A clip that holds an intent instead of text also reads as empty.
		app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newIntent("intent", new Intent()));
		assertEquals("", BasicFuc.getSysClipboardText());
	}
}
