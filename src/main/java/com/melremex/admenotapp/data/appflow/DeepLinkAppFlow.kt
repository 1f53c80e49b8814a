/*
 * Carries a deep-link destination, an OpenTarget plus an optional brand or mail header, and lets
 * Android pass it between components as a Parcelable. writeToParcel stores the target by enum name
 * and then the two nullable Parcelables, and the nested Creator reads them back in that same
 * order.
 */
package com.melremex.admenotapp.data.appflow

import android.os.Parcel
import android.os.Parcelable
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands
import com.melremex.admenotapp.data.deeplink.BaseDeepLinkData
import com.melremex.admenotapp.data.mail.MailHeader
import unnamed.OpenTarget

data class DeepLinkAppFlow(var openSection: OpenTarget, var brand: AdBoxBrands?, var mailHeader: MailHeader?) : BaseDeepLinkData(), Parcelable {
    constructor() : this(OpenTarget.OPEN_BRAND_TILES, null, null)
    constructor(openSection: OpenTarget) : this(openSection, null, null)
    constructor(openSection: OpenTarget, header: MailHeader?) : this(openSection, null, header)
    constructor(openSection: OpenTarget, brands: AdBoxBrands?) : this(openSection, brands, null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum's name is written rather than its ordinal, so createFromParcel rebuilds it with
        // enumValueOf, which throws on an unknown name.
        dest.writeString(openSection.name)
        dest.writeParcelable(brand, flags)
        dest.writeParcelable(mailHeader, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkAppFlow> = Creator()
    }

    class Creator : Parcelable.Creator<DeepLinkAppFlow> {
        override fun createFromParcel(parcel: Parcel): DeepLinkAppFlow {
            // Reads must follow writeToParcel's order: target name, then brand, then mail header.
            return DeepLinkAppFlow(
                enumValueOf<OpenTarget>(parcel.readString()!!),
                parcel.readParcelable<AdBoxBrands>(DeepLinkAppFlow::class.java.classLoader),
                parcel.readParcelable<MailHeader>(DeepLinkAppFlow::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<DeepLinkAppFlow?> {
            return arrayOfNulls(size)
        }
    }
}
