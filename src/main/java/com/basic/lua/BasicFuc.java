/*
 * Static helpers that give a Lua layer device identity, network state, URL opening and clipboard
 * text, all through one activity kept in a static field. Constructing a BasicFuc stores that
 * activity, so an instance must exist before any static method runs. The network and clipboard
 * methods fall back to false or an empty string when no activity is set. getIMEI, getDeviceId,
 * GetNetType and callSysBrowser use the activity directly.
 */
package com.basic.lua;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.util.UUID;

import org.cocos2dx.lua.AppActivity;

public class BasicFuc {
	/**
	 * Shared by every static method and replaced each time a BasicFuc is constructed.
	 */
	private static AppActivity m_App;	
	public BasicFuc(AppActivity activity)
	{
		m_App = activity;
	}
	
	public static String getIMEI() {
		
		Log.i("IMEI","go to here test");
		
		TelephonyManager tm = (TelephonyManager) m_App.getSystemService(Context.TELEPHONY_SERVICE);
     
		String tmDevice, tmSerial, androidId;
    
		// Concatenating with an empty string turns a null result into the text "null", so each of
		// the three parts always has a hash code.
		tmDevice = "" + tm.getDeviceId();
		
		Log.i("IMEI","tmDevice "+tmDevice);
		tmSerial = "" + tm.getSimSerialNumber();
		
		Log.i("IMEI","tmSerial "+tmSerial);
		androidId = "" + Settings.Secure.getString(m_App.getContentResolver(), Settings.Secure.ANDROID_ID);
       
		Log.i("IMEI","androidId "+androidId);
		// The high 64 bits are the ANDROID_ID hash, sign-extended. The low 64 bits hold the device
		// id hash in the top half and the SIM serial hash in the bottom half. The mask stops sign
		// extension: a serial hash of -1 becomes 0x00000000ffffffff rather than all ones, which
		// would overwrite the device half after the OR.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
		String deviceId = deviceUuid.toString();

		Log.i("IMEI","go to here test "+deviceId);
		    return deviceId;	
	}
	
	public static String getDeviceId() {
		TelephonyManager tm = (TelephonyManager) m_App.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	
	public static boolean isNetworkConnected() {
        if (null != m_App) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) m_App.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                // Reports whether the active network is available, not whether it is connected;
                // with no active network the result is false.
                return mNetworkInfo.isAvailable();
            }
        }

        return false;
    }
    
    public static boolean isWifiConnected() {
        if (null != m_App) {
            NetworkInfo mWiFiNetworkInfo = ((ConnectivityManager) m_App.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isAvailable();
            }
        }

        return false;
    }

    public static boolean isMobileConnected() {
    	boolean result = false;
        
        if (null != m_App) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) m_App.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mMobileNetworkInfo != null) {
                result = mMobileNetworkInfo.isAvailable();
            }
        }

        return result;
    }
	
	public static int GetNetType() {
		// Results are -1 for no active network, 1 for Wi-Fi, 2 for mobile on any other APN and 3
		// for mobile on cmnet; any other network type also stays -1.
		int anType= -1;   //没有网络
		ConnectivityManager conMgr = (ConnectivityManager) m_App.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conMgr.getActiveNetworkInfo();
		if (info != null) 
		{
			int nType = info.getType();
			if (nType == ConnectivityManager.TYPE_MOBILE)
			{
				// APN 名称，可能为空
				String extendInfo = info.getExtraInfo();
				// The APN is lowered first, so "CMNET" becomes "cmnet" and gives 3, while a null
				// APN falls to 2.
				if (extendInfo != null && extendInfo.toLowerCase().equals("cmnet"))
				{
					anType = 3; //cmnet
				}
				else
				{
					anType = 2; //其他移动网络
				}
			}
			else if (nType == ConnectivityManager.TYPE_WIFI)
			{
				anType = 1; //wifi
			}
		}
		return anType;
	}
	
	// 参数
	//   String url 打开的路径
	// 函数返回值
	//   失败false，成功true
	public static boolean callSysBrowser(String url) {
		boolean bSuc = false;
		Log.d("callSysBrowser() 1","打开浏览器");
		if (url != null && url.length()>0)
		{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			// Only starts the activity when some app can handle the VIEW intent; otherwise it
			// shows a toast and returns false.
			if(intent.resolveActivity(m_App.getPackageManager())!=null)//可以接收
			{
				Log.d("callSysBrowser()2 开始启动浏览器,url:", url);
				m_App.startActivity(Intent.createChooser(intent,"请选择浏览器"));
				bSuc = true;
			}
			else
			{
				Toast.makeText(m_App.getApplicationContext(), "没有匹配的浏览器", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Log.d("callSysBrowser() 打开失败","parameter url is null");
		}
		
		return bSuc;
	}
	
	// /////////////////////////////////////////////////
	// 功    能：获取剪贴板文字
	// 参数     ： 无
	// 函数返回值	
	//   剪贴板文字，获取不到时为空字符串
    public static String getSysClipboardText() {
    	Log.d("getSysClipboardText() ","剪贴板获取文字");
        // 首先获取剪贴板管理器

        String retStr = "";
        if (null != m_App) {
        	 ClipboardManager clipboard = (ClipboardManager) m_App.getSystemService(Context.CLIPBOARD_SERVICE);
        	 ClipData clip = clipboard.getPrimaryClip();
        	 // Only the first clip item is read, and an empty or non-text clip leaves the empty
        	 // string.
        	 if (clip != null && clip.getItemCount() > 0) {
        		 ClipData.Item item = clip.getItemAt(0);
        		 CharSequence text = item.getText();
        		 if (text != null) {
        			 retStr = text.toString();
        		 }
        	 }
        	 Log.d("getSysClipboardText() 剪贴板获取文字结果 1", retStr);
        	 
        }
        else
        {
        	Log.d("getSysClipboardText() 剪贴板获取文字结果 2", retStr);
        }
        
        return retStr;
    }
    
    // /////////////////////////////////////////////////
	// 功    能：复制内容到剪贴板
	// 参数  String str 文字内容
	// 函数返回值	bool
	//   成功提交true，否则false
    public static boolean setSysClipboardText(final String str) {
    	Log.d("setSysClipboardText() ","复制到剪贴板");
    	boolean bSuc = false;
        // 首先获取剪贴板管理器
    	if (null != m_App && null != str && str.length() > 0) {
        // The write runs later on the UI thread, so it happens after this method has returned.
        m_App.runOnUiThread(new Runnable() {
			@Override
			public void run(){
				Log.d("setSysClipboardText() 内容:", str);
				 ClipboardManager clipboard   = (ClipboardManager)m_App.getSystemService(Context.CLIPBOARD_SERVICE);
		        // 创建普通字符串型ClipData   
		        ClipData mClipData = ClipData.newPlainText("text",str); 
		        // 将ClipData内容放到系统剪贴板里。  
		        clipboard.setPrimaryClip(mClipData);
			}       
		});
        // True means the write was posted, not that it has completed.
        bSuc = true;
	    }	
	    return bSuc;
    }
}
