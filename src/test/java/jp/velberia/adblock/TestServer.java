package jp.velberia.adblock;

import com.sun.net.httpserver.HttpServer;
import stub.server.LocalServer;

/** Starts the local stand-in server once and points the app's server setting at it. */
public final class TestServer {
    private static HttpServer server;

    public static synchronized String start() throws Exception {
        if (server == null) server = LocalServer.start(0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("adblock.server", base);
        return base;
    }
}
