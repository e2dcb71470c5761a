/*
 * Stand-in for AndEngine GLES1's Camera: the part of the scene that is shown; nothing is shown here.
 */
package org.anddev.andengine.engine.camera;

public class Camera {

	/**
	 * All four arguments are dropped here. AndEngine's Camera keeps them as the bounds it shows.
	 */
	public Camera(float pX, float pY, float pWidth, float pHeight) {
	}
}
