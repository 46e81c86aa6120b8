/*
 * Pairs a File with a boolean checked flag.
 */
package com.android.motionelf;

import java.io.File;

public class FileEntry {
    public FileEntry() {}

    public File file;

    public boolean checked;
}
