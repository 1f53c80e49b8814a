/*
 * Wraps the app's REST calls for mail lists, mail bodies, brand settings, auto-read settings,
 * trash and diagnostics, turning each asynchronous Retrofit call into a new MutableLiveData for
 * the caller to observe. Each public method builds a ResponseCallback, enqueues a request on the
 * ApiManager singleton's API (most through an ErrorHandlingCallback wrapper) and returns the
 * LiveData at once, so the value arrives later. Most error paths post a fallback value (an empty
 * MailHeaderWrapper, an empty list, null or a false CustomResponse) instead of throwing.
 * Successful fetches may report counts to CacheDiagnosticRepo, and the delete and restore calls
 * also update the local AdKaddyDatabase and EmailContentStore. Two fields carry state across
 * calls: attachmentsStr, built by the attachment step of getMailContent and read by its body step,
 * and call, the latest getNewMailsByCategory request.
 */
package com.melremex.admenotapp.data.mail;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melremex.admenotapp.data.AutoRead;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.Diagnostic;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.adboxbrand.NotificationSettings;
import com.melremex.admenotapp.data.cache.diagnostic.CacheDiagnosticRepo;
import com.melremex.admenotapp.data.emailchain.EmailChain;
import com.melremex.admenotapp.db.AdKaddyDatabase;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import unnamed.ResponseCallback;
import unnamed.ErrorHandlingCallback;
import unnamed.ApiManager;
import okhttp3.ResponseBody;
import retrofit2.Response;
import unnamed.DateFormatter;
import unnamed.Logger2;
import unnamed.EmailContentStore;

public class ServerMailRepo {

    /**
     * Simple class name, prefixed to most log lines here so this repo's output can be filtered.
     */
    private static final String TAG = ServerMailRepo.class.getSimpleName();

    // HTML block of attachment boxes that is injected into the mail body
    private String attachmentsStr = "";

    /**
     * Latest request made by getNewMailsByCategory; each call to that method checks it first, then
     * replaces it with the new request.
     */
    private Call<MailHeaderWrapper> call;

    /**
     * Needs no dependencies: every method reaches the network through ApiManager.getInstance(), so
     * the only per-instance state is the two fields above.
     */
    public ServerMailRepo() {
    }

    /**
     * Loads the emails nested under mailHeaderId, passing isRecent and oldestDate to the server
     * unchanged. On success the LiveData gets the server's list; on an HTTP error or a transport
     * failure it gets an empty list, so the error paths never post null.
     */
    public MutableLiveData<List<EmailChain>> fetchEmailChains(long mailHeaderId, boolean isRecent, String oldestDate) {
        MutableLiveData<List<EmailChain>> data = new MutableLiveData<>();

        ResponseCallback<List<EmailChain>> cb = new ResponseCallback<List<EmailChain>>() {
            @Override
            public void onResponse2(Call<List<EmailChain>> apiCall, Response<List<EmailChain>> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(new ArrayList<>(0));
                }
            }

            @Override
            public void onFailure2(Call<List<EmailChain>> apiCall, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                data.setValue(new ArrayList<>(0));
            }
        };
        // The request is only enqueued, so this method returns before any value is set. The
        // callbacks use setValue, which LiveData accepts only on the main thread, so they rely on
        // being delivered there.
        ApiManager.getInstance().getApi().getNestedEmailsChain(mailHeaderId, isRecent, oldestDate)
                .enqueue(new ErrorHandlingCallback<>(cb));

        return data;
    }

    /**
     * Pages through the global trash. Any non-2xx response or failure still posts a value, so an
     * observer waiting on this page is always answered.
     */
    public LiveData<MailHeaderWrapper> fetchDeletedEmails(int page, int size) {
        Logger2.log(TAG + " fetchDeletedEmails() " + page + " " + size);
        final MutableLiveData<MailHeaderWrapper> data = new MutableLiveData<>();
        ResponseCallback<MailHeaderWrapper> cb = new ResponseCallback<MailHeaderWrapper>() {
            @Override
            public void onResponse2(Call<MailHeaderWrapper> apiCall, Response<MailHeaderWrapper> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    // Fallback page: an empty content list, false and page + 1. For example, a
                    // failed request for page 2 posts an empty wrapper carrying 3.
                    data.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, page + 1));
                }
            }

            @Override
            public void onFailure2(Call<MailHeaderWrapper> apiCall, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
                data.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, page + 1));
            }
        };

        ApiManager.getInstance().getApi().getGlobalTrashEmails(page, size).enqueue(new ErrorHandlingCallback<>(cb));

        return data;
    }

    /**
     * Fetches one category of a user's brand emails newer than the given timestamp. The category
     * string sent to the server is derived from ticketCategory, and the double timestamp is
     * narrowed to a long before the call.
     */
    public MutableLiveData<MailHeaderWrapper> getAllMailsByCategory(long userId, String ticketCategory, double timestamp, int page, int size) {
        Logger2.log(TAG + " getAllMailsByCategory() " + userId + " " + ticketCategory + " " + page + " " + size);
        MutableLiveData<MailHeaderWrapper> data = new MutableLiveData<>();
        ResponseCallback<MailHeaderWrapper> cb = new ResponseCallback<MailHeaderWrapper>() {
            @Override
            public void onResponse2(Call<MailHeaderWrapper> apiCall, Response<MailHeaderWrapper> response) {
                Logger2.log(TAG + " getAllMailsByCategory() " + String.valueOf(response.body()));
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                    // Only a non-empty page is reported to the diagnostics counter, so empty pages
                    // add no zero entries.
                    int count = response.body().getContent().size();
                    if (count > 0) {
                        CacheDiagnosticRepo.getInstance().collectNetworkEmailCount("New Emails in Network", count);
                    }
                } else {
                    data.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, page + 1));
                }
            }

            @Override
            public void onFailure2(Call<MailHeaderWrapper> apiCall, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                data.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, page + 1));
            }
        };

        // The server expects the category with an "Emails" suffix, e.g. "Shipping" becomes
        // "ShippingEmails".
        String category = ticketCategory + "Emails";

        // Narrows to whole units by dropping the fraction, e.g. 1234.9 becomes 1234; negative
        // values round toward zero.
        long time = Double.valueOf(timestamp).longValue();
        ApiManager.getInstance().getApi().getBrandEmailsByCategoryWithTimestamp(userId, category, time, page, size).enqueue(new ErrorHandlingCallback<>(cb));

        return data;
    }


    /**
     * Global shipping emails since timestamp, one page at a time. Unlike getAllMailsByCategory,
     * the timestamp is sent as a double, and the diagnostics count is reported on every success,
     * even when it is zero.
     */
    public MutableLiveData<MailHeaderWrapper> getAllGlobalShipping(double timestamp, int page, int size) {
        MutableLiveData<MailHeaderWrapper> data = new MutableLiveData<>();
        ResponseCallback<MailHeaderWrapper> cb = new ResponseCallback<MailHeaderWrapper>() {
            @Override
            public void onResponse2(Call<MailHeaderWrapper> apiCall, Response<MailHeaderWrapper> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                    CacheDiagnosticRepo.getInstance().collectNetworkEmailCount("New Emails in Network", response.body().getContent().size());
                } else {
                    data.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, page + 1));
                }
            }

            @Override
            public void onFailure2(Call<MailHeaderWrapper> apiCall, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
                data.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, page + 1));
            }
        };
        ApiManager.getInstance().getApi().getNewAllShippingEmails(timestamp, page, size).enqueue(new ErrorHandlingCallback<>(cb));
        return data;
    }

    /**
     * Same paging and fallback as getAllGlobalShipping, but for the unread-shipping endpoint, and
     * nothing is reported to diagnostics.
     */
    public MutableLiveData<MailHeaderWrapper> getRecentGlobalShipping(double timestamp, int page, int size) {
        MutableLiveData<MailHeaderWrapper> data = new MutableLiveData<>();
        ResponseCallback<MailHeaderWrapper> cb = new ResponseCallback<MailHeaderWrapper>() {
            @Override
            public void onResponse2(Call<MailHeaderWrapper> apiCall, Response<MailHeaderWrapper> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, page + 1));
                }
            }

            @Override
            public void onFailure2(Call<MailHeaderWrapper> apiCall, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
                data.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, page + 1));
            }
        };
        ApiManager.getInstance().getApi().getNewUnreadShippingEmails(timestamp, page, size).enqueue(new ErrorHandlingCallback<>(cb));
        return data;
    }

    /**
     * Global order emails since timestamp; success also reports the page size to diagnostics, even
     * when it is zero.
     */
    public MutableLiveData<MailHeaderWrapper> getAllGlobalTransactions(double timestamp, int page, int size) {
        MutableLiveData<MailHeaderWrapper> data = new MutableLiveData<>();
        ResponseCallback<MailHeaderWrapper> cb = new ResponseCallback<MailHeaderWrapper>() {
            @Override
            public void onResponse2(Call<MailHeaderWrapper> apiCall, Response<MailHeaderWrapper> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                    CacheDiagnosticRepo.getInstance().collectNetworkEmailCount("New Emails in Network", response.body().getContent().size());
                } else {
                    data.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, page + 1));
                }
            }

            @Override
            public void onFailure2(Call<MailHeaderWrapper> apiCall, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
                data.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, page + 1));
            }
        };

        ApiManager.getInstance().getApi().getNewAllOrderEmails(timestamp, page, size).enqueue(new ErrorHandlingCallback<>(cb));
        return data;
    }


    /**
     * Loads saved emails for a collection. Which endpoint is used depends on category; the
     * fallback values match the other list fetches.
     */
    public MutableLiveData<MailHeaderWrapper> getEmailsForCollection(long id, String category, double timestamp, int page, int size) {
        Logger2.log(TAG + " getEmailsForCollection() " + id + "  " + page + " " + size);
        MutableLiveData<MailHeaderWrapper> data = new MutableLiveData<>();
        ResponseCallback<MailHeaderWrapper> cb = new ResponseCallback<MailHeaderWrapper>() {
            @Override
            public void onResponse2(Call<MailHeaderWrapper> apiCall, Response<MailHeaderWrapper> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, page + 1));
                }
            }

            @Override
            public void onFailure2(Call<MailHeaderWrapper> apiCall, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
                data.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, page + 1));
            }
        };
        // The comparison ignores case, so "all" and "ALL" also take this branch. That branch
        // fetches every saved email, and id is not sent.
        if (category.equalsIgnoreCase("All")) {
            ApiManager.getInstance().getApi().getAllSavedEmailsWithTimestamp(timestamp, page, size).enqueue(new ErrorHandlingCallback<>(cb));
        } else {
            ApiManager.getInstance().getApi().getSavedEmailsByCollection(id, timestamp, page, size).enqueue(new ErrorHandlingCallback<>(cb));
        }
        return data;
    }

    /**
     * Reads a brand's auto-read setting. Both an HTTP error and a transport failure post null, so
     * observers must treat null as "unknown".
     */
    public MutableLiveData<AutoRead> getAutoMarketingAsRead(long id) {
        MutableLiveData<AutoRead> autoRead = new MutableLiveData<>();
        ResponseCallback<AutoRead> cb = new ResponseCallback<AutoRead>() {
            @Override
            public void onResponse2(Call<AutoRead> call, Response<AutoRead> response) {
                Logger2.log(TAG + " getAutoMarketingAsRead() onResponse() " + String.valueOf(response.body()));
                if (response.isSuccessful()) {
                    autoRead.setValue(response.body());
                } else {
                    autoRead.setValue(null);
                }
            }

            @Override
            public void onFailure2(Call<AutoRead> call, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                autoRead.setValue(null);
            }
        };
        ApiManager.getInstance().getApi().getBrandAutoReadDatePicker(id).enqueue(new ErrorHandlingCallback<>(cb));
        return autoRead;
    }

    /**
     * Global counterpart of getAutoMarketingAsRead, with the same null-on-error contract; it logs
     * under the same label.
     */
    public MutableLiveData<AutoRead> fetchAutoGlobalMarketingAsRead() {
        MutableLiveData<AutoRead> autoRead = new MutableLiveData<>();
        ResponseCallback<AutoRead> cb = new ResponseCallback<AutoRead>() {
            @Override
            public void onResponse2(Call<AutoRead> call, Response<AutoRead> response) {
                Logger2.log(TAG + " getAutoMarketingAsRead() onResponse() " + String.valueOf(response.body()));
                if (response.isSuccessful()) {
                    autoRead.setValue(response.body());
                } else {
                    autoRead.setValue(null);
                }
            }

            @Override
            public void onFailure2(Call<AutoRead> call, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                autoRead.setValue(null);
            }
        };
        ApiManager.getInstance().getApi().getGlobalAutoReadDatePicker().enqueue(new ErrorHandlingCallback<>(cb));
        return autoRead;
    }


    /**
     * Sends the chosen auto-read type for brand id. The result holds only the success flag, with
     * no server message.
     */
    public MutableLiveData<CustomResponse> updateAutoMarketingAsRead(long id, int type) {
        MutableLiveData<CustomResponse> result = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                result.setValue(new CustomResponse(response.isSuccessful()));
            }

            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false));
            }
        };
        // This callback is enqueued directly, without the ErrorHandlingCallback wrapper that most
        // other methods here use.
        ApiManager.getInstance().getApi().setBrandAutoReadDays(id, type).enqueue(callback);
        return result;
    }

    /**
     * Global form of updateAutoMarketingAsRead. It is also enqueued without ErrorHandlingCallback
     * and reports only the success flag.
     */
    public MutableLiveData<CustomResponse> updateAutoGlobalMarketingAsRead(int type) {
        MutableLiveData<CustomResponse> result = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                result.setValue(new CustomResponse(response.isSuccessful()));
            }

            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false));
            }
        };
        ApiManager.getInstance().getApi().setGlobalAutoReadDays(type).enqueue(callback);
        return result;
    }

    /**
     * Builds the displayable HTML for one email in two chained requests: first its attachments,
     * turned into an HTML block of download boxes, then the body, into which that block is
     * spliced. The body request starts only inside a successful attachment response. A non-2xx
     * attachment reply or an attachment failure never sets emailContent, so observers get no value
     * in those cases.
     */
    public MutableLiveData<String> getMailContent(String groupId, long emailId, double endTime) {

        MutableLiveData<String> emailContent = new MutableLiveData<>();

        // Step one. Its success branch builds attachmentsStr and then starts step two.
        ResponseCallback<List<MailAttachment>> cb2 = new ResponseCallback<List<MailAttachment>>() {
            @Override
            public void onResponse2(Call<List<MailAttachment>> apiCall, Response<List<MailAttachment>> attachmentResponse) {
                if (attachmentResponse.isSuccessful()) {
                    // Cleared before building, so boxes left over from an earlier email do not
                    // carry into this one.
                    attachmentsStr = "";
                    List<MailAttachment> attachmentList = attachmentResponse.body();
                    // With no attachments the field stays empty, and step two then skips the
                    // splice and returns the body as received.
                    if (!attachmentList.isEmpty()) {
                        attachmentsStr = attachmentsStr + "<div style=\" + \"width: 100vw; clear: both;>";
                        for (MailAttachment attachment : attachmentList) {

                            String name = attachment.getName();

                            // The URL is HTML-escaped so quotes or ampersands in it cannot end the
                            // href attribute early; String.valueOf turns a null URL into the text
                            // "null".
                            String url = TextUtils.htmlEncode(String.valueOf(attachment.getContentUrl()));

                            attachmentsStr = attachmentsStr + "<a href=\"" + url + "\" class=\"box\">";

                            attachmentsStr = attachmentsStr + "<p class=\"name\">";
                            // Names of 14 or more characters are cut to their first 14, e.g.
                            // "QuarterlyReport2.pdf" shows as "QuarterlyRepor..."; shorter names
                            // are shown whole but still get "...".
                            if (attachment.getName().length() >= 14) {
                                String shortName = TextUtils.htmlEncode(attachment.getName().substring(0, 14));
                                attachmentsStr = attachmentsStr + shortName + "...";
                            } else {
                                attachmentsStr = attachmentsStr + TextUtils.htmlEncode(attachment.getName()) + "...";
                            }
                            attachmentsStr = attachmentsStr + "</p>";

                            attachmentsStr = attachmentsStr + "<p style=\"font-size: 20px;\">";
                            // Size line, e.g. 1,500,000 bytes is shown as "1.5 MB"; see
                            // formatFileSize.
                            attachmentsStr = attachmentsStr + formatFileSize(attachment.getSize());
                            attachmentsStr = attachmentsStr + "</p>";

                            attachmentsStr = attachmentsStr + "<p style=\"color:blue;\">";
                            attachmentsStr = attachmentsStr + "Tap to download";
                            attachmentsStr = attachmentsStr + "</p></a>";
                        }
                        attachmentsStr = attachmentsStr + "</div>";

                        // One style block after all the boxes defines the .box class that every
                        // anchor above uses, so it is emitted once per email rather than once per
                        // attachment.
                        attachmentsStr = attachmentsStr + "<style>" +
                                ".box {" +
                                "margin: 20px 20px 20px 20px;" +
                                "display: grid;" +
                                "float: left;" +
                                "width:240px;" +
                                "height: 160px;" +
                                "max-width: 27%;" +
                                "min-height:100px;" +
                                "padding: 5px 15px;" +
                                "border: 1px solid #bdb6b6;" +
                                "border-radius: 5px;" +
                                "text-decoration: none;" +
                                "} .box p {" +
                                "margin: auto !Important;" +
                                "color: #827878;" +
                                "text-decoration: none;" +
                                "font-family: Verdana, Geneva, sans-serif;" +
                                "font-size: 25px;" +
                                "}" +
                                "</style>";
                    }
                    // Step two is declared inside step one so it runs only after attachmentsStr
                    // has been built. It reads the field when the body arrives rather than
                    // capturing it here, so it relies on the field still holding this email's
                    // block at that time.
                    ResponseCallback<ResponseBody> cb = new ResponseCallback<ResponseBody>() {

                        @Override
                        public void onResponse2(Call<ResponseBody> apiCall, Response<ResponseBody> response) {

                            String content;
                            StringBuilder stringBuilder;
                            try {
                                Logger2.log(TAG + " onResponse() ");
                                // Reads the whole body into memory; an IOException while reading,
                                // or a NullPointerException when the body is null, jumps to the
                                // outer catch and posts null.
                                content = response.body().string();
                                stringBuilder = new StringBuilder(content);
                                try {
                                    // Put the attachment boxes before </body>, or at the end if there is none
                                    if (!attachmentsStr.isEmpty()) {
                                        // Example: for "<html><body>Hi</body></html>" the index is
                                        // 14, so the boxes go right after "Hi" and stay inside the
                                        // body element.
                                        int index = content.indexOf("</body>");
                                        Logger2.log(TAG + " BODY INDEX " + index);
                                        if (index >= 0) {
                                            stringBuilder.insert(index, attachmentsStr);
                                        } else {
                                            stringBuilder.append(attachmentsStr);
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger2.log(TAG + " " + e.getLocalizedMessage());
                                    emailContent.setValue(content);
                                    e.printStackTrace();
                                }
                                // The composed HTML, boxes included, is stored under emailId only
                                // when DateFormatter.isValid accepts endTime; otherwise it is
                                // shown without being kept in EmailContentStore.
                                if (DateFormatter.isValid(endTime)) {
                                    EmailContentStore.saveContent(emailId, stringBuilder.toString());
                                }
                                // Each body loaded from the network adds one to the content-count
                                // diagnostic, whether or not it was stored.
                                CacheDiagnosticRepo.getInstance().collectNetworkEmailContentCount("New Email Contents in Cache", 1);
                                emailContent.setValue(stringBuilder.toString());

                            } catch (IOException | NullPointerException e) {
                                // A read error posts null rather than partial HTML, so observers
                                // can tell that loading failed.
                                Logger2.log(TAG + " " + e.getLocalizedMessage());
                                e.printStackTrace();
                                emailContent.setValue(null);
                            }
                        }

                        @Override
                        public void onFailure2(Call<ResponseBody> apiCall, Throwable t) {

                            Logger2.log("onFailure() " + t.getLocalizedMessage());
                            // A transport failure on the body request also posts null, as the
                            // read-error path does.
                            emailContent.setValue(null);

                        }
                    };

                    // The body is looked up by both groupId and emailId, while the attachment
                    // request uses only emailId.
                    ApiManager.getInstance().getApi().getEndpointContent(groupId, emailId).enqueue(new ErrorHandlingCallback<>(cb));
                }
            }

            @Override
            public void onFailure2(Call<List<MailAttachment>> apiCall, Throwable t) {

                // Only logs: emailContent is not set on this path.
                Logger2.log("onFailure() " + t.getLocalizedMessage());

            }
        };

        // Starts the chain; the returned LiveData is filled, if at all, by step two.
        ApiManager.getInstance().getApi().getEmailAttachments(emailId).enqueue(new ErrorHandlingCallback<>(cb2));

        return emailContent;
    }

    /**
     * Moves an email to trash on the server (the deleteEmail request is sent with false). On any
     * HTTP response the local row is updated and two user-deletion diagnostics are counted. The
     * result carries the server message on success or the error body text otherwise.
     */
    public MutableLiveData<CustomResponse> deleteEmail(long emailId, AdKaddyDatabase db) {

        MutableLiveData<CustomResponse> result = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger2.log(TAG + " deleteEmail() " + emailId);
                try {
                    // This branch runs for every HTTP response, 2xx or not; only the
                    // CustomResponse reflects whether the server accepted the delete.
                    db.emailDao().deleteEmail(emailId, true);
                    CacheDiagnosticRepo.getInstance().collectDeletedEmailByUserCount("Deleted email by user", 1);
                    CacheDiagnosticRepo.getInstance().collectDeletedEmailContentByUserCount("Deleted email content by user", 1);
                    // On a non-2xx response the message comes from errorBody().string(), whose
                    // IOException is caught below and turned into a false result with the
                    // exception text.
                    result.setValue(new CustomResponse(response.isSuccessful(), response.isSuccessful() ? response.message() : response.errorBody().string()));
                } catch (IOException e) {
                    e.printStackTrace();
                    result.setValue(new CustomResponse(false, e.getLocalizedMessage()));
                }
            }

            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false, t.getLocalizedMessage()));
            }
        };
        // The false flag selects a trash delete; permanentDeleteEmail sends true to the same
        // endpoint.
        ApiManager.getInstance().getApi().deleteEmail(emailId, false).enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }

    /**
     * Deletes an email for good: once any HTTP response arrives, removes the local row and the
     * cached body, then reports fresh cache totals to diagnostics before setting the result.
     */
    public MutableLiveData<CustomResponse> permanentDeleteEmail(long emailId, AdKaddyDatabase db) {
        MutableLiveData<CustomResponse> result = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger2.log(TAG + " deleteEmail() " + emailId);
                try {
                    db.emailDao().permanentDeleteEmail(emailId);
                    EmailContentStore.deleteContent(emailId);
                    HashMap<String, Long> diagnosticMap = new HashMap<>();
                    // The count is read after the row is removed, so the reported total already
                    // excludes this email; e.g. 120 cached emails become 119.
                    int count = db.emailDao().getEmailCount();
                    diagnosticMap.put("totalEmailCount", (long) count);
                    CacheDiagnosticRepo.getInstance().sendCacheEmailCount("New Emails in Cache", diagnosticMap);
                    EmailContentStore.deleteContent(emailId);
                    // The content count is read after deleteContent, so it excludes this email's
                    // cached body.
                    CacheDiagnosticRepo.getInstance().sendCacheEmailContentCount("New Email Contents in Cache", EmailContentStore.getContentCount());
                    result.setValue(new CustomResponse(response.isSuccessful(), response.isSuccessful() ? response.message() : response.errorBody().string()));
                } catch (IOException e) {
                    e.printStackTrace();
                    result.setValue(new CustomResponse(false, e.getLocalizedMessage()));
                }
            }

            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false, t.getLocalizedMessage()));
            }
        };
        // The true flag is the only difference from the request in deleteEmail.
        ApiManager.getInstance().getApi().deleteEmail(emailId, true).enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }

    /**
     * Restores an email from trash on the server, then updates the local row through the same DAO
     * method that deleteEmail uses, here passing false.
     */
    public MutableLiveData<CustomResponse> restoreEmail(long emailId, AdKaddyDatabase db) {

        MutableLiveData<CustomResponse> result = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger2.log(TAG + " restoreEmail() " + emailId);
                try {
                    // The result is set before the local update. If reading the error body throws,
                    // the catch replaces the result and the local update on the next line is
                    // skipped.
                    result.setValue(new CustomResponse(response.isSuccessful(), response.isSuccessful() ? response.message() : response.errorBody().string()));
                    db.emailDao().deleteEmail(emailId, false);
                } catch (IOException e) {
                    e.printStackTrace();
                    result.setValue(new CustomResponse(false, e.getLocalizedMessage()));
                }
            }

            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false, t.getLocalizedMessage()));
            }
        };
        ApiManager.getInstance().getApi().revertBrandFromTrashByEmailId(emailId).enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }

    // Human-readable size with SI (1000-based) units
    private String formatFileSize(long size) {
        // Formats bytes with 1000-based units and one decimal in the device locale (so the
        // separator may be a comma). Examples: 999 gives "999 B", 999,949 gives "999.9 kB", and
        // 999,950 moves up to MB (999 / 1e3 gives "1.0 MB") instead of printing "1000.0 kB".
        String hrSize;
        // The sign is kept apart so the unit branches can work on the magnitude b alone.
        String s = size < 0L ? "-" : "";
        // Math.abs(Long.MIN_VALUE) overflows and stays negative, so that one value is mapped to
        // Long.MAX_VALUE to keep b non-negative.
        long b = size == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(size);
        // Below 1000 the raw size is printed, so its own sign appears, e.g. -5 gives "-5 B". Each
        // later branch divides b by 1000 before testing, and the last one divides by 1e6: after
        // four divisions b counts units of 1e12 bytes, so Long.MAX_VALUE gives 9223372 / 1e6,
        // shown as "9.2 EB".
        if (b < 1000L) hrSize = size + " B";
        else if (b < 999_950L) hrSize = String.format(Locale.getDefault(), "%s%.1f kB", s, b / 1e3);
        else if ((b /= 1000) < 999_950L) hrSize = String.format(Locale.getDefault(), "%s%.1f MB", s, b / 1e3);
        else if ((b /= 1000) < 999_950L) hrSize = String.format(Locale.getDefault(), "%s%.1f GB", s, b / 1e3);
        else if ((b /= 1000) < 999_950L) hrSize = String.format(Locale.getDefault(), "%s%.1f TB", s, b / 1e3);
        else if ((b /= 1000) < 999_950L) hrSize = String.format(Locale.getDefault(), "%s%.1f PB", s, b / 1e3);
        else hrSize = String.format(Locale.getDefault(), "%s%.1f EB", s, b / 1e6);
        return hrSize;
    }

    /**
     * Fetches a user's unread emails across all categories. Unlike the paged list fetches, both an
     * HTTP error and a failure post null instead of an empty wrapper.
     */
    public MutableLiveData<MailHeaderWrapper> getNewMailsAllCategory(long userId, double day, int startPage, int itemCount) {
        final MutableLiveData<MailHeaderWrapper> brandsLiveData = new MutableLiveData<>();
        ResponseCallback<MailHeaderWrapper> cb = new ResponseCallback<MailHeaderWrapper>() {
            @Override
            public void onResponse2(Call<MailHeaderWrapper> apiCall, Response<MailHeaderWrapper> response) {
                Logger2.log("MailViewActivityDetail fetchUnreadMails() ");
                if (response.isSuccessful()) {
                    // Logs the whole content list, not just its size.
                    Logger2.logWithTag(TAG, "MailViewActivityDetail fetchUnreadMails() " + TAG + " " + response.body().getContent().toString());
                    brandsLiveData.setValue(response.body());
                } else {
                    brandsLiveData.setValue(null);
                }
            }

            @Override
            public void onFailure2(Call<MailHeaderWrapper> apiCall, Throwable t) {
                Logger2.log("MarketingNewMailsFragment onFailure() " + t.getLocalizedMessage());
                brandsLiveData.setValue(null);
            }
        };
        ApiManager.getInstance().getApi().getBrandGlobalUnreadEmails(userId, day, startPage, 1000).enqueue(new ErrorHandlingCallback<>(cb));
        return brandsLiveData;
    }

    /**
     * Fetches one page of a category's unread emails for a user and wraps it with isFirstCall and
     * isLastCall, so the observer knows where the batch falls in its sequence. Every outcome,
     * including a cancelled request, posts a wrapper, and errors post an empty page built with
     * startPage + 1. The isArchiveIncluded parameter is not sent with the request.
     */
    public MutableLiveData<MailHeaderWrapperMagazine> getNewMailsByCategory(long userId, String ticketCategory, double day, int startPage, int itemCount, boolean isFirstCall, boolean isLastCall, boolean isArchiveIncluded) {

        // Cancel the previous request if it has not been executed yet
        if (call != null && !call.isExecuted()) {
            // Cancelling a request that has not run leads to onFailure2 with isCanceled() true,
            // and the old LiveData still gets its empty fallback.
            call.cancel();
        }

        final MutableLiveData<MailHeaderWrapperMagazine> brandsLiveData = new MutableLiveData<>();
        ResponseCallback<MailHeaderWrapper> cb = new ResponseCallback<MailHeaderWrapper>() {
            @Override
            public void onResponse2(Call<MailHeaderWrapper> apiCall, Response<MailHeaderWrapper> response) {
                if (response.isSuccessful()) {
                    MailHeaderWrapper mailHeaderWrapper = response.body();
                    Logger2.logWithTag(TAG, " getNewMailsByCategory() " + isFirstCall + " : " + new Gson().toJson(mailHeaderWrapper.getContent().size()));
                    int count = response.body().getContent().size();
                    if (count > 0) {
                        CacheDiagnosticRepo.getInstance().collectNetworkEmailCount("New Emails in Network", count);
                    }
                    // The flags are passed through unchanged, e.g. a first call of a sequence
                    // posts isFirstCall true together with the page.
                    brandsLiveData.setValue(new MailHeaderWrapperMagazine(mailHeaderWrapper, isFirstCall, isLastCall));
                } else {
                    MailHeaderWrapperMagazine mailHeaderWrapperMagazine = new MailHeaderWrapperMagazine(new MailHeaderWrapper(new ArrayList<>(0), false, startPage + 1), isFirstCall, isLastCall);
                    brandsLiveData.setValue(mailHeaderWrapperMagazine);
                }
            }

            @Override
            public void onFailure2(Call<MailHeaderWrapper> apiCall, Throwable t) {
                Logger2.log(TAG + " getNewMailsByCategory() onFailure() " + t.getLocalizedMessage());
                // Cancellation is logged separately but handled like any other failure.
                if (apiCall.isCanceled()) {
                    Logger2.log(TAG + "  getNewMailsByCategory() onFailure() CALL CANCELLED");
                }
                MailHeaderWrapperMagazine mailHeaderWrapperMagazine = new MailHeaderWrapperMagazine(new MailHeaderWrapper(new ArrayList<>(0), false, startPage + 1), isFirstCall, isLastCall);
                brandsLiveData.setValue(mailHeaderWrapperMagazine);
            }
        };
        String category = ticketCategory + "Emails";
        // Stored before enqueuing so that the next invocation can see this request at its start.
        call = ApiManager.getInstance().getApi().getUnreadBrandEmailsByCategory(userId, category, day, startPage, itemCount);
        call.enqueue(new ErrorHandlingCallback<>(cb));
        return brandsLiveData;
    }

    /**
     * Loads a brand's details by id. A transport failure posts null, but a non-2xx response sets
     * nothing, so an observer gets no value in that case.
     */
    public MutableLiveData<AdBoxBrands> getBrandById(final Long id) {
        final MutableLiveData<AdBoxBrands> brandLiveData = new MutableLiveData<>();
        ResponseCallback<AdBoxBrands> cb = new ResponseCallback<AdBoxBrands>() {
            @Override
            public void onResponse2(Call<AdBoxBrands> apiCall, Response<AdBoxBrands> response) {
                Logger2.log(TAG + " fetchBrandById() " + response.isSuccessful() + String.valueOf(response.body()));
                if (response.isSuccessful()) {
                    brandLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure2(Call<AdBoxBrands> apiCall, Throwable t) {
                Logger2.log(TAG + " fetchBrandById() onFailure() " + t.getLocalizedMessage());
                brandLiveData.setValue(null);
            }
        };
        ApiManager.getInstance().getApi().getAdBoxBrandInfo(id).enqueue(new ErrorHandlingCallback<>(cb));
        return brandLiveData;

    }

    /**
     * Loads a brand's notification settings, with the same contract as getBrandById: null on
     * failure, no value on a non-2xx response.
     */
    public MutableLiveData<NotificationSettings> getBrandNotificationSetting(final long id) {
        MutableLiveData<NotificationSettings> settingsData = new MutableLiveData<>();
        ResponseCallback<NotificationSettings> cb = new ResponseCallback<NotificationSettings>() {
            @Override
            public void onResponse2(Call<NotificationSettings> apiCall, Response<NotificationSettings> response) {
                if (response.isSuccessful()) {
                    settingsData.setValue(response.body());
                }
            }

            @Override
            public void onFailure2(Call<NotificationSettings> apiCall, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                settingsData.setValue(null);
            }
        };

        ApiManager.getInstance().getApi().getBrandNotificationSettings(id).enqueue(new ErrorHandlingCallback<>(cb));

        return settingsData;
    }

    /**
     * Sends the whole settings object. The result carries only whether the server returned a 2xx.
     */
    public MutableLiveData<CustomResponse> updateBrandNotificationSetting(
            final NotificationSettings settings) {

        MutableLiveData<CustomResponse> data = new MutableLiveData<>();
        ResponseCallback<ResponseBody> cb = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> apiCall, Response<ResponseBody> response) {
                data.setValue(new CustomResponse(response.isSuccessful()));
            }

            @Override
            public void onFailure2(Call<ResponseBody> apiCall, Throwable t) {

                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                data.setValue(new CustomResponse(false));


            }
        };

        ApiManager.getInstance().getApi().updateBrandNotificationSettings(settings).enqueue(new ErrorHandlingCallback<>(cb));
        return data;
    }

    /**
     * Loads a user's older saved emails by brand, one page at a time; the paging, fallback and
     * diagnostics rules match getRecentBookmarkMails.
     */
    public MutableLiveData<MailHeaderWrapper> getOlderBookmarkMails(long userId, double day, int pageNo, int item) {
        Logger2.log(TAG + " getRecentBookmarkMails() " + userId + "  " + pageNo + " " + item);
        MutableLiveData<MailHeaderWrapper> data = new MutableLiveData<>();
        ResponseCallback<MailHeaderWrapper> cb = new ResponseCallback<MailHeaderWrapper>() {
            @Override
            public void onResponse2(Call<MailHeaderWrapper> apiCall, Response<MailHeaderWrapper> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                    int count = response.body().getContent().size();
                    if (count > 0) {
                        CacheDiagnosticRepo.getInstance().collectNetworkEmailCount("New Emails in Network", count);
                    }
                } else {
                    data.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, pageNo + 1));
                }
            }

            @Override
            public void onFailure2(Call<MailHeaderWrapper> apiCall, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
                data.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, pageNo + 1));
            }
        };
        // Same parameters as getRecentBookmarkMails, sent to the older-emails endpoint.
        ApiManager.getInstance().getApi().getSavedOlderEmailsByBrand(userId, day, pageNo, item).enqueue(new ErrorHandlingCallback<>(cb));
        return data;
    }

    /**
     * Loads a user's newer saved emails by brand. A non-empty page adds its size to the
     * network-email diagnostic, and errors post an empty wrapper built with pageNo + 1.
     */
    public MutableLiveData<MailHeaderWrapper> getRecentBookmarkMails(long userId, double day, int pageNo, int item) {
        Logger2.log(TAG + " getRecentBookmarkMails() " + userId + "  " + pageNo + " " + item);
        MutableLiveData<MailHeaderWrapper> data = new MutableLiveData<>();
        ResponseCallback<MailHeaderWrapper> cb = new ResponseCallback<MailHeaderWrapper>() {
            @Override
            public void onResponse2(Call<MailHeaderWrapper> apiCall, Response<MailHeaderWrapper> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                    int count = response.body().getContent().size();
                    if (count > 0) {
                        CacheDiagnosticRepo.getInstance().collectNetworkEmailCount("New Emails in Network", count);
                    }
                } else {
                    data.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, pageNo + 1));
                }
            }

            @Override
            public void onFailure2(Call<MailHeaderWrapper> apiCall, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
                data.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, pageNo + 1));
            }
        };
        ApiManager.getInstance().getApi().getSavedNewEmailsByBrand(userId, day, pageNo, item).enqueue(new ErrorHandlingCallback<>(cb));
        return data;
    }


    /**
     * Posts a Diagnostic object to the server and reports only success or failure; no error
     * message is passed back.
     */
    public MutableLiveData<CustomResponse> sendDiagnosticData(Diagnostic diagnostic) {

        MutableLiveData<CustomResponse> result = new MutableLiveData<>();
        ResponseCallback<ResponseBody> cb = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> apiCall, Response<ResponseBody> response) {
                Logger2.log(TAG + " sendDiagnosticData() " + response.isSuccessful());
                result.setValue(new CustomResponse(response.isSuccessful()));
            }

            @Override
            public void onFailure2(Call<ResponseBody> apiCall, Throwable t) {
                Logger2.log(TAG + " sendDiagnosticData() onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false));
            }
        };

        ApiManager.getInstance().getApi().postEmailDiagnostic(diagnostic).enqueue(new ErrorHandlingCallback<>(cb));
        return result;
    }

    /**
     * Asks the server to mark every email in mailCategory as read. The string is sent unchanged,
     * with no "Emails" suffix added as in the category fetches.
     */
    public MutableLiveData<CustomResponse> markClassificationWiseEmailsAsRead(String mailCategory) {
        MutableLiveData<CustomResponse> result = new MutableLiveData<>();
        ResponseCallback<ResponseBody> cb = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> apiCall, Response<ResponseBody> response) {
                result.setValue(new CustomResponse(response.isSuccessful()));
            }

            @Override
            public void onFailure2(Call<ResponseBody> apiCall, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false));
            }
        };
        ApiManager.getInstance().getApi()
                .markAllEmailsRead(mailCategory)
                .enqueue(new ErrorHandlingCallback<>(cb));
        return result;
    }
}
