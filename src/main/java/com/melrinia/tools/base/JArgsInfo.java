/*
 * Loads an encrypted JSON config from the asset jargsinfo.cfg once per process and answers lookups
 * of channel, version, point-location and level codes from its four tables. The first getInstance
 * call parses the asset into static tables. Each getter then reads one table and returns a
 * fallback ("0", "00" or the input itself) when a table or key is missing, so callers never see an
 * exception.
 */
package com.melrinia.tools.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JArgsInfo {

	private static final String TAG = JArgsInfo.class.getSimpleName();
	private static JArgsInfo argsInfo;

	private static String all_info = null;

	private static JSONObject channel_table = null;
	private static JSONObject version_table = null;
	private static JSONObject point_location_table = null;
	private static JSONObject level_table = null;

	private JArgsInfo(Context context) {
		all_info = JIOUtils.getFromAssets(context, "jargsinfo.cfg", getKey());
		if (!TextUtils.isEmpty(all_info)) {
			try {
				// The four tables are read in order, so a missing key stops parsing there: if
				// "version_table" is absent, channel_table is set but the three later tables stay
				// null and their getters return fallbacks.
				JSONObject obj = new JSONObject(all_info);
				channel_table = obj.getJSONObject("channel_table");
				version_table = obj.getJSONObject("version_table");
				point_location_table = obj
						.getJSONObject("point_location_table");
				level_table = obj.getJSONObject("level_table");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private String getKey() {
		return "YOUR_ARGS_KEY";
	}

	public static JArgsInfo getInstance(Context context) {
		// Only the first caller's context is used; contexts passed to later calls are ignored.
		if (argsInfo == null)
			argsInfo = new JArgsInfo(context);
		return argsInfo;
	}

	public String getChannelName(String channelid) {
		try {
			if (channel_table != null) {
				JSONObject jsonObj = channel_table.getJSONObject(channelid);
				// A known channel that lacks "name" yields "", while an unknown channel returns
				// the id unchanged.
				channelid = getString(jsonObj, "name");
			}
		} catch (JSONException e) {
			Log.i(TAG, "Can't find value by " + channelid);
			e.printStackTrace();
		}
		return channelid;
	}

	public String getChannelCode(String channelid) {
		try {
			if (channel_table != null) {
				JSONObject jsonObj = channel_table.getJSONObject(channelid);
				return getString(jsonObj, "code");
			}
		} catch (JSONException e) {
			Log.i(TAG, "Can't find value by " + channelid);
			e.printStackTrace();
		}
		return "00"; // error
	}

	// get version code
	public String getVersionCode(String version) {
		String res = getString(version_table, version);
		if (res == null || "".equals(res)) {
			res = "0";
		}
		return res;
	}

	// get point location code, retrying without a leading '0'
	public String getPointLocationCode(String pointLocation) {
		String res = getString(point_location_table, pointLocation);
		// For example, "05" missing from the table is retried as "5"; a single "0" is not retried
		// because its length is 1.
		if ("".equals(res)) {
			if (pointLocation.length() > 1 && '0' == pointLocation.charAt(0))
				res = getString(point_location_table, pointLocation
						.substring(1));
		}
		if (res == null || "".equals(res)) {
			res = "0";
		}
		return res;
	}

	public String getLevelCode(String level) {
		String res = getString(level_table, level);
		if ("".equals(res)) {
			if (level.length() > 1 && '0' == level.charAt(0))
				res = getString(level_table, level.substring(1));
		}
		if (null == res || "".equals(res)) {
			res = "00";
		}
		return res;
	}

	private String getString(JSONObject table, String key) {
		// "" doubles as the not-found marker that the code getters test for.
		String res = "";
		if (table != null) {
			try {
				res = table.getString(key);
			} catch (JSONException e) {
				Log.i(TAG, "Can't find value by " + key);
				e.printStackTrace();
			}
		}
		return res;
	}

}
