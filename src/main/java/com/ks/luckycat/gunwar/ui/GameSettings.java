/*
 * Keeps game progress in the private SharedPreferences file GAME_STATUS: the highest map level,
 * named status counters, bullet type, coin total and a float setting. Every call reopens the
 * preferences from the stored context, and writes are committed synchronously. The add methods
 * read the current value, falling back to its default, and store it plus the delta.
 */
package com.ks.luckycat.gunwar.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public final class GameSettings  {
	
	private Context context=null;

	public GameSettings(Context context){
		this.context = context;
	}
	
	public final int getMapLevel() 
	{	
		SharedPreferences uiState = context.getSharedPreferences("GAME_STATUS", Context.MODE_PRIVATE);
		return uiState.getInt("MAP_LEVEL", 0);
	}

    /**
     * Looks up a named counter. The match below compares references, so callers must pass the
     * literal WUDI or FIVE_LIFE for the defaults of 5 and 25 to apply; any other key defaults to
     * 0.
     */
    public final int getStatusValue(String STATUS)
    {
        SharedPreferences uiState = context.getSharedPreferences("GAME_STATUS", Context.MODE_PRIVATE);

        int defaultValue = 0;
        if(STATUS == "WUDI")
        {   defaultValue = 5;
        }else if(STATUS == "FIVE_LIFE")
        {   defaultValue = 25;
        }
        return uiState.getInt(STATUS, defaultValue);

    }
	
	/**
	 * Records a new maximum only: a level at or below the stored one is ignored. For example, with
	 * 4 stored, setMapLevel(3) writes nothing and setMapLevel(5) stores 5.
	 */
	public final void setMapLevel(int level) 
	{			
		Editor editor = context.getSharedPreferences("GAME_STATUS", Context.MODE_PRIVATE).edit();
		
		int history = getMapLevel();
		if(level>history)
		{   editor.putInt("MAP_LEVEL", level);
		    editor.commit();
		}
	}
	
	public final void addStatusValue(String STATUS,int value)
	{
		Editor editor = context.getSharedPreferences("GAME_STATUS", Context.MODE_PRIVATE).edit();		

		// Example: with no FIVE_LIFE stored, adding -1 stores 24, because the default 25 is used
		// as the base.
		editor.putInt(STATUS, getStatusValue(STATUS)+value);
		editor.commit();
	}

	public final int getBulletType()
	{	
		SharedPreferences uiState = context.getSharedPreferences("GAME_STATUS", Context.MODE_PRIVATE);
		// Defaults to 1 until a bullet type has been saved.
		return uiState.getInt("BULLET_TYPE", 1);
	}
	
	public final void setBulletType(int type)
	{	
		Editor editor = context.getSharedPreferences("GAME_STATUS", Context.MODE_PRIVATE).edit();
	
		editor.putInt("BULLET_TYPE", type);
		editor.commit();
	}
	
	public final int getCoinNum()
	{	
		SharedPreferences uiState = context.getSharedPreferences("GAME_STATUS", Context.MODE_PRIVATE);
		return uiState.getInt("COIN_NUM", 0);
	}
	
	/**
	 * Adds without bounds, so a negative value can take the total below zero; for example, 0
	 * stored plus 140 stores 140.
	 */
	public final void addCoinNum(int value) 
	{	
		Editor editor = context.getSharedPreferences("GAME_STATUS", Context.MODE_PRIVATE).edit();	
		editor.putInt("COIN_NUM", getCoinNum()+value);
		editor.commit();
	}

	public final float getSetting2(){
		SharedPreferences uiState = context.getSharedPreferences("GAME_STATUS", Context.MODE_PRIVATE);
		// Defaults to 1.0 when SET_2 was never saved; MusicManager reads it as its music volume.
		return uiState.getFloat("SET_2", 1); 
	}
 
}
