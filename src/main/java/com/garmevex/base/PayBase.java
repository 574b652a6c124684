/*
 * Common base for payment channels: Init stores the context, callback and billing points keyed by
 * pointid, builds the shared ZSDKUtils helper, then calls the subclass's InitSDK. Call setDebug
 * before Init, since the debug flag is copied into ZSDKUtils there.
 */
package com.garmevex.base;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**支付基类(抽象类，不可用来new对象)
 */
public abstract class PayBase {
	public static final String TAG = "z_sdk";
	public static final String THIRDPAY_ERRORMSG = "支付参数错误";
	public Context mContext = null;
	public ZSDKUtils mZSDKUtils;
	//支付渠道名称
	public String mPayMethod = "-1";
	//接收支付返回结果和支付回调
	public PayCallBack mCallBack = null;
	//保存所有的计费点
	public Map<String, PayConfig> mConfigs = null;

	
	/**
	 * Each instance starts with its own empty point map; payMethod names the channel in logs and
	 * callbacks.
	 */
	public PayBase(String payMethod) {
		if (mConfigs==null) {
			mConfigs = new HashMap<String, PayConfig>();
		}
		mPayMethod = payMethod;
	}
	//----控制debug----
	public boolean isDebug = false;
	public void setDebug(boolean isDebug){
		this.isDebug = isDebug;
		if (this.isDebug) {
			LogE("现在是Debug模式 (正式上线，记得删除setDebug()，或者设置为false！！！)");
		}
	}
	public void LogI(String msg){
		Log.i(TAG, msg); 
	}
	public void LogV(String msg){
		Log.v(TAG, msg); 
	}
	public void LogE(String msg){
		Log.e(TAG, msg); 
	}
	public void LogDebugI(String msg){
		if (isDebug) {
			Log.i(TAG, msg); 
		}
	}
	public void LogDebugE(String msg){
		if (isDebug) {
			Log.e(TAG, msg);  
		}
	}
	//抽象方法，各渠道初始化sdk
	protected abstract Boolean InitSDK();

	/**统一初始化方法
	 * @param context   上下文
	 * @param configs    计费点信息
	 * @param payCallBack   支付回调
	 * @return  是否成功初始化
	 */
	public Boolean Init(Context context,PayConfig[] configs,PayCallBack payCallBack) {
		mContext = context;
		mCallBack = payCallBack;
		if (configs!=null) {
			for (int i = 0; i < configs.length; i++) {
				// A repeated pointid replaces the earlier entry, so the last config with that id
				// wins.
				mConfigs.put(configs[i].pointid, configs[i]);	
			}
		}
		mZSDKUtils = new ZSDKUtils(mContext, mPayMethod, mCallBack,isDebug);
		// InitSDK runs after the configs are stored, so a subclass can read mConfigs; its outcome
		// only goes to the log, and Init returns true either way.
		String result = mPayMethod+(InitSDK()? " init succeed！":"init fail");
		Log.i(TAG, result);
		return true;
	}
}
