/*
 * Holds one user's post as an immutable record, with every field stored as a String.
 */
package com.brivarel.motivationalquotesz.Models

data class UserPostModel(
    val caption: String,
    val created_at: String,
    val id: String,
    val image: String,
    val like: String,
    val tag: String
)
