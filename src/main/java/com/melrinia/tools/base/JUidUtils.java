/*
 * Keeps a 10-character account ID on the device in two encrypted copies, one under external
 * storage when it is mounted and one under the app's files directory. readAccount decrypts both
 * copies and treats empty text or ten zeros as absent. It prefers the storage copy, then the files
 * copy, and rewrites both copies with the chosen value, or with a new random ID when neither is
 * usable. getUid then pads or cuts the result to exactly 10 characters.
 */
package com.melrinia.tools.base;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.UUID;

public class JUidUtils {
	private String storagePath = null;
	private String filesDirPath = null;
	String filename = "account";
	String dirname = "Android/data/com.garmevex.game";
	private Context mContext;
	private static JUidUtils instance;

	public JUidUtils(Context context) {
		mContext = context;
		InitDataDir();
	}

	public static JUidUtils getInstance(Context context) {
		if (instance == null)
			instance = new JUidUtils(context);
		return instance;
	}

	public String getUid() {
		String dataId = readAccount(filename);
		// a freshly created account is only returned by the second read
		if ("".equals(dataId)||"0000000000".equals(dataId))
			dataId = readAccount(filename);
		dataId = handleUid(dataId, 10);
		System.out.println(dataId);
		return dataId;
	}

	// 从存储中读取帐号
	private String readAccount(String fileName) {
		String account = "";
		String storageAccount = JIOUtils.readBuffDataToDisk(storagePath,
				filename);
		String filesAccount = JIOUtils.readBuffDataToDisk(filesDirPath,
				filename);
		String pStorageAccount = new String(JIOUtils.decrypt(storageAccount.getBytes(),
				getKey()));
		String pFilesAccount = new String(JIOUtils.decrypt(filesAccount.getBytes(),
				getKey()));
		
		// When both copies are present, equal and not the zero marker, the storage copy is
		// returned with no write.
		if (TextUtils.isEmpty(pStorageAccount) || !pStorageAccount.equals(pFilesAccount)||"0000000000".equals(pStorageAccount)) {
			// A usable storage copy that disagrees with the files copy wins and overwrites it.
			if (!TextUtils.isEmpty(pStorageAccount)&&!pStorageAccount.equals(pFilesAccount)&&!"0000000000".equals(pStorageAccount)) {
				writeAccount(fileName, pStorageAccount);
				return pStorageAccount;
			}
			
			// At this point the storage copy is empty or all zeros, so equality means the files
			// copy is unusable too.
			if (TextUtils.isEmpty(pFilesAccount) ||pFilesAccount.equals(pStorageAccount)||"0000000000".equals(pFilesAccount)) {
				writeAccount(fileName, createAccountID(10));
				return account;
			}
			writeAccount(fileName, pFilesAccount);
			return pFilesAccount;
		}
		return pStorageAccount;
	}

	// 写入编码后的帐号
	private void writeAccount(String fileName, String account) {
		byte[] b = JIOUtils.encrypt(account.getBytes(), getKey());
		// storagePath is null when no SD card is mounted; this write then depends on how JIOUtils
		// handles a null path.
		JIOUtils.writeBuffDataToDisk(storagePath, filename, new String(b));
		JIOUtils.writeBuffDataToDisk(filesDirPath, filename, new String(b));
	}

	private String getKey() {
		return "YOUR_UID_KEY";
	}

	private String handleUid(String uid, int num) {
		// For example, "abc" becomes "abc0000000", and "" becomes "0000000000", the same zero
		// marker that readAccount treats as absent.
		if (uid.length() > num)
			uid = uid.substring(0, num);
		else if (uid.length() < num) {
			int len = uid.length();
			for (int i = len; i < num; i++) {
				uid += "0";
			}
		}
		return uid;
	}

	private String createAccountID(int num) {
		String str = "0123456789abcdefghijklmnopqrstuvwxyz";
		String temp = "";
		// Each of the num characters is drawn from the 36 symbols by an independent UUID hash
		// taken modulo 36.
		for (int i = 0; i < num; i++) {
			temp += str.charAt(Math.abs(UUID.randomUUID().hashCode())
					% str.length());
		}
		return temp;
	}

	private void InitDataDir() {
		// storagePath is set only when external storage is mounted; filesDirPath is always set.
		if (isSdCardExist())
			storagePath = Environment.getExternalStorageDirectory().getPath()
					+ "/" + dirname;
		filesDirPath = mContext.getFilesDir().getPath() + "/" + dirname;
		createDir(storagePath);
		createDir(filesDirPath);
	}

	private void createDir(String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			file.mkdirs();
		}
	}

	private boolean isSdCardExist() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

}
