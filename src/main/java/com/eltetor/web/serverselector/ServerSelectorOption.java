/*
 * Holds the server list and logging switch that DevModeManager reads. It can only be created
 * through Builder, which changes one instance and returns that same instance from build.
 */
package com.eltetor.web.serverselector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DevModeManager 的配置：默认（线上）服务器与其它可切换的服务器
 */
public class ServerSelectorOption {

    private ServerDomain defaultServer;
    private final List<ServerDomain> servers = new ArrayList<ServerDomain>();
    private boolean isDefaultDomainLogDisable = false;

    private ServerSelectorOption() {
    }

    public ServerDomain getDefaultServer() {
        return defaultServer;
    }

    /**
     * 所有服务器，默认服务器在第一个
     */
    public List<ServerDomain> getServers() {
        // A read-only view over the live list, so entries added later through the builder show up
        // in it.
        return Collections.unmodifiableList(servers);
    }

    public boolean isDefaultDomainLogDisable() {
        return isDefaultDomainLogDisable;
    }

    public static class Builder {
        private final ServerSelectorOption option = new ServerSelectorOption();

        public Builder setDefault(String serverName, String serverURL) {
            option.defaultServer = new ServerDomain(serverName, serverURL);
            // Each call inserts at index 0, and an earlier default stays in the list behind it.
            option.servers.add(0, option.defaultServer);
            return this;
        }

        public Builder addServer(String serverName, String serverURL) {
            option.servers.add(new ServerDomain(serverName, serverURL));
            return this;
        }

        /**
         * 使用默认服务器时是否关闭日志
         */
        public Builder setIsDefaultDomainLogDisable(boolean disable) {
            option.isDefaultDomainLogDisable = disable;
            return this;
        }

        public ServerSelectorOption build() {
            // Returns the same instance each time, and later builder calls still change it.
            return option;
        }
    }
}
