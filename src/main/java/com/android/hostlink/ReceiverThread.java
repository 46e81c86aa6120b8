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
        this.running = true;

        while (this.running) {
            Packet packet = transport.receive();

            if (packet != null) {
                this.host.handlePacket(packet);
            }
        }
    }
}
