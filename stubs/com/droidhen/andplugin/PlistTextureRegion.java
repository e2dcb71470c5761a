/*
 * Stand-in for the com.droidhen.andplugin sprite-sheet plug-in: the region of one frame of a sheet.
 */
package com.droidhen.andplugin;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PlistTextureRegion extends TextureRegion {

	public PlistTextureRegion(ITexture pTexture, int pTexturePositionX, int pTexturePositionY, int pWidth, int pHeight) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
	}
}
