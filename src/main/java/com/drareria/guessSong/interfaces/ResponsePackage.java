/*
 * Receives raw response bytes, then parses them into a caller-supplied result object.
 */
package com.drareria.guessSong.interfaces;

/*网络请求，回复接口，外露服务器端返回的内容*/
public interface ResponsePackage<T> {

	public void setContent(byte[] data);
	public void getResponseData(T responseData);
}
