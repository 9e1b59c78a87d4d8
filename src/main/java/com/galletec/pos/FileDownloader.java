/*
 * Copies the body of a URL into a local file, one buffer at a time, on the calling thread. The
 * network read blocks, so on Android this must run off the main thread.
 */
package com.galletec.pos;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Writes the body of a URL into a file (the catalogue PDF).
 */
public class FileDownloader {

    public static void downloadFile(String fileUrl, File file) {
        // Try-with-resources closes both streams even when opening or copying fails; the output
        // file is opened only after the URL stream has opened.
        try (InputStream in = new URL(fileUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream; each pass writes only the bytes just read,
            // so the last partial buffer is written without padding.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // An IOException is printed and swallowed, so the method returns normally whether or
            // not the whole body arrived.
            e.printStackTrace();
        }
    }
}
