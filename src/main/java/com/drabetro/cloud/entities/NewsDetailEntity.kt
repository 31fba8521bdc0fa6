/*
 * Serializable, so it can travel in an Intent or a Bundle; LinkWebFragment.share reads its title
 * and share_url.
 */
package com.drabetro.cloud.entities

import java.io.Serializable

/** What a shared page carries. */
class NewsDetailEntity : Serializable {
    var title: String? = null
    var contentid: String? = null
    var share_url: String? = null
    var summary: String? = null
    var share_image: String? = null
    var thumb: String? = null
}
