/*
 * Checks two engine behaviours the scenes rely on: SmartEntity, Layer and SmartSpriteGroup take a
 * child from whatever parent it has when attaching it, while a plain Entity refuses a child that
 * already has one; and SpriteFreeRotation issues its GL rotation calls in a fixed order.
 */
package com.xy.kom.egame.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.xy.kom.egame.layer.Layer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;

public class EntityTest {

	private static final BitmapTextureAtlas ATLAS = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	/**
	 * A 20 by 10 region, so a sprite's own rotation centre is (10, 5).
	 */
	private static final TextureRegion REGION = new TextureRegion(ATLAS, 0, 0, 20, 10);

	@Test
	public void attachingAChildWithAnotherParentMovesIt() {
		Sprite child = new Sprite(0, 0, REGION);
		Entity plain = new Entity(0, 0);
		plain.attachChild(child);
		SmartEntity smartEntity = new SmartEntity();
		smartEntity.attachChild(child);
		assertSame(smartEntity, child.getParent());
		// false shows the move already took the child out of the plain entity's children.
		assertFalse(plain.detachChild(child));
		Layer layer = new Layer();
		layer.attachChild(child, 0);
		assertSame(layer, child.getParent());
		SmartSpriteGroup group = new SmartSpriteGroup(ATLAS, 1);
		group.attachChild(child);
		assertSame(group, child.getParent());
		assertFalse(layer.detachChild(child));
		smartEntity.attachChild(child, 0);
		assertSame(smartEntity, child.getParent());
		try {
			// The plain entity throws because the child still has the SmartEntity as its parent.
			plain.attachChild(child);
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void freeRotationTurnsAboutTheSecondCentreFirst() {
		List<String> calls = new ArrayList<>();
		// A proxy GL10 that records each call as its method name and arguments and returns null.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> calls.add(method.getName() + Arrays.toString(args)) ? null : null);
		SpriteFreeRotation sprite = new SpriteFreeRotation(0, 0, REGION);
		sprite.setRotation(30);
		sprite.applyRotation(gl);
		List<String> own = List.of("glTranslatef[10.0, 5.0, 0.0]", "glRotatef[30.0, 0.0, 0.0, 1.0]", "glTranslatef[-10.0, -5.0, 0.0]");
		assertEquals(own, calls);

		Sprite host = new Sprite(0, 0, REGION);
		host.setRotation(90);
		sprite.setHostSprite(host);
		sprite.setRotationCenter2(5, 7);
		calls.clear();
		sprite.applyRotation(gl);
		// With the host rotated 90 degrees, the turn about the second centre (5, 7) comes first,
		// followed by the sprite's own three calls.
		List<String> expected = new ArrayList<>(List.of("glTranslatef[5.0, 7.0, 0.0]", "glRotatef[90.0, 0.0, 0.0, 1.0]", "glTranslatef[-5.0, -7.0, 0.0]"));
		expected.addAll(own);
		assertEquals(expected, calls);
	}
}
