/*
 * Part of the local stand-in for the maker's gateway (see GatewayServer): one endpoint.
 */
package com.ms.sdk.stub.server;

public interface GatewayHandler {

    /**
     * Returns the answer body, usually GatewayServer.ok(...) or GatewayServer.fail(...).
     */
    String handle(GatewayRequest request) throws Exception;
}
