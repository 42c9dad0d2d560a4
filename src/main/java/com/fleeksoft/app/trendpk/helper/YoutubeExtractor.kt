/*
 * Builds a watch URL from a video id, runs the library extractor on it and reports the result
 * through UrlCallback. Only streams whose height and audio bitrate are both at least zero are
 * kept, one per height, each wrapped as a YtFile with the height stored in itag. The kept files
 * are sorted ascending through ItagComparator. A null or empty result, or one where nothing
 * survives the filter, gives onExtracted(false) with an empty list.
 */
package com.fleeksoft.app.trendpk.helper

import android.content.Context
import android.util.SparseArray
import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor

import java.util.ArrayList
import java.util.HashMap

class YoutubeExtractor(private val context: Context) {
    fun extract(videoId: String, urlInterface: UrlCallback) {
        val youtubeLink = "https://www.youtube.com/watch?v=$videoId"
        object : YouTubeExtractor(context) {
            override fun onExtractionComplete(sparseArray: SparseArray<at.huber.youtubeExtractor.YtFile>?, vMeta: VideoMeta?) {
                if ((sparseArray != null) && (sparseArray.size() > 0)) {
                    val ytFilesByHeight = HashMap<Int, YtFile>()
                    for (i in 0 until sparseArray.size()) {
                        val format = sparseArray[sparseArray.keyAt(i)].format
                        // skip formats that report -1 for either value
                        if ((sparseArray[sparseArray.keyAt(i)].format.height > -1) && (sparseArray[sparseArray.keyAt(i)].format.audioBitrate > -1)) {
                            // The height goes into the itag slot, so ItagComparator sorts these
                            // files by height; for example, heights 720 and 360 end up in the
                            // order 360, 720.
                            val ytFile = YtFile(sparseArray[sparseArray.keyAt(i)].url, format.height)
                            // Keyed by format.height, so a later stream with the same value replaces
                            // the earlier one.
                            ytFilesByHeight[format.height] = ytFile
                        }
                    }
                    if (ytFilesByHeight.size > 0) {
                        val ytFiles = ArrayList<YtFile>(ytFilesByHeight.values)
                        // HashMap iteration order is unspecified, so this sort alone fixes the
                        // order handed to the callback.
                        ytFiles.sortWith(ItagComparator)
                        urlInterface.onExtracted(true, ytFiles)
                    } else urlInterface.onExtracted(false, ArrayList())
                } else urlInterface.onExtracted(false, ArrayList())
            }
        }.extract(youtubeLink, true, true)
    }

    interface UrlCallback {
        fun onExtracted(success: Boolean, ytFiles: List<YtFile>)
    }

    class YtFile {
        // Null in AppPreferences.findClosestQuality's placeholder for an empty list.
        var url: String? = ""
        /**
         * ItagComparator compares on this field, and YoutubeExtractor fills it with a stream
         * height rather than a format code.
         */
        var itag = 0

        constructor()
        constructor(url: String, itag: Int) {
            this.url = url
            this.itag = itag
        }
    }
}
