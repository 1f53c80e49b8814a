/*
 * The four states a Response reports, chosen by AdBoxBrandsResponse's factory methods.
 */
package com.melremex.admenotapp.data

enum class Status {
    LOADING, SUCCESS, ERROR, EMPTY
}
