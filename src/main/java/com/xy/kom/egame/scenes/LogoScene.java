/*
 * A scene with no textures, sprites or touch handlers that only starts the game's loading. When
 * animate is called, it posts the activity's startInitThread to the Android UI thread. It handles
 * the back key itself and reports its textures as already loaded, so the SmartScene load condition
 * holds from the start.
 */
package com.xy.kom.egame.scenes;

import android.view.KeyEvent;

import com.xy.kom.egame.GameActivity;

import java.util.ArrayList;

/**
 * 最初的logo界面
 */

public class LogoScene extends SmartScene{
	long st = 0;
	
	public LogoScene(GameActivity gameActivity)
	{
		super(gameActivity);
	}
	@Override
	protected void attachEverything() {
		
	}

	public void animate() {
		// runOnUiThread makes startInitThread run on the UI thread whatever thread calls animate.
		this.mGameActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mGameActivity.startInitThread();
			}
		});
	}
	
	public void unloadResource() {
			
	}
	@Override
	protected void createBGAndSprites() {
	}


	@Override
	protected void registerHandlers() {

	}

	@Override
	protected void registerTouchAreas() {
		
	}
	
	@Override
	protected void initTextureRegions() {
		
	}
	
	@Override
	public void loadTexture() {

		
	}
	
	@Override
	protected void initTextures() {
		// An empty list, not none: a recreated activity shows this scene while another's list is current.
		mTexturesAL = new ArrayList<>();
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// A back press returns true, so it counts as handled here; the back release and every
		// other key return false.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN)
		{
			return true;
		}		
		return false;
	}

	@Override
	public boolean IsTexturesLoaded() {
		// There are no textures to wait for, so this is always true.
		return true;
	}
}
