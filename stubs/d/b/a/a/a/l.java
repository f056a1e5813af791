// Stand-in for the display offload library's layout node (minified d.b.a.a.a.l): one part of the
// layout a face hands to the offload manager, an image (g_2) or a whole layout (s.a.c()).
package d.b.a.a.a;

public abstract class l {
}
