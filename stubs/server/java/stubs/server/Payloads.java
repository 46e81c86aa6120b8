/*
 * Stand-in for the app's catalogue service: builds in code the files the catalogue names, so the
 * server ships no binaries. Placeholder images (a solid-colour PNG), game packages (.apk: a zip
 * with a binary AndroidManifest.xml naming the package), data packs (.mpk: a zip holding
 * <pkg>/<pkg>.apk and <pkg>/Android/data|obb/<pkg>/... entries, the layout the app's unzipMpk
 * and unzipAndMove expect).
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Payloads {
    /** Size of the filler entry in every apk (and of the obb in every mpk), so downloads take a few reads. */
    static final int FILLER = 64 * 1024;

    private Payloads() {
    }

    /** A 32x32 PNG of one colour, chosen from the hash of {@code name}. */
    static byte[] png(String name) {
        // Masking and then setting bits keeps each channel in 0x40..0x7f; a hash of -1 gives
        // 0x7f7f7f.
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
        int w = 32, h = 32;
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        int n = d.deflate(buf);
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        // Width, height, 8-bit depth, colour type 2 (RGB), then default compression, filter and no
        // interlace.
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        byte[] idat = new byte[n];
        System.arraycopy(buf, 0, idat, 0, n);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    /** An apk for {@code pkg}: AndroidManifest.xml (binary XML), classes.dex placeholder, assets/filler.bin. */
    static byte[] apk(String pkg, String label, String version) {
        List<Object[]> entries = new ArrayList<Object[]>();
        entries.add(new Object[] {"AndroidManifest.xml", manifest(pkg, label, version)});
        entries.add(new Object[] {"classes.dex", "dex\n035\0".getBytes(StandardCharsets.US_ASCII)});
        entries.add(new Object[] {"assets/filler.bin", filler(pkg, FILLER)});
        return zip(entries);
    }

    /** A data pack for {@code pkg}: the apk plus files under Android/data and Android/obb, all in folder pkg/. */
    static byte[] mpk(String pkg, String label, String version) {
        List<Object[]> entries = new ArrayList<Object[]>();
        String[] dirs = {"", "Android/", "Android/data/", "Android/data/" + pkg + "/",
            "Android/data/" + pkg + "/files/", "Android/obb/", "Android/obb/" + pkg + "/"};
        for (String dir : dirs) entries.add(new Object[] {pkg + "/" + dir, null});
        entries.add(new Object[] {pkg + "/" + pkg + ".apk", apk(pkg, label, version)});
        entries.add(new Object[] {pkg + "/Android/data/" + pkg + "/files/gamedata.txt",
            ("data of " + pkg + "\n").getBytes(StandardCharsets.US_ASCII)});
        entries.add(new Object[] {pkg + "/Android/obb/" + pkg + "/main.1." + pkg + ".obb", filler(pkg + ".obb", FILLER)});
        return zip(entries);
    }

    private static byte[] filler(String seed, int size) {
        byte[] b = new byte[size];
        new Random(seed.hashCode()).nextBytes(b);
        return b;
    }

    /** Entries {name, bytes}; bytes null makes a directory entry. Files are stored, not deflated. */
    private static byte[] zip(List<Object[]> entries) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            for (Object[] e : entries) {
                ZipEntry ze = new ZipEntry((String) e[0]);
                // A fixed time makes the same arguments give the same bytes.
                ze.setTime(1764547200000L);
                byte[] data = (byte[]) e[1];
                if (data != null) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    // For a stored entry, ZipOutputStream needs the size, compressed size and CRC
                    // set before putNextEntry.
                    ze.setMethod(ZipEntry.STORED);
                    ze.setSize(data.length);
                    ze.setCompressedSize(data.length);
                    ze.setCrc(crc.getValue());
                }
                z.putNextEntry(ze);
                if (data != null) z.write(data);
                z.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * Binary XML for {@code <manifest package=pkg android:versionCode=1 android:versionName=version>
     * <application android:label=label/></manifest>}.
     */
    static byte[] manifest(String pkg, String label, String version) {
        String[] strings = {"versionCode", "versionName", "label", "android",
            "http://schemas.android.com/apk/res/android", "package", "manifest", pkg, version, "application", label};
        int[] resIds = {0x0101021b, 0x0101021c, 0x01010001};
        final int ns = 4, android = 3;
        ByteBuffer body = le(4096);
        // string pool (UTF-16)
        ByteBuffer pool = le(2048);
        int[] offs = new int[strings.length];
        for (int k = 0; k < strings.length; k++) {
            offs[k] = pool.position();
            pool.putShort((short) strings[k].length());
            for (char c : strings[k].toCharArray()) pool.putShort((short) c);
            pool.putShort((short) 0);
        }
        while (pool.position() % 4 != 0) pool.put((byte) 0);
        // The header is 28 bytes plus one 4-byte offset per string, so 11 strings put the text at
        // 72.
        int poolHeader = 28, stringsStart = poolHeader + 4 * strings.length;
        body.putShort((short) 0x0001).putShort((short) poolHeader).putInt(stringsStart + pool.position());
        body.putInt(strings.length).putInt(0).putInt(0).putInt(stringsStart).putInt(0);
        for (int o : offs) body.putInt(o);
        body.put(pool.array(), 0, pool.position());
        // resource map
        body.putShort((short) 0x0180).putShort((short) 8).putInt(8 + 4 * resIds.length);
        for (int r : resIds) body.putInt(r);
        // start namespace
        body.putShort((short) 0x0100).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(android).putInt(ns);
        // <manifest>
        startElement(body, 6, new int[][] {
            {ns, 0, -1, 0x10, 1},      // android:versionCode=1 (int)
            {ns, 1, 8, 0x03, 8},       // android:versionName
            {-1, 5, 7, 0x03, 7}});     // package=pkg
        startElement(body, 9, new int[][] {{ns, 2, 10, 0x03, 10}}); // android:label
        endElement(body, 9);
        endElement(body, 6);
        body.putShort((short) 0x0101).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(android).putInt(ns);
        ByteBuffer out = le(body.position() + 8);
        out.putShort((short) 0x0003).putShort((short) 8).putInt(body.position() + 8);
        out.put(body.array(), 0, body.position());
        return out.array();
    }

    /** attrs: {namespace, name, rawValue, dataType, data}. */
    private static void startElement(ByteBuffer b, int name, int[][] attrs) {
        b.putShort((short) 0x0102).putShort((short) 16).putInt(36 + 20 * attrs.length).putInt(1).putInt(-1);
        b.putInt(-1).putInt(name).putShort((short) 20).putShort((short) 20).putShort((short) attrs.length)
            .putShort((short) 0).putShort((short) 0).putShort((short) 0);
        for (int[] a : attrs) {
            b.putInt(a[0]).putInt(a[1]).putInt(a[2]).putShort((short) 8).put((byte) 0).put((byte) a[3]).putInt(a[4]);
        }
    }

    private static void endElement(ByteBuffer b, int name) {
        b.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(-1).putInt(name);
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }
}
