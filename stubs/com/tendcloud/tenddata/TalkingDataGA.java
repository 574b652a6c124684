// Stand-in for TalkingData analytics: logs only.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
	public static int sPlatformType;

	public static void init(Context context, String appId, String channel) {
		// appId is dropped here; the real SDK uses it to identify the app in its analytics.
		Log.i("TalkingDataGA", "init platform " + sPlatformType + ", channel " + channel);
	}
}
