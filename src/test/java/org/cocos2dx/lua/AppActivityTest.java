/*
 * Checks end to end that the manifest's launcher starts AppActivity, that BasicFuc answers once it
 * runs, and that the network receiver hears broadcasts only while the activity lives.
 */
package org.cocos2dx.lua;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.basic.lua.BasicFuc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void launcherStartsAppThatAnswersLuaAndHearsNetworkChanges() {
		assertEquals(AppActivity.class.getName(), LaunchedApp.launcherIntent().getComponent().getClassName());
		ActivityController<AppActivity> app = LaunchedApp.launch();
		// The test sets no network, so the connected mobile network that Robolectric has by
		// default gives 2.
		assertEquals(2, BasicFuc.GetNetType());

		Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		RuntimeEnvironment.getApplication().sendBroadcast(change);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asList("GOF_NetWorkChange netconnect"), LaunchedApp.luaCalls());

		// After destroy the receiver is unregistered, so the second broadcast adds no call and the
		// count stays at one.
		app.destroy();
		RuntimeEnvironment.getApplication().sendBroadcast(change);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, LaunchedApp.luaCalls().size());
	}
}
