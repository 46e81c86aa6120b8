package com.android.motionelf;

/**
 * Link hook for the Droid4X emulator, made by the service at start; the key link itself is
 * KeyMapping's port socket, so this only keeps the service.
 */
public class ConnectionManager {
    final FloatingWindow owner;

    /**
     * Keeps the floating window service that made it.
     */
    public ConnectionManager(FloatingWindow floatingWindow) {
        this.owner = floatingWindow;
    }
}
