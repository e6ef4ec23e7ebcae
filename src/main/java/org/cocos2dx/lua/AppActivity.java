/*
 * Main activity that exposes itself through a static accessor, builds BasicFuc with itself in
 * onCreate, and listens for connectivity broadcasts only between onCreate and onDestroy.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.basic.lua.BasicFuc;
import com.basic.lua.NetChangeReceiver;

/**
 * The game's main activity. It hands itself to BasicFuc and keeps NetChangeReceiver registered
 * while it runs.
 */
public class AppActivity extends Activity {
	private static AppActivity s_instance;
	// 游戏的微信 AppID
	public String m_appID = "wx0000000000000000";
	/**
	 * One receiver object per activity, made with the field, so the instance that is registered is
	 * the same one that is unregistered.
	 */
	private NetChangeReceiver m_netChangeReceiver = new NetChangeReceiver();

	public static AppActivity getMainActivityInstance() {
		return s_instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before BasicFuc is built; nothing clears it in onDestroy, so it keeps the last
		// created activity.
		s_instance = this;
		new BasicFuc(this);
		registerReceiver(m_netChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy; AppActivityTest checks that a broadcast after
		// destroy no longer reaches Lua.
		unregisterReceiver(m_netChangeReceiver);
		super.onDestroy();
	}
}
