/*
 * The base for game scenes: one-time setup, texture swapping and a way back. init runs the six
 * abstract build steps once, in fixed order. swithToScene calls init and asks onSwitchIn. If that
 * agrees, it swaps texture sets, hands the scene to the engine, notifies the outgoing scene and
 * updates GameActivity.sCurrentScene. It then calls afterSwitchIn and restarts a trigger that
 * calls onLoadDone once IsTexturesLoaded holds. The static sCurrentTexturesAL records which atlas
 * list is loaded across all scenes, and from records the scene to return to.
 */
package com.xy.kom.egame.scenes;

import android.view.KeyEvent;

import com.droidhen.andplugin.modifier.TriggerCondition;
import com.droidhen.andplugin.modifier.TriggerModifier;
import com.xy.kom.egame.GameActivity;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * 智能版本 的场景 
 * 
 * 根据场景是否生成纹理加载纹理
 * 方法分成init 和 swithToScene
 * init 用于生成纹理加载 多场景切换
 * swithToScene 切换场景
 */
public abstract class SmartScene extends Scene{

	public GameActivity mGameActivity;
	/**
	 * Set by initTextures; it must be non-null before any switch, because swapInNewTexture
	 * iterates it.
	 */
	public ArrayList<BitmapTextureAtlas> mTexturesAL;
	/**
	 * One list for all scenes: the atlases loaded by the latest swap.
	 */
	public static ArrayList<BitmapTextureAtlas> sCurrentTexturesAL;
	
	public boolean mbInitialized;
	/**
	 * Built with a condition that asks IsTexturesLoaded and an action that calls onLoadDone;
	 * swithToScene resets and re-registers it on every switch.
	 */
	protected final TriggerModifier mLoadTrigger = new TriggerModifier(10.0f,
			new TriggerCondition() {
				@Override
				public boolean satisfied() {
					return IsTexturesLoaded();
				}
			}, new Runnable() {
				@Override
				public void run() {
					onLoadDone();
				}
			});
	
	/**
	 * 纹理是否已加载完成，满足时触发 onLoadDone
	 * @return true 已加载
	 */
	public abstract boolean IsTexturesLoaded();
	/**
	 * 纹理加载后调用一次
	 */
	public void onLoadDone() {
	}

	/**
	 * 初始化场景
	 * @param gameActivity activity
	 */
	protected SmartScene(GameActivity gameActivity)
	{
		this.mGameActivity = gameActivity;
		
		this.mbInitialized = false;
	}

	/**
	 * 退回上一场景
	 */
	private SmartScene from = null;
	
	@Override
	public final void back() {
		// With no previous scene, back does nothing.
		if(from != null) {
			// Switching back must not make this scene the other's way back, or back would bounce.
			final SmartScene backTo = from.from;
			// Trace a->b->c, then back at c: backTo is a. setupScene sets b.from to c, and the
			// next line restores it to a.
			from.setupScene();
			from.from = backTo;
		}
	}
	
	/**
	 * 直接调用此方法直接跳到此场景 如：从a->b->c 场景 直接调用c 可切换到c 并保留跳转到c场景前初始化的变量 切换场景 已经在此方法中调用了afterSwitchIn()方法
	 */
	public void setupScene()
	{

		swithToScene();
	}
	
	
	/////////////////////////////////////////////////////////////////////////
	///////////////////////////以下函数实现的时候需要按照顺序来////////////////////////
	/////////////////////////////////////////////////////////////////////////

	/**
	 * 初始化场景
	 * 
	 * 生成纹理  获取纹理组件  创建背景和下面的子控件entity 和渲染组件 附带所有组件 注册handler 注册控件等等
	 */
	public void init()
	{
		// Later calls do nothing. The flag is set only after all steps, so if a step throws, the
		// next init reruns every step.
		if(!mbInitialized)
		{
			// Textures come before the regions cut from them, and sprites come before they are
			// attached and registered.
			initTextures();
			initTextureRegions();
			createBGAndSprites();
			attachEverything();
			registerTouchAreas();
			registerHandlers();
			mbInitialized = true;
		}
	}
	
	/**
	 * 初始化纹理
	 */
	protected abstract void initTextures();
	
	/**
	 * 获取纹理组件
	 */
	protected abstract void initTextureRegions();
	
	/**
	 * 创建背景和下面的子控件entity 和渲染组件
	 */
	protected abstract void createBGAndSprites();
	
	/**
	 * 附带所有组件
	 */
	protected abstract void attachEverything();
	
	/**
	 * 注册handler
	 */
	protected abstract void registerHandlers();	
	
	/**
	 * 注册控件
	 */
	protected abstract void registerTouchAreas();
	
	/**
	 * 切换到本场景
	 */
	public final void swithToScene()
	{
		
		init();
		// The outgoing scene is captured before sCurrentScene is replaced below.
		from = GameActivity.sCurrentScene;
		
		// If onSwitchIn returns false, textures, engine scene and current scene stay unchanged.
		if (onSwitchIn(from))
		{
			// Textures are swapped before the engine shows this scene.
			swapInNewTexture(mTexturesAL);
			mGameActivity.getEngine().setScene(this);

			
			// Skipped when there was no scene, or when this scene is switched to itself.
			if(from != null && from != this)
				GameActivity.sCurrentScene.onSwitchOut(this);
			GameActivity.sCurrentScene = this;

			afterSwitchIn(from);

			
			// trigger 机制
			mLoadTrigger.reset();
			registerEntityModifier(mLoadTrigger);		
		}

	}
	
	/**
	 * 切出本场景时调用
	 * @param to 目标场景
	 */
	public void onSwitchOut(SmartScene to) {
		
	}
	
	/**
	 * 切入后需要反向处理的事 如接收信息 返回点等等
	 */
	public void afterSwitchIn(SmartScene from) {
		
	}
	
	/**
	 * 切入场景 让其他场景处理发往本场景的内容
	 * @return 是否可以切入
	 */
	public boolean onSwitchIn(SmartScene from) {
		return true;
	}
	
	/**
	 * 加载纹理
	 */
	public void loadTexture() {
		swapInNewTexture(mTexturesAL);
	}
	
	/**
	 * Example: old list [A, B] and new list [B, C] unload A, then load B and C. On the first
	 * switch sCurrentTexturesAL is null, so nothing is unloaded. The parameter shadows the field
	 * of the same name.
	 */
	private void swapInNewTexture(ArrayList<BitmapTextureAtlas> mTexturesAL){
		// Identity check: the same list object means nothing needs to change.
		if(sCurrentTexturesAL == mTexturesAL)
			return;
		{

			if(sCurrentTexturesAL != null)
			for(int i = 0; i< sCurrentTexturesAL.size(); i++){
				if(!mTexturesAL.contains(sCurrentTexturesAL.get(i)))
					mGameActivity.getEngine().getTextureManager().unloadTexture(sCurrentTexturesAL.get(i));
			}
			for(int i = 0; i< mTexturesAL.size(); i++)
				mGameActivity.getEngine().getTextureManager().loadTexture(mTexturesAL.get(i));

			sCurrentTexturesAL = mTexturesAL;
		}
	}
	
	/////////////////////////////////////////////////////////////////////////
	///////////////////////////内部使用函数，以下不需要逐一实现////////////////////////
	/////////////////////////////////////////////////////////////////////////
	
	@Override
	public synchronized void attachChild(final IEntity pEntity) {
		// Detaching first moves an entity that already has a parent instead of leaving it in two
		// parents.
		pEntity.detachSelf();	
		super.attachChild(pEntity);
	}
	
	@Override
	public synchronized boolean attachChild(final IEntity pEntity, final int pIndex) {
		pEntity.detachSelf();	
		return super.attachChild(pEntity, pIndex);
	}

	public abstract boolean onKeyDown(int pKeyCode, KeyEvent pEvent);

	public String getString(int rscId)
	{
		return mGameActivity.getString(rscId);
	}
	
	public String getString(int rscId, Object...format)
	{
		return mGameActivity.getString(rscId, format);
	}
	
}
