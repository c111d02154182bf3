package com.velritia.collage.util.io;

import java.io.File;

/**
 * Locates an unpacked resource file. Downloaded materials are stored unpacked under their cache
 * folder, so the path names the file as it is; the key is accepted for the callers' signature.
 */
public class ResFileUtils {

    /** Never null; callers test exists(). */
    public static File getFile(byte[] key, String path) {
        return new File(path);
    }
}
