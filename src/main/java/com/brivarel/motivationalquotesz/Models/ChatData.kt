/*
 * Holds one chat message as a mutable record whose fields all start as null. The no-argument
 * constructor leaves them null, while both secondary constructors set sender, receiver, text,
 * type, avatar, name and timestamp.
 */
package com.brivarel.motivationalquotesz.Models

class ChatData() {
    /**
     * Neither secondary constructor assigns active or pushKey, so both stay null until set
     * directly.
     */
    var active: Boolean? = null
    var pushKey: String? = null
    var sender_id: String? = null
    var receiver_id: String? = null
    var text: String? = null
    var type: String? = null
    var avatar: String? = null
    var name: String? = null
    var timestamp: String? = null
    var counter: String? = null

    constructor(fromId: String, toId: String, message: String, timestamp: String, type: String, avatar: String, name: String) : this() {
        this.sender_id = fromId
        this.receiver_id = toId
        this.text = message
        this.type = type
        this.avatar = avatar
        this.name = name
        this.timestamp = timestamp
    }

    /**
     * Identical to the constructor above except that it also stores counter.
     */
    constructor(fromId: String, toId: String, message: String, timestamp: String, type: String, avatar: String, name: String, counter: String) : this() {
        this.sender_id = fromId
        this.receiver_id = toId
        this.text = message
        this.type = type
        this.avatar = avatar
        this.name = name
        this.counter = counter
        this.timestamp = timestamp
    }
}
