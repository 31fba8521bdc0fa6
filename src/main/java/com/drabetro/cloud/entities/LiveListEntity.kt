package com.drabetro.cloud.entities

/** One page of live items. */
class LiveListEntity(val lists: List<NewItem>? = null, @get:JvmName("isNextpage") val nextpage: Boolean = false)
