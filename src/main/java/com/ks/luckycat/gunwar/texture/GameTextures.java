/*
 * Loads and releases the fonts and texture atlases for each game screen: menu, store, level
 * select, and a level together with its boss. The resulting regions are kept in public fields that
 * other code reads. One shared instance holds the engine, context and handler given to init, and
 * init must run before any load or unload, because those methods dereference the stored values.
 * Each screen has a load method that fills fields and uploads atlases, and a matching unload
 * method that releases the atlases behind those fields and posts message 1 to the handler. Fonts
 * are recreated by every load except loadLevelPack and released by the matching unloads.
 */
package com.ks.luckycat.gunwar.texture;

import android.content.Context;
import android.os.Handler;


import org.andengine.engine.Engine;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * All state lives in instance fields of the one object created at class load. Callers reach that
 * object through getInstance, so any field written here is visible to every other caller of that
 * instance.
 */
public final class GameTextures {
	
	/**
	 * Created eagerly during class initialization, so getInstance needs no locking and returns
	 * this same object. Its engine, context and handler stay null until init runs.
	 */
	private static final GameTextures instance = new GameTextures();
	/**
	 * Gets an empty message with what set to 1 at the end of every unload method. It is null until
	 * init is called, so an unload before init throws a NullPointerException at the send.
	 */
	public Handler handler;
	
	//单例模式
	public static GameTextures getInstance(){
		return instance;
	}
	
	
	/**********************字体资源******************************/
	public Font smallFont;
	/**
	 * Both font fields are null before the first load and after unloadFonts. Each call to
	 * loadFonts assigns fresh Font objects to them, replacing whatever they held.
	 */
	public Font largeFont;
	
	/**
	 * Builds two separate 512x512 bilinear atlases, one per font, from the same TTF asset. The
	 * small font is size 20 and the large one size 30, each with its own packed colour value and
	 * antialiasing on. It reads engine and context, so init must already have run.
	 */
	private void loadFonts() {
		BitmapTextureAtlas fontTexture1 = new BitmapTextureAtlas(
				engine.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		smallFont = FontFactory.createFromAsset(engine.getFontManager(),
				fontTexture1, context.getAssets(), "font/celtichd.ttf", 20, true, 0xffffff00);
		// Font.load loads the font's texture and adds the font to the engine's font manager, so
		// the font is ready before any scene draws text; the large font gets the same call below.
		smallFont.load();
		BitmapTextureAtlas fontTexture2 = new BitmapTextureAtlas(
				engine.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		largeFont = FontFactory.createFromAsset(engine.getFontManager(),
				fontTexture2, context.getAssets(), "font/celtichd.ttf", 30, true, 0xffffffff);
		largeFont.load();
	}
	/**
	 * Releases each font's atlas only when the font and its texture exist, then nulls the field.
	 * Calling it twice, or before any loadFonts, does nothing.
	 */
	private void unloadFonts() {
		if (smallFont != null && smallFont.getTexture() != null) {
			smallFont.getTexture().unload();
			smallFont = null;
		}
		if (largeFont != null && largeFont.getTexture() != null) {
			largeFont.getTexture().unload();
			largeFont = null;
		}
	}
	
	/*********************以下是游戏内部资源*********************************/
	public Engine engine;
	/**
	 * Set by init and read by every load method: engine supplies the texture and font managers,
	 * and context supplies the asset manager and the source for asset-backed regions.
	 */
	public Context context;
	
	/**
	 * Stores the three collaborators without checks. It can be called again to swap them, and
	 * later loads and unloads use whichever values were stored last.
	 */
	public void init(Engine engine,Context context,Handler handler){
		this.engine = engine;
		this.context = context;
		this.handler = handler;
	}
	
	//进入菜单
	public void loadMenu(){
		// Fonts load first, so if building the menu atlas fails below, the fonts stay loaded until
		// unloadMenu runs.
		loadFonts();
		// Both menu images go into one 512x512 atlas. The black-pawn builder picks their
		// positions, so the region calls carry no coordinates.
		BuildableBitmapTextureAtlas menuTexture = new BuildableBitmapTextureAtlas(
				this.engine.getTextureManager(), 512, 512, BitmapTextureFormat.RGBA_8888);
		menu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				menuTexture, context, "gfx/ui/menu.png");
		menuButtonBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				menuTexture, context, "gfx/ui/btn_menu_bg.png");
		try {
			// The builder arguments are border spacing 0, spacing between sources 0 and padding 1
			// around each source. build has to come before load because it places the sources. If
			// they do not fit in 512x512 it throws, the catch prints the trace, load is skipped
			// and the method returns normally with the atlas not loaded.
			menuTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			menuTexture.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * menu and menuButtonBg share the one atlas built in loadMenu, so unloading menu's texture
	 * releases both images, though only menu is nulled. Fonts are released first and the handler
	 * is told last with message 1.
	 */
	public void unloadMenu(){
		unloadFonts();
		if (menu != null && menu.getTexture() != null) {
			menu.getTexture().unload();
			menu = null;
		}
		handler.sendEmptyMessage(1);
	}
	
	/**
	 * Holds the region library of the store texture pack. It is null until loadStore succeeds and
	 * then keeps the last loaded library, because unloadStore does not clear it.
	 */
	public TexturePackTextureRegionLibrary uiPackLibrary;
	//进入商店
	public void loadStore(){
		loadFonts();
		try {
			// The loader is rooted at the "gfx/ui/" asset folder, and the pack descriptor
			// "store.xml" and the images it names are looked up under that base path.
			final TexturePackLoader texturePackLoader = new TexturePackLoader(this.engine.getTextureManager(), "gfx/ui/");
			final TexturePack uiTexturePack = texturePackLoader.loadFromAsset(context,context.getAssets(), "store.xml");
			uiTexturePack.loadTexture();
			uiPackLibrary = uiTexturePack.getTexturePackTextureRegionLibrary();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Walks every entry of the library's ID mapping by index and unloads the texture behind each
	 * region, so a texture shared by several regions receives unload once per region. It
	 * dereferences uiPackLibrary without a check, so loadStore must have got as far as assigning
	 * the library.
	 */
	public void unloadStore(){
		unloadFonts();
		for(int i = 0;i < uiPackLibrary.getIDMapping().size();i++){
			uiPackLibrary.getIDMapping().valueAt(i).getTexture().unload();
		}
		handler.sendEmptyMessage(1);
	}
	
	/**
	 * Same role as uiPackLibrary, for the level-select pack described by "level.xml". It is null
	 * until loadLevelPack succeeds.
	 */
	public TexturePackTextureRegionLibrary levelPackLibrary;
	//加载关卡界面资源
	public void loadLevelPack(){
		// Unlike the other screens, this one loads no fonts, so smallFont and largeFont are
		// whatever an earlier load left in them, possibly null.
		try {
			final TexturePackLoader texturePackLoader = new TexturePackLoader(this.engine.getTextureManager(), "gfx/ui/");
			final TexturePack uiTexturePack = texturePackLoader.loadFromAsset(context,context.getAssets(), "level.xml");
			uiTexturePack.loadTexture();
			levelPackLibrary = uiTexturePack.getTexturePackTextureRegionLibrary();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Mirrors unloadStore for levelPackLibrary and likewise needs a prior loadLevelPack that
	 * assigned the library. It leaves the fonts alone, matching loadLevelPack.
	 */
	public void unloadLevelPack(){
		for(int i = 0;i < levelPackLibrary.getIDMapping().size();i++){
			levelPackLibrary.getIDMapping().valueAt(i).getTexture().unload();
		}
		handler.sendEmptyMessage(1);
	}
	
	//游戏界面UI资源
	public TiledTextureRegion player,runner,shouter,enemyPao0,enemyPao1,enemyPao2,enemyPao3;
	/**
	 * The level-screen region fields are filled by loadLevel and nulled by unloadLevel.
	 * TiledTextureRegion fields hold a grid of animation frames, and plain TextureRegion fields
	 * hold one image.
	 */
	public TextureRegion onScreenBase,onScreenKnob,buttonA,buttonB,background;
	public TiledTextureRegion effectPao,effectSmallBomb,effectEnemyDamage;
	public TextureRegion zBullet1,zBullet2,zBullet3,zBullet4;
	public TextureRegion lifeIcon,exitIcon,stealthIcon;
	public TiledTextureRegion soundButton,pauseButton,effectBigBomb,effectBossPeijianBomb;
	/**
	 * Filled by loadMenu rather than loadLevel, and released by unloadMenu.
	 */
	public TextureRegion menu,menuButtonBg;
	/**
	 * Filled by loadLevel into the same packed atlas as buttonA and buttonB.
	 */
	public TiledTextureRegion yesButton,noButton;
	
	//关卡boss资源
	public TextureRegion bossOneBullet;
	/**
	 * The boss fields for level N are assigned only when loadLevel runs with levelId N. Fields of
	 * other bosses keep their previous value, which is null unless that boss's level was loaded
	 * and not yet unloaded.
	 */
	public TiledTextureRegion bossOne,bossOneFire,bossOnePao,bossOneGun;
	public TextureRegion bossOneSunHuai;
	
	public TiledTextureRegion bossTwoBody,bossTwoGun,bossTwoPao,bossTwoBulletPao,bossTwoBulletLine;
	public TiledTextureRegion bossTwo,bossTwoFireEffect;
	
	public TiledTextureRegion bossThree,bossThreeFire;
	public TiledTextureRegion bossThreeDamage,bossThreeSmoke,bossThreeSplashFire;
	public TiledTextureRegion bossThreeGuang,bossThreePao,bossThreePaoBullet,bossThreeGuangBullet;
	
	public TiledTextureRegion bossFour,bossFourSmokeEffect,bossFourPao,bossFourGuang,bossFourSplashFire;
	public TiledTextureRegion bossFourGuangBullet,bossFourPaoBullet;
	
	public TiledTextureRegion bossFiveBody,bossFiveFireSmall,bossFiveFireBig,bossFiveFireBullet;
	public TiledTextureRegion bossFiveBulletPao;
	public TiledTextureRegion bossSixBody,bossSixPao,bossSixDamage,bossSixGuang;
	public TiledTextureRegion bossSixPaoBullet,bossSixBulletPao;
	public TiledTextureRegion bossSevenPao,bossSevenGuang,bossSevenDamage,bossSevenSplashFire;
	public TiledTextureRegion bossSevenPaoBullet,bossSevenGuangBullet;
	public TiledTextureRegion bossSevenBody;
	public TiledTextureRegion bossEightBody,bossEightBulletBall,bossEightCore;
	public TiledTextureRegion bossEightPaoBullet,bossEightBulletPao;
	
	
	/**
	 * Loads fonts, then three common atlases, then the boss atlases chosen by levelId. Only ids 1
	 * to 8 have boss branches, so any other id loads just the common set. Each boss uses a small
	 * fixed-layout atlas for its bullets and a builder-packed atlas for its larger sprites.
	 * Nothing is unloaded here, so unloadLevel with the same id has to release these atlases
	 * before another level is loaded.
	 */
	public void loadLevel(int levelId) {
		loadFonts();

		// A plain BitmapTextureAtlas has no build step and nothing packs it. The layout of these
		// eleven images comes entirely from the numbers passed to the region factory, and they must all
		// fit in 512x937. When an image here changes, check those numbers against the other images
		// and the atlas size.
		BitmapTextureAtlas zenTexture = new BitmapTextureAtlas(engine.getTextureManager(), 512, 937, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The numbers after the path are the x and y of the image's top-left corner in the atlas,
		// then its columns and rows of frames. enemyPao0 at (2, 2) is cut into 2 by 4, giving 8
		// frames.
		enemyPao0 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture, context, "gfx/game/enemy_pao0.png",2,2,2,4);
		// enemyPao1 starts at x 102, so enemyPao0 to its left can be at most 100 pixels wide
		// before the two overlap.
		enemyPao1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture, context, "gfx/game/enemy_pao1.png",102,2,4,2);
		enemyPao2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture, context, "gfx/game/enemy_pao2.png",354,2,3,1);
		enemyPao3 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture, context, "gfx/game/enemy_pao3.png",2,196,3,1);
		// player is cut into 7 columns by 11 rows, 77 frames, and starts at (120, 196). With
		// runner placed at y 770, the player image can be at most 574 pixels tall.
		player = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture, context, "gfx/game/player.png",120,196,7,11);
		// runner and shouter sit side by side at y 770. runner at x 2 and shouter at x 90 limit
		// runner to 88 pixels wide.
		runner = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture, context, "gfx/game/runer.png",2,770,2,3);
		shouter = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture, context, "gfx/game/shouter.png",90,770,2,3);
		
		// The four bullets share row 770. Their x values of 170, 185, 203 and 238 cap the first
		// three widths at 15, 18 and 35 pixels, and zBullet4 must end by x 512.
		zBullet1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(zenTexture, context, "gfx/game/zbullet1.png",170,770);
		zBullet2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(zenTexture, context, "gfx/game/zbullet2.png",185,770);
		zBullet3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(zenTexture, context, "gfx/game/zbullet3.png",203,770);
		zBullet4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(zenTexture, context, "gfx/game/zbullet4.png",238,770);
		
		// This atlas has no build step, so load follows the region calls directly.
		zenTexture.load();

		BuildableBitmapTextureAtlas zenTexture2 = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888);
		// The background is chosen per level. levelId 3 reads "gfx/bg/bg3.png", so every level id
		// that is loaded needs a matching image in that folder.
		background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(zenTexture2, context, "gfx/bg/bg" + levelId + ".png");
		onScreenBase = BitmapTextureAtlasTextureRegionFactory.createFromAsset(zenTexture2, context, "gfx/ui/onscreen_control_base.png");
		onScreenKnob = BitmapTextureAtlasTextureRegionFactory.createFromAsset(zenTexture2, context, "gfx/ui/onscreen_control_knob.png");
		buttonA = BitmapTextureAtlasTextureRegionFactory.createFromAsset(zenTexture2, context, "gfx/ui/buttonA.png");
		buttonB = BitmapTextureAtlasTextureRegionFactory.createFromAsset(zenTexture2, context, "gfx/ui/buttonB.png");
		// Tiled regions in a buildable atlas take only columns and rows, because the builder
		// assigns positions. effectPao is 1 column by 2 rows, giving 2 frames.
		effectPao = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture2, context, "gfx/game/effect_pao.png", 1, 2);
		effectSmallBomb = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture2, context, "gfx/game/effect_small_bomb.png", 2, 3);
		effectEnemyDamage = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture2, context, "gfx/game/effect_enemy_damage.png",3,2);
		lifeIcon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(zenTexture2, context, "gfx/ui/icon_life.png");
		exitIcon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(zenTexture2, context, "gfx/ui/icon_exit.png");
		stealthIcon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(zenTexture2, context, "gfx/ui/icon_yinshen.png");
		soundButton = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture2, context, "gfx/ui/btn_sound.png", 1, 2);
		pauseButton = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture2, context, "gfx/ui/btn_pause.png", 1, 2);
		yesButton = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture2, context, "gfx/ui/btn_yes.png", 1, 2);
		noButton = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture2, context, "gfx/ui/btn_no.png", 1, 2);
		
		try {
			// Same builder settings as the menu atlas. If the fifteen images do not fit in
			// 1024x1024, the exception is printed, this atlas stays unloaded, and the method goes
			// on to the next atlas and the boss assets.
			zenTexture2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			zenTexture2.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		
		// The two explosion sheets get their own 1024x512 atlas. effectBigBomb is 5 by 2, 10
		// frames, and effectBossPeijianBomb is 3 by 2, 6 frames.
		BuildableBitmapTextureAtlas zenTexture4 = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 1024, 512, BitmapTextureFormat.RGBA_8888);
		effectBigBomb = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture4, context, "gfx/game/effect_big_bomb.png",5,2);
		effectBossPeijianBomb = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture4, context, "gfx/game/effect_boss_peijian_bomb.png",3,2);
		try {
			zenTexture4.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			zenTexture4.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		
		//加载BOSS资源
		if(levelId == 1){
			// The bullet atlas is 42x24 and holds a single image placed at (0, 0), so that image
			// must fit within those bounds.
			BitmapTextureAtlas bossBulletAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 42, 24, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bossOneBullet = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bossBulletAtlas, context, "gfx/boss/boss1/bullet_pao.png",0,0);
			bossBulletAtlas.load();
			
			// The atlases in this method are locals, so after it returns they are reachable only
			// through the region fields, which is how unloadLevel finds them to release.
			BuildableBitmapTextureAtlas zenTexture3 = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888);
			bossOne = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss1/boss1.png",1,2);
			bossOneFire = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss1/fire.png",2,1);
			bossOneGun = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss1/gun.png",2,1);
			bossOnePao = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss1/pao.png",1,2);
			bossOneSunHuai = BitmapTextureAtlasTextureRegionFactory.createFromAsset(zenTexture3, context, "gfx/boss/boss1/bosssunhuai.png");
			try {
				zenTexture3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
				zenTexture3.load();
			} catch (TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
		}
		
		if(levelId == 2){
			// Level two places five images by hand in 194x321. body at (2, 2) can be at most 93
			// wide before bulletLine at x 95, and bulletLine at most 28 wide before bulletPao at x
			// 123. gun at y 105 and pao at y 154 stack below. body is a 1 by 1 tiled region, a
			// single frame.
			BitmapTextureAtlas bossBulletAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 194, 321, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bossTwoBody = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss2/body.png",2,2,1,1);
			bossTwoBulletLine = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss2/bullet_line.png",95,2,1,2);
			bossTwoBulletPao = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss2/bullet_pao.png",123,2,1,2);
			bossTwoGun = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss2/gun.png",2,105,3,1);
			bossTwoPao = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss2/pao.png",2,154,1,3);
			bossBulletAtlas.load();
			
			// This packed atlas is 256 wide by 1024 high, and it is built below with padding 2
			// instead of 1.
			BuildableBitmapTextureAtlas zenTexture3 = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 256, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bossTwo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss2/boss2.png",1,3);
			bossTwoFireEffect = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss2/effect_fire.png",1,2);
			try {
				// Padding 2 is the only departure from the (0, 0, 1) settings used by every other
				// packed atlas in this class.
				zenTexture3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
				zenTexture3.load();
			} catch (TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
		}
		
		if(levelId == 3){
			// Level three's bullet atlas is 245x145 with four images on row 2 at x 2, 58, 82 and
			// 183. The gaps cap the first three at 56, 24 and 101 pixels wide, and the last must
			// end by x 245.
			BitmapTextureAtlas bossBulletAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 245, 145, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bossThreeGuang = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss3/boss3_guang.png",2,2,1,2);
			bossThreeGuangBullet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss3/boss3_guang_bullet.png",58,2,1,1);
			bossThreePao = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss3/boss3_pao.png",82,2,1,1);
			bossThreePaoBullet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss3/boss3_pao_bullet.png",183,2,2,1);
			bossBulletAtlas.load();
			
			BuildableBitmapTextureAtlas zenTexture3 = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 512, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bossThree = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss3/boss3.png",1,2);
			bossThreeFire = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss3/boss3_fire.png",2,1);
			bossThreeDamage = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss3/boss3_damage.png",2,1);
			bossThreeSmoke = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss3/boss3_smoke.png",2,2);
			bossThreeSplashFire = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss3/boss3_splash_fire.png",2,1);
			try {
				zenTexture3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
				zenTexture3.load();
			} catch (TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
		}
		
		if(levelId == 4){
			// Level four reuses boss three's bullet image files, decoded again into a separate
			// 83x68 atlas. The pao bullet at x 23 caps the guang bullet at 23 pixels wide.
			BitmapTextureAtlas bossBulletAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 83, 68, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bossFourGuangBullet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss3/boss3_guang_bullet.png",0,0,1,1);
			bossFourPaoBullet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss3/boss3_pao_bullet.png",23,0,2,1);
			bossBulletAtlas.load();
			
			BuildableBitmapTextureAtlas zenTexture3 = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// bossFour is 3 by 3, 9 frames, the largest frame grid among the boss sprites loaded
			// here.
			bossFour = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss4/boss4.png",3,3);
			bossFourSmokeEffect = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss4/boss4_effect_smoke.png",4,1);
			bossFourGuang = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss4/boss4_guang.png",1,1);
			bossFourPao = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss4/boss4_pao.png",2,1);
			// Reads boss three's splash fire image, packed into level four's own atlas.
			bossFourSplashFire = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss3/boss3_splash_fire.png",2,1);
			try {
				zenTexture3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
				zenTexture3.load();
			} catch (TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
		}
		if(levelId == 5){
			// Level five reuses boss two's pao bullet image, 1 by 2 frames, placed alone at (0, 0)
			// in a 69x57 atlas.
			BitmapTextureAtlas bossBulletAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 69, 57, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bossFiveBulletPao = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss2/bullet_pao.png",0,0,1,2);
			bossBulletAtlas.load();
			
			BuildableBitmapTextureAtlas zenTexture3 = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 1024, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bossFiveBody = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss5/boss5.png",2,1);
			bossFiveFireSmall = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss5/boss5_fire_small.png",3,1);
			bossFiveFireBig = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss5/boss5_fire_big.png",1,2);
			bossFiveFireBullet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss5/boss5_fire_bullet.png",1,2);
			try {
				zenTexture3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
				zenTexture3.load();
			} catch (TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
		}
		if(levelId == 6){
			// Level six places its own pao bullet at (2, 2) and boss two's bullet image at (2, 70)
			// in a 190x129 atlas. Its own pao bullet can therefore be at most 68 pixels tall.
			BitmapTextureAtlas bossBulletAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 190, 129, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bossSixPaoBullet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss6/boss6_pao_bullet.png",2,2,1,2);
			bossSixBulletPao = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss2/bullet_pao.png",2,70,1,2);
			bossBulletAtlas.load();
			
			BuildableBitmapTextureAtlas zenTexture3 = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bossSixBody = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss6/boss6.png",2,3);
			bossSixDamage = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss6/boss6_damage.png",4,1);
			bossSixGuang = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss6/boss6_guang.png",1,2);
			bossSixPao = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss6/boss6_pao.png",1,1);
			try {
				zenTexture3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
				zenTexture3.load();
			} catch (TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
		}
		if(levelId == 7){
			// Same files and positions as level four's bullet atlas, but a fresh atlas whose
			// regions go to the level-seven fields.
			BitmapTextureAtlas bossBulletAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 83, 68, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bossSevenGuangBullet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss3/boss3_guang_bullet.png",0,0,1,1);
			bossSevenPaoBullet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss3/boss3_pao_bullet.png",23,0,2,1);
			bossBulletAtlas.load();
			
			BuildableBitmapTextureAtlas zenTexture3 = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 1024, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bossSevenBody = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss7/boss7.png",2,1);
			bossSevenDamage = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss7/boss7_damage.png",4,1);
			bossSevenGuang = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss7/boss7_guang.png",2,1);
			bossSevenPao = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss7/boss7_pao.png",1,1);
			bossSevenSplashFire = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss3/boss3_splash_fire.png",2,1);
			try {
				zenTexture3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
				zenTexture3.load();
			} catch (TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
		}
		if(levelId == 8){
			// Level eight combines boss three's pao bullet at (2, 2) with boss one's bullet image
			// at (2, 72) in a 64x98 atlas, capping the first at 70 pixels tall.
			BitmapTextureAtlas bossBulletAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 64, 98, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bossEightPaoBullet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss3/boss3_pao_bullet.png",2,2,2,1);
			bossEightBulletPao = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bossBulletAtlas, context, "gfx/boss/boss1/bullet_pao.png",2,72,1,1);
			bossBulletAtlas.load();
			
			BuildableBitmapTextureAtlas zenTexture3 = new BuildableBitmapTextureAtlas(this.engine.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// bossEightBody is 1 column by 4 rows, 4 frames. bossEightCore below is a 1 by 1 tiled
			// region holding a single frame.
			bossEightBody = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss8/boss8.png",1,4);
			bossEightBulletBall = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss8/boss8_bullet_ball.png",1,2);
			bossEightCore = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zenTexture3, context, "gfx/boss/boss8/body.png",1,1);
			try {
				zenTexture3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
				zenTexture3.load();
			} catch (TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
		}
	}
	

	/**
	 * Releases textures through the region fields, since the atlases were local to loadLevel. Each
	 * check skips a null field or a region without a texture, then unloads and nulls it. levelId
	 * must match the id given to loadLevel, because only that id's boss branch runs; with any
	 * other id the loaded boss atlases stay.
	 */
	public void unloadLevel(int levelId) {
		
		// enemyPao0 through zBullet4 all live in the one fixed-layout atlas. The first unload here
		// releases it, and the following checks repeat the call on that same texture.
		if (enemyPao0 != null && enemyPao0.getTexture() != null) {
			enemyPao0.getTexture().unload();
			enemyPao0 = null;
		}
		if (enemyPao1 != null && enemyPao1.getTexture() != null) {
			enemyPao1.getTexture().unload();
			enemyPao1 = null;
		}
		if (enemyPao2 != null && enemyPao2.getTexture() != null) {
			enemyPao2.getTexture().unload();
			enemyPao2 = null;
		}
		if (enemyPao3 != null && enemyPao3.getTexture() != null) {
			enemyPao3.getTexture().unload();
			enemyPao3 = null;
		}
		
		if (player != null && player.getTexture() != null) {
			player.getTexture().unload();
			player = null;
		}
		if (runner != null && runner.getTexture() != null) {
			runner.getTexture().unload();
			runner = null;
		}
		if (shouter != null && shouter.getTexture() != null) {
			shouter.getTexture().unload();
			shouter = null;
		}
		if (zBullet1 != null && zBullet1.getTexture() != null) {
			zBullet1.getTexture().unload();
			zBullet1 = null;
		}
		if (zBullet2 != null && zBullet2.getTexture() != null) {
			zBullet2.getTexture().unload();
			zBullet2 = null;
		}
		if (zBullet3 != null && zBullet3.getTexture() != null) {
			zBullet3.getTexture().unload();
			zBullet3 = null;
		}
		if (zBullet4 != null && zBullet4.getTexture() != null) {
			zBullet4.getTexture().unload();
			zBullet4 = null;
		}

		// These fields share the packed 1024x1024 atlas. background, yesButton and noButton sit in
		// it as well, so its release covers them, while their fields keep their references.
		if (onScreenBase != null && onScreenBase.getTexture() != null) {
			onScreenBase.getTexture().unload();
			onScreenBase = null;
		}
		if (onScreenKnob != null && onScreenKnob.getTexture() != null) {
			onScreenKnob.getTexture().unload();
			onScreenKnob = null;
		}

		if (buttonA != null && buttonA.getTexture() != null) {
			buttonA.getTexture().unload();
			buttonA = null;
		}
		if (buttonB != null && buttonB.getTexture() != null) {
			buttonB.getTexture().unload();
			buttonB = null;
		}

		if (effectPao != null && effectPao.getTexture() != null) {
			effectPao.getTexture().unload();
			effectPao = null;
		}
		if (effectSmallBomb != null && effectSmallBomb.getTexture() != null) {
			effectSmallBomb.getTexture().unload();
			effectSmallBomb = null;
		}
		if (effectEnemyDamage != null && effectEnemyDamage.getTexture() != null) {
			effectEnemyDamage.getTexture().unload();
			effectEnemyDamage = null;
		}
		
		if (lifeIcon != null && lifeIcon.getTexture() != null) {
			lifeIcon.getTexture().unload();
			lifeIcon = null;
		}
		if (exitIcon != null && exitIcon.getTexture() != null) {
			exitIcon.getTexture().unload();
			exitIcon = null;
		}
		if (stealthIcon != null && stealthIcon.getTexture() != null) {
			stealthIcon.getTexture().unload();
			stealthIcon = null;
		}
		
		if (soundButton != null && soundButton.getTexture() != null) {
			soundButton.getTexture().unload();
			soundButton = null;
		}
		if (pauseButton != null && pauseButton.getTexture() != null) {
			pauseButton.getTexture().unload();
			pauseButton = null;
		}
		
		// The two explosion sheets share one atlas, so both checks reach the same texture.
		if(effectBigBomb != null && effectBigBomb.getTexture() != null){
			effectBigBomb.getTexture().unload();
			effectBigBomb = null;
		}
		if(effectBossPeijianBomb != null && effectBossPeijianBomb.getTexture() != null){
			effectBossPeijianBomb.getTexture().unload();
			effectBossPeijianBomb = null;
		}

		// Boss one has two atlases: bossOneBullet reaches the bullet atlas, and the other five
		// fields reach the packed one.
		if(levelId == 1){
			if(bossOneBullet != null && bossOneBullet.getTexture() != null){
				bossOneBullet.getTexture().unload();
				bossOneBullet = null;
			}
			if(bossOne != null && bossOne.getTexture() != null){
				bossOne.getTexture().unload();
				bossOne = null;
			}
			if(bossOneFire != null && bossOneFire.getTexture() != null){
				bossOneFire.getTexture().unload();
				bossOneFire = null;
			}
			if(bossOneGun != null && bossOneGun.getTexture() != null){
				bossOneGun.getTexture().unload();
				bossOneGun = null;
			}
			if(bossOnePao != null && bossOnePao.getTexture() != null){
				bossOnePao.getTexture().unload();
				bossOnePao = null;
			}
			if(bossOneSunHuai != null && bossOneSunHuai.getTexture() != null){
				bossOneSunHuai.getTexture().unload();
				bossOneSunHuai = null;
			}
		}
		if(levelId == 2){
			if(bossTwoBody != null && bossTwoBody.getTexture() != null){
				bossTwoBody.getTexture().unload();
				bossTwoBody = null;
			}
			if(bossTwoBulletLine != null && bossTwoBulletLine.getTexture() != null){
				bossTwoBulletLine.getTexture().unload();
				bossTwoBulletLine = null;
			}
			if(bossTwoBulletPao != null && bossTwoBulletPao.getTexture() != null){
				bossTwoBulletPao.getTexture().unload();
				bossTwoBulletPao = null;
			}
			if(bossTwoGun != null && bossTwoGun.getTexture() != null){
				bossTwoGun.getTexture().unload();
				bossTwoGun = null;
			}
			if(bossTwoPao != null && bossTwoPao.getTexture() != null){
				bossTwoPao.getTexture().unload();
				bossTwoPao = null;
			}
			if(bossTwo != null && bossTwo.getTexture() != null){
				bossTwo.getTexture().unload();
				bossTwo = null;
			}
			if(bossTwoFireEffect != null && bossTwoFireEffect.getTexture() != null){
				bossTwoFireEffect.getTexture().unload();
				bossTwoFireEffect = null;
			}
		}
		if(levelId == 3){
			if(bossThreeGuang != null && bossThreeGuang.getTexture() != null){
				bossThreeGuang.getTexture().unload();
				bossThreeGuang = null;
			}
			if(bossThreeGuangBullet != null && bossThreeGuangBullet.getTexture() != null){
				bossThreeGuangBullet.getTexture().unload();
				bossThreeGuangBullet = null;
			}
			if(bossThreePao != null && bossThreePao.getTexture() != null){
				bossThreePao.getTexture().unload();
				bossThreePao = null;
			}
			if(bossThreePaoBullet != null && bossThreePaoBullet.getTexture() != null){
				bossThreePaoBullet.getTexture().unload();
				bossThreePaoBullet = null;
			}
			// bossThreeSplashFire shares this packed atlas with bossThree, so it is released here
			// along with it.
			if(bossThree != null && bossThree.getTexture() != null){
				bossThree.getTexture().unload();
				bossThree = null;
			}
			if(bossThreeFire != null && bossThreeFire.getTexture() != null){
				bossThreeFire.getTexture().unload();
				bossThreeFire = null;
			}
			if(bossThreeDamage != null && bossThreeDamage.getTexture() != null){
				bossThreeDamage.getTexture().unload();
				bossThreeDamage = null;
			}
			if(bossThreeSmoke != null && bossThreeSmoke.getTexture() != null){
				bossThreeSmoke.getTexture().unload();
				bossThreeSmoke = null;
			}
		}
		if(levelId == 4){
			if(bossFourGuangBullet != null && bossFourGuangBullet.getTexture() != null){
				bossFourGuangBullet.getTexture().unload();
				bossFourGuangBullet = null;
			}
			if(bossFourPaoBullet != null && bossFourPaoBullet.getTexture() != null){
				bossFourPaoBullet.getTexture().unload();
				bossFourPaoBullet = null;
			}
			if(bossFour != null && bossFour.getTexture() != null){
				bossFour.getTexture().unload();
				bossFour = null;
			}
			if(bossFourSmokeEffect != null && bossFourSmokeEffect.getTexture() != null){
				bossFourSmokeEffect.getTexture().unload();
				bossFourSmokeEffect = null;
			}
			if(bossFourGuang != null && bossFourGuang.getTexture() != null){
				bossFourGuang.getTexture().unload();
				bossFourGuang = null;
			}
			if(bossFourPao != null && bossFourPao.getTexture() != null){
				bossFourPao.getTexture().unload();
				bossFourPao = null;
			}
			if(bossFourSplashFire != null && bossFourSplashFire.getTexture() != null){
				bossFourSplashFire.getTexture().unload();
				bossFourSplashFire = null;
			}
		}
		if(levelId == 5){
			if(bossFiveBulletPao != null && bossFiveBulletPao.getTexture() != null){
				bossFiveBulletPao.getTexture().unload();
				bossFiveBulletPao = null;
			}
			if(bossFiveBody != null && bossFiveBody.getTexture() != null){
				bossFiveBody.getTexture().unload();
				bossFiveBody = null;
			}
			if(bossFiveFireSmall != null && bossFiveFireSmall.getTexture() != null){
				bossFiveFireSmall.getTexture().unload();
				bossFiveFireSmall = null;
			}
			if(bossFiveFireBig != null && bossFiveFireBig.getTexture() != null){
				bossFiveFireBig.getTexture().unload();
				bossFiveFireBig = null;
			}
			if(bossFiveFireBullet != null && bossFiveFireBullet.getTexture() != null){
				bossFiveFireBullet.getTexture().unload();
				bossFiveFireBullet = null;
			}
		}
		if(levelId == 6){
			if(bossSixPaoBullet != null && bossSixPaoBullet.getTexture() != null){
				bossSixPaoBullet.getTexture().unload();
				bossSixPaoBullet = null;
			}
			if(bossSixBulletPao != null && bossSixBulletPao.getTexture() != null){
				bossSixBulletPao.getTexture().unload();
				bossSixBulletPao = null;
			}
			if(bossSixBody != null && bossSixBody.getTexture() != null){
				bossSixBody.getTexture().unload();
				bossSixBody = null;
			}
			if(bossSixDamage != null && bossSixDamage.getTexture() != null){
				bossSixDamage.getTexture().unload();
				bossSixDamage = null;
			}
			if(bossSixGuang != null && bossSixGuang.getTexture() != null){
				bossSixGuang.getTexture().unload();
				bossSixGuang = null;
			}
			if(bossSixPao != null && bossSixPao.getTexture() != null){
				bossSixPao.getTexture().unload();
				bossSixPao = null;
			}
		}
		if(levelId == 7){
			if(bossSevenGuangBullet != null && bossSevenGuangBullet.getTexture() != null){
				bossSevenGuangBullet.getTexture().unload();
				bossSevenGuangBullet = null;
			}
			if(bossSevenPaoBullet != null && bossSevenPaoBullet.getTexture() != null){
				bossSevenPaoBullet.getTexture().unload();
				bossSevenPaoBullet = null;
			}
			if(bossSevenBody != null && bossSevenBody.getTexture() != null){
				bossSevenBody.getTexture().unload();
				bossSevenBody = null;
			}
			if(bossSevenDamage != null && bossSevenDamage.getTexture() != null){
				bossSevenDamage.getTexture().unload();
				bossSevenDamage = null;
			}
			if(bossSevenGuang != null && bossSevenGuang.getTexture() != null){
				bossSevenGuang.getTexture().unload();
				bossSevenGuang = null;
			}
			if(bossSevenPao != null && bossSevenPao.getTexture() != null){
				bossSevenPao.getTexture().unload();
				bossSevenPao = null;
			}
			if(bossSevenSplashFire != null && bossSevenSplashFire.getTexture() != null){
				bossSevenSplashFire.getTexture().unload();
				bossSevenSplashFire = null;
			}
		}
		if(levelId == 8){
			if(bossEightPaoBullet != null && bossEightPaoBullet.getTexture() != null){
				bossEightPaoBullet.getTexture().unload();
				bossEightPaoBullet = null;
			}
			if(bossEightBulletPao != null && bossEightBulletPao.getTexture() != null){
				bossEightBulletPao.getTexture().unload();
				bossEightBulletPao = null;
			}
			if(bossEightBody != null && bossEightBody.getTexture() != null){
				bossEightBody.getTexture().unload();
				bossEightBody = null;
			}
			if(bossEightBulletBall != null && bossEightBulletBall.getTexture() != null){
				bossEightBulletBall.getTexture().unload();
				bossEightBulletBall = null;
			}
			if(bossEightCore != null && bossEightCore.getTexture() != null){
				bossEightCore.getTexture().unload();
				bossEightCore = null;
			}
		}
		
		// Fonts go last, after the level atlases. The handler then gets message 1, the same signal
		// every unload method sends.
		unloadFonts();
		handler.sendEmptyMessage(1);
	}

}
