package com.prirotia.tfutboltv.old;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that counts down to its base, a SystemClock.elapsedRealtime time as in
 * android.widget.Chronometer. It shows the time left, "-" and the time past once the base has gone
 * by, and ticks its listener each second while running. Mode 0 shows seconds only ("55" ... "00");
 * any other mode shows minutes and seconds ("00:55").
 */
public class CustomChronometer extends TextView {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long base = SystemClock.elapsedRealtime();
	private int mode;
	private boolean running;
	private OnChronometerTickListener onChronometerTickListener;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (running) {
				// Posted before the listener runs, so a stop() or start() from it replaces this post.
				handler.postDelayed(this, 1000);
				dispatchTick();
			}
		}
	};

	public CustomChronometer(Context context) {
		super(context);
	}

	public CustomChronometer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomChronometer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setBase(long base) {
		this.base = base;
		updateText();
	}

	public void setOnChronometerTickListener(OnChronometerTickListener listener) {
		onChronometerTickListener = listener;
	}

	public void start() {
		running = true;
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, 1000);
		dispatchTick();
	}

	public void start(long base) {
		setBase(base);
		start();
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	private void dispatchTick() {
		updateText();
		if (onChronometerTickListener != null) onChronometerTickListener.onTick(this);
	}

	private void updateText() {
		// Whole seconds left, rounded down: 54.5 s left shows "54", 0.5 s past the base "-01".
		long seconds = Math.floorDiv(base - SystemClock.elapsedRealtime(), 1000L);
		String sign = seconds < 0 ? "-" : "";
		seconds = Math.abs(seconds);
		if (mode == 0) setText(sign + String.format("%02d", seconds));
		else setText(sign + String.format("%02d:%02d", seconds / 60, seconds % 60));
	}
}
