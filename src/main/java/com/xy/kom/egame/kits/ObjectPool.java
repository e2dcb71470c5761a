package com.xy.kom.egame.kits;

import java.util.ArrayList;

/**
 * 对象池: objects kept for reuse.
 */
public abstract class ObjectPool<T> {

	/**
	 * Filled by subclasses. This class itself neither hands out nor takes back objects.
	 */
	protected final ArrayList<T> mObjects = new ArrayList<T>();
}
