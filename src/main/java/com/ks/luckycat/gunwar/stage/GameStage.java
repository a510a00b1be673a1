/*
 * Runs one level of a side-scrolling shooter on AndEngine with Box2D. loadScene reads the level id
 * and loads that level's textures. createScene then builds the background, turns the level's TMX
 * map into static collision bodies and enemy sprites, adds the HUD buttons, and creates a dynamic
 * player body that the camera chases. Game events arrive as Android messages through
 * messageHandler and handleMessage, which removes bodies on the update thread, tracks lives, shows
 * the win or lose dialog and leaves the stage. Pausing is a static flag that refreshPause passes
 * on to the scene, to living enemies and to the current level's boss. Much state is static
 * (enemies, namedEntities, player, walls, paused, bossSpawned), so it belongs to the class rather
 * than to one stage instance.
 */
package com.ks.luckycat.gunwar.stage;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.ks.luckycat.gunwar.boss.Boss2Sprite;
import com.ks.luckycat.gunwar.boss.Boss3Sprite;
import com.ks.luckycat.gunwar.boss.Boss4Sprite;
import com.ks.luckycat.gunwar.boss.Boss1Sprite;
import com.ks.luckycat.gunwar.boss.Boss5Sprite;
import com.ks.luckycat.gunwar.boss.Boss7Sprite;
import com.ks.luckycat.gunwar.boss.FinalBossSprite;
import com.ks.luckycat.gunwar.boss.Boss6Sprite;
import com.ks.luckycat.gunwar.enemy.EnemySprite;
import com.ks.luckycat.gunwar.enemy.PlayerSprite;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.BodyUtils;
import com.ks.luckycat.gunwar.ui.DialogManager;
import com.ks.luckycat.gunwar.ui.GameSettings;
import com.ks.luckycat.gunwar.ui.MusicTrack;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

public class GameStage extends LoadingStage

{
	/**游戏场景管理类*/
	public PhysicsWorld physicsWorld;
	TMXTiledMap tiledMap;
	Body playerBody;
	private FixtureDef fixtureDef;
	Rectangle objectRect;
	/**
	 * Static, so entries outlive a single stage instance. It holds every EnemySprite built from
	 * the map's "enemy" layer, in map order, and refreshPause casts each entry to EnemySprite.
	 */
	public static java.util.ArrayList enemies=new java.util.ArrayList();
	public static java.util.ArrayList pendingList=new java.util.ArrayList();
	public static java.util.ArrayList cachedList=new java.util.ArrayList();
	/**
	 * Last compass string built by handleDirection: the vertical letter ("n" or "s") followed by
	 * the horizontal one ("e" or "w"), or empty. A move is issued only when this value changes.
	 */
	public static String direction="";
	private Text lifeText;
	/**
	 * Snapshot of the scene's children, taken once in createScene and searched by findShapeByData.
	 * Shapes attached after the snapshot, such as the player and the bosses, are not in it.
	 */
	public static java.util.ArrayList namedEntities=new java.util.ArrayList();
	/**
	 * Static so that handleDirection can reach it without a stage reference. It stays null until
	 * createScene runs, and handleDirection needs it to be set.
	 */
	public static PlayerSprite player=null; 
	public static boolean muted=false;
	Rectangle pauseOverlay;
	AnimatedSprite confirmButton,cancelButton;
	Boss1Sprite boss1;
	Boss2Sprite boss2;
	Boss3Sprite boss3;
	Boss4Sprite boss4;
	public static Boss5Sprite boss5;
	Boss6Sprite boss6;
	Boss7Sprite boss7;
	public static FinalBossSprite boss8;
	Sprite leftButton,rightButton;
	Sprite shieldButton;
	public Rectangle bossPoint;
	boolean pendingFlag;
	String pendingText="";
	String pendingHint="";
	boolean onLand,onPlatform,touchedSpike,bossPointSeen;
	/**
	 * Read by refreshPause. toggleExitDialog and leaveStage set it before calling refreshPause, so
	 * the new value is what gets applied.
	 */
	public static boolean paused=false;
	GameSettings saveData;
	int levelId=1;
	HUD hud=null;
	boolean gameOver=false;
	Handler messageHandler=new GameMessageHandler(this);
	Runnable updateTask=new GameTickTask(this);
	/**
	 * Set by spawnBoss so that only one boss is created. refreshPause touches bosses only while
	 * this is true.
	 */
	public static boolean bossSpawned=false;
	
	/**
	 * Turns a joystick reading into a move. X counts only beyond ±0.5 and Y only beyond ±0.3. For
	 * example, (0.8, -0.5) gives "ne" and moveWithDirection(2, 0.8). A reading of (0.4, 0.2) gives
	 * "", which issues no call if direction is already empty. Only an exact (0, 0) always plays
	 * stand animation 7.
	 */
	public static void handleDirection(float directionX,float directionY)
	{	
		String horizontal="";
		String vertical="";
		if(directionX==0&&directionY==0)
		{
			com.ks.luckycat.gunwar.stage.GameStage.direction="";
			com.ks.luckycat.gunwar.stage.GameStage.player.playStandAnimation(7);
		}
		else
		{
			if(directionX>0.5f)
			{
				horizontal="e";
			}
			if(directionX<-0.5f)
			{
				horizontal="w";
			}
			if(directionY>0.3f)
			{
				vertical="s";
			}
			if(directionY<-0.3f)
			{
				vertical="n";
			}
	        // Comparing with the stored direction makes repeated readings in the same sector do
	        // nothing. The move is started once per change rather than every frame.
	        if(!com.ks.luckycat.gunwar.stage.GameStage.direction.equals(vertical+horizontal))
			{
	        	com.ks.luckycat.gunwar.stage.GameStage.direction=vertical+horizontal;
				if(com.ks.luckycat.gunwar.stage.GameStage.direction.equals("ne"))
				{		
					com.ks.luckycat.gunwar.stage.GameStage.player.moveWithDirection(2,directionX);
				}
				else if(com.ks.luckycat.gunwar.stage.GameStage.direction.equals("sw"))
				{
					com.ks.luckycat.gunwar.stage.GameStage.player.moveWithDirection(6,directionX);
				}
				else if(com.ks.luckycat.gunwar.stage.GameStage.direction.equals("se"))
				{
					com.ks.luckycat.gunwar.stage.GameStage.player.moveWithDirection(3,directionX);
				}
				else if(com.ks.luckycat.gunwar.stage.GameStage.direction.equals("nw"))
				{
					com.ks.luckycat.gunwar.stage.GameStage.player.moveWithDirection(5,directionX);
				}
				else if(com.ks.luckycat.gunwar.stage.GameStage.direction.equals("e"))
				{
					com.ks.luckycat.gunwar.stage.GameStage.player.moveWithDirection(1,directionX);
				}
				else if(com.ks.luckycat.gunwar.stage.GameStage.direction.equals("w"))
				{
					com.ks.luckycat.gunwar.stage.GameStage.player.moveWithDirection(4,directionX);
				}
				else if(com.ks.luckycat.gunwar.stage.GameStage.direction.equals("s"))
				{
					// Straight down and straight up do not move the player; they only play stand
					// animations 9 and 8.
					com.ks.luckycat.gunwar.stage.GameStage.player.playStandAnimation(9);
				}
				else if(com.ks.luckycat.gunwar.stage.GameStage.direction.equals("n"))
				{	
					com.ks.luckycat.gunwar.stage.GameStage.player.playStandAnimation(8);	
				}
			}	
	    }	
	}

	/**
	 * Type 0 selects the victory title and message, and type 1 the defeat ones. The type and
	 * messageHandler are handed to the DialogManager singleton, so the dialog's buttons can reply
	 * through handleMessage.
	 */
	private void showResultDialog(int type)
	{
		String title="胜利";
		String msg="恭喜，已解锁下一关！";
		if(type==1)
		{
			title="失败";
			msg="去商店买5条命吧~";
		}
		DialogManager dialogManager=DialogManager.getInstance();
		dialogManager.title=title;
		dialogManager.message=msg;
		dialogManager.handler=messageHandler;
		dialogManager.dialogType=type;
		dialogManager.showDialog(this);
	}
	
	/**
	 * Dispatches on msg.what and ignores unknown codes. Codes 5, 6 and 7 leave the stage through
	 * leaveStage with 2, 1 and 3. Being synchronized, two messages for the same stage are handled
	 * one at a time.
	 */
	private synchronized void handleMessage(android.os.Message msg)
	{
		switch(msg.what)
		{
			case 1:
			finish();
			break;
			case 2:
				// Bodies are destroyed on the update thread, between the world's steps.
				final String bodyUserData=msg.getData().getString("body_user_data");
				runOnUpdateThread(() -> removeBodyByData(bodyUserData));
				break;
			case 3://lose a life
				// The current count is parsed back from lifeText, so that text must hold a plain
				// integer. When it shows 0, no life is taken.
				int oldCount=Integer.parseInt(lifeText.getText().toString());
				if(oldCount>0)
				{
					saveData.addStatusValue("FIVE_LIFE",-1);
					lifeText.setText(""+saveData.getStatusValue("FIVE_LIFE"));
				}
				break;
			case 4://victory
				// gameOver makes victory and defeat one-shot. Any later code 4 or 9 is ignored
				// until resetGameOver clears the flag.
				if(!gameOver)
				{
					gameOver=true;
					musicPlayer.playMusic(MusicTrack.WIN, false, 0);
					showResultDialog(0);
					// Records the current level id in the saved settings after the victory dialog
					// is shown.
					saveData.setMapLevel(levelId);
				}
				break;
			case 5://go to store
				leaveStage(2);
				break;
			case 6://go to level select
				leaveStage(1);
				break;
			case 7:
				leaveStage(3);
				break;
			case 9://defeat
				if(!gameOver)
				{
					gameOver=true;
					// Takes one life from the saved FIVE_LIFE value before the defeat music and
					// dialog start.
					saveData.addStatusValue("FIVE_LIFE",-1);
					musicPlayer.playMusic(MusicTrack.LOSE, false, 0);
					showResultDialog(1);
				}
				break;
			case 10://enable god
				// The shield button is shown and made touchable only while the saved WUDI value is
				// positive. This step relies on createScene having built the button.
				boolean enabled=saveData.getStatusValue("WUDI")>0;
				if(enabled) 
				{
					shieldButton.setVisible(true);
					hud.registerTouchArea(shieldButton);
				}
				break;
		}
	}
	
	/**
	 * Each object in the group becomes an invisible rectangle with a static box body, and the
	 * body's userData is set to the given layer label.
	 */
	private void spawnStaticBodies(org.andengine.extension.tmx.TMXObjectGroup objLayer,String userData)
	{
		for(final org.andengine.extension.tmx.TMXObject tmxObject:objLayer.getTMXObjects())	
		{
			objectRect=new Rectangle(tmxObject.getX(),tmxObject.getY(),tmxObject.getWidth(),tmxObject.getHeight(),this.getVertexBufferObjectManager());
			// Typed objects also mark the level's left wall, right wall and boss point. If several
			// objects share a type, the last one in the group wins.
			if(tmxObject.getType()!=null)
			{
				if(tmxObject.getType().equals("leftwall"))
				{
					leftWall=objectRect;
				}
			}
			if(tmxObject.getType()!=null)
			{
				if(tmxObject.getType().equals("rightwall"))
				{
					rightWall=objectRect;
				}
			}
			if(tmxObject.getType()!=null)
			{
				if(tmxObject.getType().equals("bosspoint"))
				{
					bossPoint=objectRect;
				}
			}
			// Density 0, elasticity 0, friction 1. Category bit 1 with mask 7 (1|2|4) lets map
			// bodies collide with categories 1, 2 and 4, which are the bits this code gives map,
			// player and enemy fixtures.
			fixtureDef = PhysicsFactory.createFixtureDef(0f, 0f, 1, false, (short)1, (short)7, (short)0);
	    	Body body=PhysicsFactory.createBoxBody(physicsWorld, objectRect, BodyType.StaticBody, fixtureDef);
	    	body.setUserData(userData);
			// Hidden but still attached, so the rectangle appears in the namedEntities snapshot
			// and keeps its scene position.
			objectRect.setVisible(false);
			scene.attachChild(objectRect);	
		}
	}
	
	
	/**
	 * Walks the object groups by name. Groups "land", "platform" and "dingci" become static
	 * bodies, and "enemy" objects become EnemySprites. Groups with any other name are ignored.
	 */
	private void loadMapObjects(TMXTiledMap tiledMap)
	{
		for(final TMXObjectGroup objLayer:tiledMap.getTMXObjectGroups())
		{
			if(objLayer.getName().equals("land"))
			{
				spawnStaticBodies(objLayer,"land");
			}
			if(objLayer.getName().equals("platform"))
			{
				spawnStaticBodies(objLayer,"platform");
			}
			if(objLayer.getName().equals("dingci"))
			{
				spawnStaticBodies(objLayer,"dingci");
			}
			if(objLayer.getName().equals("enemy"))
			{
				for(final TMXObject tmxObject:objLayer.getTMXObjects())	
				{
					// Untyped enemy objects are skipped. A type not matched below leaves the
					// texture region null.
					if(tmxObject.getType()!=null)
					{
						int x=tmxObject.getX();
						// y is the object's bottom edge, and the sprite is then raised by its own
						// height to stand on it. For example, an object at y=100 with height 32
						// gives 132, and a 48-high sprite is moved to 84.
						int y=tmxObject.getY()+tmxObject.getHeight();
						String type=tmxObject.getType();
						String name=tmxObject.getName();
						BodyType bodyType=BodyType.StaticBody;
						boolean dynamicbody=false;
						TiledTextureRegion tiledTextureRegion=null;
						if(type.equals("runer"))
						{
							bodyType=BodyType.DynamicBody;
							dynamicbody=true;
				    		tiledTextureRegion=GameTextures.getInstance().runner;
						}
						if(type.equals("shouter"))
						{
							bodyType=BodyType.DynamicBody;
							tiledTextureRegion=GameTextures.getInstance().shouter;
							dynamicbody=true;
						}
						if(type.equals("pao0"))
						{
							tiledTextureRegion=GameTextures.getInstance().enemyPao0;
						}
						if(type.equals("pao1"))
						{
							tiledTextureRegion=GameTextures.getInstance().enemyPao1;
						}
						if(type.equals("pao2"))
						{
							tiledTextureRegion=GameTextures.getInstance().enemyPao2;
						}
						if(type.equals("pao3"))
						{
							tiledTextureRegion=GameTextures.getInstance().enemyPao3;
						}
						EnemySprite enemySprite=new EnemySprite(x,y,tiledTextureRegion,this.getVertexBufferObjectManager(),type,messageHandler,soundManager);
						float enemyHeight=enemySprite.getHeight();
						enemySprite.setY(y-enemyHeight);
						// Only "runer" enemies get a body here. It is dynamic, category 4 and mask
						// 1, so it collides only with map bodies. Its connector moves the sprite
						// with the body but does not rotate it.
						if(type.equals("runer"))
						{
							FixtureDef enemyFixtureDef=PhysicsFactory.createFixtureDef(0,0,0,false,(short) 4,(short) 1,(short) 0);
							Body enemyBody=PhysicsFactory.createBoxBody(physicsWorld, enemySprite, bodyType, enemyFixtureDef);
							// Body and sprite share the userData "enemy"+type+name, which is what
							// removeBodyByData later matches against.
							enemyBody.setUserData("enemy"+type+name);
							physicsWorld.registerPhysicsConnector(new PhysicsConnector(enemySprite,enemyBody,dynamicbody,false));
							enemySprite.setUserData("enemy"+type+name);
							enemySprite.body=enemyBody;
						}
						scene.attachChild(enemySprite);
						enemies.add(enemySprite);
						enemySprite.setCullingEnabled(true);
					}
				}
			}
		}
	}
	
	private void refreshPause(boolean showPauseLabel)
	{
		// The pause label is created once, placed with BodyUtils.getOffsetPosition from the screen
		// and text sizes, and kept hidden until it is needed.
		if(pauseText==null)
		{
			pauseText=new Text(0,0,GameTextures.getInstance().largeFont,"暂停",this.getVertexBufferObjectManager());
			float pos[]=com.ks.luckycat.gunwar.ui.BodyUtils.getOffsetPosition(screenWidth,screenHeight,pauseText.getWidth(),pauseText.getHeight(),0.0f);
			pauseText.setPosition(pos[0],pos[1]);
			hud.attachChild(pauseText);
			pauseText.setVisible(false);
		}
		if(com.ks.luckycat.gunwar.stage.GameStage.paused)
		{
			pauseText.setVisible(true);
			// showPauseLabel decides whether the "暂停" label appears while paused. The exit dialog
			// passes false so that its own overlay is shown alone.
			if(!showPauseLabel) pauseText.setVisible(false);
		}
		else
		{
			pauseText.setVisible(false);
		}
		// Freezing the scene stops its update handlers, and that includes physicsWorld, which is
		// registered on the scene.
		scene.setIgnoreUpdate(com.ks.luckycat.gunwar.stage.GameStage.paused);
		EnemySprite enemySprite=null;
		// Only enemies with health above zero are frozen or resumed. Of those, only the ones the
		// camera currently sees have their attacks stopped or restarted.
		for(int i=0;i<enemies.size();i++)
		{
			enemySprite=(EnemySprite)enemies.get(i);
			if(enemySprite.health>0)
			{
				enemySprite.setIgnoreUpdate(com.ks.luckycat.gunwar.stage.GameStage.paused);
				if(this.camera.isRectangularShapeVisible(enemySprite))
				{
					if(com.ks.luckycat.gunwar.stage.GameStage.paused)
					{
						enemySprite.stopAttacks();
					}
					else
					{
						enemySprite.startAttacks();
					}
				}	
			}
		}
		// Only the boss that belongs to the current levelId is paused or resumed. Each boss is
		// skipped once its own flag (finished, readyToLeave, defeated, dead, exploded)
		// says so.
		if(bossSpawned)
		{
			if(com.ks.luckycat.gunwar.stage.GameStage.paused)
			{
				if(levelId==1&&boss1!=null&&!boss1.finished) 
				{
					boss1.stopAttacking();
				}
				if(levelId==2&&boss2!=null&&!boss2.readyToLeave) 
				{
					boss2.stopAttack();
				}
				if(levelId==3&&boss3!=null&&!boss3.readyToLeave) 
				{
					boss3.stopAttack();
				}
				if(levelId==4&&boss4!=null&&!boss4.defeated) 
				{
					boss4.stopAttacking();
				}
				if(levelId==5&&boss5!=null&&!boss5.dead) 
				{
					boss5.cancelScheduled();
				}
				if(levelId==6&&boss6!=null&&!boss6.exploded) 
				{
					boss6.cancelScheduled();
				}
				if(levelId==7&&boss7!=null&&!boss7.exploded) 
				{
					boss7.cancelWarmup();
				}
				if(levelId==8&&boss8!=null&&!boss8.exploded) 
				{
					boss8.cancelSetup();
				}
			}
			else
			{
				if(levelId==1&&boss1!=null&&!boss1.finished)
				{
					boss1.scheduleAttack();
				}
				if(levelId==2&&boss2!=null&&!boss2.readyToLeave)
				{
					boss2.startAttack();
				}
				if(levelId==3&&boss3!=null&&!boss3.readyToLeave)
				{
					boss3.startAttack();
				}
				if(levelId==4&&boss4!=null&&!boss4.defeated)
				{ 
					boss4.scheduleAttack();
				}
				if(levelId==5&&boss5!=null&&!boss5.dead)
				{
					boss5.startAttack();
				}
				if(levelId==6&&boss6!=null&&!boss6.exploded)
				{
					boss6.startAttack();
				}
				if(levelId==7&&boss7!=null&&!boss7.exploded)
				{
					boss7.scheduleWarmup();
				}
				if(levelId==8&&boss8!=null&&!boss8.exploded)
				{
					boss8.scheduleSetup();
				}
			}
		}
	}
	
	/**
	 * Scans namedEntities in order, comparing userData strings without regard to case. The last
	 * match wins, and null means nothing matched. The result is cast to IShape, so a matching
	 * entry must be a shape.
	 */
	public static IShape findShapeByData(String data)
	{
		IShape entity=null;
		IEntity iEntity;
		for(int i=0;i<namedEntities.size();i++)
		{
			iEntity=(IEntity)namedEntities.get(i);
			if(iEntity!=null&&iEntity.getUserData()!=null&&iEntity.getUserData().toString().equalsIgnoreCase(data))
			{
				entity=(IShape)iEntity;
			}
		}
		return entity;
	}
	
	Text pauseText;
	public static Rectangle leftWall;
	public static Rectangle rightWall;
    /**
     * Type 1 opens level select, 2 the store, and 3 NoIntent with the current LEVELID. Any other
     * type resets and unloads the level without starting an activity.
     */
    private void leaveStage(int type)
    {
    	// Pausing first stops the scene and the bosses before the reset is queued on the update
    	// thread; tasks still queued, such as a boss's start after its warning, are dropped before
    	// the level's textures go.
    	paused=true;
    	refreshPause(false);
    	// Passing null clears every pending message and posted callback on this handler.
    	messageHandler.removeCallbacksAndMessages(null);
    	runOnUpdateThread(new GameResetTask(this));
    	leftWall=null;//销毁左墙
    	rightWall=null;//销毁右墙
    	bossPoint=null;//销毁BOSS点
    	// Unloads with the same level id that loadScene used to load.
    	GameTextures.getInstance().unloadLevel(levelId);
    	musicPlayer.stopMusic();
    	if(type==1)
    	{
    		Intent intent=new Intent(this, LevelSelected.class);
        	startActivity(intent);
    	}
    	else if(type==3)
    	{
    		Intent intent=new Intent(this,NoIntent.class);
    		intent.putExtra("LEVELID", levelId);
    		startActivity(intent);
    	}
    	else if(type==2)
    	{
    		Intent intent=new Intent(this,StoreStage.class);
    		startActivity(intent);
    	}
    }
    
    /**
     * The back key is swallowed. The stage can be left only through the exit dialog or the result
     * dialog's messages.
     */
    @Override
	public void onBackPressed() 
	{
	}
    
    @Override
	protected void onPause() 
	{
		super.onPause();
		// Background music stops whenever the activity leaves the foreground.
		musicPlayer.stopMusic();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
	}

	@Override
	protected final void loadScene() 
	{
		// Precondition: the starting intent must carry extras with an int LEVELID. getExtras()
		// returns null when there are none. Textures are initialised and loaded before startScene
		// because createScene reads them.
		levelId=this.getIntent().getExtras().getInt("LEVELID");
		saveData=new GameSettings(this);
		GameTextures.getInstance().init(mEngine,appContext,messageHandler);
		GameTextures.getInstance().loadLevel(levelId);
		super.startScene();
	}
	
	/**
	 * Called on the update thread: the body is destroyed right away and the sprite is detached on
	 * the next update. Both lookups rely on the shape being in namedEntities.
	 */
	public final void removeBodyByData(String bodyUserData)
	{
		runOnUpdateThread(new DetachSpriteTask(this,bodyUserData));
		// The shape is looked up in namedEntities. If no shape or no body is found, nothing is
		// destroyed, but the detach task was already queued.
		Body body=physicsWorld.getPhysicsConnectorManager().findBodyByShape(findShapeByData(bodyUserData));
		if(body!=null)
		{
			physicsWorld.destroyBody(body);
			// Removing the connector stops the sprite from following a body that no longer exists.
			physicsWorld.unregisterPhysicsConnector(physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(findShapeByData(bodyUserData)));
		}	
	}
	
	@Override
	protected final Scene createScene()
	{
		// Logs the frame rate while the engine runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		hud=new HUD();
		//add background
		Sprite background=new Sprite(0,0,GameTextures.getInstance().background,this.getVertexBufferObjectManager());
		SpriteBackground backBackground = new SpriteBackground(background);
		scene.setBackground(backBackground);
		//open tmx map
		try 
		{
			AssetManager assets=getAssets();
			TextureManager textureManager=this.mEngine.getTextureManager();
			TextureOptions options=TextureOptions.BILINEAR_PREMULTIPLYALPHA;
			VertexBufferObjectManager vboManager=this.getVertexBufferObjectManager();
			TMXLoader tmxLoader=new TMXLoader(this,assets,textureManager,options,vboManager);
			// For example, level 3 loads tmx/map3.tmx from the app's assets.
			tiledMap=tmxLoader.loadFromAsset("tmx/map"+levelId+".tmx");
		}  
		catch (final TMXLoadException tmxle) 
		{
			Debug.e(tmxle);
		}
		// five times Earth's gravity
		final Vector2 gravity=new Vector2(0,49.03325f);
		// The second argument turns body sleeping off, so every body is simulated each step.
		this.physicsWorld=new PhysicsWorld(gravity,false);
		scene.registerUpdateHandler(this.physicsWorld);
		this.physicsWorld.setContactListener(new GameContactListener(this));
		// Only the first tile layer is drawn, and its size also sets the camera bounds further
		// down.
		TMXLayer tmxLayer=tiledMap.getTMXLayers().get(0);
		scene.attachChild(tmxLayer);
		loadMapObjects(tiledMap);
		scene.registerUpdateHandler(new GameUpdateHandler(this));
		runOnUpdateThread(new CreateJoystickTask(this));

		TextureRegion textureRegion=GameTextures.getInstance().lifeIcon;
		VertexBufferObjectManager vbo=this.getVertexBufferObjectManager();
		Sprite lifeIcon=new Sprite(0,0,textureRegion,vbo);
		hud.attachChild(lifeIcon);
		Font font=GameTextures.getInstance().largeFont;
		// The life counter sits 10 px right of its icon and starts from the saved FIVE_LIFE value.
		float lifeTextX=lifeIcon.getX()+lifeIcon.getWidth()+10;
		lifeText=new Text(lifeTextX,10,font,""+saveData.getStatusValue("FIVE_LIFE"),this.getVertexBufferObjectManager());
		lifeText.setScale(0.8f);
		hud.attachChild(lifeText);
		textureRegion=GameTextures.getInstance().exitIcon;
		vbo=this.getVertexBufferObjectManager();
		MenuButtonSprite sprite=new MenuButtonSprite(this,textureRegion,vbo);
		hud.registerTouchArea(sprite);
		hud.attachChild(sprite);
		TiledTextureRegion texture=GameTextures.getInstance().soundButton;
		vbo=this.getVertexBufferObjectManager();
		// HUD buttons are laid out left to right: the sound toggle sits 5 px right of the exit
		// button, and the pause toggle 5 px right of the sound toggle.
		ToggleTileSprite soundToggle=new ToggleTileSprite(this,sprite.getX()+sprite.getWidth()+5,texture,vbo);
		hud.attachChild(soundToggle);
		hud.registerTouchArea(soundToggle);
		texture=GameTextures.getInstance().pauseButton;
		vbo=this.getVertexBufferObjectManager();
		DelayedToggleSprite	pauseToggle=new DelayedToggleSprite(this,soundToggle.getX()+soundToggle.getWidth()+5,texture,vbo);
		pauseToggle.setCurrentTileIndex(1);
		hud.attachChild(pauseToggle);
		hud.registerTouchArea(pauseToggle);
		//add game buttons
		textureRegion=GameTextures.getInstance().buttonA;
		vbo=this.getVertexBufferObjectManager();
		rightButton=new ContinueButtonSprite(this, textureRegion, vbo);
		// The right button sits 20 px from the right edge and 40 px from the bottom. The left
		// button sits 20 px to its left and 15 px from the bottom.
		rightButton.setPosition(screenWidth-rightButton.getWidth()-20, screenHeight-rightButton.getHeight()-40);
		hud.attachChild(rightButton);
		hud.registerTouchArea(rightButton);
		textureRegion=GameTextures.getInstance().buttonB;
		vbo=this.getVertexBufferObjectManager();
		leftButton=new GameFireButton(this, textureRegion, vbo);
		leftButton.setPosition(rightButton.getX()-leftButton.getWidth()-20, screenHeight-leftButton.getHeight()-15);
		hud.attachChild(leftButton);
		hud.registerTouchArea(leftButton);
		// The shield button is built only when WUDI is positive and no button exists yet.
		if(saveData.getStatusValue("WUDI")>0&&shieldButton==null)
		{
			textureRegion=GameTextures.getInstance().stealthIcon;
			vbo=this.getVertexBufferObjectManager();
			shieldButton=new GameInvincibleButton(this, textureRegion, vbo);
			shieldButton.setPosition(screenWidth/2,screenHeight-shieldButton.getHeight()-10);
			hud.attachChild(shieldButton);
			hud.registerTouchArea(shieldButton);
		}
		camera.setHUD(hud);	
		// Taken after the map objects are attached and before the player is, so the map rectangles
		// and enemies are in the snapshot but the player is not.
		int childCount=this.scene.getChildCount();
		for(int i=0;i<childCount;i++)
		{
			namedEntities.add(this.scene.getChildByIndex(i));
		}
		TiledTextureRegion playerTexture=com.ks.luckycat.gunwar.texture.GameTextures.getInstance().player;
		player=new PlayerSprite(playerTexture,this.getVertexBufferObjectManager(),this.messageHandler,soundManager);
		// The player's fixture uses category 2 and mask 1, so it collides only with map bodies and
		// not with enemy bodies.
		final FixtureDef fixtureDef=PhysicsFactory.createFixtureDef(0,0,0,false,(short)2,(short)1,(short)0);
    	playerBody = PhysicsFactory.createBoxBody(this.physicsWorld, player,BodyType.DynamicBody,fixtureDef);
    	this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(player, playerBody, true,false));
    	player.body=playerBody;
    	player.level=levelId;
    	GameSettings settings=new GameSettings(this);
    	player.weaponType=settings.getBulletType();
		scene.attachChild(player);
		player.setUserData("player_self");
		player.body.setUserData("player_self");
		// The camera is clamped to the tile layer's size and follows the player.
		camera.setBounds(0,0,tmxLayer.getWidth(),tmxLayer.getHeight());
		camera.setBoundsEnabled(true);
		camera.setChaseEntity(player);
		playLevelMusic();
		return scene;
	}
	
	/**
	 * Levels 1 to 8 map to BG1 to BG8, and any other id falls back to BG1. The track loops, and
	 * nothing plays when musicPlayer is null.
	 */
	final void playLevelMusic()
	{
		if(musicPlayer!=null)
		{
			MusicTrack currentTrack=MusicTrack.BG1;
			switch(levelId)
			{
				case 1:
					currentTrack=MusicTrack.BG1;
					break;
				case 2:
					currentTrack=MusicTrack.BG2;
					break;
				case 3:
					currentTrack=MusicTrack.BG3;
					break;
				case 4:
					currentTrack=MusicTrack.BG4;
					break;
				case 5:
					currentTrack=MusicTrack.BG5;
					break;
				case 6:
					currentTrack=MusicTrack.BG6;
					break;
				case 7:
					currentTrack=MusicTrack.BG7;
					break;
				case 8:
					currentTrack=MusicTrack.BG8;	
					break;
			}
			musicPlayer.playMusic(currentTrack, true,0);
		}
	}
	
	/**显示或隐藏退出关卡的确认框*/
	static void toggleExitDialog(GameStage stage)
	{
		// The overlay is built once: 60% black, with the question text placed by BodyUtils, the
		// confirm button at x=40 and the cancel button at x=300, both 20 px above the bottom.
		if(stage.pauseOverlay==null)
		{
			stage.pauseOverlay=new Rectangle(0,0,screenWidth,screenHeight,stage.getVertexBufferObjectManager());
			stage.pauseOverlay.setColor(Color.BLACK);
			stage.pauseOverlay.setAlpha(0.6f);
			Text text=new Text(0,0,GameTextures.getInstance().largeFont,"是否退出当前关卡？",stage.getVertexBufferObjectManager());
			float pos[]=BodyUtils.getOffsetPosition(stage.pauseOverlay.getWidth(),stage.pauseOverlay.getHeight(),text.getWidth(),text.getHeight(),0.0f);
			text.setPosition(pos[0],pos[1]);
			stage.pauseOverlay.attachChild(text);
			stage.confirmButton=new GameToggleButton(stage,GameTextures.getInstance().yesButton,stage.getVertexBufferObjectManager());
			stage.confirmButton.setPosition(40,screenHeight-stage.confirmButton.getHeight()-20);
			stage.confirmButton.setAlpha(1.0f);
			stage.pauseOverlay.attachChild(stage.confirmButton);
			stage.cancelButton=new GameAnimatedButton(stage,GameTextures.getInstance().noButton,stage.getVertexBufferObjectManager());
			stage.cancelButton.setPosition(300,screenHeight-stage.cancelButton.getHeight()-20);
			stage.cancelButton.setAlpha(1.0f);
			stage.pauseOverlay.attachChild(stage.cancelButton);
			stage.hud.attachChild(stage.pauseOverlay);
			stage.pauseOverlay.setVisible(false);
		}
		// Hiding swaps the touch areas back and unpauses. Showing pauses first and then replaces
		// the fire and continue buttons with the dialog's buttons, so only the dialog can be
		// pressed.
		if(stage.pauseOverlay.isVisible())
		{
			stage.hud.unregisterTouchArea(stage.confirmButton);
			stage.hud.unregisterTouchArea(stage.cancelButton);
			stage.hud.registerTouchArea(stage.rightButton);
			stage.hud.registerTouchArea(stage.leftButton);
			stage.pauseOverlay.setVisible(false);
			paused=false;
			stage.refreshPause(false);
		}
		else
		{
			stage.pauseOverlay.setVisible(true);
			paused=true;
			stage.refreshPause(false);
			stage.hud.unregisterTouchArea(stage.rightButton);
			stage.hud.unregisterTouchArea(stage.leftButton);
			stage.hud.registerTouchArea(stage.confirmButton);
			stage.hud.registerTouchArea(stage.cancelButton);
		}
	}
	
	static void toggleMusic(GameStage stage)
	{
		// While muted, the background music is stopped instead of restarted.
		if(muted)
		{
			// Relies on the caller having already updated muted.
			stage.musicPlayer.stopMusic();
		}
		else
		{
			stage.playLevelMusic();
		}
	}
	
	/**在BOSS点生成当前关卡的BOSS*/
	static void spawnBoss(GameStage stage)
	{
		// bossSpawned allows only one boss spawn per stage. bossPoint must have come from a
		// "bosspoint" map object.
		if(!bossSpawned)
		{
			// Placement differs per level. Bosses 1 and 5 set only x from bossPoint. Bosses 2, 4
			// and 6 start 288, 288 and 352 px right of it and sit 60, 50 and 50 px above the
			// screen bottom. Bosses 3, 7 and 8 centre on it and start just above the top edge, at
			// y = -height.
			if(stage.levelId==1)
			{
				stage.boss1=new Boss1Sprite(screenHeight-50,GameTextures.getInstance().bossOne,stage.getVertexBufferObjectManager(),stage.messageHandler,stage.soundManager);
				stage.boss1.setX(stage.bossPoint.getX()-stage.boss1.getWidth()/2.0f);
				scene.attachChild(stage.boss1);
			}
			if(stage.levelId==2)
			{
				stage.boss2=new Boss2Sprite(GameTextures.getInstance().bossTwo,stage.getVertexBufferObjectManager(),stage.messageHandler,stage.soundManager);
				stage.boss2.setPosition(stage.bossPoint.getX()+288.0f,screenHeight-stage.boss2.getHeight()-60.0f);
				scene.attachChild(stage.boss2);
			}
			if(stage.levelId==3)
			{
				stage.boss3=new Boss3Sprite(GameTextures.getInstance().bossThree,stage.getVertexBufferObjectManager(),stage.messageHandler,stage.soundManager);
				stage.boss3.setPosition(stage.bossPoint.getX()-stage.boss3.getWidth()/2.0f,-stage.boss3.getHeight());
				scene.attachChild(stage.boss3);
			}
			if(stage.levelId==4)
			{
				stage.boss4=new Boss4Sprite(screenHeight-50,GameTextures.getInstance().bossFour,stage.getVertexBufferObjectManager(),stage.messageHandler,stage.soundManager);
				stage.boss4.setPosition(stage.bossPoint.getX()+288.0f,screenHeight-stage.boss4.getHeight()-50.0f);
				scene.attachChild(stage.boss4);
			}
			if(stage.levelId==5)
			{
				// boss5 and boss8 are static fields, so they are assigned without the stage
				// reference.
				boss5=new Boss5Sprite(screenHeight-50,GameTextures.getInstance().bossFiveBody,stage.getVertexBufferObjectManager(),stage.messageHandler,stage.soundManager);
				boss5.setX(stage.bossPoint.getX()+boss5.getWidth()/2.0f);
				scene.attachChild(boss5);
			}
			if(stage.levelId==6)
			{
				stage.boss6=new Boss6Sprite(screenHeight-50,GameTextures.getInstance().bossSixBody,stage.getVertexBufferObjectManager(),stage.messageHandler,stage.soundManager);
				stage.boss6.setPosition(stage.bossPoint.getX()+352.0f,screenHeight-stage.boss6.getHeight()-50.0f);
				scene.attachChild(stage.boss6);
			}
			if(stage.levelId==7)
			{
				stage.boss7=new Boss7Sprite(screenHeight-50,GameTextures.getInstance().bossSevenBody,stage.getVertexBufferObjectManager(),stage.messageHandler,stage.soundManager);
				stage.boss7.setPosition(stage.bossPoint.getX()-stage.boss7.getWidth()/2.0f,-stage.boss7.getHeight());
				scene.attachChild(stage.boss7);
			}
			if(stage.levelId==8)
			{
				boss8=new FinalBossSprite(screenHeight-50,GameTextures.getInstance().bossEightBody,stage.getVertexBufferObjectManager(),stage.messageHandler,stage.soundManager);
				boss8.setPosition(stage.bossPoint.getX()-boss8.getWidth()/2.0f,-boss8.getHeight());
				scene.attachChild(boss8);
			}
			bossSpawned=true;
		}
	}
	
	static void updatePauseState(GameStage stage)
	{
		// Passes true, so the pause label is shown while paused.
		stage.refreshPause(true);
	}
	
	static void dispatchMessage(GameStage stage,Message message)
	{
		// Gives other classes in the package a way into the private synchronized handler.
		stage.handleMessage(message);
	}
	
	static void exitToLevelSelect(GameStage stage)
	{
		stage.leaveStage(1);
	}
	
	static void clearBoss2(GameStage stage)
	{
		// Once a boss reference is null, the null checks in refreshPause skip that boss.
		stage.boss2=null;
	}
	
	static void clearBoss3(GameStage stage)
	{
		stage.boss3=null;
	}
	
	static void clearBoss4(GameStage stage)
	{
		stage.boss4=null;
	}
	
	static void clearBoss6(GameStage stage)
	{
		stage.boss6=null;
	}
	
	static void clearBoss7(GameStage stage)
	{
		stage.boss7=null;
	}
	
	static void clearTiledMap(GameStage stage)
	{
		// Drops the map reference; createScene assigns a new one on the next load.
		stage.tiledMap=null;
	}
	
	static void resetGameOver(GameStage stage)
	{
		// Re-arms the one-shot victory and defeat handling in handleMessage.
		stage.gameOver=false;
	}
	
	static void clearPlayerBody(GameStage stage)
	{
		stage.playerBody=null;
	}
	
	static void clearObjectRect(GameStage stage)
	{
		stage.objectRect=null;
	}
	
	static void clearPauseText(GameStage stage)
	{
		// With the reference gone, refreshPause builds a new pause label the next time it runs.
		stage.pauseText=null;
	}
	
	static void clearPauseOverlay(GameStage stage)
	{
		// With the overlay null, toggleExitDialog builds a new overlay and new buttons on its next
		// call.
		stage.pauseOverlay=null;
	}
	
	static void clearConfirmButton(GameStage stage)
	{
		stage.confirmButton=null;
	}
	
	static void clearCancelButton(GameStage stage)
	{
		stage.cancelButton=null;
	}
	
	static void clearBossOneSprite(GameStage stage)
	{
		// The boss 1 checks in refreshPause skip it once this is null.
		stage.boss1=null;
	}
}
