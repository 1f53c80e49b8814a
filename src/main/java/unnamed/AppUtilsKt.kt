/*
 * Top-level Kotlin helpers, compiled into a class named AppUtils, that forward to existing Java
 * utilities so Kotlin code can call them without the class prefix.
 */
@file:JvmName("AppUtils")

package unnamed

import android.app.Activity
import android.content.Context

/** Kotlin callers' short forms of Logger2, KeyboardUtils and DateFormatter. */

fun logDebug(message: String) = Logger2.debug(message)

fun logInfo(message: String) = Logger2.logInfo(message)

fun Context.toast(message: String?) = Logger2.showToast(this, message)

fun hideKeyboard(activity: Activity) = KeyboardUtils.hideKeyboard(activity)

fun isEmptyText(text: CharSequence?) = DateFormatter.isEmpty(text)

/**
 * Null parts become empty strings before concatenation, so join("a", null) passes ["a", ""].
 */
fun join(vararg parts: String?) = DateFormatter.concat(parts.map { it.orEmpty() }.toTypedArray())
