package app.resource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: a non-null file list, and a stream copy.
 */
public class FileArrayUtils {

    /**
     * File.listFiles gives null for a missing directory or an I/O error; this gives an empty
     * array instead.
     */
    public static File[] orEmpty(File[] files) {
        return files != null ? files : new File[0];
    }

    /**
     * Copies everything left in input to output. Neither stream is closed.
     */
    public static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = input.read(buffer)) != -1) {
            output.write(buffer, 0, count);
        }
    }
}
