package com.fleeksoft.app.trendpk.helper

import android.content.Context
import android.util.SparseArray
import b.a.a.b_2
import b.a.a.c_2
import b.a.a.d_2

import java.util.ArrayList
import java.util.HashMap

/**
 * Builds YtFile entries from the streams reported for one video and returns them sorted by itag.
 */
class YoutubeExtractor(private val context: Context) {
    fun extract(videoId: String, urlInterface: UrlCallback) {
        val youtubeLink = "https://www.youtube.com/watch?v=$videoId"
        object : c_2(context) {
            override fun a(sparseArray: SparseArray<d_2>?, vMeta: b_2?) {
                // A null or empty result is reported as failure with an empty list.
                if ((sparseArray != null) && (sparseArray.size() > 0)) {
                    val ytFileList = HashMap<Int, YtFile>()
                    for (i in 0 until sparseArray.size()) {
                        val format = sparseArray[sparseArray.keyAt(i)].b()
                        // skip formats that report -1 for either value
                        if ((sparseArray[sparseArray.keyAt(i)].b().c() > -1) && (sparseArray[sparseArray.keyAt(i)].b().a() > -1)) {
                            val ytFile = YtFile(sparseArray[sparseArray.keyAt(i)].a(), format.c())
                            // Keyed by format.c(), so a later stream with the same value replaces
                            // the earlier one.
                            ytFileList[format.c()] = ytFile
                        }
                    }
                    // If every stream was skipped, failure is reported, not an empty success.
                    if (ytFileList.size > 0) {
                        val ytFiles = ArrayList<YtFile>(ytFileList.values)
                        ytFiles.sortWith(ItagComparator)
                        urlInterface.onExtracted(true, ytFiles)
                    } else urlInterface.onExtracted(false, ArrayList())
                } else urlInterface.onExtracted(false, ArrayList())
            }
        }.a(youtubeLink, true, true)
    }

    interface UrlCallback {
        fun onExtracted(success: Boolean, ytFiles: List<YtFile>)
    }

    class YtFile {
        // Null in AppPreferences.findClosestQuality's placeholder for an empty list.
        var url: String? = ""
        var itag = 0

        constructor()
        constructor(url: String, itag: Int) {
            this.url = url
            this.itag = itag
        }
    }
}
