/*
 * Orders YtFile values by their itag field in ascending integer order.
 */
package com.fleeksoft.app.trendpk.helper

import com.fleeksoft.app.trendpk.helper.YoutubeExtractor.YtFile

internal object ItagComparator : Comparator<YtFile> {
    override fun compare(lhs: YtFile, rhs: YtFile): Int {
        return lhs.itag.compareTo(rhs.itag)
    }
}
