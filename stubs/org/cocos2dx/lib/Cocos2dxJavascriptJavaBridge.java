// Stand-in for the Cocos2d-x script bridge: there is no script engine, so the script is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	public static final String TAG = "Cocos2dxJavascriptJavaBridge";

	public static int evalString(String value) {
		Log.i(TAG, value);
		return 0;
	}
}
