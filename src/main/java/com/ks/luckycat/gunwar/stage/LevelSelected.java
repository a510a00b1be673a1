/*
 * Level-select map stage: loadScene loads the level pack textures and records, for each of the
 * eight levels, its number, map position and texture region, then hands over to startScene.
 * createScene draws the map, a start button and one marker per level, choosing an unlocked or a
 * locked marker by comparing the level number with the saved map level. Markers carry the level
 * number as their tag. startSelectedLevel and returnToMenu are the two exits, both unloading the
 * level pack before the next activity starts; menu music plays while resumed and stops on pause.
 */
package com.ks.luckycat.gunwar.stage;

import android.content.Intent;
import android.os.Handler;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

import com.ks.luckycat.gunwar.enemy.FrameData;
import com.ks.luckycat.gunwar.texture.GameTextures;
import com.ks.luckycat.gunwar.ui.GameSettings;
import com.ks.luckycat.gunwar.ui.MusicTrack;

/** Provides selectable levels for the user to play. */
public class LevelSelected extends LoadingStage {
    
    /** The selected level. */
    int levelId = 1;
    
    /** Holds the definitions of the level selected. */
    private ArrayList<FrameData> levels = new ArrayList<FrameData>();
    
    /** Handles the passing of variables between classes and threads. */
    private Handler handler = new FinishHandler(this);

    /** Unloads the level pack and goes back to the menu. */
    static void returnToMenu(LevelSelected selected) {
        // The level pack is released before the menu activity starts; loadLevelPack in loadScene
        // is its counterpart.
        GameTextures.getInstance().unloadLevelPack();
        selected.startActivity(new Intent(selected, MenuStage.class));
    }

    /** Starts the selected level if lives are left, else informs the player on the UI thread. */
    static void startSelectedLevel(LevelSelected selected) {
        // A FIVE_LIFE value of 0 still lets the level start; only a negative value shows the shop
        // hint instead. The level started is whatever levelId holds, 1 by default.
        if (new GameSettings(selected).getStatusValue("FIVE_LIFE") >= 0) {
            GameTextures.getInstance().unloadLevelPack();
            Intent intent = new Intent(selected, GameStage.class);
            intent.putExtra("LEVELID", selected.levelId);
            selected.startActivity(intent);
        } else {
            selected.runOnUiThread(new ShopHintRunnable(selected));
        }
    }

    @Override
    protected final void loadScene() { 
        /* Load the necessary information to load this scene.  */
        GameTextures.getInstance().init(mEngine, appContext, handler);
        // The library has to be loaded before the get calls below, which read indices 0 to 7 for
        // the per-level regions; createScene reads indices 8, 9 and 10.
        GameTextures.getInstance().loadLevelPack();
        
        // In each entry, frameStart is the level number, offsetX and offsetY the centre of its
        // marker on the map, and frameEnd a vertical nudge that createScene adds only to unlocked
        // markers.
        FrameData thisData = new FrameData();
        thisData.setFrameStart(1);
        thisData.setOffsetX(65f);
        thisData.setOffsetY(95f);
        thisData.setFrameEnd(-5);
        thisData.setRegion(GameTextures.getInstance().levelPackLibrary.get(0));
        levels.add(thisData);
        
        thisData = new FrameData();
        thisData.setFrameStart(2);
        thisData.setOffsetX(168f);
        thisData.setOffsetY(130f);
        thisData.setFrameEnd(-1);
        thisData.setRegion(GameTextures.getInstance().levelPackLibrary.get(1));
        levels.add(thisData);
        
        thisData = new FrameData();
        thisData.setFrameStart(3);
        thisData.setOffsetX(105f);
        thisData.setOffsetY(220f);
        thisData.setFrameEnd(-4);
        thisData.setRegion(GameTextures.getInstance().levelPackLibrary.get(2));
        levels.add(thisData);
        
        thisData = new FrameData();
        thisData.setFrameStart(4);
        thisData.setOffsetX(200f);
        thisData.setOffsetY(262f);
        // Levels 4 to 6 set no frameEnd, so their markers get whatever FrameData holds by default.
        thisData.setRegion(GameTextures.getInstance().levelPackLibrary.get(3));
        levels.add(thisData);
        
        thisData = new FrameData();
        thisData.setFrameStart(5);
        thisData.setOffsetX(262f);
        thisData.setOffsetY(184f);
        thisData.setRegion(GameTextures.getInstance().levelPackLibrary.get(4));
        levels.add(thisData);
        
        thisData = new FrameData();
        thisData.setFrameStart(6);
        thisData.setOffsetX(247f);
        thisData.setOffsetY(58f);
        thisData.setRegion(GameTextures.getInstance().levelPackLibrary.get(5));
        levels.add(thisData);
        
        thisData = new FrameData();
        thisData.setFrameStart(7);
        thisData.setOffsetX(350f);
        thisData.setOffsetY(92f);
        thisData.setFrameEnd(3);
        thisData.setRegion(GameTextures.getInstance().levelPackLibrary.get(6));
        levels.add(thisData);
        
        thisData = new FrameData();
        thisData.setFrameStart(8);
        thisData.setOffsetX(397f);
        thisData.setOffsetY(215f);
        thisData.setFrameEnd(5);
        thisData.setRegion(GameTextures.getInstance().levelPackLibrary.get(7));
        levels.add(thisData);

        // createScene reads the list filled above, so all eight entries have to be added before
        // startScene is called.
        super.startScene();
    }
    
    @Override
    protected final Scene createScene() {
        Sprite sprite = new Sprite(0, 0, 
                                   GameTextures.getInstance()
                                               .levelPackLibrary.get(10),
                                   getVertexBufferObjectManager());
        scene.attachChild(sprite);
        
        StartLevelSprite start = new StartLevelSprite(this, 
                                                 GameTextures.getInstance()
                                                             .levelPackLibrary.get(9),
                                                 getVertexBufferObjectManager());
        // Registering the touch area is what lets the start button receive touches; attaching it
        // only draws it.
        scene.registerTouchArea(start);
        scene.attachChild(start);
        
        GameSettings settings = new GameSettings(this);
        // Level n counts as unlocked when the saved map level is at least n; a map level of 3, for
        // example, unlocks levels 1 to 3 and leaves 4 to 8 locked.
        int levelUnlocked = settings.getMapLevel();

        for (int i = 0; i < levels.size(); i++) {
            FrameData thisData = levels.get(i);
            
            if (levelUnlocked >= thisData.getFrameStart()) {
                Sprite marker = new LevelSelectSprite(this, 
                                                             thisData.getOffsetX(), 
                                                             thisData.getOffsetY(), 
                                                             GameTextures.getInstance().levelPackLibrary.get(8),
                                                             getVertexBufferObjectManager());
                // Centres the marker on the offset, then adds frameEnd to y; for level 1 with a
                // 30x30 marker this gives (65 - 15, 95 - 15 - 5) = (50, 75).
                marker.setPosition(thisData.getOffsetX() - marker.getWidth() / 2, 
                                   thisData.getOffsetY() - marker.getHeight() / 2 + thisData.getFrameEnd());
                marker.setTag(thisData.getFrameStart());
                scene.registerTouchArea(marker);
                scene.attachChild(marker);
            } else {
                // Locked markers use the level's own region, receive the map level, and are
                // centred without the frameEnd nudge.
                IndexedLevelSprite marker = 
                        new IndexedLevelSprite(this, 
                                               thisData.getOffsetX(), 
                                               thisData.getOffsetY(), 
                                               thisData.getRegion(),
                                               getVertexBufferObjectManager(),
                                               levelUnlocked);
                marker.setPosition(thisData.getOffsetX() - marker.getWidth() / 2, 
                                   thisData.getOffsetY() - marker.getHeight() / 2);
                marker.setTag(thisData.getFrameStart());
                scene.registerTouchArea(marker);
                scene.attachChild(marker);
            }
        }
        
        return scene;
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Music stops on every pause; onResume starts it again.
        musicPlayer.stopMusic();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Starts the looping menu track only if nothing is playing, so resuming does not restart a
        // track already running.
        if (musicPlayer != null && !musicPlayer.isPlaying()) {
            /* Play the music. */
            musicPlayer.playMusic(MusicTrack.MENUBG, true, 100);
        }
    }
    
    @Override
    public void onBackPressed() {
        /* The back key is ignored on this screen. */
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
}
