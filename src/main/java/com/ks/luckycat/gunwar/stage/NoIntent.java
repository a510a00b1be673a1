package com.ks.luckycat.gunwar.stage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Starts the game stage with the level passed in the intent, then finishes. */
public class NoIntent extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // getExtras returns null when the intent has no extras, so a LEVELID extra is required,
        // and a missing key reads as 0.
        Bundle extras = getIntent().getExtras();
        int id = extras.getInt("LEVELID");
        
        Intent intent = new Intent(this, GameStage.class);
        intent.putExtra("LEVELID", id);
        startActivity(intent);
        // Finishing right away keeps this relay activity off the back stack.
        finish();
    }
}
