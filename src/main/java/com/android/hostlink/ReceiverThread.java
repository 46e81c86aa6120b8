package com.android.hostlink;

class ReceiverThread extends Thread {

    final HostController host;
    private UdpTransport transport = null;
    private boolean running = false;

    public ReceiverThread(HostController controller, UdpTransport transport) {
        this.host = controller;
        this.transport = transport;
    }

    @Override
    public void run() {
        // Without a bound socket there is nothing to receive, so the loop does not start.
        this.running = UdpTransport.receiveSocket != null;

        // Nothing here clears running. Failed receives return null and are skipped, and empty
        // datagrams are dropped so handlePacket can read data[0].
        while (this.running) {
            Packet packet = transport.receive();

            if (packet != null && packet.data.length > 0) {
                this.host.handlePacket(packet);
            }
        }
    }
}
