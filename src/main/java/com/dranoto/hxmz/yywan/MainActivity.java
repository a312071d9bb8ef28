/*
 * Builds the game when the activity starts and stops its polling when it ends. onCreate reads the
 * server from saved preferences and creates the game, its view and the network helpers. It then
 * starts the socket connect in the background before handing the parser and managers to
 * SocketConnectManager.
 */
package com.dranoto.hxmz.yywan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dranoto.sg.logic.GameParser;
import com.dranoto.sg.logic.Game_Canvas;
import com.dranoto.sg.logic.Game_Connect;
import com.dranoto.sg.logic.Sanguo_Game;
import com.dranoto.sg.util.HttpConnectManager;
import com.dranoto.sg.util.SocketConnectManager;

public class MainActivity extends Activity {
	Sanguo_Game sg;
	Game_Connect gConnect;
	GameParser parser;
	HttpConnectManager hcm;
	SocketConnectManager scm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences config = getSharedPreferences(Sanguo_Game.CONFIG, MODE_PRIVATE);
		String host = config.getString("host", getString(R.string.server_host));
		// Saved values win, and the resource host and port are used only when nothing is stored
		// under CONFIG.
		int port = config.getInt("port", getResources().getInteger(R.integer.server_port));

		sg = new Sanguo_Game(this, host, port);
		Game_Canvas canvas = new Game_Canvas(this, sg);
		setContentView(canvas);
		gConnect = new Game_Connect(canvas);
		parser = new GameParser();
		hcm = new HttpConnectManager();
		// Returns at once, and the socket arrives later on its own thread, so scm is built before
		// the link exists.
		hcm.connectSocket(host, port);
		scm = new SocketConnectManager(gConnect, parser, hcm);
	}

	@Override
	protected void onDestroy() {
		// Clearing act lets the polling loop that checks isAct end after the activity is gone.
		gConnect.act = false;
		super.onDestroy();
	}
}
