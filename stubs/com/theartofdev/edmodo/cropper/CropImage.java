// Stand-in for the image cropper's CropImage (com.theartofdev.edmodo:android-image-cropper, not
// served): its builder asks the system for an image (request code 203); the crop result is the
// picked image cut to a centred square when the aspect ratio is fixed, scaled to the requested
// size and written to a file in the cache directory, whose uri the result holds. There is no crop
// window to drag here.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the system image picker instead of the library's crop screen; the picked image is cropped
 * when the result is read.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /** The builder of the crop that was started last, whose options the result follows. */
    private static ActivityBuilder started;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static CropImageView.CropResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        try {
            // The library just reads back its crop screen's stored result; here the crop runs on
            // the calling thread, and any failure becomes the error.
            return new CropImageView.CropResult(started.crop(data.getData()), null);
        } catch (IOException | RuntimeException e) {
            // a crop that fails keeps the picked image's uri beside its error
            return new CropImageView.CropResult(data.getData(), e);
        }
    }

    public static final class ActivityBuilder {

        private Context context;
        private int requestedWidth;
        private int requestedHeight;
        private boolean fixAspectRatio;

        /**
         * Ignores its argument, like setCropShape; the library styles its crop window with them.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            requestedWidth = width;
            requestedHeight = height;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public void start(Context context, Fragment fragment) {
            this.context = context.getApplicationContext();
            started = this;
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            fragment.startActivityForResult(pick, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        Uri crop(Uri picked) throws IOException {
            Bitmap image;
            try (InputStream in = context.getContentResolver().openInputStream(picked)) {
                image = BitmapFactory.decodeStream(in);
            }
            if (image == null) {
                throw new IOException("Cannot decode " + picked);
            }
            if (fixAspectRatio) {
                int side = Math.min(image.getWidth(), image.getHeight());
                image = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
            }
            if (requestedWidth > 0 && requestedHeight > 0) {
                image = Bitmap.createScaledBitmap(image, requestedWidth, requestedHeight, true);
            }
            File file = File.createTempFile("cropped", ".png", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return Uri.fromFile(file);
        }
    }
}
