/*
 * Collects distinct log tags and joins them with commas to form the suffix of HtLog's tag.
 */
package com.dranetec.sdk.logger

class Tags {

    private val tagSet = mutableSetOf<String>()

    val tags: Set<String> get() = tagSet

    constructor(tag: String) {
        add(tag)
    }

    constructor(tag: Tag) {
        add(tag)
    }

    constructor(clazz: Class<*>) {
        add(clazz)
    }

    fun add(tag: String): Tags {
        // Commas and colons are replaced because HtLog's tag uses them as separators, e.g. "a:b"
        // becomes "a<..>b".
        tagSet.add(tag.replace(",", "<comma>").replace(":", "<..>"))
        return this
    }

    fun add(tag: Tag): Tags {
        add(tag.name)
        return this
    }

    fun add(clazz: Class<*>): Tags {
        add("class-${clazz.simpleName}")
        return this
    }

    override fun toString(): String {
        return tagSet.joinToString(",")
    }
}
