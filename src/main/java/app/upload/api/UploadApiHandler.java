/*
 * Uploads a session's recordings and event batches and clears the local files they came from. For
 * a recording, uploadRecording checks connectivity, then buildRecordingDataBundle reads the stored
 * events and duration, collects ids and builds three upload parts plus query params. It then marks
 * the upload started and sends them with an UploadCallback, which calls cleanUpSessionFiles on a
 * 2xx response and handleRecordingUploadError otherwise. Event batches take the same path through
 * buildEventsBatchBundle, sendEvents and handleEventsBatchResponse or handleEventsBatchFailure.
 * The isLive flag decides whether outcomes go to the inherited listener or are handled by deleting
 * session data. Five lazy delegates supply the shared services.
 */
package app.upload.api;

import com.cyvazo.sdk.smartlook.util.annotations.LogAspect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.sdk.core.internal.network.http.QueryParam;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.ApiHandler;
import unnamed.CheckResponse;
import unnamed.DeviceInfoProvider;
import unnamed.EventsRequest;
import unnamed.FileStorage;
import unnamed.FileUploadPart;
import unnamed.IdentifyResponse;
import unnamed.InitResponse;
import unnamed.NetworkInfoProvider;
import unnamed.RecognitionApi;
import unnamed.RecordData;
import unnamed.RecordedEvent;
import unnamed.Serializer;
import unnamed.ServerHostStore;
import unnamed.SessionStorage;
import unnamed.TextBuilder;
import unnamed.TextUploadPart;
import unnamed.UploadPart;
import unnamed.UrlBuilder;

public final class UploadApiHandler extends ApiHandler {
    /**
     * Each delegate runs its provider singleton on the first getValue call and caches the result;
     * the typed getters near the end of the class cast it.
     */
    public final Lazy serverHostProvider$delegate;
    public final Lazy sessionManagerProvider$delegate;
    public final Lazy networkClientProvider$delegate;
    public final Lazy serializerProvider$delegate;
    public final Lazy storageProvider$delegate;

    /**
     * Only wraps the providers, so ServiceHub and DependencyContainer are not touched until a
     * getter first runs.
     */
    public UploadApiHandler() {
        Lazy lazy;
        Lazy lazy2;
        Lazy lazy3;
        Lazy lazy4;
        Lazy lazy5;

        lazy = LazyKt.lazy(ServerHostProvider.INSTANCE);
        serverHostProvider$delegate = lazy;
        lazy2 = LazyKt.lazy(SessionManagerProvider.INSTANCE);
        sessionManagerProvider$delegate = lazy2;
        lazy3 = LazyKt.lazy(NetworkClientProvider.INSTANCE);
        networkClientProvider$delegate = lazy3;
        lazy4 = LazyKt.lazy(SerializerProvider.INSTANCE);
        serializerProvider$delegate = lazy4;
        lazy5 = LazyKt.lazy(StorageProvider.INSTANCE);
        storageProvider$delegate = lazy5;
    }

    // Removes the session folder once neither events nor recordings are left in it
    public final void deleteSessionData(String sessionId) {
        // If either directory still holds files, both the folder and the storage entry stay, so
        // only the call that follows the last remaining upload removes the session.
        if (!FileStorage.hasFiles(FileStorage.getEventsDir(true, false, sessionId)) && !FileStorage.hasFiles(FileStorage.getRecordingsDir(true, false, sessionId))) {
            FileStorage.deleteFile(FileStorage.getSessionDir(true, false, sessionId));
            getStorage().removeSession(sessionId);
        }
    }

    /**
     * The payload is returned as raw text and feeds both the event_data part and the JSON parsed
     * for record_data.
     */
    public final String readEventsPayload(String sessionName, String recordingOrder) throws EmptyResponseException {
        String payload = FileStorage.readText(FileStorage.INSTANCE.getEventsFile(false, sessionName, recordingOrder));
        if (payload == null) {
            throw new EmptyResponseException();
        }
        return payload;
    }

    /**
     * The file holds a number as text and surrounding whitespace is trimmed, so " 1500\n" gives
     * 1500. Null or empty text throws InvalidDurationException, while non-numeric text throws
     * NumberFormatException from parseLong, which is not an UploadException.
     */
    public final long readDuration(String sessionName, String recordingOrder) throws InvalidDurationException {
        CharSequence text = FileStorage.readText(FileStorage.getDurationFile(false, sessionName, recordingOrder));
        if (text == null || text.length() == 0) {
            throw new InvalidDurationException();
        } else {
            String trimmed = StringsKt.trim(text).toString();

            return Long.parseLong(trimmed);
        }
    }

    /**
     * Both files are read before the check and init lookups, so a missing events file fails first.
     * The check and init responses are looked up by session name and recording order, not taken
     * from current state.
     */
    public final RecordingDataBundle buildRecordingDataBundle(boolean isLive, String sessionName, String recordingOrder) throws EmptyResponseException, InvalidDurationException, MissingDataException {
        CheckResponse checkResponse;
        String readEventsPayload = readEventsPayload(sessionName, recordingOrder);
        long readDuration = readDuration(sessionName, recordingOrder);
        CheckResponse response = getSessionCheckResponse(isLive, sessionName);
        InitResponse init = getRecordingInitResponse(isLive, recordingOrder, sessionName);

        if (response == null || init == null) {
            throw new MissingDataException();
        } else {
            checkResponse = response;
        }
        CheckResponse.RecordingUpload data = checkResponse.getRecordingUpload();

        String url = UrlBuilder.INSTANCE.buildRecordingUrl(data.getEndpoint());
        // Parts go in the order video, events, record data. createRecordDataPart parses the
        // payload as JSON here, so malformed events fail the whole build.
        List parts = CollectionsKt.listOf(new UploadPart[]{createVideoDataPart(sessionName, recordingOrder), createEventDataPart(readEventsPayload), createRecordDataPart(recordingOrder, readEventsPayload)});
        // Filled in the order group, rid, vid, serverHost, duration. A missing recording id or
        // visitor id throws before the list is created, so no half-filled array escapes.
        QueryParam[] queryParams = new QueryParam[5];
        String group = checkResponse.getSessionInfo().getGroup();

        queryParams[0] = new QueryParam("group", group);
        String recordingId = init.getRecordingId();
        if (recordingId == null) {
            throw new MissingDataException();
        }
        queryParams[1] = new QueryParam("rid", recordingId);
        String visitorId = getStorage().getVisitorId(sessionName);
        if (visitorId == null) {
            throw new MissingDataException();
        }
        queryParams[2] = new QueryParam("vid", visitorId);
        String serverHost = getServerHost().getHost();
        queryParams[3] = new QueryParam("serverHost", serverHost);
        queryParams[4] = new QueryParam("duration", readDuration);
        return new RecordingDataBundle(url, parts, CollectionsKt.listOf(queryParams));
    }

    /**
     * Unlike the recording bundle, the check and init responses come from getCheckResponse and
     * getInitResponse without the session name. The query set adds sid and the API key and drops
     * serverHost and duration. The request's event list is passed through as is.
     */
    public final EventsBatchBundle buildEventsBatchBundle(EventsRequest eventsRequest, boolean isLive, String recordingOrder, String sessionName) throws MissingDataException {
        CheckResponse response = getCheckResponse(isLive);
        InitResponse init = getInitResponse(isLive, recordingOrder);

        if (response == null || init == null) {
            throw new MissingDataException();
        }
        CheckResponse.EventsUpload eventsUpload = response.getEventsUpload();
        String url = UrlBuilder.INSTANCE.buildEventsUrl(eventsUpload.getEndpoint());
        ArrayList<RecordedEvent> events = eventsRequest.getEvents();
        QueryParam[] queryParams = new QueryParam[5];
        String recordingId = init.getRecordingId();
        if (recordingId == null) {
            throw new MissingDataException();
        }
        queryParams[0] = new QueryParam("rid", recordingId);
        String sessionId = init.getSessionId();
        if (sessionId == null) {
            throw new MissingDataException();
        }
        queryParams[1] = new QueryParam("sid", sessionId);
        String visitorId = getStorage().getVisitorId(sessionName);
        if (visitorId == null) {
            throw new MissingDataException();
        }
        queryParams[2] = new QueryParam("vid", visitorId);
        String apiKey = DeviceInfoProvider.INSTANCE.getApiKey();
        queryParams[3] = new QueryParam("key", apiKey);
        String group = response.getSessionInfo().getGroup();
        queryParams[4] = new QueryParam("group", group);
        return new EventsBatchBundle(url, events, CollectionsKt.listOf(queryParams));
    }

    /**
     * Any exception from the deletion is swallowed, so onEventsBatchFinished is reached whether
     * file is null, deleted, or failed to delete.
     */
    public final void deleteFileAndFinish(File file) {

        if (file != null) {
            try {
                FileStorage.deleteFile(file);
            } catch (Exception unused) {
            }
        }
        getListener().onEventsBatchFinished();
    }

    /**
     * A failed network check returns without touching any file, and isNetworkUnavailable has
     * already reported live failures. A build failure deletes only eventBatchFile, leaves
     * eventsFilesBatch alone, and finishes the batch.
     */
    public final void uploadEventsBatch(final File eventBatchFile, final File[] eventsFilesBatch, EventsRequest eventsRequest, final boolean isLive, String recordingOrder, String sessionName) {

        if (isNetworkUnavailable(isLive)) {
            return;
        }
        EventsBatchBundle buildEventsBatchBundle;
        try {
            buildEventsBatchBundle = buildEventsBatchBundle(eventsRequest, isLive, recordingOrder, sessionName);
        } catch (Exception unused) {
            deleteFileAndFinish(eventBatchFile);
            return;
        }
        // Reached only after the bundle is built, so neither early return marks an upload as
        // started.
        getSessionManager().markUploadStarted();
        // The callback closes over isLive and both file arguments, so the response handlers act on
        // the same files this call was given.
        getNetworkClient().sendEvents(buildEventsBatchBundle.getUrl(), buildEventsBatchBundle.getEvents(), buildEventsBatchBundle.getQueries(), new ResponseCallback<>(new ResponseCallback.Listener<IdentifyResponse>() {
            @Override
            public void onFailure() {

                handleEventsBatchFailure(isLive);
            }

            @Override
            public void onSuccess(IdentifyResponse responseBody) {

                handleEventsBatchResponse(isLive, eventBatchFile, eventsFilesBatch);
            }
        }));
    }

    /**
     * A live batch deletes only the single batch file and signals onEventsBatchFinished. A
     * non-live batch deletes eventBatchFile if present, otherwise the whole files array, and does
     * not notify the listener.
     */
    public final void handleEventsBatchResponse(boolean isLive, File file, File[] files) {
        if (isLive) {
            if (file != null) {
                FileStorage.deleteFile(file);
            }
            getListener().onEventsBatchFinished();
            return;
        }
        Logger.debug(LogAspect.PRIVATE, "UploadApiHandler", "Upload events batch response batchPath=[" + file + "]");
        if (file != null) {
            FileStorage.deleteFile(file);
        } else {
            FileStorage.INSTANCE.deleteFiles(files);
        }
    }

    /**
     * For a non-live batch this only logs, and every batch file stays on disk.
     */
    public final void handleEventsBatchFailure(boolean isLive) {
        Logger.warn(LogAspect.PRIVATE, "UploadApiHandler", "Upload events batch rest call failed -> fallback");
        if (isLive) {
            getListener().onUploadFailed();
        }
    }

    /**
     * Follows the same guard and start order as uploadEventsBatch. UploadCallback carries the
     * session name, live flag and order so the response can clean up that exact recording.
     */
    public final void uploadRecording(String sessionName, boolean isLive, String recordingOrder) {

        if (isNetworkUnavailable(isLive)) {
            return;
        }
        RecordingDataBundle buildRecordingDataBundle;
        try {
            buildRecordingDataBundle = buildRecordingDataBundle(isLive, sessionName, recordingOrder);
        } catch (Exception unused) {
            handleRecordingFailure(isLive, sessionName);
            return;
        }
        getSessionManager().markUploadStarted();
        getNetworkClient().sendParts(buildRecordingDataBundle.getUrl(), buildRecordingDataBundle.getParts(), buildRecordingDataBundle.getQueries(), new UploadCallback(this, sessionName, isLive, recordingOrder));
    }

    /**
     * A non-live error is silent and leaves all files in place.
     */
    public final void handleRecordingUploadError(boolean isLive) {

        if (isLive) {
            getListener().onUploadFailed();
        }
    }

    /**
     * On a non-live build failure the session folder goes only if it is already empty of events
     * and recordings. On a live failure the listener gets onRecordingFinished(true), while a
     * successful cleanup reports false.
     */
    public final void handleRecordingFailure(boolean isLive, String sessionName) {
        if (!isLive) {
            deleteSessionData(sessionName);
        } else {
            getListener().onRecordingFinished(true);
        }
    }

    /**
     * Runs after a 2xx response. Deletes this recording's video and events folders before trying
     * session removal, so deleteSessionData can see an empty session. For non-live uploads,
     * onRecordingUploaded fires only if the visitor id lookup, made after deleteSessionData, still
     * returns a value.
     */
    public final void cleanUpSessionFiles(String sessionName, boolean isLive, String recordingOrder) {

        File videoFolder = FileStorage.getRecordingDir(true, false, sessionName, recordingOrder);
        File eventsFolder = FileStorage.INSTANCE.getRecordingEventsDir(true, false, sessionName, recordingOrder);

        FileStorage.deleteFile(videoFolder);
        FileStorage.deleteFile(eventsFolder);
        // videoFolder is dereferenced here, so getRecordingDir must return a non-null File.
        Logger.debug(LogAspect.PRIVATE, "UploadApiHandler", TextBuilder.start("videoFolderPath=[").append(videoFolder.getPath()).append(']').toString());
        if (!isLive) {
            deleteSessionData(sessionName);
            if (getStorage().getVisitorId(sessionName) != null) {
                getListener().onRecordingUploaded();
                return;
            }
            return;
        }
        getListener().onRecordingFinished(false);
    }

    /**
     * The file goes in as a reference and is not read here; its content is streamed by sendParts.
     */
    public final FileUploadPart createVideoDataPart(String sessionName, String recordingOrder) {
        File videoFile = FileStorage.getVideoFile(false, sessionName, recordingOrder);

        return new FileUploadPart("video_data", videoFile);
    }

    public final TextUploadPart createEventDataPart(String str) {

        return new TextUploadPart("event_data", str);
    }

    /**
     * Rebuilds the record from the recording order and the parsed events JSON, then serializes it
     * back to text. Any failure, including a JSONException, is rethrown unchanged through
     * sneakyThrow, so no throws clause is needed.
     */
    public final TextUploadPart createRecordDataPart(String recordingOrder, String eventsPayload) {
        try {
            RecordData recordData = RecordData.Companion.fromJson(recordingOrder, new JSONObject(eventsPayload));

            return new TextUploadPart("record_data", getSerializer().serialize(recordData));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Uploading is allowed if settings exist and permit mobile data, or if Wi-Fi is connected;
     * with null settings only Wi-Fi counts. Returning true tells the caller to stop, and for live
     * uploads the listener has already received onUploadFailed.
     */
    public final boolean isNetworkUnavailable(boolean isLive) {
        CheckResponse.UploadSettings settings = DeviceInfoProvider.INSTANCE.getUploadSettings();
        if ((settings != null && settings.isMobileDataAllowed()) || NetworkInfoProvider.isWifiConnected()) {
            return false;
        }
        Logger.debug(LogAspect.PRIVATE, "UploadApiHandler", "Cannot upload recording data -> no WIFI && mobile not allowed");
        if (isLive) {
            getListener().onUploadFailed();
        }
        return true;
    }

    /**
     * Each of these getters triggers its lazy lookup on the first call and returns the cached
     * instance after that.
     */
    public final SessionManager getSessionManager() {
        return (SessionManager) sessionManagerProvider$delegate.getValue();
    }

    public final RecognitionApi getNetworkClient() {
        return (RecognitionApi) networkClientProvider$delegate.getValue();
    }

    public final ServerHostStore getServerHost() {
        return (ServerHostStore) serverHostProvider$delegate.getValue();
    }

    public final SessionStorage getStorage() {
        return (SessionStorage) storageProvider$delegate.getValue();
    }

    public final Serializer getSerializer() {
        return (Serializer) serializerProvider$delegate.getValue();
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so nothing is checked at runtime and the
        // original throwable propagates. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Value holder for one events upload: endpoint URL, events to send and query params. Equality
     * and hashing cover all three fields.
     */
    public static final class EventsBatchBundle {
        public final List<QueryParam> queries;
        public final List<RecordedEvent> events;
        public final String url;

        public EventsBatchBundle(String url, List<? extends RecordedEvent> events, List<QueryParam> queries) {
            {
                this.url = url;
                // The list is stored as given, not copied, so later changes to the caller's list
                // show through.
                this.events = (List<RecordedEvent>) events;
                this.queries = queries;
            }
        }

        public final String getUrl() {
            return url;
        }

        public final List<RecordedEvent> getEvents() {
            return events;
        }

        public final List<QueryParam> getQueries() {
            return queries;
        }

        @Override
        public boolean equals(Object o) {
            label36: {
                if (this != o) {
                    if (!(o instanceof EventsBatchBundle)) {
                        break label36;
                    }
                    EventsBatchBundle eventsBatchBundle = (EventsBatchBundle) o;
                    // areEqual treats two nulls as equal, so bundles with null fields still
                    // compare by value.
                    if (!Intrinsics.areEqual(url, eventsBatchBundle.url) || !Intrinsics.areEqual(events, eventsBatchBundle.events) || !Intrinsics.areEqual(queries, eventsBatchBundle.queries)) {
                        break label36;
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            String str = url;
            // Standard 31-multiplier combination with null counted as 0: (h(url)*31 +
            // h(events))*31 + h(queries).
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            List<RecordedEvent> list = events;
            int hashCode2 = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
            List<QueryParam> list2 = queries;
            return hashCode2 + (list2 != null ? list2.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = TextBuilder.start("EventsBatchBundle(url=");
            builder.append(url);
            builder.append(", events=");
            builder.append(events);
            builder.append(", queries=");
            builder.append(queries);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Value holder for one recording upload: endpoint URL, multipart parts and query params,
     * compared and hashed on all three fields.
     */
    public static final class RecordingDataBundle {
        public final List<QueryParam> queries;
        public final List<UploadPart> parts;
        public final String url;

        public RecordingDataBundle(String url, List<? extends UploadPart> parts, List<QueryParam> queries) {
            {
                this.url = url;
                // The parts list is stored without a copy, so its order stays as
                // buildRecordingDataBundle created it.
                this.parts = (List<UploadPart>) parts;
                this.queries = queries;
            }
        }

        public final String getUrl() {
            return url;
        }

        public final List<UploadPart> getParts() {
            return parts;
        }

        public final List<QueryParam> getQueries() {
            return queries;
        }

        @Override
        public boolean equals(Object o) {
            label36: {
                if (this != o) {
                    if (!(o instanceof RecordingDataBundle)) {
                        break label36;
                    }
                    RecordingDataBundle recordingDataBundle = (RecordingDataBundle) o;
                    if (!Intrinsics.areEqual(url, recordingDataBundle.url) || !Intrinsics.areEqual(parts, recordingDataBundle.parts) || !Intrinsics.areEqual(queries, recordingDataBundle.queries)) {
                        break label36;
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            String str = url;
            // Same combination as EventsBatchBundle: (h(url)*31 + h(parts))*31 + h(queries), with
            // null fields counted as 0.
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            List<UploadPart> list = parts;
            int hashCode2 = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
            List<QueryParam> list2 = queries;
            return hashCode2 + (list2 != null ? list2.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = TextBuilder.start("RecordingDataBundle(url=");
            builder.append(url);
            builder.append(", parts=");
            builder.append(parts);
            builder.append(", queries=");
            builder.append(queries);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Common base for failures while assembling a bundle. The upload methods catch Exception, so
     * the subtypes mark which step lacked data without changing how it is handled.
     */
    public abstract static class UploadException extends Exception {
    }

    public static final class InvalidDurationException extends UploadException {
    }

    public static final class MissingDataException extends UploadException {
    }

    public static final class EmptyResponseException extends UploadException {
    }
}
