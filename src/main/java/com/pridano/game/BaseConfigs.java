/*
 * Loads the product table, an encrypted JSON array of rows, from an asset once and caches it; the
 * constants give each column's index within a row.
 */
package com.pridano.game;

import android.content.Context;
import android.text.TextUtils;

import com.melrinia.tools.base.JIOUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BaseConfigs {
	public static final int ID_S = 0, NAME_S = 1, PRICE_S = 2, MIGU_S = 3,
			UNICOM_S = 4, TELECOM_S = 5, REPEAT_I = 6, XIAOMI_S = 7,
			DANGLE_S = 8, KUPAI_I = 9;
	private static List<Object[]> list = null;

	public static List<Object[]> getPID(Context context) {
		// The cache is filled only when the asset yields text, so an empty asset leaves list null
		// and the next call tries again.
		if (list == null) {
			 String str = JIOUtils.getFromAssets(context, getFileName(), getKey());
			try {
				if(!TextUtils.isEmpty(str)){
				list = new LinkedList<Object[]>();
				JSONArray mainarray = new JSONArray(str);
				for (int j = 0; j < mainarray.length(); j++) {
					JSONArray rowarray = (JSONArray) mainarray.get(j);
					// skip empty rows and the header row
					if (rowarray.length() < 1
							|| "id".equals(rowarray.get(0))) {
						continue;
					}
					Object[] info = new Object[rowarray.length()];
					for (int i = 0; i < rowarray.length(); i++) {
						info[i] = rowarray.get(i);
					}
					list.add(info);
				}
				}
			} catch (JSONException e) {
				// Rows added before a JSON error stay in the list, so a malformed table returns
				// partial rows.
				System.out.println("list error");
				e.printStackTrace();
			}
		}
		return list;
	}

	private static String getFileName() {
		 byte[] bs = {109, 116, 103, 95, 112, 108, 105, 115, 116,46,115,111};
		 return new String(bs);
	}

	private static String getKey() {
		return "YOUR_LIST_KEY";
	}
}
