package com.pridano.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.uc.gamesdk.UCGameSdk;

import com.garmevex.base.ZSDKUtils;
import com.garmevex.core.UCPay;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private ActivityController<AppActivity> controller;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(AppActivity.class).setup();
	}

	@After
	public void stop() {
		UCGameSdk.defaultSdk().setPaid(false);
		controller.destroy();
	}

	private static List<String> logs(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	private static void chinaMobileSim() {
		Context context = AppActivity.activity;
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
	}

	private static void answer(int button) {
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void payReportsToTheScript() {
		assertTrue(AppActivity.payCMCC("2", "A'1", "", 2));
		assertEquals(List.of("__payCallback(0,'A\\u00271','支付失败！')"), logs(Cocos2dxJavascriptJavaBridge.TAG));
		UCGameSdk.defaultSdk().setPaid(true);
		assertTrue(AppActivity.paySMS("2", "B1", "", 2));
		assertEquals("__payCallback(1,'B1','支付成功！')", logs(Cocos2dxJavascriptJavaBridge.TAG).get(1));
	}

	@Test
	public void payCodeGoesOnlyOnChinaMobile() {
		UCGameSdk.defaultSdk().setPaid(true);
		AppActivity.payCMCC("3", "C1", "", 6);
		String order = logs(UCPay.TAG).stream().filter(m -> m.startsWith("cb su data: ")).findFirst().get();
		assertTrue(order, order.contains("\"app_name\":\"据点守卫\"") && order.contains("\"product_name\":\"守卫升级\"")
				&& order.contains("\"order_amount\":\"6.00\"") && order.contains("\"cp_order_id\""));
		assertFalse(order.contains("pay_code"));
		chinaMobileSim();
		AppActivity.payCMCC("3", "C2", "", 6);
		assertTrue(logs(UCPay.TAG).stream().anyMatch(m -> m.startsWith("cb su data: ") && m.contains("\"pay_code\":\"006003\"")));
	}

	@Test
	public void unknownPayIdAndThirdPartyPayAreDeclined() {
		AppActivity.payCMCC("99", "D1", "", 1);
		assertTrue(logs(UCPay.TAG).contains(" can't find PayConfig by id :99"));
		assertTrue(logs(Cocos2dxJavascriptJavaBridge.TAG).isEmpty());
		assertFalse(AppActivity.pay3rd("1", "D2", "", 1));
	}

	@Test
	public void exitConfirmedEndsTheGameAndCancelledGoesOn() {
		AppActivity.exitGame();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(controller.get().isFinishing());
		AppActivity.exitGame();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(controller.get().isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void chinaMobileExitAsksMiguToo() {
		chinaMobileSim();
		AppActivity.exitGame();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(controller.get().isFinishing()); // the Migu prompt asks next
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(controller.get().isFinishing());
		AppActivity.exitGame();
		answer(AlertDialog.BUTTON_POSITIVE);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(controller.get().isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void recreatedActivityPaysOnce() {
		AppActivity.payCMCC("1", "E1", "", 1);
		shadowOf(Looper.getMainLooper()).idle();
		controller.destroy();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity.payCMCC("1", "E2", "", 1);
		assertEquals(List.of("__payCallback(0,'E1','支付失败！')", "__payCallback(0,'E2','支付失败！')"),
				logs(Cocos2dxJavascriptJavaBridge.TAG));
	}

	@Test
	public void infoCallsAnswerFromTheInstalledApp() throws Exception {
		assertEquals("1.0.0", AppActivity.getVersion());
		assertEquals("uc", AppActivity.getMyChannelName());
		assertEquals("uc", AppActivity.getMySubChannelName());
		assertEquals("com.lordavel.game.uc", AppActivity.getMyPackageName());

		ZipFile apk = new ZipFile(controller.get().getPackageCodePath());
		CRC32 crc = new CRC32();
		crc.update(apk.getInputStream(apk.getEntry("AndroidManifest.xml")).readAllBytes());
		assertEquals(Long.toString(crc.getValue()), AppActivity.getDexCrc("AndroidManifest.xml"));
		assertNull(AppActivity.getDexCrc("classes.dex"));
	}

	@Test
	public void deviceIdFollowsAndroidIdRules() {
		String id = "0123456789abcdef0123456789abcdef01234567";
		Settings.Secure.putString(controller.get().getContentResolver(), Settings.Secure.ANDROID_ID, id);
		assertEquals(id.substring(0, 32), AppActivity.getDeviceId_2());
		Settings.Secure.putString(controller.get().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertEquals("", AppActivity.getDeviceId_2());
		Settings.Secure.putString(controller.get().getContentResolver(), Settings.Secure.ANDROID_ID, null);
		assertEquals("", AppActivity.getDeviceId_2());
	}

	@Test
	public void payPointsAreLookedUpById() {
		Config config = new Config(controller.get());
		assertEquals("2.00", config.getPriceByID("2"));
		assertEquals("守卫升级", config.getNameByID("3"));
	}

	@Test
	public void waitDialogShowsAndCloses() {
		ZSDKUtils utils = AppActivity.uc_pay.mZSDKUtils;
		utils.showDialog();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		utils.closeDialog();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals("ab000", ZSDKUtils.getStrByLen("ab", 5));
		assertEquals("abc", ZSDKUtils.getStrByLen("abcdef", 3));
	}
}
