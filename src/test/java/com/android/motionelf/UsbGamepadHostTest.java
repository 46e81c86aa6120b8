/*
 * Copies the pad maps from the gpad assets, loads one through XorRc4Cipher decryption, and checks
 * the parsed fields. Also checks how buildReport turns raw HID bytes into the six-byte
 * outputReport, with the left stick in bytes 0 and 1 and the button word in bytes 4 and 5.
 */
package com.android.motionelf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.motionelf.common.DeviceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A HID pad's map (RC4-encrypted lines) and the decoding of its reports into pad frames. */
@RunWith(RobolectricTestRunner.class)
public class UsbGamepadHostTest {

    private UsbGamepadHost host;

    @Before
    public void setUp() {
        Context c = RuntimeEnvironment.getApplication();
        // The maps are copied before the host is built, so loadConfigFile finds them on storage.
        DeviceUtils.copyAssetsToSd(c, "gpad", "gpad", ".cfg");
        host = new UsbGamepadHost(c);
    }

    @Test
    public void rc4DecryptsTheMapFile() {
        // A known hex ciphertext decrypts under the key, a real map loads, and an unknown pad's
        // file makes loadConfigFile return false.
        assertEquals("Plaintext", XorRc4Cipher.decrypt("BBF316E8D940AF0AD3", "Key"));
        assertTrue(host.loadConfigFile("vid_45e_pid_28e.cfg"));
        assertEquals("Xbox 360 Controller", host.config.name);
        assertEquals(20, host.config.flags);
        assertEquals(6, host.config.axes[0].lowIndex);
        assertEquals(32767, host.config.axes[0].scale);
        assertEquals(-1, host.config.buttons[12].byteIndex);
        assertFalse(host.loadConfigFile("vid_1_pid_2.cfg"));
    }

    @Test
    public void reportDecodesToSticksAndButtonBits() {
        host.loadConfigFile("vid_45e_pid_28e.cfg");
        byte[] r = new byte[20];
        r[2] = 0x11;               // d-pad up (KEY 0 = byte 2 bit 0), start (KEY 9 = bit 4)
        r[3] = 0x10;               // KEY 4 = byte 3 bit 4
        r[4] = (byte) 200;         // left trigger past half: bit 0x1000
        r[6] = (byte) 0xFF; r[7] = 0x7F;   // left x full right
        r[8] = 0x00; r[9] = (byte) 0x80;   // left y full down (negative)
        host.buildReport(r);
        // 0x7FFF gives 127, and 0x8000 gives -127, not -128. The low button byte 0x11 is bit 0
        // plus byte 3's bit 4. The high byte 0x12 is the trigger bit 0x1000 plus KEY 9's bit 9.
        assertArrayEquals(new byte[] {127, -127, 0, 0, 0x11, 0x12}, host.outputReport);
    }

    @Test
    public void hatPositionsSetOneOrTwoDpadBits() {
        // After resetConfig, the hat is read from the high nibble of byte 0. Even positions set
        // one bit, odd ones set that bit and the next position's (3 = 1|2), and 8 sets none.
        host.resetConfig();
        host.config.trigger.byteIndex = 0;
        host.config.trigger.shift = 4;
        int[] expected = {1, 3, 2, 6, 4, 12, 8, 9, 0};
        for (int hat = 0; hat < 9; hat++) {
            host.buildReport(new byte[] {(byte) (hat << 4), 0});
            assertEquals("hat " + hat, expected[hat], host.outputReport[4]);
        }
    }
}
