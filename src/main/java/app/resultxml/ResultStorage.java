/*
 * Abstracts where the result XML is read from and written to as streams, and where candidate lists
 * are saved.
 */
package app.resultxml;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface ResultStorage {
    void saveItems(List<Candidate> candidates);

    OutputStream openOutput() throws FileNotFoundException;

    InputStream openInput() throws FileNotFoundException;
}
