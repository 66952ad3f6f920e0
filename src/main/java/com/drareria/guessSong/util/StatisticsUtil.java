/*
 * Builds a usage record from the device id, the device model and a record type, then hands it to a
 * new UploadUserinfo thread so the caller does not wait on the network. The two public methods
 * differ only in the type they pass.
 */
package com.drareria.guessSong.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.drareria.guessSong.entity.UserInfo;
import com.drareria.guessSong.network.UploadUserinfo;

/*使用统计：把新安装和启动记录上传到服务器*/
public class StatisticsUtil {

	// 记录类型
	public static final int TYPE_NEW_INSTALL = 1;
	public static final int TYPE_START = 2;

	public static void addNewInstallRecord(Context context) {
		upload(context, TYPE_NEW_INSTALL);
	}

	public static void addStartRecord(Context context) {
		upload(context, TYPE_START);
	}

	private static void upload(Context context, int typeid) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		UserInfo userInfo = new UserInfo();
		userInfo.setImei(tm.getDeviceId());
		userInfo.setMachine(Build.MODEL);
		userInfo.setTypeid(typeid);
		// The upload runs on its own thread; ServerJobsTest joins these threads before it checks
		// what the server printed.
		new UploadUserinfo(userInfo).start();
	}
}
