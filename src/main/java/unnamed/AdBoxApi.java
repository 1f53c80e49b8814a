/*
 * Declares the HTTP endpoints of the ad-box mail service as a Retrofit interface. Retrofit builds
 * an implementation in which each method sends one request described by its annotations: @Path
 * values fill the URL template, @Query values are appended as parameters, @Body objects are
 * serialized by the configured converter, and @Field or @Part values go out as form or multipart
 * bodies. Methods returning Call send nothing until the caller runs execute or enqueue. The
 * Observable and Single variants send when subscribed, which needs an RxJava call adapter
 * registered on the Retrofit instance. Several endpoints are declared twice, once per return style
 * or body type.
 */
package unnamed;

import com.melremex.admenotapp.data.AutoRead;
import com.melremex.admenotapp.data.Diagnostic;
import com.melremex.admenotapp.data.MailRecommendCategory;
import com.melremex.admenotapp.data.MailRecommendCategoryWrapper;
import com.melremex.admenotapp.data.ShareResponse;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.adboxbrand.AdBoxUnsubscribe;
import com.melremex.admenotapp.data.adboxbrand.NotificationSettings;
import com.melremex.admenotapp.data.adboxbrand.SubscriptionBrand;
import com.melremex.admenotapp.data.brand.BrandStats;
import com.melremex.admenotapp.data.cache.image.ImageDetails;
import com.melremex.admenotapp.data.collection.SavedCollection;
import com.melremex.admenotapp.data.emailchain.EmailChain;
import com.melremex.admenotapp.data.emailchain.ReplyEmail;
import com.melremex.admenotapp.data.feed.EmailFeedCollectionWrapper;
import com.melremex.admenotapp.data.logs.CustomEventsForSentry;
import com.melremex.admenotapp.data.mail.EmailFeedWrapper;
import com.melremex.admenotapp.data.mail.MailAttachment;
import com.melremex.admenotapp.data.mail.MailContentCache;
import com.melremex.admenotapp.data.mail.MailHeaderCache;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;
import com.melremex.admenotapp.data.mail.Recipient;
import com.melremex.admenotapp.data.profile.MyRecommendation;
import com.melremex.admenotapp.data.profile.Password;
import com.melremex.admenotapp.data.profile.User;
import com.melremex.admenotapp.data.profile.UserProfile;
import com.melremex.admenotapp.data.search.SearchResult;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Paths that start with a slash resolve against the host root and drop any path part of the base
 * URL. Paths without one, such as "api/users/...", resolve relative to the base URL's path. The
 * two forms reach the same place only when the base URL has no path.
 */
public interface AdBoxApi {

    /**
     * The User object is serialized as the request body, and the reply is left as a raw
     * ResponseBody that Retrofit does not convert.
     */
    @POST("/api/authenticate")
    Call<ResponseBody> authenticate(@Body User loginUser);

    /**
     * The map is serialized as one flat object of its string keys and values.
     */
    @POST("/api/register")
    Call<ResponseBody> registerUser(@Body HashMap<String, String> user);

    @POST("/api/reply-to-email")
    Call<ResponseBody> replyToEmail(@Body ReplyEmail replyEmail);

    @GET
    Call<List<MailContentCache>> getContentCacheByUrl(@Url String extUrl);


    @HTTP(hasBody = true, method = "DELETE", path = "/api/ad-box-emails/{id}")
    Call<ResponseBody> deleteEmail(@Path("id") long id, @Query("trash") boolean isTrash);

    /**
     * Same path as deleteEmail but without the trash parameter, so only the id in the path reaches
     * the server.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/api/ad-box-emails/{id}")
    Call<ResponseBody> deleteEmailPermanently(@Path("id") long id);

    @GET("/api/ad-box-emails-feed/{id}/content")
    Call<ResponseBody> getFeedEmailContent(@Path("id") long id);

    /**
     * The shared id travels as a query parameter next to the email id in the path, e.g.
     * /api/ad-box-emails-shared/9/content?sharedId=3.
     */
    @GET("/api/ad-box-emails-shared/{id}/content")
    Call<ResponseBody> getSharedEmailContent(@Path("id") long id, @Query("sharedId") long sharedId);

    /**
     * This is the generic form of the content endpoints: getEndpointContent("ad-box-emails-feed",
     * 5) requests the same URL as getFeedEmailContent(5). Retrofit URL-encodes the endpoint value,
     * so a slash inside it is sent as %2F and does not act as a path separator.
     */
    @GET("/api/{endpoint}/{id}/content")
    Call<ResponseBody> getEndpointContent(@Path("endpoint") String endpoint, @Path("id") long id);

    @GET("/api/ad-box-brands")
    Call<List<AdBoxBrands>> getAdBoxBrands();

    /**
     * Same request as getAdBoxBrands, but the list arrives through an Observable that sends the
     * request on subscription.
     */
    @GET("/api/ad-box-brands")
    Observable<List<AdBoxBrands>> getAdBoxBrandsRx();

    @GET("/api/ad-box/brands/{brandId}/info")
    Call<AdBoxBrands> getAdBoxBrandInfo(@Path("brandId") Long brandId);

    @GET("/api/ad-box-brands-user-unread")
    Call<List<AdBoxBrands>> getUnreadAdBoxBrands();

    /**
     * Observable twin of getUnreadAdBoxBrands, sent on subscription.
     */
    @GET("/api/ad-box-brands-user-unread")
    Observable<List<AdBoxBrands>> getUnreadAdBoxBrandsRx();

    @POST("/api/savePostsFromEmailView")
    @Multipart
    Call<ResponseBody> savePostsFromEmailView(
            @Part("emailId") RequestBody emailId,
            @Part("brandId") RequestBody brandId,
            @Part("userCollectionId") RequestBody userCollectionId,
            @Part("collectionName") RequestBody collectionName,
            @Part MultipartBody.Part image);

    @POST("/api/savePostsFromFeed")
    Call<ResponseBody> savePostsFromFeed(@Body EmailFeedCollectionWrapper wrapper);

    /**
     * Page and size are always sent, so paging is driven wholly by the caller's values.
     */
    @GET("/api/getAllUserCollection")
    Call<List<SavedCollection>> getAllUserCollections(@Query("page") int page, @Query("size") int size);

    /**
     * The new name travels as a query parameter on a PUT and is URL-encoded by Retrofit, not sent
     * in a body.
     */
    @PUT("/api/renamecollection/{collectionId}")
    Call<ResponseBody> renameCollection(@Path("collectionId") long collectionId,
                                        @Query("collectionName") String collectionName);

    /**
     * This path has no leading slash, so it resolves against the base URL's path. The double
     * timestamp is written with Double.toString next to page and size.
     */
    @GET("api/savedemailswithtimestamp/{collectionId}")
    Call<MailHeaderWrapper> getSavedEmailsByCollection(@Path("collectionId") long collectionId,
                                                       @Query("lastdatatimestamp") double lastDataTimeStamp,
                                                       @Query("page") int page,
                                                       @Query("size") int pageSize);

    @DELETE("/api/deletecollection/{collectionId}")
    Call<ResponseBody> deleteCollection(@Path("collectionId") long collectionId);

    /**
     * The collection id goes in the path and the email id as a String query parameter, on a DELETE
     * with no body.
     */
    @DELETE("/api/removeemailfromcollection/{collectionId}")
    Call<ResponseBody> removeEmailFromFeed(@Query("emailId") String userFeedEmailId,
                                           @Path("collectionId") long collectionId);

    @GET("/api/ad-box/saved")
    Call<MailHeaderWrapper> getSavedEmails();

    @GET("/api/allsavedemailwithtimestamp")
    Call<MailHeaderWrapper> getAllSavedEmailsWithTimestamp(@Query("lastdatatimestamp") double lastDataTimeStamp,
                                                           @Query("page") int page,
                                                           @Query("size") int pageSize);

    @GET("api/sharedemailswithtimestamp")
    Call<MailHeaderWrapper> getSharedEmailsWithTimestamp(@Query("lastdatatimestamp") double lastDataTimeStamp, @Query("page") int page,
                                                         @Query("size") int pageSize);

    /**
     * The new and older variants below differ only in the path suffix; both put the brand id into
     * the {brand_id} placeholder.
     */
    @GET("/api/ad-box/brands/{brand_id}/saved-new-with-timestamp")
    Call<MailHeaderWrapper> getSavedNewEmailsByBrand(@Path("brand_id") long brandId,
                                                     @Query("lastdatatimestamp") double lastDataTimeStamp,
                                                     @Query("page") int page,
                                                     @Query("size") int pageSize);

    @GET("/api/ad-box/brands/{brand_id}/saved-older-with-timestamp")
    Call<MailHeaderWrapper> getSavedOlderEmailsByBrand(@Path("brand_id") long brandId,
                                                       @Query("lastdatatimestamp") double lastDataTimeStamp,
                                                       @Query("page") int page,
                                                       @Query("size") int pageSize);

    /**
     * The part names here are snake_case (category_id, email_id), unlike the camelCase parts of
     * savePostsFromEmailView, and they are sent exactly as written.
     */
    @Multipart
    @POST("/api/saveRecommendationFromEmailView")
    Call<ResponseBody> saveRecommendationFromEmail(@Part("category_id") RequestBody recommendationCategory,
                                                   @Part("recommendation") RequestBody recommendation,
                                                   @Part("brand_id") RequestBody brandId,
                                                   @Part("email_id") RequestBody emailId,
                                                   @Part MultipartBody.Part image);

    @GET("/api/getAllFeedCategory")
    Call<List<MailRecommendCategory>> getRecommendCategories();

    /**
     * The collection name becomes a path segment, URL-encoded by Retrofit.
     */
    @POST("/api/saveNewUserCollection/{collectionName}")
    Call<ResponseBody> saveNewUserCollection(@Path("collectionName") String collectionName);

    /**
     * Same GET as getRecommendCategories; the declared return type decides how the converter reads
     * the reply, a wrapper object here and a list there.
     */
    @GET("/api/getAllFeedCategory")
    Call<MailRecommendCategoryWrapper> getFeedCategories();

    @GET("/api/getEmailCroppedImage/{emailId}")
    Call<ResponseBody> getEmailCroppedImage(@Path("emailId") long emailId);

    /**
     * fetchLatestData is sent as true or false along with the day count, size and timestamp. The
     * result is a MailHeaderCache, not the MailHeaderWrapper most listings here return.
     */
    @GET("/api/ad-box/allemailsforuserwithbookmark")
    Call<MailHeaderCache> getAllEmailsWithBookmark(@Query("noofdays") int noOfDays, @Query("size") int size, @Query("lastdatatimestamp") double lastDataTimeStamp, @Query("fetchLatestData") boolean fetchLatestData);

    @GET("/api/ad-box/olderglobalemails")
    Call<MailHeaderWrapper> getOlderGlobalEmails();

    @DELETE("/api/ad-box-emails/{email_id}/saved")
    Call<ResponseBody> unsaveEmail(@Path("email_id") long emailId);

    /** Takes the feed post's mail out of the user's collections. */
    @DELETE("/api/unsavePostFromFeed/{feedId}")
    Call<ResponseBody> unsavePostFromFeed(@Path("feedId") long feedId);

    @GET("api/getBubbleBrandsForUser")
    Call<List<SubscriptionBrand>> getBubbleBrandsForUser();

    @GET("api/getAllBubbleBrands")
    Call<List<SubscriptionBrand>> getAllBubbleBrands();

    @FormUrlEncoded
    @POST("/api/branch/personalemailvalidate")
    Call<ResponseBody> validatePersonalEmail(@Field("confirm_code") String confirmCode);

    @FormUrlEncoded
    @POST("/api/loginwithusername")
    Call<ResponseBody> loginWithUsername(@Field("username_hash") String usernameHash,
                                         @Field("confirm_code") String confirmCode);

    /**
     * Unlike the page-numbered listings, this has no page parameter; the caller passes a category,
     * a feedId and the fetchLatestData flag with the page size.
     */
    @GET("/api/getFeedPostsPerCategory")
    Call<EmailFeedWrapper> getFeedPostsPerCategory(@Query("categoryId") long categoryId,
                                                   @Query("fetchLatestData") boolean fetchLatestData,
                                                   @Query("feedId") long feedId, @Query("size") int pageSize);

    @GET("/api/getGlobalFeedPostsPerCategory")
    Call<EmailFeedWrapper> getGlobalFeedPosts(@Query("page") int page, @Query("size") int size);

    @POST("/api/profilePicture/uploadImage")
    @Multipart
    Call<ResponseBody> uploadProfilePicture(@Part MultipartBody.Part image);

    /**
     * unsubscribeBrands and deleteBrands post the same AdBoxUnsubscribe body type to different
     * paths.
     */
    @POST("/api/ad-box-brand-unsubscriptions")
    Call<ResponseBody> unsubscribeBrands(@Body AdBoxUnsubscribe brands);

    @POST("/api/ad-box-brand-delete")
    Call<ResponseBody> deleteBrands(@Body AdBoxUnsubscribe brands);

    /**
     * A POST with no body or parameters; the status comes back as a raw body.
     */
    @POST("api/account/using-app")
    Call<ResponseBody> getUsingAppStatus();

    /**
     * Both values are path segments and a boolean is written as its string form, so
     * updateUserFlag("x", true) requests api/users/x/true.
     */
    @PUT("api/users/{category}/{value}")
    Call<ResponseBody> updateUserFlag(@Path("category") String category, @Path("value") boolean notificationFlag);

    @GET("api/users/getPushNotificationFlag")
    Call<ResponseBody> getPushNotificationFlag();

    @GET("api/users/getpushNotificationFlagShipping")
    Call<ResponseBody> getPushNotificationFlagShipping();

    @GET("api/users/getpushNotificationFlagMarketing")
    Call<ResponseBody> getPushNotificationFlagMarketing();

    @GET("api/users/getpushNotificationFlagTracking")
    Call<ResponseBody> getPushNotificationFlagTracking();

    /**
     * Generic delete: deleteEndpointItem("deletecollection", 4) hits the same URL as
     * deleteCollection(4).
     */
    @DELETE("/api/{endpoint}/{id}")
    Call<ResponseBody> deleteEndpointItem(@Path("endpoint") String endpoint, @Path("id") long id);

    /**
     * Observable form of a timestamp-paged listing, sent on subscription.
     */
    @GET("/api/ad-box/newunreadorderemailswithtimestamp")
    Observable<MailHeaderWrapper> getUnreadOrderEmailsRx(
            @Query("lastdatatimestamp") double lastDataTimeStamp,
            @Query("page") int page,
            @Query("size") int pageSize);


    //Brand Actions Endpoints


    @GET("/api/ad-box/brands/{brandId}/{category}")
    Call<MailHeaderWrapper> getBrandEmailsByCategory(@Path("brandId") long brandId,
                                                     @Path("category") String category,
                                                     @Query("page") int page,
                                                     @Query("size") int pageSize);


    @GET(" /api/ad-box/brands/{brandId}/{category}/saved")
    Call<MailHeaderWrapper> getSavedEmailsByCategory(@Path("brandId") long brandId,
                                                     @Path("category") String category,
                                                     @Query("page") int page,
                                                     @Query("size") int pageSize);

    /**
     * Same path template as getBrandEmailsByCategory plus a lastdatatimestamp query. It is
     * declared long here, so it is sent as plain digits, while most other timestamp parameters in
     * this interface are doubles.
     */
    @GET("/api/ad-box/brands/{brandId}/{category}")
    Call<MailHeaderWrapper> getBrandEmailsByCategoryWithTimestamp(@Path("brandId") long brandId,
                                                                  @Path("category") String category,
                                                                  @Query("lastdatatimestamp") long lastdatatimestamp,
                                                                  @Query("page") int page,
                                                                  @Query("size") int pageSize);

    @GET("/api/ad-box/brands/{brandId}/globalunreademailswithtimestamp")
    Call<MailHeaderWrapper> getBrandGlobalUnreadEmails(@Path("brandId") long brandId,
                                                       @Query("lastdatatimestamp") double dataTimestamp,
                                                       @Query("page") int page,
                                                       @Query("size") int pageSize);


    /**
     * The category value is followed by the fixed /unread segment, and the timestamp, page and
     * size follow as query parameters.
     */
    @GET("/api/ad-box/brands/{brandId}/{category}/unread")
    Call<MailHeaderWrapper> getUnreadBrandEmailsByCategory(@Path("brandId") long brandId,
                                                           @Path("category") String category,
                                                           @Query("lastdatatimestamp") double lastdatatimestamp,
                                                           @Query("page") int page,
                                                           @Query("size") int pageSize);

    @GET("/api/ad-box/brands/globaltrash")
    Call<MailHeaderWrapper> getGlobalTrashEmails(@Query("page") int page,
                                                 @Query("size") int pageSize);

    /**
     * Generic email action in which the action name becomes the last path segment, so
     * performEmailBrandAction(12, "mark-email-unread") sends the same request as
     * markEmailUnread(12).
     */
    @POST("/api/ad-box/brands/{emailId}/{endpoint}")
    Call<ResponseBody> performEmailBrandAction(@Path("emailId") long emailId, @Path("endpoint") String actionValue);

    @GET("/api/ad-box-emails/{emailId}/sender")
    Call<Recipient> getEmailSender(@Path("emailId") long emailId);

    @POST("/api/ad-box/brands/{emailId}/mark-email-unread")
    Call<ResponseBody> markEmailUnread(@Path("emailId") long emailId);

    /**
     * The classification string sits in the path slot where the other brand actions put an email
     * id.
     */
    @POST("/api/ad-box/brands/{emailClassification}/mark-all-emails-read")
    Call<ResponseBody> markAllEmailsRead(@Path("emailClassification") String emailClassification);

    /**
     * Single emits the one response or an error. The path is relative, unlike its sibling brand
     * actions.
     */
    @POST("api/ad-box/brands/{brandId}/mark-read")
    Single<ResponseBody> markBrandRead(@Path("brandId") long brandId);


    @POST("/api/ad-box/brands/{emailId}/revert-from-trash")
    Call<ResponseBody> revertBrandFromTrashByEmailId(@Path("emailId") long emailId);


    /**
     * Both the brand id and the boolean go into the path, as in
     * /api/set_brand-favourite_status/5/true.
     */
    @PUT("/api/set_brand-favourite_status/{brandId}/{is_favourite_brand}")
    Call<ResponseBody> setBrandFavouriteStatus(@Path("brandId") long brandId, @Path("is_favourite_brand") boolean param);


    @POST("api/subscribeBrand/{brandId}")
    Call<ResponseBody> subscribeBrand(@Path("brandId") long brandId);

    //getActivityLogs

    @GET("/api/getactivitylogs")
    Call<List<MyRecommendation>> getActivityLogs();


    @DELETE("api/unrecommendfromemailview/{emailId}")
    Call<ResponseBody> unrecommendFromEmailView(@Path("emailId") long emailId);

    @GET("/api/ad-box/newallorderemailswithtimestamp")
    Call<MailHeaderWrapper> getNewAllOrderEmails(
            @Query("lastdatatimestamp") double lastDataTimeStamp,
            @Query("page") int page,
            @Query("size") int pageSize);


    @GET("/api/ad-box/newallshippingemailswithtimestamp")
    Call<MailHeaderWrapper> getNewAllShippingEmails(
            @Query("lastdatatimestamp") double lastDataTimeStamp,
            @Query("page") int page,
            @Query("size") int pageSize);

    @GET("/api/ad-box/newunreadshippingemailswithtimestamp")
    Call<MailHeaderWrapper> getNewUnreadShippingEmails(
            @Query("lastdatatimestamp") double lastDataTimeStamp,
            @Query("page")
                    int page, @Query("size") int pageSize);

    @GET("/api/branch/getusername")
    Call<ResponseBody> getUsername(@Query("usernameHash") String usernameHash);

    /**
     * The search text is a path segment URL-encoded by Retrofit, so spaces or slashes in it are
     * escaped and do not change the path.
     */
    @GET("api/globalsearch/{query}")
    Call<SearchResult> globalSearch(@Path("query") String query,
                                    @Query("page") int page,
                                    @Query("size") int pageSize);


    @GET("/api/brand-setting-info/{brandId}")
    Call<BrandStats> getBrandSettingInfo(@Path("brandId") long brandId);

    @GET("/api/brand/global-auto-read-date-picker")
    Call<AutoRead> getGlobalAutoReadDatePicker();

    @GET("/api/brand/{brandId}/auto-read-date-picker")
    Call<AutoRead> getBrandAutoReadDatePicker(@Path("brandId") long brandId);

    @FormUrlEncoded
    @POST("/api/branch/completePasswordReset")
    Call<ResponseBody> completePasswordReset(@Field("reset_code") String resetCode, @Field("username_hash") String userNameHash, @Field("new_password") String newPassword);


    @POST("api/events")
    Call<ResponseBody> postEvents(@Body HashMap<String, String> events);

    /**
     * Shares its path with postEvents and differs only in the body type that gets serialized.
     */
    @POST("api/events")
    Call<ResponseBody> postCustomEvents(@Body CustomEventsForSentry events);

    @POST("/api/ad-box-emails/email-diagnostic")
    Call<ResponseBody> postEmailDiagnostic(@Body Diagnostic diagnostic);

    @GET("/api/branch/password/forget")
    Call<ResponseBody> requestPasswordForget(@Query("emailId") String emailId);


    @FormUrlEncoded
    @POST("/api/branch/validatePasswordReset")
    Call<ResponseBody> validatePasswordReset(@Field("reset_code") String resetCode, @Field("username_hash") String userNameHash);

    @PUT("/api/brand-notification-settings")
    Call<ResponseBody> updateBrandNotificationSettings(@Body NotificationSettings settings);

    @GET("/api/brand-notification-settings/{brandId}")
    Call<NotificationSettings> getBrandNotificationSettings(@Path("brandId") long brandId);

    /**
     * The caller supplies the raw RequestBody, so its content type and bytes go out as given, with
     * no converter involved.
     */
    @PUT("/api/ad-box-emails/{id}/classification")
    Call<ResponseBody> updateEmailClassification(@Body RequestBody requestBody, @Path("id") Long id);


    /**
     * The day count is a path segment, so setBrandAutoReadDays(3, 30) sends a PUT to
     * /api/brand/3/auto-read-date-picker/30.
     */
    @PUT("/api/brand/{brandId}/auto-read-date-picker/{days}")
    Call<ResponseBody> setBrandAutoReadDays(@Path("brandId") long id, @Path("days") int days);


    @PUT("/api/brand/global-auto-read-date-picker/{days}")
    Call<ResponseBody> setGlobalAutoReadDays( @Path("days") int days);

    @GET("/api/getImageDetailsByUUID/{uuid}")
    Call<ImageDetails> getImageDetailsByUuid(@Path("uuid") String uuid);

    @GET("/api/getNestedEmailsChain/{emailId}")
    Call<List<EmailChain>> getNestedEmailsChain(@Path("emailId") long emailId,
                                                @Query("brandReplied") boolean isBrand,
                                                @Query("messageId") String messageId);

    @GET("/api/getSharedEmailId/{emailId}")
    Call<ShareResponse> getSharedEmailId(@Path("emailId") long emailId);

    @GET("/api/account")
    Call<UserProfile> getUserProfile();

    @POST("/api/account")
    Call<ResponseBody> updateAccount(@Body UserProfile userProfile);

    @POST("/api/account/change-my-password")
    Call<ResponseBody> changePassword(@Body Password password);

    @PUT("/api/account/email")
    Call<ResponseBody> updateAccountEmail(@Body RequestBody requestBody);

    @POST("/api/account/resend-email-verification-link")
    Call<ResponseBody> resendEmailVerificationLink();

    @HTTP(hasBody = true, method = "DELETE", path = "api/deleteactivitylogs")
    Call<ResponseBody> deleteActivityLogs(@Body List<Long> body);

    /**
     * A map with Long values, serialized as one flat object.
     */
    @POST("/api/ad-box-email-forward")
    Call<ResponseBody> forwardAdBoxEmail(@Body HashMap<String, Long> body);

    @GET("api/ad-box-emails/bulk-read-email")
    Call<List<Long>> getBulkReadEmailIds();

    @GET("api/ad-box-email-attachments-by-email/{emailId}")
    Call<List<MailAttachment>> getEmailAttachments(@Path("emailId") long emailId);

    /**
     * Fetches any URL through the same client. The raw ResponseBody is returned unconverted and
     * has to be read or closed by the caller.
     */
    @GET
    Call<ResponseBody> getByUrl(@Url String extUrl);
}
