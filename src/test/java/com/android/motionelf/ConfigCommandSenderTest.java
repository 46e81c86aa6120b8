/*
 * Loads config text from a temp file through ConfigCommandSender.loadConfig and inspects the
 * KeyBinding objects left in its pendingActions list. The after hook sets the static
 * DeviceState.screenWidth back to 1280 because one test raises it.
 */
package com.android.motionelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The key-config line parser (the lines X9ConfigPanel writes and the server serves). */
@RunWith(RobolectricTestRunner.class)
public class ConfigCommandSenderTest {

    private final ConfigCommandSender sender = new ConfigCommandSender(RuntimeEnvironment.getApplication());

    @After
    public void restoreWidth() {
        DeviceState.screenWidth = 1280;
    }

    private boolean load(String text) throws Exception {
        File f = File.createTempFile("game", ".x9.cfg");
        // The text is written as GB2312, so the Chinese label coming back unchanged shows the
        // loader reads with the same encoding.
        Files.write(f.toPath(), text.getBytes("GB2312"));
        return sender.loadConfig(f);
    }

    private KeyBinding binding(int i) {
        return (KeyBinding) sender.pendingActions.get(i);
    }

    @Test
    public void readsButtonStickAndMouseLinesUpToTheFirstEmptyLine() throws Exception {
        // The empty line ends parsing, so the B line after it is never read, leaving three
        // bindings: a six-field button, a nine-field stick with value 1 and a two-field mouse
        // line.
        assertTrue(load("96,0.5,0.25,1,0,自定义\n242,0.16,0.74,0.12,1,0,5,0,Move\n231,1\n\n97,0.1,0.1,1,0,B\n"));
        assertEquals(3, sender.pendingActions.size());
        assertEquals(96, binding(0).keyId);
        assertEquals(0.25f, binding(0).posY, 0f);
        assertEquals("自定义", binding(0).label);
        assertEquals(KeyType.BUTTON, binding(0).type);
        assertEquals(242, binding(1).keyId);
        assertEquals(1, binding(1).value);
        assertEquals("Move", binding(1).label);
        assertEquals(231, binding(2).keyId);
        assertEquals(1, binding(2).value);
    }

    @Test
    public void tenFieldLinesCountOnlyOnA1920WideScreen() throws Exception {
        String line = "1,98,0.5,0.5,0.1,1,0,5,0,L\n";
        assertFalse(load(line));
        DeviceState.screenWidth = 1920;
        assertTrue(load(line));
        assertEquals(98, binding(0).keyId);
    }

    @Test
    public void noFileOrNoBindingLoadsNothingAndClearsTheLastConfig() throws Exception {
        assertTrue(load("96,0.5,0.5,1,0,A\n"));
        // A null legacy file returns false and empties the bindings left by the previous load; a
        // three-number line matches no known shape, so nothing loads.
        assertFalse(sender.loadLegacyConfig(null));
        assertTrue(sender.pendingActions.isEmpty());
        assertFalse(load("1,2,3\n"));
    }
}
