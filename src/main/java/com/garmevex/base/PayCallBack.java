/*
 * Result codes, message strings and the single onResult hook through which a channel reports a
 * payment outcome with its code, return code, amount, channel name and order id.
 */
package com.garmevex.base;

public abstract class PayCallBack {

	//支付成功
	public static final int RESULT_SUCCESS = 1;
	//取消支付
	public static final int RESULT_CANCEL = RESULT_SUCCESS -2;
	//现金计费点失败【当共用多采点的时候，使用第三方失败，建议弹web】
	public static final int RESULT_FAIL_USE_THIRD = 2;
	//现金计费点支付失败
	public static final int RESULT_FAIL = 0;
	//SDK回调
	public static final int SDK_CALL_BACK = 111;
	//复用破解【不调用支付通道，发送预设值】
	public static final int REPLACEMENT_PRO = 666;
	//共用多采点【当破解获取计费点信息失败时】
	public static final int USE_MNO = 888;
	
	//发请求给平台时，请赋值，表示根计费点获取支付code【默认】
	public static final String DEFAULT_RETURNCODE = "1";
	
//========提示语言=========
	

	public static final String STR_SUCCESS = "支付成功";
	public static final String STR_CANCEL = "取消支付";
	public static final String STR_FAIL = "支付失败";
	
	public static final String STR_NET_ERROR = "支付失败！网络未连接";
	public static final String STR_NOTICE = "支付失败！尝试联网后再支付吧";
	public static final String STR_LOGIN_TIPS = "支付失败，请登录后重试！";

	/**
	 * UCPay logs this followed by ':' and the pointid that was not found.
	 */
	public static final String PAY_ERR_TYPE_PAYINFOARGS =" can't find PayConfig by id ";
	
	public abstract Boolean onResult(int resultcode, String returncode,String money, String payMethod, String orderid);

}
