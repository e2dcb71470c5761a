/*
 * A Sprite that, once given a host sprite, first turns by the host's current rotation around a
 * second centre, then applies its own rotation. It therefore follows the host's turning like a
 * part fixed to it. setRotationCenter2 sets that second centre, and setHostSprite links or unlinks
 * the host.
 */
package com.xy.kom.egame.scenes;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SpriteFreeRotation extends Sprite {

	protected BaseSprite mHostSprite;
	public float mRotationCenterX2;
	public float mRotationCenterY2;
	
	
	public SpriteFreeRotation(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		
	}
	
	@Override
	protected void applyRotation(GL10 pGL) {
		// Without a host, only the sprite's own rotation applies.
		if ((mHostSprite != null))
		{
			final float rotation2 = mHostSprite.getRotation();

			// At zero host rotation the three GL calls are skipped.
			if(rotation2 != 0)
			{
				// Translate, rotate, then translate back: together these rotate about
				// (mRotationCenterX2, mRotationCenterY2) instead of the origin.
				pGL.glTranslatef(mRotationCenterX2, mRotationCenterY2, 0);
	
				pGL.glRotatef(rotation2, 0, 0, 1);
	
				pGL.glTranslatef(-mRotationCenterX2, -mRotationCenterY2, 0);
			}
		}	
		// The sprite's own rotation is applied after the host's, inside the host's turn.
		super.applyRotation(pGL);
		
	}

	public BaseSprite getHostSprite() {
		return mHostSprite;
	}

	public void setHostSprite(BaseSprite pHostSprite) {
		this.mHostSprite = pHostSprite;
	}

	public void setRotationCenter2(float pRotationCenterX2, float pRotationCenterY2) {
		this.mRotationCenterX2 = pRotationCenterX2;
		this.mRotationCenterY2 = pRotationCenterY2;
	}



}
