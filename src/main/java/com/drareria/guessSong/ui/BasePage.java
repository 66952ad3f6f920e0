/*
 * Base activity group that makes each page full-screen, title-less and portrait, and keeps the
 * most recently created page in a static field for getInstance.
 */
package com.drareria.guessSong.ui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

/*整个程序的基类*/
public class BasePage extends ActivityGroup{

	protected final String TAG = "songdev";
	private static BasePage mBasePage;
	public static final String ACTION_UPDATE = "com.dd725.guess.update";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which subclasses such as InitGame call after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mBasePage = this;
		
	}
	public void dowithBroadcast(Intent intent){
		Toast.makeText(this, "接收到一个广播", Toast.LENGTH_LONG).show();
	}
	public static BasePage getInstance(){
		// Null until some page's onCreate runs; later pages replace earlier ones.
		return mBasePage;
	}
}
