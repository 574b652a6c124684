/*
 * Codes for SDK data and exit results, each one above the last from 0 to 4; UCPay uses the exit
 * pair.
 */
package com.garmevex.base;

public abstract class SDKCallBack {
	public static final int SDK_DATA_FAILED = 0x00;
	public static final int SDK_DATA_POINT_NIL =SDK_DATA_FAILED +1;//注意Object返回null
	public static final int SDK_DATA_SUCCEED =SDK_DATA_POINT_NIL +1;
	
	public static final int SDK_EXIT_CONFIRM = SDK_DATA_SUCCEED+1;
	public static final int SDK_EXIT_CANCLE = SDK_EXIT_CONFIRM + 1;
	
	public abstract  Boolean onResult(int resultcode,Object data);
}
