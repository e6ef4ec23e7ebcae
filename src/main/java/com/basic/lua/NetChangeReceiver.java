/*
 * Handles connectivity-change broadcasts and ignores every other action. It decides whether a
 * mobile or Wi-Fi connection exists, then shows a toast and logs the state. It then passes netcut
 * or netconnect to the Lua global GOF_NetWorkChange through the Cocos2dx bridge.
 */
package com.basic.lua;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class NetChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// Each network counts as down when its info is null, as on a device without that
			// network type, or when it is not connected. If either one is connected, the result is
			// netconnect.
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// 获取手机的连接服务管理器，这里是连接管理器类
		
			NetworkInfo mobNetInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// 获取网络连接管理的对象
			NetworkInfo wifiNetInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			 
			// 获取当前的网络连接信息（设备不支持某种网络时对应信息为空）
			if ((mobNetInfo == null || !mobNetInfo.isConnected())
					&& (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
				// 判断3G或Wifi是否连接，
				// 如果3G和wifi都没有链接
				try {
					String temp = "网络已断开";
					// The message is encoded with the platform default charset and decoded as
					// UTF-8. If the UTF-8 name were rejected, the catch shows an ASCII text
					// instead.
					String s = new String(temp.getBytes(), "UTF-8");
					Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
				} catch (UnsupportedEncodingException e) {
					Toast.makeText(context, "NET_WORK_CUT", Toast.LENGTH_SHORT).show();
				}
				
				// The Lua handler is called after the toast and the log, with the state string as
				// its one argument.
				Log.i("NETWORK", "android networkchange: netcut");
				// 则为断网状态						
				
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("GOF_NetWorkChange", "netcut");
			
			} else {
				// 否则有链接				
				try {
					String temp = "网络已链接";
					String s = new String(temp.getBytes(), "UTF-8");
					Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
				} catch (UnsupportedEncodingException e) {
					Toast.makeText(context, "NET_WORK_CONNECT", Toast.LENGTH_SHORT).show();
				}
				
				Log.i("NETWORK", "android networkchange: netconnect");
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("GOF_NetWorkChange", "netconnect");
			}
		}
	}
}
