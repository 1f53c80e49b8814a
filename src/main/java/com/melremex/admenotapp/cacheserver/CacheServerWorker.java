package com.melremex.admenotapp.cacheserver;

import android.content.Context;
import android.database.sqlite.SQLiteDiskIOException;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.melremex.admenotapp.data.cache.diagnostic.CacheDiagnosticRepo;
import com.melremex.admenotapp.data.cache.image.ImageDetails;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import retrofit2.Call;
import unnamed.ConnectionFactory;
import unnamed.Credentials2;
import unnamed.DatabaseProvider;
import unnamed.ErrorHandlingCallback;
import unnamed.ImageSaver;
import unnamed.Logger2;
import unnamed.ProxyRequest;
import okhttp3.ResponseBody;
import unnamed.ResponseCallback;
import retrofit2.Response;
import unnamed.ApiManager;

public class CacheServerWorker extends Worker {
    public static final String TAG = CacheServerWorker.class.getSimpleName();


    /**
     * Registered for "/" in startProxyServer. It is built during field initialization, before the
     * constructor assigns context; this works only because context is read when a request arrives,
     * never at construction.
     */
    public final Credentials2 imageRequestHandler = new Credentials2() {
        @Override
        public void handle(ProxyRequest request) {
            // Only GET requests go on to the cache lookup; other methods get no reply from this
            // handler.
            if (request.method().equalsIgnoreCase("GET")) {
                serveFromCache(request);
            }
        }

        public final void serveFromCache(ProxyRequest request) {
            // The uuid is the last path segment: "/images/abc" splits to ["", "images", "abc"],
            // giving "abc", while "/" splits to an empty array and is dropped by the length check.
            String[] pathArr = request.uri().getPath().split("/");
            if (pathArr.length == 0) {
                return;
            }
            String uuid = pathArr[pathArr.length - 1];
            // Rejecting empty, ".", ".." and names holding slashes, backslashes or NUL keeps the
            // segment a single plain file name before it is used for the cache lookup.
            if (!isValidFileName(uuid)) {
                Logger2.log(TAG + " serveFromCache() invalid name");
                return;
            }
            ImageSaver imageSaver = new ImageSaver();
            File image = imageSaver.findCachedFile(context, "ext_storage", Environment.DIRECTORY_PICTURES, "Email Content", uuid);

            if (image != null) {
                Logger2.log(TAG + " checkIfInCache() FROM CACHE");
                // A hit counts as one cache load in the diagnostics and is served as stored; a
                // miss goes to the two-step network fetch.
                CacheDiagnosticRepo.getInstance().collectLoadedFromCacheImage(1);
                sendImageResponse2(request, image);
            } else {
                Logger2.log(TAG + " checkIfInCache() FROM SERVER");
                downloadImageInfo(request, uuid);
            }
        }

        // First of two chained async calls: the details fetched by uuid supply the content URL
        // that downloadImage requests next. A non-success response or a failure at either stage
        // ends in a 502.
        public final void downloadImageInfo(final ProxyRequest request, final String uuid) {
            Logger2.log(TAG + " downloadImageInfo() https://app.example/getImageDetailsByUUID/" + uuid);
            ResponseCallback<ImageDetails> imageDetailsCallback = new ResponseCallback<ImageDetails>() {
                @Override
                public void onResponse2(Call<ImageDetails> call, Response<ImageDetails> response) {
                    if (response.isSuccessful()) {
                        Logger2.log(TAG + " downloadImageInfo() onResponse() " + response.body().toString());
                        downloadImage(request, response.body());
                    } else {
                        sendErrorResponse(request);
                    }
                }

                public final void downloadImage(final ProxyRequest request, final ImageDetails imageDetails) {
                    Logger2.log(TAG + " downloadImage() " + imageDetails.getContentURL());
                    ResponseCallback<ResponseBody> responseBodyResponseCallback = new ResponseCallback<ResponseBody>() {
                        @Override
                        public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                            Logger2.log(TAG + " downloadImage() onResponse() " + response.raw().toString() + " : " + response.body().toString());
                            CacheDiagnosticRepo.getInstance().collectLoadedFromNetworkImage(1);
                            ImageSaver imageSaver = new ImageSaver();

                            // The body is stored under the same uuid name that serveFromCache
                            // looks up, so later requests for this uuid hit the cache.
                            File imgFile = imageSaver.saveFile(context, response.body(), "ext_storage", Environment.DIRECTORY_PICTURES, "Email Content", uuid);
                            // A failed details insert is only printed, so a database disk error
                            // does not stop the image reply.
                            try {
                                DatabaseProvider.getInstance(context).getDatabase(context).imageDetailsDao().insert(imageDetails);
                            } catch (SQLiteDiskIOException e) {
                                e.printStackTrace();
                            }

                            Logger2.log(TAG + " downloadImage() onResponse() " + response.body().contentType() + " " + (imgFile == null ? " File is null" : " File not null"));
                            // When saving returned no file, the cache is searched once more for
                            // the uuid before replying 502.
                            if (imgFile != null) {
                                sendImageResponse2(request, imgFile);
                            } else {
                                ImageSaver imageSaver2 = new ImageSaver();
                                File image = imageSaver2.findCachedFile(context, "ext_storage", Environment.DIRECTORY_PICTURES, "Email Content", uuid);
                                if (image != null) {
                                    Logger2.log(TAG + " checkIfInCache() FROM CACHE");
                                    sendImageResponse2(request, image);
                                } else {
                                    sendErrorResponse(request);
                                }
                            }
                        }

                        @Override
                        public void onFailure2(Call<ResponseBody> call, Throwable t) {
                            sendErrorResponse(request);
                        }
                    };

                    ApiManager.getInstance().getApi().getByUrl(imageDetails.getContentURL()).enqueue(new ErrorHandlingCallback<>(responseBodyResponseCallback));

                }

                @Override
                public void onFailure2(Call<ImageDetails> call, Throwable t) {
                    sendErrorResponse(request);
                }
            };

            ApiManager.getInstance().getApi().getImageDetailsByUuid(uuid).enqueue(new ErrorHandlingCallback<>(imageDetailsCallback));


        }

    };
    public final Context context;

    private static boolean isValidFileName(String name) {
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }

    public CacheServerWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }


    /**
     * Allocates exactly bytesToRead bytes and fills them with one read call; the finally block
     * closes the stream even when the read throws.
     */
    public final byte[] readBytes(File file, int bytesToRead) throws IOException {

        byte[] bytes = new byte[bytesToRead];
        FileInputStream is = null;

        try {
            is = new FileInputStream(file);
            is.read(bytes);
        } finally {
            if (is != null) {
                is.close();
            }
        }
        return bytes;
    }

    /**
     * Runs on a new thread: replies with status 502 and length -1, then closes the body stream.
     */
    private void sendErrorResponse(ProxyRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    request.respond(502, -1);
                    request.openOutputStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Runs on a new thread. The whole file is read before respond(200, fileSize), so the declared
     * length equals the buffer that is written. IO and null-pointer errors are only printed.
     */
    public final void sendImageResponse2(ProxyRequest request, final File file) {
        Logger2.log(TAG + " sendImageResponse() " + request.uri());

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int fileSize = (int) file.length();
                    byte[] bytes = readBytes(file, fileSize);
                    request.respond(200, fileSize);
                    OutputStream os = request.openOutputStream();
                    os.write(bytes);
                    os.close();

                } catch (IOException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Binding to the loopback address limits clients to the device itself, and requests run on a
     * cached thread pool. An IOException while opening or starting is logged and no server runs.
     */
    public void startProxyServer(int port) {
        Logger2.log(TAG + " PROXY startServer() ");

        try {


            ConnectionFactory connectionFactory = ConnectionFactory.open(new InetSocketAddress("127.0.0.1", port), 0);
            connectionFactory.setExecutor(Executors.newCachedThreadPool());
            connectionFactory.createRequest("/", imageRequestHandler);

            connectionFactory.start();

            Logger2.log(TAG + " Server running");


        } catch (IOException e) {
            Logger2.log(TAG + " PROXY startServer() " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        // The server is started and the work reports success at once; doWork does not wait for
        // requests.
        startProxyServer(8080);
        return ListenableWorker.Result.success();
    }
}
