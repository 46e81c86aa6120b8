/*
 * Finds configured USB gamepads and other matching devices, starts read threads for them, and
 * turns raw reports into compact frames for FloatingWindow.keyMapping. scanUsbDevices walks the
 * UsbManager device list. The first device with a loadable config file becomes gamepadDevice and
 * goes through permission. Once DeviceState is ready, devices passing the two vendor/product
 * checks are bound to slots A, B and C and handed to their read threads. loadConfigFile fills the
 * shared config with button, axis and hat locations, which buildReport uses to pack a 6-byte
 * outputReport of four signed axes and a 16-bit button word; dispatchData stages a buffer into
 * per-slot out buffers with pending flags that the sendBuffer methods drain over bulk transfers.
 * The running flags are offset from the slot letters: slot A uses threadBRunning, B uses
 * threadCRunning, C uses threadDRunning and the gamepad threadERunning.
 */
package com.android.motionelf;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

public class UsbGamepadHost {
    /**
     * Obtained in initUsb, or lazily in scanUsbDevices if still null.
     */
    UsbManager usbManager;
    /**
     * Every requestPermission call made here delivers its result as a broadcast through this
     * intent.
     */
    PendingIntent permissionIntent;
    /**
     * connectionA/endpointA carry slot A's outgoing 8-byte bulk writes in sendBufferA;
     * dispatchData only stages data for slot A while connectionA is non-null.
     */
    UsbDeviceConnection connectionA;
    UsbEndpoint endpointA;
    UsbEndpoint endpointA2;
    /**
     * Slot B counterpart of connectionA, written to by sendBufferB and checked by dispatchData.
     */
    UsbDeviceConnection connectionB;
    
    /**
     * Slot C counterpart, written to by sendBufferC and checked by dispatchData.
     */
    UsbDeviceConnection connectionC;
    UsbEndpoint endpointB;
    UsbEndpoint endpointB2;
    UsbEndpoint endpointC;
    UsbEndpoint endpointC2;
    /**
     * Gamepad connection opened, used and closed by UsbReadThread, which also sets endpointD.
     */
    UsbDeviceConnection connectionD;
    UsbEndpoint endpointD;
    boolean reading = false;
    Context context;
    byte[] bufferA = new byte[DeviceState.BUFFER_SIZE];
    byte[] bufferB = new byte[DeviceState.BUFFER_SIZE];
    byte[] bufferC = new byte[DeviceState.BUFFER_SIZE];
    /**
     * Raw gamepad report filled by UsbReadThread and decoded by buildReport.
     */
    byte[] inputBuffer = new byte[DeviceState.BUFFER_SIZE];
    /**
     * Packed report: bytes 0-3 are axes 0-3 as signed values in -127..127, bytes 4-5 the button
     * word, low byte first.
     */
    byte[] outputReport = new byte[6];
    /**
     * Each 32-byte out buffer is paired with a pending flag; a set method fills it and raises the
     * flag, and the matching send method clears the flag and writes 8 bytes.
     */
    byte[] outBufferA = new byte[32];
    boolean pendingA = false;
    byte[] outBufferB = new byte[32];
    boolean pendingB = false;
    byte[] outBufferC = new byte[32];
    boolean pendingC = false;
    int mode = InputMode.defaultMode;
    /**
     * Checked by UsbReadThread on each loop pass; once true the gamepad loop exits.
     */
    boolean stopFlag = false;
    UsbDevice deviceA = null;
    UsbDevice deviceB = null;
    UsbDevice deviceC = null;
    /**
     * Size of the device list seen in the last scan.
     */
    int deviceCount = 0;
    /**
     * Mapping loaded from the .cfg file; shared by the parser, buildReport and UsbReadThread,
     * which takes its interface, endpoint and read length from it.
     */
    InputState config = new InputState();
    /**
     * scanUsbDevices runs whenever this handler gets a message; see triggerScan.
     */
    public Handler scanHandler = new ScanHandler(this);
    
    /**
     * Each flag guards one read thread, so a second start for the same slot is ignored while it is
     * set.
     */
    boolean threadARunning = false;
    boolean threadBRunning = false;
    boolean threadCRunning = false;
    boolean threadDRunning = false;
    boolean threadERunning = false;
    boolean connectedA = false;
    boolean connectedB = false;
    boolean connectedC = false;
    
    final BroadcastReceiver attachReceiver = new UsbAttachReceiver(this);
    final BroadcastReceiver detachReceiver = new UsbDetachReceiver(this);
    final BroadcastReceiver permissionReceiver = new UsbPermissionReceiver(this);
    /**
     * Device whose config file was loaded; cleared by resetDeviceD so a later scan can choose one
     * again.
     */
    UsbDevice gamepadDevice = null;
    /**
     * Receives devices that already hold permission, through sendDeviceMessage.
     */
    public Handler messageHandler = new UsbMessageHandler(this);
    
    /**
     * usbManager stays null until initUsb runs or the first scan fetches it.
     */
    public UsbGamepadHost(Context c) {
        context = c;
        new UsbReceiverRegisterThread(this).start();
    }
    
    /**
     * Static forwarders that let other classes in the package reach the permission dialog, the
     * permission request and the read-thread starters.
     */
    static void access$1100(UsbGamepadHost host, Context context, UsbDevice device) {
        host.showPermissionDialog(context, device);
    }
    
    static void access$1200(UsbGamepadHost host, UsbDevice device) {
        host.requestDevicePermission(device);
    }
    
    static void access$1500(UsbGamepadHost host, UsbDevice device) {
        host.startReadThreadA(device);
    }
    
    static void access$1700(UsbGamepadHost host, UsbDevice device) {
        host.startReadThreadB(device);
    }
    
    static void access$1900(UsbGamepadHost host, UsbDevice device) {
        host.startReadThreadC(device);
    }
    
    static void access$2100(UsbGamepadHost host, UsbDevice device) {
        host.startReadThreadD(device);
    }
    
    final void initUsb() {
        usbManager = (UsbManager)context.getSystemService("usb");
        permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.android.example.USB_PERMISSION"), 0);
    }
    
    /**
     * Decodes a raw report through config into outputReport. Example: hat value 3 and axis 4 above
     * 64 give buttons 0x1000 | 4 | 2 = 0x1006, so outputReport[4] is 0x06 and outputReport[5] is
     * 0x10.
     */
    final void buildReport(byte[] buffer) {
        outputReport[0] = readAxisValue(0, buffer);
        outputReport[1] = readAxisValue(1, buffer);
        outputReport[2] = readAxisValue(2, buffer);
        outputReport[3] = readAxisValue(3, buffer);
        byte aFloat = readAxisValue(4, buffer);
        byte bFloat = readAxisValue(5, buffer);
        int buttons = 0;
        // Axes 4 and 5 also act as buttons: a value over 64, about half of the 0..127 range, sets
        // bit 12 or bit 13.
        buttons |= (aFloat > 64) ? 0x1000 : 0;
        buttons |= (bFloat > 64) ? 0x2000 : 0;
        // Mapped buttons 0-15 set the bit of the same number, so they can overlap the trigger bits
        // and the hat bits 0-3; all are simply ORed together.
        for (int i = 0; i < 0x10; i++) {
            if (isButtonPressed(i, buffer)) {
                buttons |= 1 << i;
            }
        }
        // hat positions 0..7 set one or two of the d-pad bits 1, 2, 4 and 8
        int hat = readHatValue(buffer);
        // Even positions set one bit and odd positions the two neighbouring ones, e.g. 3 sets 4|2
        // and 7 sets 1|8; values 8 to 15 set nothing.
        if (hat == 0) {
            buttons |= 1;
        }else if (hat == 1) {
            buttons |= 1 | 2;
        }else if (hat == 2) {
            buttons |= 2;
        }else if (hat == 3){
            buttons |= 4 | 2;
        }else if (hat == 4){
            buttons |= 4;
        }else if (hat == 5){
            buttons |= 4 | 8;
        }else if (hat == 6){
            buttons |= 8;
        }else if (hat == 7){
            buttons |= 1 | 8;
        }
        outputReport[4] = (byte)(buttons & 0xFF);
        outputReport[5] = (byte)(buttons >> 8 & 0xFF);
    }
    
    /**
     * Each reset clears one slot's running flag and device so scanUsbDevices can bind that slot
     * again, then sends a tag-67 frame: value 2 for A, 3 for B, 1 for C.
     */
    final void resetDeviceA() {
        threadBRunning = false;
        deviceA = null;
        sendLedOn();
    }
    
    final void resetDeviceB() {
        threadCRunning = false;
        deviceB = null;
        sendLedBlink();
    }
    
    final void resetDeviceC() {
        threadDRunning = false;
        deviceC = null;
        sendLedOff();
    }
    
    /**
     * Gamepad reset: besides clearing the flag and the device, it tells DeviceState the gamepad is
     * gone.
     */
    final void resetDeviceD() {
        threadERunning = false;
        gamepadDevice = null;
        DeviceState.detachGamepad();
    }
    
    private boolean isButtonPressed(int i, byte[] buffer) {
        // An unmapped button (byteIndex -1 after resetConfig) is never pressed; a mapped one tests
        // a single bit, e.g. byteIndex 5 with bitIndex 2 reads buffer[5] & 0x04.
        return (config.buttons[i].byteIndex >= 0) && ((buffer[config.buttons[i].byteIndex] & 1 << config.buttons[i].bitIndex) != 0);
    }
    
    /**
     * Maps one configured axis to a signed byte: (raw - center) / scale, clamped to -1..1, times
     * 127, truncated toward zero. With the defaults center 128 and scale 128, raw 255 gives
     * 127/128 * 127 = 126 and raw 0 gives -127; an unmapped axis reads 0.
     */
    private byte readAxisValue(int i, byte[] buffer) {
        byte result;
        if (config.axes[i].lowIndex >= 0) {
            if (config.axes[i].highIndex >= 0) {
                // With a high byte the two bytes form a signed 16-bit value, so center and scale
                // apply on that scale; e.g. low 0x00 with high 0x80 is -32768, not 32768.
                float f1 = (float)((short)(buffer[config.axes[i].lowIndex] & 0xFF | buffer[config.axes[i].highIndex] << 8 & 0xFF00) - config.axes[i].center) / config.axes[i].scale;
                if (f1 > 1.0F) {
                    f1 = 1.0F;
                }
                float f = f1;
                if (f1 < -1.0F) {
                    f = -1.0F;
                }
                // Clamping first keeps 127 times the value inside -127..127, so the cast to byte
                // cannot wrap.
                result = (byte)(int)(127.0F * f);
            }else {
                // Single-byte axis: the byte is read unsigned, as 0..255.
                float f = (float)((buffer[config.axes[i].lowIndex] & 0xFF) - config.axes[i].center) / config.axes[i].scale;
                if (f > 1.0F) {
                    f = 1.0F;
                }
                float f1 = f;
                if (f < -1.0F) {
                    f1 = -1.0F;
                }
                result = (byte)(int)(f1 * 127.0F);
            }
        }else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Example: report byte 0x35 with shift 4 gives hat 3.
     */
    private int readHatValue(byte[] buffer) {
        // Returns 15 when no hat is mapped, which matches none of the cases 0..7 in buildReport,
        // so no d-pad bit is set. The hat is the 4-bit field at shift in an unsigned report byte.
        return config.trigger.byteIndex >= 0 ? (buffer[config.trigger.byteIndex] & 0xFF) >> config.trigger.shift & 0x0F : 15;
    }
    
    /**
     * Each starter does nothing while its slot's running flag is already set.
     */
    void startReadThreadA(UsbDevice device) {
        if (!threadBRunning) {
            new UsbX90HostThread(this, device).start();
        }
    }
    
    void startReadThreadB(UsbDevice device) {
        if (!threadCRunning) {
            new UsbX91HostThread(this, device).start();
        }
    }
    
    void startReadThreadC(UsbDevice device) {
        if (!threadDRunning) {
            new UsbM3HostThread(this, device).start();
        }
    }
    
    void startReadThreadD(UsbDevice device) {
        if (!threadERunning) {
            new UsbReadThread(this, device).start();
        }
    }
    
    /**
     * Hands the device to messageHandler as msg.obj; requestDevicePermission uses this path when
     * permission is already held.
     */
    private void sendDeviceMessage(UsbDevice device) {
        Message msg = new Message();
        msg.obj = device;
        messageHandler.sendMessage(msg);
    }
    
    /**
     * Builds a non-cancelable prompt naming config.name; the positive listener holds the device
     * and the negative one the host. TYPE_SYSTEM_ALERT lets the dialog appear without an activity
     * window, which needs the overlay permission.
     */
    void showPermissionDialog(Context context, UsbDevice device) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("星火游戏厅");
        builder.setMessage("是否授权星火手柄助手适配手柄:" + config.name)
        .setCancelable(false)
        .setPositiveButton("是", new UsbPermissionDialogListener(this, device))
        .setNegativeButton("否", new CancelDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }
    
    /**
     * Already permitted devices go straight to messageHandler; others trigger the system prompt,
     * whose answer arrives as the permissionIntent broadcast.
     */
    void requestDevicePermission(UsbDevice device) {
        if (usbManager.hasPermission(device)) {
            sendDeviceMessage(device);
        }else {
            usbManager.requestPermission(device, permissionIntent);
        }
    }
    
    /**
     * Moves the scan onto scanHandler's thread; ScanHandler was built through the default Handler
     * constructor, so that is the looper of the thread that constructed this host.
     */
    public void triggerScan() {
        scanHandler.sendEmptyMessage(0);
    }
    
    /**
     * Stages data for slot C: copies it into outBufferC and raises pendingC for sendBufferC. Data
     * longer than 32 bytes throws ArrayIndexOutOfBoundsException, and shorter data leaves the tail
     * from earlier calls in place.
     */
    public void setBufferA(byte[] data) {
        for (int j = 0; j < data.length; j++) {
            this.outBufferC[j] = data[j];
        }
        pendingC = true;
    }
    
    /**
     * Loads the per-device file only while config.ready is false; the name uses lowercase unpadded
     * hex, e.g. vendor 255 with product 16 gives vid_ff_pid_10.cfg. On success the ids are kept in
     * config.width and config.index.
     */
    boolean loadConfigForDevice(UsbDevice device) {
        boolean result = false;
        if (!config.ready && loadConfigFile("vid_" + Integer.toHexString(device.getVendorId()) + "_pid_" + Integer.toHexString(device.getProductId()) + ".cfg")) {
            config.width = device.getVendorId();
            config.index = device.getProductId();
            result = true;
        }
        return result;
    }
    
    /**
     * Compares device names, which are the device paths, so two devices with equal ids are still
     * told apart; null on either side counts as different.
     */
    boolean isSameDevice(UsbDevice a, UsbDevice b) {
        return a != null && b != null && a.getDeviceName().equals(b.getDeviceName());
    }
    
    /**
     * Returns false when the file is missing or when anything in reading, decrypting or parsing
     * throws; resetConfig runs first, so a failure part way leaves the defaults plus whatever
     * lines were already applied.
     */
    public boolean loadConfigFile(String cfgFileName) {
        boolean result = true;
        String configPath = context.getFilesDir().getAbsolutePath();
        String filePath = configPath + "/gpad/";
        // Config files are looked up under the app's files directory, in gpad/.
        File cfgFile = new File(filePath + cfgFileName);
        if (cfgFile.exists()) {
            try {
                resetConfig();
                FileInputStream fileInputStream = new FileInputStream(cfgFile);
                // Both the file and the decrypted text are read as GB2312.
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, "GB2312");
                BufferedReader bufReader = new BufferedReader(inputStreamReader);
                // the file holds one encrypted line that decrypts to the comma-separated mapping lines
                String encryptedLine = bufReader.readLine();
                String str = null;
                str = XorRc4Cipher.decrypt(encryptedLine, "CONFIG_KEY_PLACEHOLDER");
                ByteArrayInputStream byteStream = new ByteArrayInputStream(str.getBytes("GB2312"));
                InputStreamReader lineReader = new InputStreamReader(byteStream, "GB2312");
                BufferedReader configReader = new BufferedReader(lineReader);
                String second;
                second = configReader.readLine();
                // Parsing stops at the end of the text or at the first empty line.
                while ((second != null) && (!second.equals(""))) {
                    second = second.replace("\r\n", "");
                    String[] fields = second.split(",");
                    second = configReader.readLine();
                    // Lines with fewer than four fields are skipped; AXIS needs six fields and
                    // GLOBAL five, so shorter lines of those kinds, like non-numeric fields, throw
                    // and the whole load returns false.
                    if ((fields != null) && (fields.length >= 4)) {
                        if (fields[0].equals("KEY")) {
                            // KEY,index,byte,bit: only indices below 16 are applied, and a
                            // negative index throws and fails the load.
                            int keyIndex = Integer.valueOf(fields[1]).intValue();
                            if ((keyIndex < 16) && (this.config.buttons[keyIndex] != null)) {
                                this.config.buttons[keyIndex].byteIndex = Integer.valueOf(fields[2]).intValue();
                                this.config.buttons[keyIndex].bitIndex = Integer.valueOf(fields[3]).intValue();
                            }
                        }else if (fields[0].equals("AXIS")) {
                            // AXIS,index,low byte,high byte (-1 for an 8-bit axis),center,scale;
                            // only indices below 6 are applied.
                            int axisIndex = Integer.valueOf(fields[1]).intValue();
                            if (axisIndex < 6) {
                                this.config.axes[axisIndex].lowIndex = Integer.valueOf(fields[2]).intValue();
                                this.config.axes[axisIndex].highIndex = Integer.valueOf(fields[3]).intValue();
                                this.config.axes[axisIndex].center = Integer.valueOf(fields[4]).intValue();
                                this.config.axes[axisIndex].scale = Integer.valueOf(fields[5]).intValue();
                            }
                        }else if (fields[0].equals("HAT")) {
                            // HAT: the byte index and the bit shift of the 4-bit hat field.
                            this.config.trigger.byteIndex = Integer.valueOf(fields[2]).intValue();
                            this.config.trigger.shift = Integer.valueOf(fields[3]).intValue();
                        }else if (fields[0].equals("GLOBAL")) {
                            // GLOBAL,interface index,endpoint index,read length,name:
                            // UsbReadThread uses the three numbers to choose the interface and
                            // endpoint and as the exact bulk read length.
                            this.config.height = Integer.valueOf(fields[1]).intValue();
                            this.config.mode = Integer.valueOf(fields[2]).intValue();
                            this.config.flags = Integer.valueOf(fields[3]).intValue();
                            this.config.name = fields[4];
                        }
                    }
                }
                lineReader.close();
                fileInputStream.close();
            }catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }else {
            result = false;
        }
        return result;
    }
    
    public void scanUsbDevices() {
        Log.i("MotionelfService", "scanUsbDevice");
        if (usbManager == null) {
            usbManager = ((UsbManager)context.getSystemService("usb"));
        }
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        deviceCount = deviceList.size();
        Iterator<UsbDevice> iterator = deviceList.values().iterator();
        while (iterator.hasNext()) {
            UsbDevice device = iterator.next();
            // Only the first device whose config loads is taken; while config.ready is set
            // loadConfigForDevice returns false, so no device is chosen.
            if ((gamepadDevice == null) && (loadConfigForDevice(device))) {
                gamepadDevice = device;
                requestDevicePermission(gamepadDevice);
            }
            // While DeviceState is not ready, only the gamepad search above runs for each device.
            if (!DeviceState.isReady()) {
                continue;
            }
            // Two devices can share the type-A ids, and the name check keeps them in separate
            // slots. A single such device fills A first, then the B check sees it equals deviceA
            // and skips it, so B waits for a second device.
            if ((deviceA == null) && (isDeviceTypeA(device)) && (!isSameDevice(device, deviceB))) {
                deviceA = device;
                // Without permission the device still holds the slot and only the system request
                // is made; this call does not start its thread.
                if (usbManager.hasPermission(deviceA)) {
                    startReadThreadA(deviceA);
                }else {
                    usbManager.requestPermission(deviceA, permissionIntent);
                }
            }
            if ((deviceB == null) && (isDeviceTypeA(device)) && (!isSameDevice(device, deviceA))) {
                deviceB = device;
                if (usbManager.hasPermission(deviceB)) {
                    startReadThreadB(deviceB);
                }else {
                    usbManager.requestPermission(deviceB, permissionIntent);
                }
            }
            // Slot C takes the first device matching either type-B product id.
            if ((deviceC == null) && (isDeviceTypeB(device))) {
                deviceC = device;
                if (usbManager.hasPermission(deviceC)) {
                    startReadThreadC(deviceC);
                }else {
                    usbManager.requestPermission(deviceC, permissionIntent);
                }
            }
        }
    }
    
    /**
     * Stages data for slot A in outBufferA and raises pendingA, drained by sendBufferA; the
     * 32-byte limit of setBufferA applies.
     */
    public void setBufferB(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            this.outBufferA[i] = data[i];
        }
        pendingA = true;
    }
    
    boolean isDeviceTypeA(UsbDevice device) {
        return (device.getVendorId() == 1204) && (device.getProductId() == 9232);
    }
    
    /**
     * Defaults: every button, axis and the hat unmapped (index -1), with axes centered at 128 and
     * scale 128; GLOBAL values and the name are left as they were.
     */
    void resetConfig() {
        for (int i = 0; i < 16; i++) {
            config.buttons[i].byteIndex = -1;
            config.buttons[i].bitIndex = 0;
        }
        for (int i = 0; i < 6; i++) {
            config.axes[i].highIndex = -1;
            config.axes[i].lowIndex = -1;
            config.axes[i].center = 128;
            config.axes[i].scale = 128;
        }
        config.trigger.byteIndex = -1;
        config.trigger.shift = 0;
    }
    
    /**
     * Stages data for slot B in outBufferB and raises pendingB, drained by sendBufferB.
     */
    public void setBufferC(byte[] data) {
        for (int j = 0; j < data.length; j++) {
            this.outBufferB[j] = data[j];
        }
        pendingB = true;
    }
    
    boolean isDeviceTypeB(UsbDevice device){
        return
            device.getVendorId() == 1204 &&
            (device.getProductId() == 9218 || device.getProductId() == 4608);
    }
    
    /**
     * Static, so this state is shared by every host instance and survives device reconnects.
     */
    private static int lastX = 0;
    private static int lastY = 0;
    private static int lastButtons = 0;
    private static boolean rightStickMouseMode = false;
    
    /**
     * Copies buffer into each slot whose running flag is set and whose connection is open; the
     * return value is always 0.
     */
    public int dispatchData(byte[] buffer) {
        if (threadBRunning && connectionA != null) {
            setBufferB(buffer);
        }
        if (threadCRunning && connectionB != null) {
            setBufferC(buffer);
        }
        if (threadDRunning && connectionC != null) {
            setBufferA(buffer);
        }
        return 0;
    }
    
    /**
     * Pending is cleared before the write, so a write that fails or runs past the 3000 ms timeout
     * is not retried; only the first 8 of the 32 staged bytes are sent. sendBufferB and
     * sendBufferC work the same way.
     */
    public void sendBufferA() {
        if (pendingA) {
            pendingA = false;
            connectionA.bulkTransfer(endpointA, outBufferA, 8, 3000);
        }
    }
    
    public void sendBufferB() {
        if (pendingB) {
            pendingB = false;
            connectionB.bulkTransfer(endpointB, outBufferB, 8, 3000);
        }
    }
    
    /**
     * Turns outputReport into keyMapping frames: normally one 0x30 frame with the six report
     * bytes; in mouse mode first a 0x34 frame moving by axes 2 and 3 divided by 10, then the key
     * frame with those axes zeroed.
     */
    public void handleRightStick(byte[] buffer) {
        if (FloatingWindow.keyMapping != null) {
            // buffer[5] is sign-extended, which only sets bits above 15, so bit 0x8000 still
            // equals bit 7 of buffer[5].
            int buttons = buffer[4] & 0xff | buffer[5] << 8;
            // a fresh press of button bit 0x8000 toggles right-stick mouse mode
            if ((buttons & 0x8000) != 0
                    & (lastButtons & 0x8000) == 0) {
                if (rightStickMouseMode) {
                    rightStickMouseMode = false;
                    FloatingWindow.instance.postPackageName("关闭右摇杆鼠标");
                } else {
                    rightStickMouseMode = true;
                    FloatingWindow.instance.postPackageName("开启右摇杆鼠标");
                }
            }
            // Stored after the check so holding the button toggles the mode once, not on every
            // report.
            lastButtons = buttons;
            // The frame length comes from DeviceState.pollInterval and must be at least 8, or the
            // writes below throw.
            byte[] buffer2 = new byte[DeviceState.pollInterval];
            if (!rightStickMouseMode) {
                buffer2[0] = 0x30; // key buttons
                buffer2[1] = buffer[0];
                buffer2[2] = buffer[1];
                buffer2[3] = buffer[2];
                buffer2[4] = buffer[3];
                buffer2[5] = buffer[4];
                buffer2[6] = buffer[5];
                buffer2[7] = 0x00;// extend byte
                FloatingWindow.keyMapping.put(buffer2);
            } else {
                // Skipped only when both the previous and the current positions are 0,0, so one
                // final 0,0 frame goes out after the stick returns to center.
                if (lastY != 0 || lastX != 0 || lastX != buffer[2] || lastY != buffer[3] ) {
                    lastX = buffer[2];
                    lastY = buffer[3];
                    buffer2[0] = 0x34; // mouse
                    // Integer division truncates toward zero: axis value 127 moves 12, -127 moves
                    // -12, and values from -9 to 9 move 0.
                    buffer2[1] = (byte) (lastX / 10);
                    buffer2[2] = (byte) (lastY / 10);
                    buffer2[3] = 0x00;
                    buffer2[4] = 0x00;
                    buffer2[5] = 0x00;
                    buffer2[6] = 0x00;
                    buffer2[7] = 0x00;// extend byte
                    FloatingWindow.keyMapping.put(buffer2);
                    // Zeroing the axes in the caller's buffer, which is outputReport, keeps the
                    // stick out of the key frame below.
                    buffer[2] = 0x00;
                    buffer[3] = 0x00;
                }
                // send keys
                buffer2[0] = 0x30; // key buttons
                buffer2[1] = buffer[0];
                buffer2[2] = buffer[1];
                buffer2[3] = buffer[2];
                buffer2[4] = buffer[3];
                buffer2[5] = buffer[4];
                buffer2[6] = buffer[5];
                buffer2[7] = 0x00;// extend byte
                FloatingWindow.keyMapping.put(buffer2);
            }
        }
    }
    
    public void sendBufferC() {
        if (pendingC) {
            pendingC = false;
            connectionC.bulkTransfer(endpointC, outBufferC, 8, 3000);
        }
    }
    
    /**
     * Each sendReport method puts a tag byte before the first 32 bytes of buffer: 64 here, 65 in
     * sendReportB, 66 in sendReportC. A buffer shorter than 32 bytes throws, and nothing is sent
     * while FloatingWindow.keyMapping is null.
     */
    public void sendReportA(byte[] buffer) {
        if (FloatingWindow.keyMapping != null) {
            byte[] data = new byte[33];
            data[0] = 64;
            for (int i = 0; i < 0x20; i++) data[i + 1] = buffer[i];
            FloatingWindow.keyMapping.put33(data);
        }
    }
    
    /**
     * Tag-67 frame with byte 2 set to 1; sendLedOn uses 2 and sendLedBlink uses 3.
     */
    public void sendLedOff() {
        if (FloatingWindow.keyMapping != null) {
            byte[] data = new byte[33];
            data[0] = 67;
            data[1] = 0x00;
            data[2] = 0x01;
            FloatingWindow.keyMapping.put33(data);
        }
    }
    public void sendReportB(byte[] buffer) {
        if (FloatingWindow.keyMapping != null) {
            byte[] data = new byte[33];
            data[0] = 65;
            for (int i = 0; i < 0x20; i++) data[i + 1] = buffer[i];
            FloatingWindow.keyMapping.put33(data);
        }
    }
    
    public void sendLedOn() {
        if (FloatingWindow.keyMapping != null) {
            byte[] data = new byte[33];
            data[0] = 67;
            data[1] = 0x00;
            data[2] = 0x02;
            FloatingWindow.keyMapping.put33(data);
        }
    }
    
    public void sendReportC(byte[] buffer) {
        if (FloatingWindow.keyMapping != null) {
            byte[] data = new byte[33];
            data[0] = 66;
            for (int i = 0; i < 32; i++)
                data[i + 1] = buffer[i];
            FloatingWindow.keyMapping.put33(data);
        }
    }
    
    public void sendLedBlink() {
        if (FloatingWindow.keyMapping != null) {
            byte[] data = new byte[33];
            data[0] = 67;
            data[1] = 0x00;
            data[2] = 0x03;
            FloatingWindow.keyMapping.put33(data);
        }
    }
}
