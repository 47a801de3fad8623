/*
 * Callbacks for a socket client's connection lifecycle, incoming message text, authentication
 * failure and errors.
 */
package com.brivovik.im.socket;

public interface SocketClientStateListener {
	void onConnecting();

	void onConnected();

	void onReceiveMsg(String str);

	void onAuthFail();

	void onException(String str);

	void onDisconnected();

	void onDisconnecting();
}
