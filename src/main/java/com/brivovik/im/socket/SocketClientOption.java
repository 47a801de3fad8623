/*
 * Read-only settings a socket client is initialised from: server host and port, client and user
 * identity, timing values and optional host/port resync info.
 */
package com.brivovik.im.socket;

/**
 * socketClient的 初始化 数据
 */
public interface SocketClientOption {
	String getHost();

	int getPort();

	int getProviderID();

	int getClientType();

	String getPlatformName();

	String getVersionName();

	int getReconnectMillions();

	int getHeartBeatMillions();

	int getUserID();

	String getUserToken();

	String getDeviceID();

	boolean syncHostPort();

	HostSyncInfo syncHostPortInfo();
}
