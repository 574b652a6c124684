package com.pridano.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the program as Android does, from the manifest, and prints its log. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent from the manifest is used, so the activity gets the intent Android
		// would give it.
		Robolectric.buildActivity(AppActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		// Tasks posted during start run now, so their log lines are printed too.
		shadowOf(Looper.getMainLooper()).idle();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// the host's own lines are left out
			if (!item.tag.equals("LifecycleMonitor") && !item.tag.equals("OverlayConfig"))
				System.out.println(item.tag + ": " + item.msg);
		}
	}
}
