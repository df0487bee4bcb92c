/*
 * Holds a user profile as an immutable record in which every field, including counts such as
 * follower, following and post_count and flags such as online, is a non-null String, so numeric or
 * boolean use needs parsing.
 */
package com.brivarel.motivationalquotesz.Models

data class UserModel(
    val active: String,
    val created_at: String,
    val device: String,
    val device_token: String,
    val dob: String,
    val email: String,
    val email_verified_at: String,
    val fake: String,
    val fb_id: String,
    val file_req: String,
    val follower: String,
    val following: String,
    val gender: String,
    val id: String,
    val image: String,
    val like: String,
    val name: String,
    val online: String,
    val phone: String,
    val post_count: String,
    val updated_at: String
)
