// Stand-in for the UC game SDK: no account, billing or server here. Events reach each registered
// receiver's @Subscribe methods: init gives 1, pay answers unpaid (8) unless a test's own call
// makes it answer paid (7), and exit asks in a plain dialog (confirm 15, cancel 16).
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.param.SDKParams;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UCGameSdk {
	private static final UCGameSdk sdk = new UCGameSdk();
	private final List<SDKEventReceiver> receivers = new ArrayList<SDKEventReceiver>();
	private boolean paid = false;

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.add(receiver);
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	// for tests only: makes pay answer paid
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		send(1, null);
	}

	public void pay(Activity activity, SDKParams params) throws AliLackActivityException {
		if (paid) {
			Bundle data = new Bundle();
			data.putString("response", new JSONObject(params).toString());
			send(7, data);
		} else {
			send(8, "unpaid: no billing here");
		}
	}

	public void exit(Activity activity, SDKParams params) throws AliLackActivityException {
		new AlertDialog.Builder(activity).setMessage("确定退出游戏？").setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						send(15, "exit");
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						send(16, "cancel");
					}
				}).show();
	}

	private void send(int event, Object data) {
		for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
			for (Method method : receiver.getClass().getDeclaredMethods()) {
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe != null && subscribe.event() == event) {
					try {
						method.setAccessible(true);
						if (method.getParameterTypes().length == 0) {
							method.invoke(receiver);
						} else {
							method.invoke(receiver, data);
						}
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
