/*
 * Hands payloads from whichever thread calls read to the game through a lock-free concurrent
 * queue; read logs each payload as text, then appends it.
 */
package com.dranoto.sg.logic;

import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Keeps each decoded server message, in arrival order, for the game to take.
 */
public class GameParser {
	public final ConcurrentLinkedQueue<byte[]> messages = new ConcurrentLinkedQueue<byte[]>();

	public void read(byte[] data) {
		Log.d("xuzhijin", "GameParser.read: " + new String(data));
		messages.add(data);
	}
}
