/*
 * Drives WXPayEntryActivity with responses packed as the WeChat SDK sends them, then checks
 * whether it finishes and what Lua receives. A pay errCode of 0 gives ok_0, -1 gives fail_-1 and
 * -2 gives fail_-2, and each closes the activity. A non-pay response leaves it open with no Lua
 * call, and a pay result can still come later through onNewIntent.
 */
package com.braredex.gamexr.wxapi;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.cocos2dx.lua.LaunchedApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startApp() {
		LaunchedApp.launch();
	}

	/** Sends the response as the WeChat app does, and gives the intent that it started. */
	private Intent fromWeChat(BaseResp resp) {
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		// The target package and class address the SDK's intent to WXPayEntryActivity in this app.
		args.targetClassName = WXPayEntryActivity.class.getName();
		args.bundle = new Bundle();
		// The response writes its fields into the bundle, which the activity's SDK handler reads
		// back.
		resp.toBundle(args.bundle);
		// Added by hand, as the WeChat app adds it to what it sends.
		args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
		assertTrue(MMessageActV2.send(app, args));
		// send starts the activity from the application context, so the intent is taken from the
		// application's shadow, not from an activity's.
		return shadowOf(app).getNextStartedActivity();
	}

	private PayResp pay(int errCode) {
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		return resp;
	}

	private ActivityController<WXPayEntryActivity> open(BaseResp resp) {
		// setup runs create, start and resume, so the intent is handled before the test checks the
		// activity.
		return Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(resp)).setup();
	}

	@Test
	public void paidTellsLuaOkAndCloses() {
		assertTrue(open(pay(0)).get().isFinishing());
		assertEquals(asList("GOF_WeipayResult ok_0"), LaunchedApp.luaCalls());
	}

	@Test
	public void errorTellsLuaFailMinusOne() {
		assertTrue(open(pay(-1)).get().isFinishing());
		assertEquals(asList("GOF_WeipayResult fail_-1"), LaunchedApp.luaCalls());
	}

	@Test
	public void otherCodeTellsLuaFailMinusTwo() {
		assertTrue(open(pay(-2)).get().isFinishing());
		assertEquals(asList("GOF_WeipayResult fail_-2"), LaunchedApp.luaCalls());
	}

	@Test
	public void otherResponseTypeStaysOpenWithoutLua() {
		assertFalse(open(new SendMessageToWX.Resp()).get().isFinishing());
		assertEquals(emptyList(), LaunchedApp.luaCalls());
	}

	@Test
	public void laterResultThroughOnNewIntent() {
		// A non-pay response first keeps the activity open; newIntent then hands the pay result to
		// the running instance.
		ActivityController<WXPayEntryActivity> pay = open(new SendMessageToWX.Resp());
		pay.newIntent(fromWeChat(pay(0)));
		assertTrue(pay.get().isFinishing());
		assertEquals(asList("GOF_WeipayResult ok_0"), LaunchedApp.luaCalls());
	}
}
