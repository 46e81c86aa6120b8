/*
 * Pairs a datagram payload with its peer address, which callers cast to InetAddress.
 */
package com.android.hostlink;

public class Packet {
    public byte[] data;
    public Object address = null; // InetAddress
    public int tag = 0;

    public static Packet create(Object addr, byte[] bs) {
        Packet target = new Packet();
        target.address = addr;
        target.data = bs;
        return target;
    }
}
