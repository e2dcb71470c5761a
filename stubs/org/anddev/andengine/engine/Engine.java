/*
 * Stand-in for AndEngine GLES1's Engine, without OpenGL or a GL thread. Its update thread is a
 * handler on the main looper that ticks the scene about 60 times a second with the seconds
 * elapsed, after running the Runnables handed to runOnUpdateThread. Touches on the view it
 * listens to reach the scene as TouchEvents in the view's own coordinates.
 */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements View.OnTouchListener {

	private static final long UPDATE_INTERVAL_MILLISECONDS = 16;

	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastTick) / 1000f);
			mLastTick = now;
			mHandler.postDelayed(this, UPDATE_INTERVAL_MILLISECONDS);
		}
	};
	private long mLastTick;
	private boolean mRunning;
	private Scene mScene;

	/**
	 * The options are ignored here. AndEngine's Engine takes its camera and settings from them.
	 */
	public Engine(EngineOptions pEngineOptions) {
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized(mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	public void start() {
		if(!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mUpdateRunnable, UPDATE_INTERVAL_MILLISECONDS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mUpdateRunnable);
	}

	protected void onUpdate(float pSecondsElapsed) {
		final ArrayList<Runnable> runnables;
		synchronized(mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
		}
		for(Runnable runnable : runnables) {
			runnable.run();
		}
		// Only the scene is updated here. AndEngine's Engine also runs its own update handlers and
		// updates the camera.
		if(mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		if(mScene != null) {
			mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getX(), pMotionEvent.getY(), pMotionEvent.getActionMasked()));
		}
		return true;
	}
}
