/*
 * Builds a string key for a File from its path, optionally suffixed with its modification time.
 */
package io.keys;

import e3.m_2;

import java.io.File;

public final class FileKeyGenerator implements KeyGenerator {
    public final boolean includeModified;

    public FileKeyGenerator(boolean includeModified) {
        this.includeModified = includeModified;
    }

    @Override
    public String generateKey(Object obj, m_2 options) {
        File file = (File) obj;
        if (this.includeModified) {
            // For example, /data/a.txt modified at 1000 gives "/data/a.txt:1000". A missing file
            // reports 0 from lastModified, giving "/data/a.txt:0".
            return file.getPath() + ":" + file.lastModified();
        }
        return file.getPath();
    }
}
