/*
 * Acts as a pass-through entry screen: it asks for an edge-to-edge layout and then opens the game
 * list at once.
 */
package com.tallavik.gamebooster.ui.activities.launcher;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.tallavik.gamebooster.ui.activities.gamelist.GameListActivity;

public class LauncherActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

		startActivity(GameListActivity.createIntent(this));
		// Finishing here keeps the launcher out of the back stack, so pressing back from the game
		// list does not return to this blank screen.
		finish();
	}
}
