/*
 * Turns the product rows into UCConfig entries for UCPay and indexes each row by ID for price and
 * name lookups.
 */
package com.pridano.game;

import android.content.Context;

import com.garmevex.core.UCPay.UCConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Config {
	private List<Object[]> list = null;
	/**
	 * The map is shared by all instances, and a repeated ID keeps the last row.
	 */
	private static Map<String, Object[]> map = new HashMap<String, Object[]>();
	public UCConfig[] ucConfig;

	public Config(Context context) {
		if (list == null || ucConfig == null) {
			list = BaseConfigs.getPID(context);
			// A null product list from BaseConfigs throws here.
			ucConfig = new UCConfig[list.size()];
			for (int i = 0; i < list.size(); i++) {
				Object[] objects = list.get(i);
				map.put((String) objects[BaseConfigs.ID_S], objects);
				ucConfig[i] = new UCConfig(
						(String) objects[BaseConfigs.ID_S],
						(String) objects[BaseConfigs.PRICE_S],
						(String) objects[BaseConfigs.NAME_S],
						(String) objects[BaseConfigs.MIGU_S],
						"","");
			}
		}
	}

	public String getPriceByID(String id) {
		// An ID not in the table throws NullPointerException.
		return (String) map.get(id)[BaseConfigs.PRICE_S];
	}

	public String getNameByID(String id) {
		return (String) map.get(id)[BaseConfigs.NAME_S];
	}

}
