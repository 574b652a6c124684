/*
 * Integer codes for a monthly-package subscription outcome: unknown, no permission, subscribed or
 * unsubscribed.
 */
package cn.cmgame.billing.api;

public class PackageSubscribeResult {
	
	/** 结果未知 */
	public static final int UNKNOWN = 0;

	/** 无权限订购或无权限退订 */
	public static final int NO_PERMISSION = 1;

	/** 包月已订购 */
	public static final int SUBSCRIBED = 2;

	/** 已经退订包月 */
	public static final int UNSUBSCRIBE = 3;
}
