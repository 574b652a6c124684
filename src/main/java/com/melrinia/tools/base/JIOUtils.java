package com.melrinia.tools.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Asset and file helpers; data is kept as Base64 of its bytes XORed with the key's bytes.
 */
public class JIOUtils {

	// the asset decrypted with key, or null when it can't be read
	public static String getFromAssets(Context context, String fileName, String key) {
		try {
			// A null result here means the read failed, and it gives null, not an empty string.
			byte[] data = JHttpUtils.streamToByteArray(context.getAssets().open(fileName));
			// Malformed Base64 decrypts to no bytes, so the result is then "" rather than null.
			return data == null ? null : new String(decrypt(data, key), "utf-8");
		} catch (IOException e) {
			return null;
		}
	}

	// "" when there is no path (no SD card) or the file can't be read
	public static String readBuffDataToDisk(String path, String fileName) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		try {
			byte[] data = JHttpUtils.streamToByteArray(new FileInputStream(new File(path, fileName)));
			return data == null ? "" : new String(data, "utf-8");
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Does nothing when there is no path; any old file is overwritten, and a failure is only
	 * printed.
	 */
	public static void writeBuffDataToDisk(String path, String fileName, String data) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		try {
			FileOutputStream fos = new FileOutputStream(new File(path, fileName));
			fos.write(data.getBytes("utf-8"));
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * No line breaks are added, so decrypt with the same key gives back the bytes.
	 */
	public static byte[] encrypt(byte[] data, String key) {
		return Base64.encode(xor(data, key), Base64.NO_WRAP);
	}

	// empty for empty or malformed input
	public static byte[] decrypt(byte[] data, String key) {
		try {
			return xor(Base64.decode(data, Base64.NO_WRAP), key);
		} catch (IllegalArgumentException e) {
			return new byte[0];
		}
	}

	private static byte[] xor(byte[] data, String key) {
		// The key is turned into bytes with the platform's default charset.
		byte[] k = key.getBytes();
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			// The key repeats over the data: with a 3-byte key, data byte 4 uses key byte 1.
			// Applying it twice gives back the input.
			out[i] = (byte) (data[i] ^ k[i % k.length]);
		}
		return out;
	}
}
