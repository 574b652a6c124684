/*
 * Reads device and app facts through a Context: the SIM carrier as a small code, one string from
 * the app's manifest meta-data, and the app's version name, giving null for the last two when the
 * package manager can't find the app.
 */
package com.melrinia.tools.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class JAndroidUtils {

	// the SIM's carrier: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 otherwise
	public static int getMNO(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		if (operator == null) {
			return 0;
		}
		// The operator string is MCC plus MNC, so "46011" goes to 3; an empty string, as with no
		// SIM, falls to default and gives 0.
		switch (operator) {
		case "46000": case "46002": case "46004": case "46007": case "46008":
			return 1;
		case "46001": case "46006": case "46009":
			return 2;
		case "46003": case "46005": case "46011":
			return 3;
		default:
			return 0;
		}
	}

	public static String getMetaDataValue(Context context, String name) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getVersion(Context context) {
		try {
			// Flag 0 asks for no extra package details, since only versionName is read.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
