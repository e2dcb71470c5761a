package com.xy.kom.egame.layer;

import com.xy.kom.egame.scenes.SmartEntity;

/**
 * 层: the base of the dialogs shown over a scene.
 */
public class Layer extends SmartEntity {
}
