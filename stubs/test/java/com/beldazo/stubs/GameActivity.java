package com.beldazo.stubs;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the game's Activity: a plain screen that the plug-in draws over. */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView game = new TextView(this);
        game.setText("GAME");
        game.setGravity(Gravity.CENTER);
        game.setBackgroundColor(Color.rgb(20, 60, 30));
        game.setTextColor(Color.WHITE);
        setContentView(game);
    }
}
