/*
 * One billing point: its id, used as the lookup key, and its price as a string.
 */
package com.garmevex.base;

/**支付配置
 */
public class PayConfig {
	public String pointid;
	public String money;
	public PayConfig(String pointid,String money){
		this.pointid = pointid;
		this.money = money;
	}
}
