/*
 * Installs, starts and removes an input driver for the app, either as a device-specific package
 * or, on rooted devices, by writing files into /system through a privileged shell. detectRootMode
 * probes three shell routes in order and returns 1, 2, 3 or -1. installDriver, updateDriver and
 * removeSystemApk pass that level to the file and package routines, and installDriver also stores
 * it in rootMode for rebootDevice. Root installs need copyAssetsToFiles to have put the bundled
 * binaries in the app's files directory first, because the shell commands copy them from a fixed
 * data path. The shell routines write their commands line by line to the spawned process's stdin.
 */
package com.tormeren.drivermanage;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.tormeren.app.util2.AppUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class DriverInstaller {

    /**
     * Root route chosen by installDriver (1 su, 2 .sux, 3 adb shell). rebootDevice reads it, so
     * before any root install it falls back to 1.
     */
    public static int rootMode = 1;
    public static int defaultMode = -1;

    /**
     * Names are matched exactly against the top-level asset listing. Only these are copied into
     * the files directory, where the shell commands expect the server builds, the sensor library,
     * the idc file and busybox.
     */
    private static String[] bundledFiles = new String[]{
        "motionelf_server_40",
        "motionelf_server_50",
        "motionelf_server_D4X",
        "sensors.default.so",
        "TormerenAirMouse.idc",
        "busybox"
    };

    /**
     * Detect best available root mode.
     * Tries: su -> .sux -> adb
     */
    public static int detectRootMode() {
        // Order matters: the first route that yields uid=0 wins (for 1 and 2 it must also remount
        // /system without a denied message). A device with both su and adb therefore reports 1.
        // Each probe spawns at least one process.
        if (checkRootAccess(1)) {
            return 1;
        }
        if (checkRootAccess(2)) {
            return 2;
        }
        if (checkRootAccess(3)) {
            return 3;
        }
        // -1 means no route worked; callers test > 0 or >= 0, and both reject it.
        return -1;
    }

    /**
     * Returns 1 when a driver package was installed and 2 when files were written through a root
     * shell. It returns 0 when no route applied, and stays at 4 when a device-specific package
     * install could not be confirmed.
     */
    public static int installDriver(Context ctx) {
        int result = 4;

        if (AppUtils.isMiBox()) {
            AppUtils.installApkNormal(ctx, "com.android.motionelfdriver_mi.apk", true);

            // A negative package status means the package is not present, so the install is tried
            // once more.
            if (AppUtils.getPackageStatusByName(ctx, "com.android.motionelfdriver") < 0) {
                AppUtils.installApkNormal(ctx, "com.android.motionelfdriver_mi.apk", true);
            }

            int status = AppUtils.getPackageStatusByName(ctx, "com.android.motionelfdriver");
            // A status below -1 gets a third attempt and counts only if it then reads >= 0. A
            // status of exactly -1 matches neither branch and leaves result at 4.
            if (status < -1) {
                AppUtils.installApkNormal(ctx, "com.android.motionelfdriver_mi.apk", true);
                if (AppUtils.getPackageStatusByName(ctx, "com.android.motionelfdriver") >= 0) {
                    result = 1;
                }
            } else if (status >= 0) {
                result = 1;
            }
        } else if (AppUtils.isYunOs()) {
            AppUtils.installApkNormal(ctx, "com.android.motionelfdriver_yunos.apk", true);
            if (AppUtils.getPackageStatusByName(ctx, "com.android.motionelfdriver") >= 0) {
                result = 1;
            }
        } else {
            // Try root install
            int rootLevel = detectRootMode();
            // Storing the level in rootMode lets a later rebootDevice use the same shell route.
            if (rootLevel > 0) {
                rootMode = rootLevel;
                // The assets must be on disk before installSystemFiles runs, because its shell
                // commands copy from the files directory. The boolean it returns is ignored, so 2
                // means the attempt was made, not that it succeeded.
                copyAssetsToFiles(ctx, bundledFiles);
                installSystemFiles(rootLevel);
                result = 2;
            } else {
                // Without root, a silent install is tried first. The device checks below run only
                // if it returns false, and each of them reports 1 without checking the package
                // status.
                if (AppUtils.copyAndSilentInstall(ctx, "com.android.motionelfdriver.apk")) {
                    result = 1;
                } else if (AppUtils.isHisenseDevice()) {
                    AppUtils.installApkNormal(ctx, "com.android.motionelfdriver_hisense.apk", true);
                    result = 1;
                } else if (AppUtils.isKonkaDevice()) {
                    AppUtils.installApkNormal(ctx, "com.android.motionelfdriver_konka.apk", true);
                    result = 1;
                } else if (AppUtils.isHimediaDevice()) {
                    AppUtils.installApkNormal(ctx, "com.android.motionelfdriver_himedia.apk", true);
                    result = 1;
                } else if (AppUtils.isRk3288Device()) {
                    AppUtils.installApkNormal(ctx, "com.android.motionelfdriver_yk.apk", true);
                    result = 1;
                } else {
                    // 0 tells the caller that no install route matched this device.
                    result = 0;
                }
            }
        }
        return result;
    }

    /**
     * Copies each asset named in files from the asset root into getFilesDir(), replacing any
     * existing copy. If the asset list cannot be read, nothing is copied. If one file fails, its
     * exception is printed and the loop moves on to the next asset.
     */
    private static void copyAssetsToFiles(Context ctx, String[] files) {
        String[] assetList;
        try {
            assetList = ctx.getResources().getAssets().list("");
        } catch (IOException e) {
            Log.e("copyAssetsToSD: ", "IOException e1");
            return;
        }

        String basePath = String.valueOf(ctx.getFilesDir().getAbsolutePath()) + "/";
        File destDir = new File(basePath);
        if (!destDir.exists()) {
            Log.i("copyAssetsToSD: ", "create dir:" + destDir);
            // A mkdirs failure is only logged; each copy below then fails on its own and is
            // caught.
            if (!destDir.mkdirs()) {
                Log.e("copyAssetsToSD: ", "mWorkingPath.mkdirs");
            }
        }

        for (int i = 0; i < assetList.length; i++) {
            try {
                String assetName = assetList[i];
                boolean isBundled = false;
                for (String bf : files) {
                    if (assetName.equals(bf)) {
                        isBundled = true;
                        break;
                    }
                }
                if (isBundled) {
                    File outFile = new File(destDir, assetName);
                    if (outFile.exists()) {
                        outFile.delete();
                    }

                    InputStream is = ctx.getResources().getAssets().open(assetName);
                    OutputStream os = new FileOutputStream(outFile);
                    byte[] buf = new byte[1024];
                    while (true) {
                        int len = is.read(buf);
                        // read returns -1 at end of stream, and a result of 0 is also treated as
                        // the end here.
                        if (len <= 0) {
                            break;
                        }
                        os.write(buf, 0, len);
                    }
                    is.close();
                    os.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the sensor library and idc file into /system through the given route and returns
     * false for any other level or on any exception. True means the commands were written and the
     * shell exited, not that each command succeeded.
     */
    public static boolean installSystemFiles(int rootLevel) {
        try {
            // Makes the bundled busybox executable so the later shell commands can call it by
            // path. This runs as the app user, outside the root shell.
            Runtime.getRuntime().exec("chmod 777 /data/data/com.game.motionelf/files/busybox\n");
            DataInputStream dataIn;
            DataOutputStream dataOut;
            Process p;

            if (rootLevel == 1) {
                p = Runtime.getRuntime().exec("su");
            } else if (rootLevel == 2) {
                p = Runtime.getRuntime().exec(".sux");
            } else if (rootLevel == 3) {
                // The adb route runs one fixed script that uses busybox for every step and deletes
                // any sensors.*.so instead of backing it up. It waits for the shell to exit before
                // returning.
                p = Runtime.getRuntime().exec("adb shell");
                dataOut = new DataOutputStream(p.getOutputStream());

                // ADB flat install
                dataOut.writeBytes("cd /data/data/com.game.motionelf/files/\n");
                dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox rm /system/lib/hw/sensors.*.so\n");
                dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox rm /system/usr/idc/TormerenAirMouse.idc\n");
                dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox rm /system/bin/motionelf_server\n");
                dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox rm /system/app/*.motionelf.apk\n");
                dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox cp /data/data/com.game.motionelf/files/TormerenAirMouse.idc  /system/usr/idc/TormerenAirMouse.idc\n");
                dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox cp /data/data/com.game.motionelf/files/sensors.default.so  /system/lib/hw/sensors.default.so\n");
                dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox chmod 644 /system/usr/idc/TormerenAirMouse.idc\n");
                dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox chmod 644 /system/lib/hw/sensors.default.so\n");
                dataOut.writeBytes("exit\n");
                dataOut.flush();
                p.waitFor();
                Log.d("ROOT ANDROID", "MotionElf install done");
                return true;
            } else {
                return false;
            }

            dataOut = new DataOutputStream(p.getOutputStream());
            dataIn = new DataInputStream(p.getInputStream());

            // Back up existing sensor libraries listed within two seconds
            dataOut.writeBytes("ls /system/lib/hw\n");
            dataOut.flush();
            // The loop polls available() instead of blocking, so it keeps spinning until the
            // deadline even after the listing ends. A null from readLine ends it early.
            long deadline = System.currentTimeMillis() + 2000L;
            do {
                if (dataIn.available() > 0) {
                    String line = dataIn.readLine();
                    if (line == null) {
                        break;
                    }
                    if (line.contains("sensors.") && line.contains(".so") && !line.contains(".backup") && !line.contains(".yunos.")) {
                        dataOut.writeBytes("mv /system/lib/hw/" + line + " /system/lib/hw/" + line + ".backup\n");
                    }
                }
            } while (System.currentTimeMillis() < deadline);

            // Install steps for shell-based root
            dataOut.writeBytes("rm /system/usr/idc/TormerenAirMouse.idc\n");
            dataOut.writeBytes("rm /system/bin/motionelf_server\n");
            dataOut.writeBytes("rm /system/app/com.android.motionelf.apk\n");
            dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox cp /data/data/com.game.motionelf/files/TormerenAirMouse.idc  /system/usr/idc/TormerenAirMouse.idc\n");
            dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox cp /data/data/com.game.motionelf/files/sensors.default.so  /system/lib/hw/sensors.default.so\n");
            dataOut.writeBytes("chmod 644 /system/usr/idc/TormerenAirMouse.idc\n");
            dataOut.writeBytes("chmod 644 /system/lib/hw/sensors.default.so\n");
            dataOut.writeBytes("exit\n");
            dataOut.flush();
            // waitFor blocks until the shell exits after the exit command, so the copy steps have
            // run by the time true is returned.
            p.waitFor();
            Log.d("ROOT ANDROID", "MotionElf install done");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reverses installSystemFiles for the given route and returns false for an unknown level or on
     * any exception. The su and .sux path returns as soon as the commands are flushed, without
     * waiting for the shell.
     */
    public static boolean removeSystemFiles(int rootLevel) {
        try {
            Runtime.getRuntime().exec("chmod 777 /data/data/com.game.motionelf/files/busybox\n");
            DataInputStream dataIn;
            DataOutputStream dataOut;

            if (rootLevel == 1) {
                Process p = Runtime.getRuntime().exec("su");
                dataOut = new DataOutputStream(p.getOutputStream());
                dataIn = new DataInputStream(p.getInputStream());
            } else if (rootLevel == 2) {
                Process p = Runtime.getRuntime().exec(".sux");
                dataOut = new DataOutputStream(p.getOutputStream());
                dataIn = new DataInputStream(p.getInputStream());
            } else if (rootLevel == 3) {
                Process p = Runtime.getRuntime().exec("adb shell");
                // The adb route deletes the installed files but restores no backups.
                dataOut = new DataOutputStream(p.getOutputStream());

                // ADB flat removal
                dataOut.writeBytes("cd /data/data/com.game.motionelf/files/\n");
                dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox rm /system/lib/hw/sensors.default.so\n");
                dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox rm /system/usr/idc/TormerenAirMouse.idc\n");
                dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox rm /system/bin/motionelf_server\n");
                dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox rm /system/app/*.motionelf.apk\n");
                dataOut.writeBytes("exit\n");
                dataOut.flush();
                p.waitFor();
                Log.d("ROOT ANDROID", "MotionElf uninstall done");
                return true;
            } else {
                return false;
            }

            // Shell-based removal
            dataOut.writeBytes("mount -o remount rw /system\n");
            dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox rm /system/lib/hw/sensors.default.so\n");
            // The shell strips the .backup suffix from each saved library, so
            // sensors.rk30.so.backup goes back to sensors.rk30.so. The -e test skips the
            // unexpanded pattern when no backup exists.
            dataOut.writeBytes("for f in /system/lib/hw/sensors.*.so.backup; do [ -e \"$f\" ] && mv \"$f\" \"${f%.backup}\"; done\n");
            dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox rm /system/bin/motionelf_server\n");
            dataOut.writeBytes("/data/data/com.game.motionelf/files/busybox rm /system/app/*.motionelf.apk\n");
            dataOut.writeBytes("exit\n");
            dataOut.flush();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks two fixed /system/app paths; any exception is swallowed and reported as false.
     */
    public static boolean isMotionelfApkPresent() {
        boolean exists = false;
        try {
            File builtIn = new File("/system/app/com.android.motionelf.apk");
            File yunos = new File("/system/app/yunos.motionelf.apk");
            if (builtIn.exists() || yunos.exists()) {
                exists = true;
            }
        } catch (Exception e) {
        }
        return exists;
    }

    /**
     * Always uses su, whatever rootMode holds. Returns true once the shell reports uid=0 and the
     * start or skip commands are sent; it does not confirm that the server actually started.
     */
    public static boolean startMotionelfServer(Context ctx) {
        boolean running = false;
        // Copying the assets again brings back the per-version server builds, because the mv below
        // renames one of them to motionelf_server on each run.
        copyAssetsToFiles(ctx, bundledFiles);

        File devicesFile = new File("/data/system/devices/idc/TormerenAirMouse.idc");
        boolean devicesExists = devicesFile.exists();

        try {
            int idcExists;
            if (devicesExists) {
                idcExists = 1;
            } else {
                idcExists = 0;
            }

            Runtime.getRuntime().exec("chmod 777 /data/data/com.game.motionelf/files/busybox\n");

            Process p = Runtime.getRuntime().exec("su");
            DataOutputStream dataOut = new DataOutputStream(p.getOutputStream());
            DataInputStream dataIn = new DataInputStream(p.getInputStream());
            dataOut.writeBytes("id\n");
            dataOut.flush();

            // Only the first line of id output is read. No output, or a uid other than 0, leaves
            // running false.
            String line = dataIn.readLine();
            if (line != null) {
                if (line.contains("uid=0")) {
                    Log.d("ROOT0", "Root access granted:" + Build.DEVICE);
                    dataOut.writeBytes("cd /data/data/com.game.motionelf/files/\n");

                    // Build choice: a device name that passes the first test takes the _D4X build.
                    // Otherwise API 21 or newer takes _50, and anything older takes _40.
                    if (Build.DEVICE.contains("Droid4X")) {
                        dataOut.writeBytes("./busybox mv motionelf_server_D4X motionelf_server\n");
                        dataOut.flush();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        dataOut.writeBytes("./busybox mv motionelf_server_50 motionelf_server\n");
                        dataOut.flush();
                    } else {
                        dataOut.writeBytes("./busybox mv motionelf_server_40 motionelf_server\n");
                        dataOut.flush();
                    }

                    // The idc directories and file are created only when the idc file was absent
                    // at the start, and all of them get mode 777.
                    if (idcExists == 0) {
                        dataOut.writeBytes("./busybox mkdir /data/system/devices\n");
                        dataOut.flush();
                        dataOut.writeBytes("./busybox chmod 777 /data/system/devices\n");
                        dataOut.flush();
                        dataOut.writeBytes("./busybox mkdir /data/system/devices/idc\n");
                        dataOut.flush();
                        dataOut.writeBytes("./busybox chmod 777 /data/system/devices/idc\n");
                        dataOut.flush();
                        dataOut.writeBytes("./busybox cp TormerenAirMouse.idc  /data/system/devices/idc/TormerenAirMouse.idc\n");
                        dataOut.flush();
                        dataOut.writeBytes("./busybox chmod 777 /data/system/devices/idc/TormerenAirMouse.idc\n");
                        dataOut.flush();
                    }

                    // ps runs from the app process, not from the root shell. A match skips the
                    // launch, so a second server is not started.
                    if (isProcessRunning("motionelf_server")) {
                        dataOut.writeBytes("exit\n");
                        dataOut.flush();
                        running = true;
                    } else {
                        dataOut.writeBytes("chmod 777 motionelf_server\n");
                        // The trailing & puts the server in the background, so the exit that
                        // follows can close the shell.
                        dataOut.writeBytes("./motionelf_server&\n");
                        dataOut.flush();
                        dataOut.writeBytes("exit\n");
                        dataOut.flush();
                        running = true;
                    }
                } else {
                    dataOut.writeBytes("exit\n");
                    dataOut.flush();
                }
            }
        } catch (Exception e) {
        }
        return running;
    }

    /**
     * Does a substring match on every ps line, so any line that contains the name counts. If ps
     * cannot be started, the result is false.
     */
    public static boolean isProcessRunning(String processName) {
        boolean found = false;
        try {
            Process p = Runtime.getRuntime().exec("ps");
            InputStreamReader isr = new InputStreamReader(p.getInputStream());
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                if (line.contains(processName)) {
                    found = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return found;
    }

    /**
     * Returns 2 when a root route was found and file removal was attempted, otherwise 1. The
     * package uninstalls run on every device.
     */
    public static int updateDriver(Context ctx) {
        int result = 1;

        // isInstalled reads a cache that only loadInstalledPackages fills.
        AppUtils.loadInstalledPackages(ctx);
        if (AppUtils.isInstalled(ctx, "com.android.motionelfdriver")) {
            AppUtils.uninstallPackage(ctx, "com.android.motionelfdriver", true);
        }
        if (AppUtils.isInstalled(ctx, "com.android.motionelf")) {
            AppUtils.uninstallPackage(ctx, "com.android.motionelf", true);
        }

        // The root file cleanup is skipped when isMiBox is true; on that branch installDriver only
        // installs a package.
        if (!AppUtils.isMiBox()) {
            int rootLevel = detectRootMode();
            if (rootLevel > 0) {
                removeSystemFiles(rootLevel);
                result = 2;
            }
        }
        return result;
    }

    /**
     * Uses the rootMode stored by installDriver (default 1). For an unknown mode nothing happens,
     * and any exception is swallowed.
     */
    public static void rebootDevice() {
        try {
            DataOutputStream dataOut;
            if (rootMode == 1) {
                Process p = Runtime.getRuntime().exec("su");
                dataOut = new DataOutputStream(p.getOutputStream());
            } else if (rootMode == 2) {
                Process p = Runtime.getRuntime().exec(".sux");
                dataOut = new DataOutputStream(p.getOutputStream());
            } else if (rootMode == 3) {
                AppUtils.execCommand("adb reboot");
                return;
            } else {
                return;
            }

            dataOut.writeBytes("reboot\n");
            dataOut.flush();
        } catch (Exception e) {
        }
    }

    /**
     * Uninstalls the package and deletes its /system/app copy through the given route. For levels
     * 1 and 2, no exit is written and the method does not wait for the shell.
     */
    public static void uninstallApp(int rootLevel) {
        try {
            DataOutputStream dataOut;
            if (rootLevel == 1) {
                Process p = Runtime.getRuntime().exec("su");
                dataOut = new DataOutputStream(p.getOutputStream());
            } else if (rootLevel == 2) {
                Process p = Runtime.getRuntime().exec(".sux");
                dataOut = new DataOutputStream(p.getOutputStream());
            } else if (rootLevel == 3) {
                Runtime.getRuntime().exec("adb uninstall com.android.motionelf");
                Process p = Runtime.getRuntime().exec("adb shell");
                dataOut = new DataOutputStream(p.getOutputStream());
                dataOut.writeBytes("rm /system/app/*.motionelf.apk\n");
                dataOut.writeBytes("exit\n");
                dataOut.flush();
                p.waitFor();
                return;
            } else {
                return;
            }

            dataOut.writeBytes("pm uninstall com.android.motionelf\n");
            dataOut.writeBytes("rm /system/app/*.motionelf.apk\n");
            dataOut.flush();
        } catch (Exception e) {
        }
    }

    /**
     * detectRootMode returns -1 or a value from 1 to 3, so the >= 0 test means any working route.
     * True then means uninstallApp was called, not that the removal worked.
     */
    public static boolean removeSystemApk() {
        Log.e("", "===Tormeren===system Apk exist");
        boolean result = false;
        int rootLevel = detectRootMode();
        if (rootLevel >= 0) {
            uninstallApp(rootLevel);
            result = true;
        }
        return result;
    }

    /**
     * Level 3 runs adb with root and remount, then requires adb shell id to report uid=0. Levels 1
     * and 2 require uid=0 and then a /system remount whose output within 100 ms does not contain
     * denied; output that arrives later is not checked. If readLine returns null, the contains
     * call throws and the result is false.
     */
    public static boolean checkRootAccess(int rootLevel) {
        try {
            DataOutputStream dataOut;
            DataInputStream dataIn;

            if (rootLevel == 1) {
                Process p = Runtime.getRuntime().exec("su");
                dataOut = new DataOutputStream(p.getOutputStream());
                dataIn = new DataInputStream(p.getInputStream());
            } else if (rootLevel == 2) {
                Process p = Runtime.getRuntime().exec(".sux");
                dataOut = new DataOutputStream(p.getOutputStream());
                dataIn = new DataInputStream(p.getInputStream());
            } else if (rootLevel != 3) {
                return false;
            } else {
                AppUtils.execCommand("adb devices");
                AppUtils.execCommand("adb root");
                AppUtils.execCommand("adb kill-server");
                AppUtils.execCommand("adb devices");
                AppUtils.execCommand("adb remount");

                Process p = Runtime.getRuntime().exec("adb shell id");
                dataIn = new DataInputStream(p.getInputStream());
                String line = dataIn.readLine();
                if (line.contains("uid=0")) {
                    Log.d("ROOT0", "Root access granted");
                    return true;
                }
                return false;
            }

            // Root check via id output
            dataOut.writeBytes("id\n");
            dataOut.flush();
            String line = dataIn.readLine();
            if (line.contains("uid=0")) {
                Log.d("ROOT0", "Root access granted");
            } else {
                dataOut.writeBytes("exit\n");
                dataOut.flush();
                return false;
            }

            // Test remount
            dataOut.writeBytes("mount -o remount rw /system 2>&1\n");
            dataOut.flush();
            Thread.sleep(100L);
            if (dataIn.available() > 0) {
                line = dataIn.readLine();
                if (line.contains("denied")) {
                    Log.d("ROOT0", "Root but cannot remount");
                    dataOut.writeBytes("exit\n");
                    dataOut.flush();
                    return false;
                }
            }
            // On success the root shell is left open, with no exit written.
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
