// Stand-in for the UC pay SDK's entry point: it only logs the registration.
package cn.uc.paysdk;

import android.app.Application;
import android.util.Log;

public class SDKCore {
	public static void registerEnvironment(Application application) {
		Log.i("SDKCore", "environment registered: " + application.getPackageName());
	}
}
