/*
 * Receives link up and down changes and 16-byte command payloads from HostController.
 */
package com.android.hostlink;

public interface HostListener {

    void onConnectionChanged(boolean isConnected);

    void onDataReceived(byte[] data);
}
