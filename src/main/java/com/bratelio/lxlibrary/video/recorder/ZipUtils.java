/*
 * Extracts every entry of a zip archive under an output directory, keeping each entry's relative
 * path. A directory entry becomes a directory, and a file entry is streamed to disk through one
 * shared 8 KB buffer. The archive stream and each output file are closed even when a read or write
 * throws.
 */
package com.bratelio.lxlibrary.video.recorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压主题包。
 */
public class ZipUtils {

    /** 把 zipFileString 解到 outPathString 下（保留目录结构） */
    public static void UnZipFolder(String zipFileString, String outPathString) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileString));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(outPathString, entry.getName());
                // Canonical paths resolve "..", so an entry "../x.txt" under output "/data/t"
                // becomes "/data/x.txt", fails the check below and throws, which stops extraction;
                // entries written before it stay on disk.
                String base = new File(outPathString).getCanonicalPath();
                String path = file.getCanonicalPath();
                // Appending the separator keeps a sibling such as "/data/t2" from passing as a
                // child of "/data/t".
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("Invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // An archive may list a file with no entry for its folder, so the parent folders
                // are created here.
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    int len;
                    // ZipInputStream returns -1 at the end of the current entry, not of the
                    // archive, so this loop copies exactly one entry.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
