package stubs.daemon;

import com.android.motionelf.KeyMapping;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Part of the driver-daemon stand-in: the native library libsockclient (phone mode) that
 * KeyMapping loads. Its native connect() joins the running DriverDaemon, calls back hasconnect()
 * once and sockread() once per packet, and returns when there is no daemon; sockwrite() hands a
 * frame to the daemon. (Robolectric makes System.loadLibrary a no-op in the shadowed class.)
 */
@Implements(KeyMapping.class)
public class ShadowKeyMapping {

    @RealObject
    private KeyMapping mapping;

    @Implementation
    protected int connect() {
        DriverDaemon d = DriverDaemon.forLink();
        if (d == null) return -1;
        d.connected();
        mapping.hasconnect((byte) 1);
        while (true) {
            mapping.sockread(d.nextPacket());
        }
    }

    @Implementation
    protected int sockwrite(byte[] buf) {
        DriverDaemon d = DriverDaemon.running();
        if (d == null) return -1;
        d.received(buf, 0, buf.length);
        return buf.length;
    }
}
