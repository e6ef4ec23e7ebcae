/*
 * Receives payment results from the IWXAPI SDK and forwards them to Lua. onCreate builds an IWXAPI
 * with the app id held by the main AppActivity instance. It then hands the launching intent to the
 * SDK, with this activity as the event handler. Later intents arrive through onNewIntent. The SDK
 * then calls onResp, which turns the error code into a string for the Lua global GOF_WeipayResult.
 */
package com.braredex.gamexr.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.braredex.gamexr.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);	
		
		Log.d("onCreate() 1", " ");
		// Depends on the main AppActivity instance already being set when this screen opens.
		String appid =  AppActivity.getMainActivityInstance().m_appID;
		Log.d("onCreate() 1 ", "WXPayEntryActivity appid = " + appid);
		api = WXAPIFactory.createWXAPI(this, appid);
        api.handleIntent(getIntent(), this);
        Log.d("onCreate() 2", " ");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent before the SDK parses it.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d(TAG, "onReq() 微信支付结果");
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only pay responses are acted on; any other response type is only logged and leaves the
		// activity open.
		Log.d(TAG, "onPayFinish() 微信支付结果, errCode = " + resp.errCode);
		
		//支付结果
		 if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			 //根据错误码通知Lua
			 int status = resp.errCode;
			 // ERR_OK sends ok_0, ERR_COMM sends fail_-1, and every other code sends fail_-2. The
			 // activity then finishes, which returns to the previous screen.
			 if(BaseResp.ErrCode.ERR_OK == status)
			 {
				 Log.d(TAG, "onPayFinish() 微信支付结果:成功");
				 Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("GOF_WeipayResult","ok_0");
			 }
			 else if(BaseResp.ErrCode.ERR_COMM == status)
			 {
				 Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("GOF_WeipayResult","fail_-1");
			 }
			 else
			 {
			     Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("GOF_WeipayResult","fail_-2");
			 }	
			 //返回上个界面
			 this.finish();			
		 }
	}
}
