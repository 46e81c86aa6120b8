package com.tormeren;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * What the root-tool stand-ins (stubs/bin) recorded in target/stub-shell.log during a test, and
 * their answers for this JVM only (target/stub-shell-answers.PID, see stubs/bin/stub-shell-lib).
 * Call begin() before and end() after each test.
 */
public final class StubShell {

    private static final File LOG = new File("target/stub-shell.log");
    /**
     * One answers file per process ID, so test JVMs running at the same time never read each
     * other's answers.
     */
    private static final File ANSWERS = new File("target/stub-shell-answers." + ProcessHandle.current().pid());
    private static long logStart;

    private StubShell() {
    }

    public static void begin() {
        // The log is shared by all tests and only grows, so only the offset at begin() is kept.
        logStart = LOG.length();
        ANSWERS.delete();
    }

    public static void end() {
        ANSWERS.delete();
    }

    /** Answers of the stand-ins, each "TOOL\tCOMMAND-PREFIX\tREPLY" or "TOOL\t!" (tool missing). */
    public static void answers(String... lines) throws Exception {
        ANSWERS.getParentFile().mkdirs();
        // Lines are joined with newlines, and a final newline ends the last one.
        Files.write(ANSWERS.toPath(), (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
    }

    /** What the stand-ins recorded since begin() (command lines; shell input indented by two). */
    public static String log() throws Exception {
        if (!LOG.exists()) return "";
        try (RandomAccessFile f = new RandomAccessFile(LOG, "r")) {
            // If the log is shorter than the saved offset, it was replaced, so it is read from the
            // start.
            long from = f.length() < logStart ? 0 : logStart;
            // The part read since begin() must stay under 2 GiB to fit the int array.
            byte[] b = new byte[(int) (f.length() - from)];
            f.seek(from);
            f.readFully(b);
            return new String(b, StandardCharsets.UTF_8);
        }
    }

    public static Callable<Boolean> logged(String line) {
        return () -> log().contains(line);
    }
}
