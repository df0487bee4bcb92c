/*
 * Holds one post as an immutable record with caption, image, like count, tag, time and author
 * fields.
 */
package com.brivarel.motivationalquotesz.Models

data class PostModel(
    val caption: String,
    val id: Int,
    val name: String,
    val p_image: String,
    val p_like: String,
    val profile_picture: String,
    val tag: String,
    val time: String,
    val u_id: Int
) {
    /**
     * Fills every string with an empty value and both ids with zero.
     */
    constructor() : this("", 0, "","","","","","",0) {}
}
