/*
 * Wraps the outcome of loading ad-box brands as a Status plus either an error or a brand list.
 * Each companion factory picks one Status and fills only the field that status uses, leaving the
 * other null, so callers check status before reading error or brands.
 */
package com.melremex.admenotapp.data.adboxbrand

import com.melremex.admenotapp.data.Response
import com.melremex.admenotapp.data.Status

class AdBoxBrandsResponse(
    val status: Status,
    val error: Throwable?,
    val brands: List<AdBoxBrands>?
) : Response(status, error) {

    constructor(status: Status) : this(status, null, null)

    constructor(status: Status, error: Throwable?) : this(status, error, null)

    /**
     * Told apart from the error overload by the second parameter's type, so passing a bare null
     * here is ambiguous.
     */
    constructor(status: Status, brands: List<AdBoxBrands>?) : this(status, null, brands)


    companion object {

        /**
         * Empty adbox
         */
        fun empty(): AdBoxBrandsResponse {
            return AdBoxBrandsResponse(Status.EMPTY)
        }

        /**
         * Loading adbox
         */
        fun loading(): AdBoxBrandsResponse {
            return AdBoxBrandsResponse(Status.LOADING)
        }

        /**
         * Error adbox
         */
        fun error(error: Throwable): AdBoxBrandsResponse {
            return AdBoxBrandsResponse(Status.ERROR, error)
        }

        /**
         * Success adbox
         */
        fun success(brands: List<AdBoxBrands>): AdBoxBrandsResponse {
            return AdBoxBrandsResponse(Status.SUCCESS, brands)
        }
    }
}
