/*
 * Registers the UC pay SDK environment at application start, then loads the native library megjb.
 */
package com.pridano.game;

import android.app.Application;

import cn.uc.paysdk.SDKCore;

public class MiguApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		SDKCore.registerEnvironment(this);
		 System.loadLibrary("megjb");	
	}
}
