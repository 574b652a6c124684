/*
 * Payment channel for the UC game SDK. InitSDK builds a productName-to-pointid map and starts the
 * SDK with the game id and orientation, registering a receiver whose subscribed methods set the
 * init flag and turn pay and exit events into PayCallBack and SDKCallBack calls. Pay looks up the
 * UCConfig for a pointid and, once the SDK has reported init success, posts the pay request to the
 * main thread; onKeyDown stores exit options and starts the exit flow. The context given to Init
 * must be an Activity, and onDestroy unregisters the receiver.
 */
package com.garmevex.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;
import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.melrinia.tools.base.JAndroidUtils;
import com.garmevex.base.PayBase;
import com.garmevex.base.PayCallBack;
import com.garmevex.base.PayConfig;
import com.garmevex.base.SDKCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * UC支付实现
 */
public class UCPay extends PayBase {
	private String gameName = "";
	private int ucGameid;
	private Map<String, String> pointIDs;// 通过计费点名称找到id
	private String orderno;
	private UCConfig config;
	private boolean isLandscape;
	public UCPay(String gameName,int ucGameid, boolean isLandscape) {
		super("uc");
		this.gameName = gameName;
		this.ucGameid = ucGameid;
		this.isLandscape = isLandscape;
	}

	/**
	 * Every config in mConfigs must be a UCConfig or the cast fails; when two configs share a
	 * productName, whichever the HashMap yields last keeps it.
	 */
	private void initPointMap() {
		pointIDs = new HashMap<String, String>();
		if (mConfigs != null) {
			for (String pointid : mConfigs.keySet()) {
				pointIDs.put(((UCConfig) mConfigs.get(pointid)).productName,
						pointid);
			}
		}

	}

	@Override
	protected Boolean InitSDK() {
		initPointMap();
		initUC();
		return true;
	}

	/**
	 * Stays false until the SDK posts its init-success event, so until then Pay reports failure
	 * and exit reports cancel instead of calling the SDK.
	 */
	private boolean ucInitSucc = false;
	private SDKEventReceiver receiver = new SDKEventReceiver() {

		@Subscribe(event = 1)
		private void onInitSucc() {
			ucInitSucc = true;
		}

		@Subscribe(event = 2)
		private void onInitFailed(String desc) {
			ucInitSucc = false;
		}

		@Subscribe(event = 7)
		private void onPaySucc(Bundle data) {
			String json = data.getString("response");
			Log.i(TAG, "cb su data: " + json);

			// Reports the amount of the point chosen by the latest Pay call; the order id passed
			// back is empty.
			mCallBack.onResult(PayCallBack.RESULT_SUCCESS, PayCallBack.DEFAULT_RETURNCODE, config.money,
					mPayMethod, "");// 支付成功

			data.putString("result", "00");
		}

		@Subscribe(event = 8)
		private void onPayFail(String data) {
			Log.i(TAG, "cb fa data: " + data);
			mCallBack.onResult(PayCallBack.RESULT_FAIL, PayCallBack.DEFAULT_RETURNCODE, config.money,
					mPayMethod, "");// 支付失败
		}
		@Subscribe(event = 15)
		private void onExit(String desc) {
			// The alternative exit dialog is used only when requested through onKeyDown and getMNO
			// returns 1; otherwise the exit is confirmed straight to exitCallBack.
			if (useMiguExit&&JAndroidUtils.getMNO(mContext)==1) {//使用咪咕退出 并且 移动计费[咪咕退出只支持移动]
				miGuExit();
			}else if (exitCallBack!=null) {
				exitCallBack.onResult(SDKCallBack.SDK_EXIT_CONFIRM, "退出游戏");
				
			}
		}
		
		@Subscribe(event = 16)
		private void onExitCanceled(String desc) {
			if (exitCallBack!=null) {
				exitCallBack.onResult(SDKCallBack.SDK_EXIT_CANCLE, "取消退出");
				
			}
		}
	};

	private void initUC() {
		// 添加回调接收器
		UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
		// 设置参数
		GameParamInfo gpi = new GameParamInfo();
		gpi.setGameId(ucGameid);
		// 横竖屏
		gpi.setOrientation(isLandscape?UCOrientation.LANDSCAPE:UCOrientation.PORTRAIT);
		
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", gpi);

		// 初始化

		try {
			// The SDK takes an Activity, so this cast throws if Init was given another kind of
			// Context.
			UCGameSdk.defaultSdk().initSdk((Activity)mContext, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}

	}


	boolean useMiguExit=false;

	public static class UCConfig extends PayConfig {
		public String yd_paycode;// 移动的paycode
		public String lt_paycode;// 联通的paycode
		public String dx_paycode;// 电信的paycode
		public String productName;
	

		public UCConfig(String pointid, String money,String productName, String yd_paycode,
				String lt_paycode, String dx_paycode) {
			super(pointid, money);
			this.yd_paycode = yd_paycode;
			this.lt_paycode = lt_paycode;
			this.dx_paycode = dx_paycode;
			this.productName = productName;
		
		}
	}


	SDKCallBack exitCallBack;
	/**
	 * Stores the exit options before calling exit, because the receiver's exit events and miGuExit
	 * read these fields later.
	 */
	public void onKeyDown(boolean useMiguExit, SDKCallBack exitCallBack) {
		this.useMiguExit = useMiguExit;
		this.exitCallBack = exitCallBack;
		exit();
	}

	public void onDestroy() {
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
	}

	public void Pay(String pointid, String orderId) {
		// config and orderno are fields because Start_SDK and the receiver read them later; each
		// Pay call replaces the previous values.
		config = (UCConfig) mConfigs.get(pointid);
		orderno = orderId;
		if (!ucInitSucc) {
			Log.e(TAG, "uc初始化失败");
			mCallBack.onResult(PayCallBack.RESULT_FAIL, PayCallBack.DEFAULT_RETURNCODE, config.money,
					mPayMethod, PayCallBack.STR_FAIL);
		} else {
			// 通过计费点id找到对应的值
			if (config != null) {
				Start_SDK();
			} else {
				Log.e(TAG, PayCallBack.PAY_ERR_TYPE_PAYINFOARGS + ":" + pointid);
			}
			if (config == null) {
				Log.e(TAG, PayCallBack.PAY_ERR_TYPE_PAYINFOARGS + ":" + pointid);
			}
		}
	}

	private void Start_SDK() {
		// 支付代码
		new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
			
				SDKParams sdkParams = new SDKParams();
				
				//应用名称
				sdkParams.put("app_name", gameName);
				
				//产品名称
				sdkParams.put("product_name", config.productName);
				
				//支付金钱
				sdkParams.put("order_amount", config.money);
				
				//游戏订单ID
				sdkParams.put("cp_order_id", orderno);
				String code = getPayCode();
				// pay_code is sent only when getPayCode found one, which happens only for MNO 1
				// with a non-empty yd_paycode.
				if (!TextUtils.isEmpty(code)) {
					sdkParams.put("pay_code", code);
				}
				
				try {
					UCGameSdk.defaultSdk().pay((Activity)mContext, sdkParams);
				} catch (Exception e) {
					e.printStackTrace();
					// A throwing pay call is reported as a failure, so the caller still receives a
					// result.
					mCallBack.onResult(PayCallBack.RESULT_FAIL,
							PayCallBack.DEFAULT_RETURNCODE, config.money, mPayMethod,
							"");
				}
				
			}
		}.sendEmptyMessage(0);
	}

	private String getPayCode() {
		String code = "";
		int mno = JAndroidUtils.getMNO(mContext);
		// Only MNO 1 picks a code (yd_paycode); any other value leaves the empty string, so no
		// pay_code is sent.
		switch (mno) {
		case 1:// 移动
			code = config.yd_paycode;
			break;
		default:
			break;
		}
		Log.i(TAG,"uc-:" +mno + "/code:" + code);
		return code;
	}

	private void miGuExit() {
		GameInterface.exit((Activity) mContext, new GameInterface.GameExitCallback() {

            @Override
            public void onConfirmExit() {
            	Log.d(TAG, "migu exit：onConfirmExit");
            	// With no exitCallBack set, confirming closes the Activity and kills the process.
            	if (exitCallBack!=null) {
					exitCallBack.onResult(SDKCallBack.SDK_EXIT_CONFIRM, "退出游戏");
				}else {
				((Activity) mContext).finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				}
            }
            
            @Override
            public void onCancelExit() {
            	Log.d(TAG, "migu exit：onCancelExit");
            	if (exitCallBack!=null) {
    				exitCallBack.onResult(SDKCallBack.SDK_EXIT_CANCLE, "取消退出");
    			}	
            }
        });
	}
	private void exit(){
		// Before init success the exit is reported as cancelled, so the game keeps running.
		if (!ucInitSucc) {
			if (exitCallBack!=null) {
				exitCallBack.onResult(SDKCallBack.SDK_EXIT_CANCLE, "取消退出");
			}
		}else {
			new Handler(Looper.getMainLooper()) {

				@Override
				public void handleMessage(Message msg) {
					try {
						UCGameSdk.defaultSdk().exit((Activity) mContext, null);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}.sendEmptyMessage(1);
		}
	}
}
