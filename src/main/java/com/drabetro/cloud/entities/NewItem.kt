/*
 * An item without a contentid never equals another item, so duplicate skipping in
 * RecyclerListAdapter keeps every such item; a null contentid hashes to 0. Serializable lets
 * ActivityUtils put items into a Bundle.
 */
package com.drabetro.cloud.entities

import java.io.Serializable

/** A list item; two items are equal when their contentid is. */
class NewItem : Serializable {
    var contentid: String? = null
    var title: String? = null
    var siteid: String? = null
    var appid = 0
    var trsurl: String? = null
    var leaderName: String? = null
    var leaderImg: String? = null
    var content: String? = null
    var pageSource: String? = null
    var poster_id = 0
    var thumb: String? = null
    @JvmField var isShareopenUrl = false
    @JvmField var isVisible = false

    override fun equals(other: Any?) = other is NewItem && contentid != null && contentid == other.contentid

    override fun hashCode() = contentid.hashCode()
}
