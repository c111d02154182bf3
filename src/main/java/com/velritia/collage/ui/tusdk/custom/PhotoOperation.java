/*
 * Names one editing step and, optionally, the file it produced, so that file can be removed
 * through deleteFile.
 */
package com.velritia.collage.ui.tusdk.custom;

import com.velritia.collage.util.DebugLog2;

import java.io.File;

public class PhotoOperation {
    public String name;
    public File file;

    public PhotoOperation(String name) {
        this.name = name;
    }

    /**
     * A null or missing file does nothing; the log line follows delete() whatever it returns, and
     * exceptions are printed rather than thrown.
     */
    public void deleteFile() {
        try {
            if (file != null) {
                if (file.exists()) {
                    file.delete();
                    DebugLog2.verbose("PhotoOperation file deleted.");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public PhotoOperation(String name, File file) {
        this.name = name;
        this.file = file;
    }
}
