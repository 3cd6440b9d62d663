/*
 * Keys are boxed Short, so a lookup with an int never matches; callers cast to short first, as
 * PacketIdentity does.
 */
package session;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The debug TCP path's flows by client source port, shared by the packet reader and the local
 * proxy.
 */
public abstract class SessionCache {
    public static final ConcurrentHashMap<Short, SessionEntry> sessions = new ConcurrentHashMap<>();
}
