/*
 * Stand-in for AndEngine GLES1's EngineOptions: how the engine is set up; the stand-in engine needs
 * none of it.
 */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {

	/**
	 * Every argument is ignored here, unlike AndEngine.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
	}

	public static enum ScreenOrientation {
		LANDSCAPE,
		PORTRAIT;
	}
}
