/*
 * Holds the server's base addresses and the API endpoint URLs as mutable companion properties,
 * each endpoint being the API base followed by a path suffix. The endpoint values are built once,
 * when the companion object initializes, so the JVM properties must be set before first access,
 * and later changes to apiBaseUrl do not reach them.
 */
package com.cydatec.usanikah.Networking

class ServerEP {
    companion object {
        // The JVM properties serverEP.apiBaseUrl and serverEP.imageBaseUrl point runs and tests at another server.
        var apiBaseUrl = System.getProperty("serverEP.apiBaseUrl") ?: "https://server.example/trends/public/api/"
        var imageBaseUrl = System.getProperty("serverEP.imageBaseUrl") ?: "https://server.example/trends/public/"


        /**
         * The base already ends in a slash, so each suffix is appended directly; suffixes ending
         * in a slash leave room for one more path segment after them.
         */
        var firebaseLogin = apiBaseUrl + "firebaselogin"
        var post = apiBaseUrl + "post"
        var postLikes = apiBaseUrl + "postlike"
        var userPosts = apiBaseUrl + "getpost/"
        var blockUser = apiBaseUrl + "add_block"
        var showBlockList = apiBaseUrl + "showBlock/"
        var unblockUser = apiBaseUrl + "remove_block/"
        var iOrTheyBlockedList = apiBaseUrl + "blockedIds/"
        var deleteUser = apiBaseUrl + "removeuser/"
        var updateUser = apiBaseUrl + "updateuser"
        var like = apiBaseUrl + "like"
        var online = apiBaseUrl + "online"
        var report = apiBaseUrl + "report"
        var reportPost = apiBaseUrl + "reportpost"
        var follow = apiBaseUrl + "follow"
        var following = apiBaseUrl + "following/"
        var follower = apiBaseUrl + "follower/"
        var removefollow = apiBaseUrl + "removefollow"
        var postList = apiBaseUrl + "postlist"
        var deletePost = apiBaseUrl + "removepost/"
        var userList = apiBaseUrl + "getuser"
        var configuration = apiBaseUrl + "configuration"
        var userDetail = apiBaseUrl + "userdetail/"
        var likedPosts = apiBaseUrl + "likedposts"

    }
}
