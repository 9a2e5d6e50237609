/*
 * Mutable holder for a user's avatar, nickname and role.
 */
package com.talrera.bean

data class OrganizeAvararEntity(var avatar: String, var nickname: String, var role: Int)
