// Stand-in for the YouTube stream extractor library's video metadata, which no caller reads; the
// extractor stand-in hands none.
package b.a.a;

public class b_2 {
}
