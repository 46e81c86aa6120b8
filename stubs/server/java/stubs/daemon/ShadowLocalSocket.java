package stubs.daemon;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Part of the driver-daemon stand-in: Robolectric has no LocalSocket shadow, so this one joins a
 * LocalSocket connected to "socket_remotesensor2" to the running DriverDaemon.
 */
@Implements(LocalSocket.class)
public class ShadowLocalSocket {

    private DriverDaemon daemon;
    private InputStream in;
    private OutputStream out;

    @Implementation
    protected void connect(LocalSocketAddress endpoint) throws IOException {
        DriverDaemon d = DriverDaemon.forLink();
        if (d == null || !"socket_remotesensor2".equals(endpoint.getName())) {
            throw new IOException("Connection refused: " + endpoint.getName());
        }
        daemon = d;
        in = d.input();
        out = d.output();
        d.connected();
    }

    @Implementation
    protected InputStream getInputStream() throws IOException {
        if (daemon == null) throw new IOException("not connected");
        return in;
    }

    @Implementation
    protected OutputStream getOutputStream() throws IOException {
        if (daemon == null) throw new IOException("not connected");
        return out;
    }

    @Implementation
    protected boolean isConnected() {
        return daemon != null;
    }

    @Implementation
    protected void close() {
        // Only the daemon link is dropped, so streams already taken keep working, whereas
        // android's close shuts the socket under its streams.
        daemon = null;
    }
}
