// Stand-in for the YouTube stream extractor library's video metadata, which no caller reads; the
// extractor stand-in hands none.
package at.huber.youtubeExtractor;

public class VideoMeta {
}
