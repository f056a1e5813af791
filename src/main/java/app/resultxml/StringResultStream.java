package app.resultxml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Internal result stream using static string
 */
public class StringResultStream implements ResultStorage {

    private final String content;

    /**
     * Constructor.
     *
     * @param staticResult Static result string to use
     */
    public StringResultStream(String staticResult) {
        content = staticResult;
    }

    @Override
    public InputStream openInput() {
        // Encodes with the platform default charset. Each call returns a new stream over the same
        // content.
        return new ByteArrayInputStream(content.getBytes());
    }

    @Override
    public OutputStream openOutput() {
        // Read-only: there is no output, and saved items are dropped.
        return null;
    }

    @Override
    public void saveItems(List<Candidate> savedItems) {
    }
}
