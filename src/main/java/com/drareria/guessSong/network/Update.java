/*
 * Runs an update check on its own thread. The object is itself a GET request to the update URL
 * carrying the installed version name, and it collects the body through UpdateResponsePackage,
 * which parses it into an UpdateResponse. When parsing yields an UpdateInfo, it broadcasts
 * ACTION_UPDATE with it under the "updateinfo" extra; otherwise it only logs.
 */
package com.drareria.guessSong.network;

import android.content.Context;
import android.content.Intent;

import com.drareria.guessSong.config.Setting;
import com.drareria.guessSong.entity.UpdateInfo;
import com.drareria.guessSong.interfaces.RequestPackage;
import com.drareria.guessSong.interfaces.ResponsePackage;
import com.drareria.guessSong.ui.BasePage;
import com.drareria.guessSong.util.Logx;
import com.drareria.guessSong.util.Util;

import java.nio.charset.Charset;
import java.util.Hashtable;

import org.apache.http.HttpEntity;

/*检查软件是否有更新的类*/
public class Update extends Thread  implements RequestPackage{

	private Context mContext;
	private String mVersion;
	private final String TAG = "Update";
	private String mVersionUrl = Setting.updateUrl;
	public Update(Context context){
		
		mContext = context;
		mVersion = Util.getVersionName(context);
	}
	public void run(){
		
		UpdateResponse updateResponse = new UpdateResponse();
		ResponsePackage responsePackage = new UpdateResponsePackage();
		// Blocks until the request finishes; setContent runs only for a 200 reply, so the package
		// may still hold null here.
		HttpClientEx.getInstance().request(this, responsePackage);
		responsePackage.getResponseData(updateResponse);
		UpdateInfo updateInfo = updateResponse.getUpdateInfo();
		if(updateInfo!=null){
			Intent intent = new Intent(BasePage.ACTION_UPDATE);
			intent.putExtra("updateinfo", updateInfo);
			mContext.sendBroadcast(intent);
		}
		else{
			Logx.debug("-1");
		}
	}
	@Override
	public String getUrl() {
		return mVersionUrl;
	}

	@Override
	public String getGetRequestParams() {
		// The version name is read at construction; for example, version 1.2 gives "?version=1.2"
		// appended to the URL.
		return "?version="+mVersion;
	}

	@Override
	public HttpEntity getPostRequestEntity() {
		return null;
	}

	@Override
	public Hashtable<String, Object> getPostRequestParams() {
		return null;
	}

	@Override
	public String getRequestType() {
		return "GET";
	}

	class UpdateResponse{
		
		private UpdateInfo mUpdateInfo;
		
		public UpdateInfo getUpdateInfo() {
			return mUpdateInfo;
		}

		public void setUpdateInfo(UpdateInfo updateInfo) {
			this.mUpdateInfo = updateInfo;
		}
	}
	class UpdateResponsePackage implements ResponsePackage<UpdateResponse>{

		private byte[] mData;
		@Override
		public void setContent(byte[] data) {

			this.mData = data;
		}

		@Override
		public void getResponseData(UpdateResponse uResponse) {
			// 回复的第一行是下载地址，其余是更新说明；空回复或请求失败表示没有更新
			if (mData == null || mData.length == 0)
				return;
			// Limit 2 splits at the first newline only: body "A\nB\nC" gives url "A" and intro
			// "B\nC".
			String[] lines = new String(mData, Charset.forName("UTF-8")).split("\n", 2);
			UpdateInfo updateInfo = new UpdateInfo();
			updateInfo.setUrl(lines[0].trim());
			// A single-line body gives an empty intro rather than null.
			updateInfo.setIntro(lines.length > 1 ? lines[1] : "");
			uResponse.setUpdateInfo(updateInfo);
		}
		
	}
}
