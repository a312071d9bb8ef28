/*
 * Holds the game's state and its server setting. The static volatile fields hold the one game
 * socket, which HttpConnectManager's connect thread sets and other threads read. Each instance
 * keeps its context, host and port so that save_config can store them under CONFIG, the
 * preferences MainActivity reads at start.
 */
package com.dranoto.sg.logic;

import android.content.Context;

import java.io.BufferedReader;
import java.net.Socket;

public class Sanguo_Game {
	public static final String CONFIG = "sg_config";

	// The game socket and its reader, shared with SocketConnectManager's thread.
	public static volatile boolean changeConnectSocket = false;
	public static volatile Socket connect_socket;
	public static volatile BufferedReader bf;
	public static volatile boolean hasCON_Save = false;

	public volatile boolean sg_net_wait = true; // 等待服务器的回应

	Context context;
	String host;
	int port;

	public Sanguo_Game(Context context, String host, int port) {
		this.context = context;
		this.host = host;
		this.port = port;
	}

	/**
	 * Stores the connection setting (server host and port) in the app's SharedPreferences.
	 */
	public void save_config() {
		// commit writes synchronously, so a read of these preferences right after this call sees
		// the new host and port.
		context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit()
				.putString("host", host).putInt("port", port).commit();
	}
}
