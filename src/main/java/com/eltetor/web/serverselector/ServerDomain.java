/*
 * Plain holder that pairs a display name with a server URL for the server selector.
 */
package com.eltetor.web.serverselector;

/**
 * 一个可选的服务器：名称与地址
 */
public class ServerDomain {
    public String serverName;
    public String serverURL;

    public ServerDomain() {
    }

    public ServerDomain(String serverName, String serverURL) {
        this.serverName = serverName;
        this.serverURL = serverURL;
    }
}
