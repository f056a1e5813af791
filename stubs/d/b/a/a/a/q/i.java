// Stand-in for the display offload library's data source (minified d.b.a.a.a.q.i): what turns a
// node while offloaded, made by q.c_2.
package d.b.a.a.a.q;

public class i {
    public final String name;

    public i(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
