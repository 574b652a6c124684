/*
 * Starts AppActivity under Robolectric with the manifest's application and checks what creating it
 * sets up, then that a second launch finishes itself while the first stays the instance held in
 * AppActivity.activity.
 */
package com.pridano.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import com.garmevex.core.UCPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsFromTheManifest() {
		// The manifest names MiguApplication as the application class.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MiguApplication);
		ActivityController<AppActivity> first = Robolectric.buildActivity(AppActivity.class).setup();
		// Idling the main looper runs whatever creation posted, before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(first.get(), AppActivity.activity);
		assertEquals("uc", AppActivity.myChannel);
		assertTrue((first.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// Four pay points are loaded into the pay helper's configs.
		assertEquals(4, AppActivity.uc_pay.mConfigs.size());
		assertTrue(ShadowLog.getLogsForTag(UCPay.TAG).stream().anyMatch(l -> l.msg.equals("uc init succeed！")));

		ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class).setup();
		assertTrue(second.get().isFinishing());
		assertSame(first.get(), AppActivity.activity);
		second.destroy();
		first.destroy();
	}
}
