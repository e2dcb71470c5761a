/*
 * Stand-in for AndEngine GLES1's TextureOptions: the filtering a texture asks for; nothing is
 * filtered here.
 */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
