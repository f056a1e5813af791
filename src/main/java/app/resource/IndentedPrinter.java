/*
 * Prints text as tree-style items, prefixing each output line with strings taken from a stack of
 * indent types, read bottom to top. printText splits text into lines and adds a prefix only when
 * output is at a line start. The first line after startNewBlock gets the item marker, and later
 * lines get indentation from entries pushed and popped around printIndents. The bottom entry comes
 * from the constructor, and unindent never removes it.
 */
package app.resource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class IndentedPrinter {
    public final PrintWriter writer;
    public final Stack<IndentType> indents;
    public boolean compact;
    public boolean firstItem;
        public boolean atLineStart;

    public IndentedPrinter(PrintWriter writer) {
        this.indents = new Stack<>();
        this.compact = false;
        this.firstItem = true;
        this.atLineStart = true;

        this.writer = new PrintWriter(writer);
        this.indents.push(IndentType.INDENT);
    }

    public void unindent() {
        if (this.indents.size() > 1) {
            this.indents.pop();
        }
    }

    public void printText(String text) {
        List<String> rows = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new StringReader(text));

        // A StringReader read does not fail, so an IOException just ends reading; readLine drops
        // line terminators and yields no trailing empty row, so "a\nb\n" gives two rows and empty
        // text prints nothing.
        while (true) {
            String row = null;
            try {
                row = reader.readLine();
                if (row == null) {
                    break;
                }
                rows.add(row);
            } catch (IOException io_e) {
                break;
            }
        }

        for (int i = 0; i < rows.size(); i++) {
            if (this.atLineStart) {
                printItemPrefix();
            }

            // The last row is printed without a newline and leaves atLineStart false, so the next
            // printText continues that line with no prefix; printLine supplies the newline.
            if (i == rows.size() - 1) {
                this.writer.print(rows.get(i));
                this.atLineStart = false;
                continue;
            }
            this.writer.println(rows.get(i));
            this.atLineStart = true;
        }
    }

    public final void printItemMarker() {
        // When the top entry is LAST_CHILD it is popped so printIndents prints only the entries
        // below it, then its marker is printed in its place and the entry is pushed back, leaving
        // the stack unchanged.
        IndentType lastIndent = this.indents.peek();

        if (lastIndent == IndentType.LAST_CHILD) {
            this.indents.pop();
        }

        printIndents();

        if (lastIndent == IndentType.LAST_CHILD) {
            this.writer.print("\u2570 ");
            this.indents.push(lastIndent);
        }
        this.writer.print("+ ");
    }

    public final void printItemPrefix() {
        if (this.firstItem) {
            this.firstItem = false;
            printItemMarker();
        } else {
            // Continuation lines push a child entry and an INDENT, print the prefixes and pop
            // both, leaving the stack as it was; compact mode pushes NORMAL_CHILD, whose prefix
            // differs, while non-compact pushes LAST_CHILD, whose prefix is two spaces.
            pushChild(!this.compact);
            indent();
            printIndents();
            unindent();
            unindent();
        }
    }

    public final void printIndents() {
        Iterator<IndentType> it = this.indents.iterator();

        while (it.hasNext()) {
            IndentType next = it.next();
            this.writer.print(next.getPrefix());
        }
    }

    public void printLine(String text) {
        printText(text);
        this.writer.println();
        this.atLineStart = true;
    }

    public void indent() {
        this.indents.push(IndentType.INDENT);
    }

    public void pushChild(boolean isLastChild) {
        this.indents.push(isLastChild ? IndentType.LAST_CHILD : IndentType.NORMAL_CHILD);
    }

    public void startNewBlock() {
        this.firstItem = true;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /**
     * Only NORMAL_CHILD overrides getPrefix; LAST_CHILD and INDENT both print two spaces.
     */
    public enum IndentType {
        NORMAL_CHILD {
            public String getPrefix() {
                return "\u2502 ";
            }
        },
        LAST_CHILD,
        INDENT,
        ;

        public String getPrefix() {
            return "  ";
        }
    }
}
