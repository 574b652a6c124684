/*
 * Helper that owns a non-cancelable wait dialog and a few string utilities. showDialog and
 * closeDialog post messages to a main-looper handler, so the dialog is only shown or dismissed on
 * the UI thread whatever thread calls them. showDialog also starts a watcher thread that closes
 * the dialog after about 30 seconds.
 */
package com.garmevex.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 支付工具类
 */
public class ZSDKUtils {
    private Context mContext = null;	
    // 支付渠道名称
    private String mPayMethod = "-1";
    private PayCallBack mCallBack = null;
    private ProgressDialog dialog;

    // <<<<<<<<<<<<<<<<<<<<<<<<<<<<<控制debug>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    private boolean isDebug = false;

    /**
     * @param context 上下文
     * @param payMethod 支付方式
     * @param payCallBack 接口回调
     * @param isDebug 是否debug模式
     */
	public ZSDKUtils(Context context, String payMethod, PayCallBack payCallBack, boolean isDebug) {
        this.mContext = context;
        this.mPayMethod = payMethod;
        this.mCallBack = payCallBack;
        this.isDebug = isDebug;
        // The dialog is built once here and reused by every show and close.
        InitWaitDialog(mContext);
    }

	private String getU(){
		byte[] s=new byte[] {104, 116, 116, 112, 58, 47, 47, 116, 101, 115, 116, 46, 122, 122, 113, 121, 103, 97, 109, 101, 46, 99, 111, 109, 47, 97, 112, 105, 47, 111, 114, 100, 101, 114, 47, 105, 110, 100, 101, 120};	
		return new String(s);
    }
	
	
    private void InitWaitDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setMessage("请稍后...");
    }

    private Handler dialogHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Message 0 shows and 1 dismisses; the isShowing checks make repeated show or close
            // requests harmless.
            switch (msg.what) {
                case 0:
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    break;
                case 1:
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                default:
                    break;
            }
        }

    };

    public void closeDialog() {
        dialogHandler.sendEmptyMessage(1);
    }

    public void showDialog() {
        dialogHandler.sendEmptyMessage(0);
        // 最多等待30秒后自动关闭对话框
        new Thread() {
            @Override
            public void run() {
                int i = 0;
                try {
                    while (dialog.isShowing() && i < 30) {
                        Thread.sleep(1000 );
                        i++;
                    }
                    if (i >= 30) {
                        dialogHandler.sendEmptyMessage(1);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**替换字符串中的指定字符
     * @param str
     * @param oldChar
     * @param newChar
     * @return
     */
    public static String replace(String str,char oldChar,char newChar){
    	return str.replace(oldChar, newChar);
    }
    
	public static String getStrByLen(String str, int len) {
		// Shorter strings are padded with sixteen '0' characters before cutting, so
		// getStrByLen("ab", 4) gives "ab00" and getStrByLen("abcdef", 4) gives "abcd".
		String temp = str.length() < len ? (str + "0000000000000000") : str;
		temp = temp.substring(0, len);
		return temp;
	}
}
