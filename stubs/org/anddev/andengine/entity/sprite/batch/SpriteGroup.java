/*
 * Stand-in for AndEngine GLES1's SpriteGroup: a batch of up to pCapacity sprites of one texture.
 */
package org.anddev.andengine.entity.sprite.batch;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.opengl.texture.ITexture;

public class SpriteGroup extends Entity {

	protected final ITexture mTexture;
	protected final int mCapacity;

	public SpriteGroup(ITexture pTexture, int pCapacity) {
		super(0, 0);
		mTexture = pTexture;
		mCapacity = pCapacity;
	}

	public synchronized void attachChild(BaseSprite pBaseSprite) {
		if(getChildCount() >= mCapacity) {
			throw new IllegalStateException("This SpriteGroup has already reached its capacity (" + mCapacity + ")!");
		}
		super.attachChild(pBaseSprite);
	}
}
