/*
 * A custom view that animates an array of bitmaps. A background thread, started in the
 * constructor, wakes every interval milliseconds. On each tick it posts message 1 to a Handler,
 * which calls invalidate on the UI thread, and then advances the frame index. onDraw draws nothing
 * until initBitmaps supplies the frames. The loop exits when the thread is interrupted.
 */
package com.drareria.guessSong.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class GIFView extends View implements Runnable {
	private Paint paint;
	private int currentBitmap = 0;
	private Bitmap[] bitmaps;
	private long interval = 90;
	private Thread thread;

	public GIFView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmaps != null) {
			// The frame is drawn unscaled, with its top-left corner at the view's origin.
			canvas.drawBitmap(bitmaps[currentBitmap], 0, 0, paint);
		}
		super.onDraw(canvas);

	}

	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true);// 去锯齿
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(24);

		// Starts before initBitmaps, so early ticks only invalidate; it stops when the view leaves
		// its window.
		thread = new Thread(this);
		thread.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		thread.interrupt();
	}

	public void initBitmaps(Bitmap[] bitmaps) {
		this.bitmaps = bitmaps;
	}

	/**
	 * 通过Handler在UI线程中重绘
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				invalidate();
				break;
			default:
				break;
			}

		}

	};

	@Override
	public void run() {
		while (true) {
			mHandler.sendEmptyMessage(1);
			if (bitmaps != null) {
				// The index wraps after the last frame. With 3 frames it runs 0, 1, 2, 0, 1, and
				// so on.
				if (currentBitmap < bitmaps.length - 1) {
					currentBitmap++;
				} else {
					currentBitmap = 0;
				}
			}
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				// Returning here is the thread's only exit, and onDetachedFromWindow triggers it
				// by interrupting the thread.
				return;
			}
		}
	}
}
