/*
 * A Glide fetcher that opens a named asset as a ParcelFileDescriptor. The AssetPathFetcher base
 * drives the load and later closes the descriptor it got.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;
import com.bumptech.glide.load.data.AssetPathFetcher;

public class AssetFileDescriptorLoader extends AssetPathFetcher<ParcelFileDescriptor> {

    public AssetFileDescriptorLoader(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @NonNull
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public ParcelFileDescriptor loadResource(AssetManager assetManager, String assetPath) throws IOException {
        // AssetManager.openFd throws for compressed assets, so the asset must be stored
        // uncompressed.
        return assetManager.openFd(assetPath).getParcelFileDescriptor();
    }

    @Override
    public void close(ParcelFileDescriptor data) throws IOException {
        data.close();
    }

}
