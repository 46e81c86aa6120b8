package com.tormeren;

import com.game.motionelf.AppTestBase;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;

/**
 * AppTestBase with what the root-tool stand-ins recorded during each test, and their answers
 * for this JVM (see StubShell).
 */
public abstract class ShellTestBase extends AppTestBase {

    @Before
    public void markShellLog() {
        // Marks where this test's part of the shared log begins, and drops any earlier answers.
        StubShell.begin();
    }

    @After
    public void dropAnswers() {
        // Answers are dropped after the test, so the next test's tools start with none.
        StubShell.end();
    }

    /** Answers of the stand-ins, each "TOOL\tCOMMAND-PREFIX\tREPLY" or "TOOL\t!" (tool missing). */
    protected static void answers(String... lines) throws Exception {
        StubShell.answers(lines);
    }

    /** What the stand-ins recorded since this test began (command lines, shell input indented). */
    protected String shellLog() throws Exception {
        return StubShell.log();
    }

    protected Callable<Boolean> logged(String line) {
        // As a Callable, so it can be passed straight to waitFor.
        return StubShell.logged(line);
    }
}
