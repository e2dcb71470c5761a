/*
 * Stand-in for AndEngine GLES1's Font: a typeface rendered into a texture; nothing is rendered here.
 */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.ITexture;

public class Font {

	/**
	 * Every argument is ignored, unlike AndEngine.
	 */
	public Font(ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
	}
}
