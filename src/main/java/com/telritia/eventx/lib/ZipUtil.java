/*
 * Packs a folder tree into one zip file: zip checks the source and opens the archive, then addDir
 * walks the tree depth-first, writing each folder's entry before its children and extending the
 * name prefix on every recursion.
 */
package com.telritia.eventx.lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a folder. Entries are named from the folder itself down, e.g. zipping /x/export holding
 * a.db and the empty folder b gives "export/a.db" and "export/b/".
 */
public class ZipUtil {

    public static void zip(String srcDir, String zipPath) throws IOException {
        File src = new File(srcDir);
        // Checked before the output stream opens, so a bad source leaves no file at zipPath.
        if (!src.isDirectory()) {
            throw new IOException("not a directory: " + srcDir);
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            addDir(out, src, src.getName() + "/");
        }
    }

    private static void addDir(ZipOutputStream out, File dir, String entryName) throws IOException {
        // The trailing slash marks a folder entry, which is how empty folders survive.
        out.putNextEntry(new ZipEntry(entryName));
        out.closeEntry();
        File[] children = dir.listFiles();
        // listFiles gives null when the folder can't be listed; its entry stays, with nothing
        // under it.
        if (children == null) {
            return;
        }
        byte[] buffer = new byte[8192];
        for (File child : children) {
            if (child.isDirectory()) {
                addDir(out, child, entryName + child.getName() + "/");
                continue;
            }
            out.putNextEntry(new ZipEntry(entryName + child.getName()));
            try (InputStream in = new FileInputStream(child)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            out.closeEntry();
        }
    }
}
