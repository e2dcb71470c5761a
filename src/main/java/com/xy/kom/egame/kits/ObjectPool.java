package com.xy.kom.egame.kits;

import java.util.ArrayList;

/**
 * 对象池: objects made by its generator, kept for reuse.
 */
public abstract class ObjectPool<T> {

	protected final ObjectGenerator<T> mGenerator;
	protected final ArrayList<T> mObjects = new ArrayList<T>();

	protected ObjectPool(final ObjectGenerator<T> pGenerator) {
		this.mGenerator = pGenerator;
	}
}
