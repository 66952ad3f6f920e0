/*
 * Sends a request described by a RequestPackage on the calling thread and passes a 200 response
 * body to a ResponsePackage. request chooses doGet or doPost from the method string. Both use
 * five-second connect and read timeouts and shut the connection manager down in finally, so an
 * instance serves one request and getInstance builds a new one on each call.
 */
package com.drareria.guessSong.network;

import android.util.Log;

import com.drareria.guessSong.interfaces.RequestPackage;
import com.drareria.guessSong.interfaces.ResponsePackage;
import com.drareria.guessSong.util.Logx;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/*封装的HttpClient*/
public class HttpClientEx {

	private HttpClient mHttpClient;
	private static HttpClientEx me;
	private HttpClientEx(){
		
		mHttpClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(mHttpClient.getParams(), 5*1000);
	}
	public static HttpClientEx getInstance(){
		
		me = new HttpClientEx();
		return me;
	}
	
	/*对请求和响应内容包，做请求、赋值处理*/
	public void request(RequestPackage requestPackage,ResponsePackage<Object> responsePackage){
		
		// The method match is exact and case-sensitive; any other value returns without a request
		// or a callback.
		if("GET".equals(requestPackage.getRequestType())){
			doGet(requestPackage,responsePackage);
		}
		else if("POST".equals(requestPackage.getRequestType())){
			doPost(requestPackage,responsePackage);
		}
	}
	private void doGet(RequestPackage requestPackage,ResponsePackage<Object> responsePackage){
		
		HttpGet get = null;
		try{
			// The query is appended as is, so it must begin with "?" and already be URL-encoded;
			// otherwise URI throws and the catch below handles it.
			URI url = new URI(requestPackage.getUrl()+requestPackage.getGetRequestParams());
			get = new HttpGet(url);
			HttpConnectionParams.setSoTimeout(get.getParams(), 5*1000);
			Logx.debug(get.getURI().toString());
			get.addHeader("User-Agent", "Mozilla/5.0");
			HttpResponse httpResponse = mHttpClient.execute(get);
			// A null ResponsePackage means the request is still sent, but the status and body are
			// ignored.
			if(responsePackage==null)
				return;
			int code = httpResponse.getStatusLine().getStatusCode();
			// Only 200 calls setContent; other codes and exceptions leave the package untouched.
			switch(code){
				case 200:
					byte[] data = EntityUtils.toByteArray(httpResponse.getEntity());
					Log.d("KGHttpClient", new String(data));
					responsePackage.setContent(data);
					break;
				default:
					break;
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			mHttpClient.getConnectionManager().shutdown();
		}

	}
	private void doPost(RequestPackage requestPackage,ResponsePackage<Object> responsePackage){
		
		HttpPost post = null;
		
		try{
			URI url = new URI(requestPackage.getUrl());
			post = new HttpPost(url);
			HttpConnectionParams.setSoTimeout(post.getParams(), 5*1000);
			Logx.debug(post.getURI().toString());
			
			// The entity must be a ByteArrayEntity; anything else, including null, fails here or
			// on the next line, and the catch returns without a callback.
			ByteArrayEntity byteEntity = (ByteArrayEntity)requestPackage.getPostRequestEntity();
			byteEntity.setContentType("application/octet-stream");
			post.setEntity(byteEntity);
			HttpResponse httpResponse = mHttpClient.execute(post);
			if(responsePackage==null)
				return;
			int code = httpResponse.getStatusLine().getStatusCode();
			switch(code){
				case 200:
					responsePackage.setContent(EntityUtils.toByteArray(httpResponse.getEntity()));
					break;
				default:
					break;
			}
		
		}
		catch(Exception e){
			return;
		}
		finally{
			mHttpClient.getConnectionManager().shutdown();
		}

	}
}
