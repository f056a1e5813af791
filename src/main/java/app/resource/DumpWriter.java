package app.resource;

import java.io.PrintWriter;

/**
 * Writes dump lines to a PrintWriter, each indented by two spaces per open level. Callers name
 * the same steps differently: writeLine is println, beginSection and startBlock increase the
 * indent, endSection and endBlock decrease it.
 */
public class DumpWriter {
    public final PrintWriter writer;
    public int indent = 0;

    public DumpWriter(PrintWriter writer) {
        this.writer = writer;
    }

    public void println(String line) {
        for (int i = 0; i < indent; i++) {
            writer.print("  ");
        }
        writer.println(line);
        writer.flush();
    }

    public void blankLine() {
        writer.println();
        writer.flush();
    }

    public void increaseIndent() {
        indent++;
    }

    // Never goes below the left margin.
    public void decreaseIndent() {
        if (indent > 0) {
            indent--;
        }
    }

    public void writeLine(String line) {
        println(line);
    }

    public void beginSection() {
        increaseIndent();
    }

    public void endSection() {
        decreaseIndent();
    }

    public void startBlock() {
        increaseIndent();
    }

    public void endBlock() {
        decreaseIndent();
    }
}
