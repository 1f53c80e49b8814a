/*
 * Empty class with no fields or methods, extending only Object.
 */
package com.melremex.admenotapp.data.deeplink;

public class UserHashDeepLinkData {
}
