package com.drabetro.cloud.entities

/** A special: a leader's report collection, with an optional top item and a list of items. */
class SpecialItemListEntity(val title: String? = null, val link: String? = null, val contentid: String? = null, val desc: String? = null,
                            val thumb: String? = null, val toparea: NewItem? = null, val list: List<NewItem>? = null)
