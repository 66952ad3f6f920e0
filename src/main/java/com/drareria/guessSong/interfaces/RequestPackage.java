/*
 * Supplies the URL, GET query or POST entity and method name for one HttpClientEx request.
 */
package com.drareria.guessSong.interfaces;

import java.util.Hashtable;

import org.apache.http.HttpEntity;

/*网络请求，外露内容包，外面处理后，使用HttpClient来请求*/
public interface RequestPackage {

	public String getUrl();
	public String getGetRequestParams();
	public HttpEntity getPostRequestEntity();
	public Hashtable<String ,Object> getPostRequestParams();
	/**
	 * HttpClientEx acts only on exactly "GET" or "POST".
	 */
	public String getRequestType();
}
