/*
 * Hosts the Cocos2d-x game and offers static entry points for payment, device information, channel
 * name and exit through the single instance held in activity. onCreate records that instance,
 * reads the CHANNEL_NAME metadata, starts analytics and initializes UCPay with products from
 * Config. A second instance finishes at once. A payment stores its order id in a static field and
 * starts UCPay on the UI thread. The shared PayCallBack later reports the outcome by running a
 * __payCallback script on the GL thread.
 */
package com.pridano.game;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.tendcloud.tenddata.TalkingDataGA;
import com.garmevex.base.PayCallBack;
import com.garmevex.base.SDKCallBack;
import com.garmevex.core.UCPay;
import com.melrinia.tools.base.JAndroidUtils;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
public static AppActivity activity = null;

	static String mPointid;
	static String mOrderID;
	static UCPay uc_pay;
	public static String myChannel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A duplicate instance closes itself, so the static fields keep pointing at the first one.
		if (activity != null) {
			finish();
		} else {
			Log.d("overwatch", "onCreate");

			activity = this;
			myChannel = JAndroidUtils.getMetaDataValue(this,"CHANNEL_NAME");
			setKeepScreenOn(true);
			
			TalkingDataGA.sPlatformType = 1;
			TalkingDataGA.init(getApplicationContext(), "YOUR_TALKINGDATA_APP_ID", myChannel);
	        // Config needs the activity context, and its ucConfig array must exist before
	        // UCPay.Init runs.
	        Config config = new Config(activity);
	    	uc_pay = new UCPay("据点守卫",0,true);
	    	uc_pay.Init(activity, config.ucConfig, callBack);
		}
	}

	@Override
    protected void onDestroy() {
		super.onDestroy();
		// Only the registered instance clears the static reference and releases UCPay; a finished
		// duplicate skips this.
		if(activity == this){
			activity = null;
			uc_pay.onDestroy();
		}
		
	}
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests RGB 5-6-5 with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);	
		return glSurfaceView;
	}

	public static boolean payCMCC(String payID,String orderID,String msg,int rmb) {
		Log.d("overwatch", "payCMCC=" + payID);
		mPointid = payID;
		// mOrderID is the id the callback reports, and a second payment made before the first
		// result overwrites it. The order passed to UCPay is the current time in milliseconds, and
		// the returned true only means the request was queued.
		mOrderID = orderID;
		activity.runOnUiThread(new Runnable() {
			public void run() {
	        	uc_pay.Pay(mPointid,""+System.currentTimeMillis());
			}
		});
		return true;
	}
	public static boolean paySMS(String payID,String orderID,String msg,int rmb) {
		Log.d("overwatch", "paySMS payid=" + payID);
		return payCMCC(payID,orderID,msg, rmb);
	}
	public static boolean pay3rd(String payID,String orderID,String msg,int rmb) {
		Log.d("overwatch", "pay3rd=" + payID + "," + msg);
		return false;
	}
	
	
	public static boolean isMuiscEnabled() {
		return true;
	}
	
	public static String getVersion() {
		return JAndroidUtils.getVersion(activity);
	}
    
	public static int getSimType() {
		return 3;
	}
	
	public static String getDeviceId_2() {
		String deviceId = "";
		try {
			Context mContext = activity.getApplicationContext();
			deviceId = Settings.Secure.getString(mContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			// The fixed value or null becomes "", and IDs of 32 or more characters are cut to 32.
			// Any exception, such as activity being null, gives a fixed marker instead.
			if ("9774d56d682e549c".equals(deviceId) || deviceId == null) {
				deviceId = "";
			}
			if (deviceId.length() >= 32)
				deviceId = deviceId.substring(0, 32);
			
		} catch (Exception e) {
			deviceId = "PRIDANO-NULL";
		}
		return deviceId;
	}
	
	public static String getMyChannelName() {
		return myChannel;
	}
	public static String getMySubChannelName() {
		return myChannel;
	}

	public static String getMyPackageName() {
		return activity.getApplicationContext().getPackageName();
	}
	
	
	public static void moreGame() {

	}

	public static void exitGame() {
		uc_pay.onKeyDown(true, new SDKCallBack() {
			@Override
			public Boolean onResult(int Result, Object msg) {
				// Any other result leaves the game running.
				if (Result == SDKCallBack.SDK_EXIT_CONFIRM) {
					activity.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				return null;
			}
		});	
	}

	private PayCallBack callBack = new PayCallBack() {
		@Override
		public Boolean onResult(int Result , String returnCode , String price , String payMethod , String toastMsg) {
			int ret = 0;
			String result_msg = "";
			System.out.println("onResult = " + Result + " returnCode = " + returnCode);
			// Only Result 1 counts as success; every other value reports 0 with the failure
			// message.
			if (Result == 1) {
				ret = 1;
				result_msg = "支付成功！";
			} else {
				result_msg = "支付失败！";
			}
			final String str="__payCallback(" + ret + ",'" + escapeJsString(mOrderID) + "','"+ result_msg +"')";
			activity.runOnGLThread(new Runnable() {
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString(str);
				}
			});
		
			return true;
		}
	};
	
	private static String escapeJsString(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : String.valueOf(s).toCharArray()) {
			if (c == '\'' || c == '"' || c == '\\' || c < 0x20
					|| c == 0x2028 || c == 0x2029) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String getDexCrc(String file) {
		// Reads the stored CRC-32 of the named entry in the installed package archive; it returns
		// null when the entry is absent or the archive cannot be opened.
		String sourceDir = activity.getPackageCodePath();
		String crc = null;
		try (ZipFile zipfile = new ZipFile(sourceDir)) {
			ZipEntry ze = zipfile.getEntry(file);
			if (ze != null)
				crc = Long.toString(ze.getCrc());
		} catch (IOException ex) {
		}
		return crc;
	}
}
