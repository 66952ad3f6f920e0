/*
 * Reports the user info to the log URL as a GET on its own thread, passing no ResponsePackage, so
 * the reply is ignored.
 */
package com.drareria.guessSong.network;

import com.drareria.guessSong.config.Setting;
import com.drareria.guessSong.entity.UserInfo;
import com.drareria.guessSong.interfaces.RequestPackage;

import java.net.URLEncoder;
import java.util.Hashtable;

import org.apache.http.HttpEntity;

/*从客户端的信息给服务器端传送的类*/
public class UploadUserinfo extends Thread implements RequestPackage{

	private UserInfo mUserInfo;
	private final String mLogUrl = Setting.logUrl;
	public UploadUserinfo(UserInfo userInfo){
		this.mUserInfo = userInfo;
	}
	public void run(){
		
		// Calling run() directly instead of start() would block the caller for the whole request.
		HttpClientEx.getInstance().request(this, null);
	}
	
	@Override
	public String getUrl() {
		return mLogUrl;
	}

	@Override
	public String getGetRequestParams() {
		// Only machine goes through URLEncoder, which uses the platform default charset; imei and
		// typeid are appended as returned.
		return "?imei="+mUserInfo.getImei()+"&machine="+URLEncoder.encode(mUserInfo.getMachine())+"&typeid="
				+mUserInfo.getTypeid();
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

}
