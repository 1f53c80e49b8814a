/*
 * Maps a deep-link JSON payload to a UserhashWrapper for email verification or password reset, or
 * to a DeepLinkAppFlow that opens a shared email or an app section. The keys are tried in a fixed
 * order: confirm_code, reset_code, shared_email_id, then deep_view_name. The first match decides
 * the branch even when several keys are present. A payload that matches none of them, or fails a
 * branch's checks, yields null.
 */
package unnamed;

import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.appflow.DeepLinkAppFlow;
import com.melremex.admenotapp.data.deeplink.BaseDeepLinkData;
import com.melremex.admenotapp.data.deeplink.UserhashWrapper;
import com.melremex.admenotapp.data.mail.MailHeader;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkParser {

    public static final String TAG = "xc" ;

    /**
     * Returns null for a null payload. In the first three branches a missing secondary key such as
     * username_hash makes getString throw JSONException, which reaches the caller instead of
     * producing null.
     */
    public BaseDeepLinkData parseDeepLink(JSONObject jsonData) throws JSONException {

        if(jsonData == null)
            return null ;

        /*
         * Parse the received deep link data. We will look for a key - "confirm_code" or
         * reset_code. These keys denote deep linking of
         * email verification or password reset functionality respectively
         */

        System.out.println(TAG + " getDeepLinkData() " + jsonData.toString()) ;

        if(hasNonEmptyKey(jsonData, "confirm_code")) {

            Logger2.log(TAG + " getDeepLinkData() PERSONAL EMAIL VERIFICATION");

            System.out.println(TAG + " getDeepLinkData() " + "confirm_code");

            String confirmCode = jsonData.getString("confirm_code");

            String userHashcode = jsonData.getString("username_hash");

            if (DateFormatter.isEmpty(confirmCode) || DateFormatter.isEmpty(userHashcode))
                return null;

            // The boolean marks a verification link; the reset branch passes false.
            return new UserhashWrapper(confirmCode, userHashcode, true);

        } else if(hasNonEmptyKey(jsonData, "reset_code")) {

            Logger2.log(TAG + " parseBranchDeepLinkData() PASSWORD RESET");

            String resetCode = jsonData.getString("reset_code");

            String userHashcode = jsonData.getString("username_hash");

            if (DateFormatter.isEmpty(resetCode) || DateFormatter.isEmpty(userHashcode))
                return null;

            return new UserhashWrapper(resetCode, userHashcode, false);

        } else if(hasNonEmptyKey(jsonData, "shared_email_id")) {

            //Process incoming deep link data regarding shared emails

            Logger2.log(TAG + " parseBranchDeepLinkData() SHARED EMAIL");

            String emailIdentifier = jsonData.getString("shared_email_id") ;

            String uuid = jsonData.getString("email_id") ;

            String emailSubject = jsonData.getString("subject") ;

            String emailClassification = jsonData.getString("classification") ;

            String emailCategory = jsonData.getString("share_section") ;

            String timestamp_ = jsonData.getString("epoch_timestamp") ;

            String brand_name = jsonData.getString("brand_name") ;

            // email_id, classification and share_section are not checked for emptiness here; an
            // empty email_id still fails in Long.parseLong below, and the link is rejected.
            if(DateFormatter.isEmpty(emailIdentifier) || DateFormatter.isEmpty(emailSubject)
                || DateFormatter.isEmpty(timestamp_) || DateFormatter.isEmpty(brand_name))

                return null ;

            //open the shared mail
            OpenTarget goTo = OpenTarget.OPEN_SHARED_EMAIL;

            // parseLong throws NumberFormatException on non-numeric text. The link is then
            // rejected.
            long email_uuid;
            long shared_email_id;
            double timestamp;
            try {
                email_uuid = Long.parseLong(uuid) ;
                shared_email_id = Long.parseLong(emailIdentifier) ;
                // The timestamp may be fractional, e.g. "12.5" parses to 12.5, but the two ids
                // must be whole numbers: "12.5" there throws, and the link is rejected.
                timestamp = Double.parseDouble(timestamp_) ;
            } catch (NumberFormatException nfe) {
                return null ;
            }

            MailHeader mailWrapper = new MailHeader(
                    email_uuid,
                    shared_email_id,
                    emailSubject,
                    emailClassification,
                    emailCategory,
                    timestamp,
                    brand_name
            );
            return new DeepLinkAppFlow(goTo, mailWrapper);

        } else if(jsonData.has("deep_view_name")) {

            try {
               String name = jsonData.getString("deep_view_name");
               // Default target: a deep_view_name that matches no case below, or brand_landing
               // without brand_id, still opens the brand tiles.
               OpenTarget openTarget = OpenTarget.OPEN_BRAND_TILES;
               DeepLinkAppFlow appFlow = new DeepLinkAppFlow(openTarget);
               switch (name) {
                   case "magazine":
                       appFlow.setOpenSection(OpenTarget.OPEN_MAGAZINE);
                       break;

                   case "discovery":
                       appFlow.setOpenSection(OpenTarget.OPEN_DISCOVERY);
                       break;

                   case "global_shipments":
                       appFlow.setOpenSection(OpenTarget.OPEN_GLOBAL_SHIPMENTS);
                       break;

                   case "global_receipts":
                       appFlow.setOpenSection(OpenTarget.OPEN_GLOBAL_RECEIPTS);
                       break;

                   case "brand_landing":
                       if (jsonData.has("brand_id")) {

                           appFlow.setOpenSection(OpenTarget.OPEN_BRAND_LANDING);

                           // getLong throws JSONException when brand_id cannot be read as a
                           // number; the catch below then turns the whole link into null.
                           appFlow.setBrand(new AdBoxBrands(jsonData.getLong("brand_id")));
                       }
                        break;
               }

                return appFlow;

            } catch (JSONException je) {

                return null;
            }
        }
        // Reached when none of the four keys is usable; deep_view_name only has to be present,
        // while the other three must be non-empty.
        return null ;
    }

    /**
     * Reports whether the key exists with non-empty text; a JSONException while reading it is
     * swallowed and counts as false.
     */
    public boolean hasNonEmptyKey(JSONObject jsonObject, String key) {

        try {

            return jsonObject.has(key) && !jsonObject.getString(key).isEmpty() ;

        }catch(JSONException je) {

        }
        return false;
    }
}
