/*
 * A SpriteGroup that batches sprites from one texture up to the given capacity. Both attachChild
 * overrides detach the sprite or entity from its current parent before adding it, so re-attaching
 * moves it rather than leaving it under two parents.
 */
package com.xy.kom.egame.scenes;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.batch.SpriteGroup;
import org.anddev.andengine.opengl.texture.ITexture;

public class SmartSpriteGroup extends SpriteGroup {
	
	public SmartSpriteGroup(ITexture pTexture, int pCapacity) {
		super(pTexture, pCapacity);
	}

	@Override
	public synchronized void attachChild(final BaseSprite pBaseSprite) {
			
		pBaseSprite.detachSelf();
			
		super.attachChild(pBaseSprite);
	}
	
	@Override
	public synchronized boolean attachChild(final IEntity pEntity, final int pIndex) {
		pEntity.detachSelf();	
		return super.attachChild(pEntity, pIndex);
	}
}
