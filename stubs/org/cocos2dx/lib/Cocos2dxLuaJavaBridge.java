/*
 * Stand-in for the cocos2d-x engine's bridge into the Lua VM, which is not rebuilt here: it hands
 * each call on to the log, under this class's name, where it can be seen.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i(Cocos2dxLuaJavaBridge.class.getSimpleName(), luaFunctionName + " " + value);
		// This stub always returns 0 and only logs, while the engine's bridge calls the Lua global
		// function and returns its result.
		return 0;
	}
}
