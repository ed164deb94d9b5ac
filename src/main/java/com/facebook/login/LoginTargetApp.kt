/*
 * Two login target apps; toString returns each one's lowercase name.
 */
package com.facebook.login

enum class LoginTargetApp(private val targetApp: String) {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    override fun toString(): String {
        return targetApp
    }

    companion object
}
