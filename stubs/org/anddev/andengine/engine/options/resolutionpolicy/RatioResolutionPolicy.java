/*
 * Stand-in for AndEngine GLES1's RatioResolutionPolicy: keeps the camera's ratio on screen; nothing
 * is measured here.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	/**
	 * Ignores both ratios, unlike AndEngine.
	 */
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
