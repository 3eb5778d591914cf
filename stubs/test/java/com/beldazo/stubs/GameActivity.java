package com.beldazo.stubs;

import android.app.Activity;
import android.os.Environment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the game's Activity: a plain screen that the plug-in draws over. The game keeps its
 * progress in a save file on shared storage, as the UI config's game-save rule expects.
 */
public class GameActivity extends Activity {

    /** The game's save file: <shared storage>/<package>/files/save/progress.sav. */
    public File saveFile() {
        return new File(Environment.getExternalStorageDirectory(), getPackageName() + "/files/save/progress.sav");
    }

    /** The game goes on: its save file holds the next level. */
    public void progress() throws IOException {
        String save = saveFile().exists() ? new String(Files.readAllBytes(saveFile().toPath()), StandardCharsets.UTF_8) : "level 0";
        saveFile().getParentFile().mkdirs();
        Files.write(saveFile().toPath(), ("level " + (Integer.parseInt(save.substring(6)) + 1)).getBytes(StandardCharsets.UTF_8));
    }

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
