/*
 * Runs a background loop that polls a socket and reader shared through static fields of
 * Sanguo_Game, Base64-decodes each ordinary line and hands the bytes to the GameParser. The
 * constructor starts the thread at once; the loop runs while gConnect.isAct() is true, skips its
 * work while hcm.isConnecting is set, and sleeps Connect_Sleep milliseconds after each pass. Three
 * status lines set flags that decide which logout request is raised once the connection is found
 * dead.
 */
package com.dranoto.sg.util;

import android.util.Log;

import com.alipay.Base64;
import com.dranoto.sg.logic.GameParser;
import com.dranoto.sg.logic.Game_Connect;
import com.dranoto.sg.logic.Sanguo_Game;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class SocketConnectManager implements Runnable {
	private GameParser parser;
	Game_Connect gConnect;
	Thread thread;
	public int Connect_Sleep = 1000;

	HttpConnectManager hcm;

	public SocketConnectManager(Game_Connect _gConnect, GameParser parser, HttpConnectManager hcm) {
		this.gConnect = _gConnect;
		this.parser = parser;
		this.hcm = hcm;

		// In a new instance thread is always null, so a fresh thread is created and started before
		// the constructor returns.
		if (thread == null)
			thread = new Thread(this);

		if (!thread.isAlive())
			thread.start();
	}

	@Override
	public void run() {
		String retMsg = null;
		byte[] ret_data = null;
		boolean socket_refuse = false; // 和服务器端是否断了
		boolean socket_max = false; // 和服务器端是否断了
		boolean socket_closed = false; // 和服务器端是否断了

		while (gConnect.isAct()) {
			try {
				// When changeConnectSocket is false the shared socket and reader are closed and
				// cleared, so every branch below is skipped.
				if (!Sanguo_Game.changeConnectSocket) {
					if (null != Sanguo_Game.connect_socket) {
						Sanguo_Game.connect_socket.close();
						Sanguo_Game.connect_socket = null;
					}
					if (null != Sanguo_Game.bf) {
						Sanguo_Game.bf.close();
						Sanguo_Game.bf = null;
					}
				}
				// With no input ready, one urgent byte probes the socket; a failed send is taken
				// as a lost connection.
				if (!hcm.isConnecting && null != Sanguo_Game.bf && !Sanguo_Game.bf.ready()) {
					try {
						if (null != Sanguo_Game.connect_socket)
							Sanguo_Game.connect_socket.sendUrgentData(0xFF);
					} catch (Exception e) {
						Log.d("xuzhijin", " sendUrgentData error ");
						if (null != Sanguo_Game.connect_socket) {
							Sanguo_Game.connect_socket.close();
							Sanguo_Game.connect_socket = null;
							// An earlier refuse or max status requests an HTTP logout, otherwise a
							// closed status requests a socket logout; the flags are then reset.
							if (socket_max || socket_refuse) {
								hcm.need_logon_out_http = true;
								socket_refuse = false;
								socket_max = false;// 这里再次初始化一下
							} else if (socket_closed) {
								hcm.need_logon_out_socket = true;
								socket_closed = false;// 这里再次初始化一下
							}
						}
					}
				} else if (!hcm.isConnecting && null != Sanguo_Game.bf && Sanguo_Game.bf.ready()
						&& (retMsg = Sanguo_Game.bf.readLine()) != null) {
					if (retMsg.equals("socket_refuse")) {
						socket_refuse = true;
					} else if (retMsg.equals("socket_max")) {
						socket_max = true;
					} else if (retMsg.equals("socket_closed")) {
						socket_closed = true;
					} else {
						// Any ordinary data line clears all status flags and pending logout
						// requests before decoding.
						gConnect.game_canvas.sg.sg_net_wait = false;
						socket_refuse = false;
						socket_max = false;
						socket_closed = false;

						hcm.need_logon_out_socket = false;
						hcm.need_logon_out_http = false;
						ret_data = Base64.decode(retMsg);
						// save_config runs only on the first data line, since hasCON_Save stays
						// true afterwards.
						if(!Sanguo_Game.hasCON_Save){
							gConnect.game_canvas.sg.save_config();
							Sanguo_Game.hasCON_Save = true;
						}
						parser.read(ret_data);
					}
				} else if (!hcm.isConnecting && null != Sanguo_Game.bf && null == retMsg) {
					try {
						// 读到流结束，关闭socket连接
						Log.d("xuzhijin", "hcm.bf.readLine() == null");
						if (null != Sanguo_Game.connect_socket) {
							Sanguo_Game.connect_socket.close();
							Sanguo_Game.connect_socket = null;
							if (socket_max || socket_refuse) {
								hcm.need_logon_out_http = true;
								socket_refuse = false;
								socket_max = false;// 这里再次初始化一下
							} else if (socket_closed) {
								hcm.need_logon_out_socket = true;
								socket_closed = false;// 这里再次初始化一下
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				Log.d("xuzhijin", "SocketTimeoutException");
			} catch (SocketException e) {
				try {
					e.printStackTrace();
					if (e.getMessage() != null) {
						Log.d("xuzhijin", "SocketException=" + e.getMessage());
						// This message is handled as a closed input stream: an HTTP logout is
						// requested and both shared objects are discarded.
						if (e.getMessage().indexOf("Bad file number") >= 0) {
							// 发生了Bad file number的错误说明可能是输入流被关闭了
							hcm.need_logon_out_http = true;
							if (null != Sanguo_Game.connect_socket) {
								Sanguo_Game.connect_socket.close();
								Sanguo_Game.connect_socket = null;
							}
							if (null != Sanguo_Game.bf) {
								Sanguo_Game.bf.close();
								Sanguo_Game.bf = null;
							}
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
				Log.d("xuzhijin", "IOException");
			} catch (Exception e) {
				Log.d("xuzhijin", "Exception=" + e.getMessage());
				e.printStackTrace();
			}

			try {
				// Sleeping after every pass, failed ones included, limits polling to one check per
				// Connect_Sleep milliseconds.
				Thread.sleep(Connect_Sleep);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
