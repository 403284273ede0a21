/*
 * Kotlin extension properties and functions on Roster and Message, each forwarding to the static
 * helper of the same name in ChatExtensionsKt with no logic of its own. Without this JvmName the
 * file would compile to a class named ChatExtensionsKt, the same name as the class it delegates
 * to.
 */
@file:JvmName("ChatKotlinExtensions")

package com.talvotra.chat

import com.talvotra.model.Message
import com.talvotra.model.MessageDetail
import com.talvotra.model.Roster

// Kotlin forms (extension properties and functions) of the helpers in ChatExtensionsKt.

val Roster.isGroupChat: Boolean get() = ChatExtensionsKt.isGroupChat(this)

val Roster.isSingleChat: Boolean get() = ChatExtensionsKt.isSingleChat(this)

val Roster.isAdmin: Boolean get() = ChatExtensionsKt.isAdmin(this)

val Roster.isContusContact: Boolean get() = ChatExtensionsKt.isContusContact(this)

val Roster.isUnknownContact: Boolean get() = ChatExtensionsKt.isUnknownContact(this)

val Roster.isBlockedMe: Boolean get() = ChatExtensionsKt.isBlockedMe(this)

fun Roster.getRosterImage(): String = ChatExtensionsKt.getRosterImage(this)

val Message.isMediaMessage: Boolean get() = ChatExtensionsKt.isMediaMessage(this)

val Message.isTextMessage: Boolean get() = ChatExtensionsKt.isTextMessage(this)

val Message.isStarred: Boolean get() = ChatExtensionsKt.isStarred(this)

val Message.isRecalled: Boolean get() = ChatExtensionsKt.isRecalled(this)

fun Message.getSenderJid(): String = ChatExtensionsKt.getSenderJid(this)

/**
 * The extension properties above compile to static getters that take the receiver, such as
 * isMediaMessage(Message). These top-level functions would have the same signatures, so each gets
 * a different JVM name to avoid a clash.
 */
@JvmName("isMediaMessageOf")
fun isMediaMessage(message: Message): Boolean = ChatExtensionsKt.isMediaMessage(message)

@JvmName("getMessageDetailOf")
fun getMessageDetail(message: Message): MessageDetail = ChatExtensionsKt.getMessageDetail(message)

@JvmName("isStarredOf")
fun isStarred(message: Message): Boolean = ChatExtensionsKt.isStarred(message)

@JvmName("isRecalledOf")
fun isRecalled(message: Message): Boolean = ChatExtensionsKt.isRecalled(message)

@JvmName("isTextMessageOf")
fun isTextMessage(message: Message): Boolean = ChatExtensionsKt.isTextMessage(message)

/**
 * Roster.isAdmin already compiles to a static isAdmin(Roster) in this class, so Java callers reach
 * this form as isAdminOf.
 */
@JvmName("isAdminOf")
fun isAdmin(roster: Roster): Boolean = ChatExtensionsKt.isAdmin(roster)
