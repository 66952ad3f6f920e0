/*
 * Splash page shown at launch. It plays a ten-frame login animation, sets up files and the
 * database, and records start and first-install statistics. After two seconds it opens StartGame
 * and finishes itself.
 */
package com.drareria.guessSong.ui;

import setup.PageSetter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;

import com.drareria.guessSong.R;
import com.drareria.guessSong.customview.GIFView;
import com.drareria.guessSong.util.StatisticsUtil;
import com.drareria.guessSong.util.Util;

import java.util.Timer;
import java.util.TimerTask;

/*整个程序的入口界面*/
public class InitGame extends BasePage{

	private Bitmap[] bitmaps;
	private GIFView gifView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.init_game_layout);
		setupViews();
		Util.initFileSystem();
		setgv();
		Util.initDatabase(this);
		// Runs only when Util reports a new install; the start record below is added on every
		// launch.
		if(Util.isNewInstall(this)){
			Util.setHaveInstall(this);
			StatisticsUtil.addNewInstallRecord(this);
		}
		StatisticsUtil.addStartRecord(this);

		// The Timer fires once after 2000 ms on its own thread, and cancel ends that thread after
		// the page switch.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask(){

			@Override
			public void run() {
				
				Intent intent = new Intent(InitGame.this,StartGame.class);
				InitGame.this.startActivity(intent);
				InitGame.this.finish();
				timer.cancel();
			}
			
		},2000);
	}
	private void setupViews(){
		
		gifView = (GIFView)findViewById(R.id.GIF_login);
		// Frames login1 to login10 in order; GIFView receives them as one array.
		bitmaps = new Bitmap[]{
				getBitmap(R.drawable.login1),
				getBitmap(R.drawable.login2),
				getBitmap(R.drawable.login3),
				getBitmap(R.drawable.login4),
				getBitmap(R.drawable.login5),
				getBitmap(R.drawable.login6),
				getBitmap(R.drawable.login7),
				getBitmap(R.drawable.login8),
				getBitmap(R.drawable.login9),
				getBitmap(R.drawable.login10)
		};
		gifView.initBitmaps(bitmaps);
	}
	
	private Bitmap getBitmap(int resid){
		return BitmapFactory.decodeResource(getResources(), resid);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// A first Back press (repeat count 0) ends the whole process, not just this page.
			System.exit(0);
		}
		return super.onKeyDown(keyCode, event);
	}
	private void setgv(){
		PageSetter ps = new PageSetter();
		ps.setpage(this);
	}
}
