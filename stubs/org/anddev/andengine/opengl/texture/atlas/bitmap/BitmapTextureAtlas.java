/*
 * Stand-in for AndEngine GLES1's BitmapTextureAtlas: a texture of the given size that regions
 * from bitmaps are placed in.
 */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {

	private final int mWidth;
	private final int mHeight;
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pTextureOptions) {
		// Any size passes here; AndEngine requires powers of two.
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	@Override
	public boolean isLoadedToHardware() {
		return mLoadedToHardware;
	}

	@Override
	public void setLoadedToHardware(boolean pLoadedToHardware) {
		mLoadedToHardware = pLoadedToHardware;
	}
}
