/*
 * Ties the connection to the canvas and carries the run flag, volatile so a change on the UI
 * thread reaches the polling thread.
 */
package com.dranoto.sg.logic;

/**
 * Active until the game is stopped; SocketConnectManager polls while isAct().
 */
public class Game_Connect {
	public Game_Canvas game_canvas;
	public volatile boolean act = true;

	public Game_Connect(Game_Canvas game_canvas) {
		this.game_canvas = game_canvas;
	}

	public boolean isAct() {
		return act;
	}
}
