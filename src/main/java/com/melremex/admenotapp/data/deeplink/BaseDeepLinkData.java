/*
 * Empty class with no fields or methods; instances carry no state.
 */
package com.melremex.admenotapp.data.deeplink;

public class BaseDeepLinkData {
}
