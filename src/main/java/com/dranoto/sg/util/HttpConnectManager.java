/*
 * Opens the game socket on a new thread and publishes it through Sanguo_Game's static fields.
 * isConnecting is true from the call until that thread has either published the socket or failed.
 * The logout flags are plain volatile fields that other threads set and read.
 */
package com.dranoto.sg.util;

import android.util.Log;

import com.dranoto.sg.logic.Sanguo_Game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;

public class HttpConnectManager {
	public volatile boolean isConnecting = false;
	public volatile boolean need_logon_out_http = false;
	public volatile boolean need_logon_out_socket = false;

	/**
	 * Opens the game socket off the UI thread. changeConnectSocket is set before the socket and its
	 * reader are published, so SocketConnectManager keeps them.
	 */
	public void connectSocket(final String host, final int port) {
		// Set before the thread starts, so a caller checking right after connectSocket already
		// sees true; the finally clears it on success or failure.
		isConnecting = true;
		new Thread() {
			@Override
			public void run() {
				try {
					// A blocking connect, which is why it runs off the main thread.
					Socket socket = new Socket(host, port);
					Sanguo_Game.changeConnectSocket = true;
					Sanguo_Game.bf = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					Sanguo_Game.connect_socket = socket;
					Log.d("xuzhijin", "connected to " + host + ":" + port);
				} catch (Exception e) {
					Log.d("xuzhijin", "connectSocket error " + e);
				} finally {
					isConnecting = false;
				}
			}
		}.start();
	}
}
