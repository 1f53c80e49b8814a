/*
 * Immutable holder of one onboarding item, a drawable resource id plus a title and body text, made
 * Parcelable so it can travel inside a Bundle or Intent. writeToParcel and the Parcel constructor
 * must handle the three fields in the same order: the int, then the title, then the text.
 */
package com.melremex.admenotapp.data.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

public class OnboardingData implements Parcelable {

    private final int drawableId;
    private final String title;
    private final String text;

    public OnboardingData(final int drawableId, final String title, final String text) {
        this.drawableId = drawableId;
        this.title = title;
        this.text = text;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public static final Creator<OnboardingData> CREATOR = new Creator<OnboardingData>() {
        @Override
        public OnboardingData createFromParcel(Parcel in) {
            return new OnboardingData(in);
        }

        @Override
        public OnboardingData[] newArray(int size) {
            return new OnboardingData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(getDrawableId());
        dest.writeString(getTitle());
        dest.writeString(getText());
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them; swapping the two readString
     * calls would silently exchange title and text.
     */
    public OnboardingData(final Parcel data) {
        drawableId = data.readInt();
        title = data.readString();
        text = data.readString();
    }
}
