package com.xy.kom.egame;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;

/**
 * 效果工具
 */
public class EffectUtil {

	/**
	 * Runs pAction once, pMilliseconds of engine time later, on the updates of pEntity.
	 */
	public static void delayCall(final IEntity pEntity, final Runnable pAction, final int pMilliseconds) {
		// TimerHandler counts in seconds, so 1500 ms becomes 1.5 s.
		pEntity.registerUpdateHandler(new TimerHandler(pMilliseconds / 1000f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The handler is removed before the action runs, so the action runs once, even if
				// it throws.
				pEntity.unregisterUpdateHandler(pTimerHandler);
				pAction.run();
			}
		}));
	}
}
