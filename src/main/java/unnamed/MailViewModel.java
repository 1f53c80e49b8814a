package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.ShareResponse;
import com.melremex.admenotapp.data.collection.CollectionRepo;
import com.melremex.admenotapp.data.collection.SavedCollection;
import com.melremex.admenotapp.data.emailchain.EmailChain;
import com.melremex.admenotapp.data.emailchain.ReplyEmail;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;
import com.melremex.admenotapp.data.mail.MailRepo;
import com.melremex.admenotapp.data.mail.ServerMailRepo;
import com.melremex.admenotapp.db.AdKaddyDatabase;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * The mail screens' view model: each call hands on to the mail and collection repositories and
 * returns their live answer.
 */
public class MailViewModel extends ViewModel {

    private final MutableLiveData<Boolean> goToBrandsEvent = new MutableLiveData<>();

    public LiveData<Boolean> getGoToBrandsEvent() {
        return goToBrandsEvent;
    }

    public LiveData<MailHeaderWrapper> fetchUnreadMails(long brandId, double lastTimestamp, int page, int size, AdKaddyDatabase database) {
        return MailRepo.getInstance().getUnreadMailListAllCategoryNew(brandId, lastTimestamp, page, size, database);
    }

    public LiveData<MailHeaderWrapper> fetchMailsPage(String category, long brandId, int size, int page) {
        return MailRepo.getInstance().getAllMailsByCategory(brandId, category, page, size);
    }

    public LiveData<CustomResponse> markEmailAsRead(long emailId, String category, AdKaddyDatabase database) {
        return MailRepo.getInstance().markMailAsRead(emailId, category, database);
    }

    public LiveData<CustomResponse> deleteEmail(long emailId, AdKaddyDatabase database) {
        return new ServerMailRepo().deleteEmail(emailId, database);
    }

    public LiveData<Boolean> classifyEmail(RequestBody classification, long emailId, AdKaddyDatabase database) {
        return MailRepo.getInstance().changeMailClassification(classification, emailId, database);
    }

    public LiveData<CustomResponse> setFavoriteBrand(long brandId, String brandName, boolean favorite) {
        return MailRepo.getInstance().addBrandToFavorites(brandId, brandName, favorite);
    }

    public LiveData<CustomResponse> forwardEmail(HashMap<String, Long> body) {
        return MailRepo.getInstance().forwardEmail(body);
    }

    public LiveData<ShareResponse> shareEmail(long emailId) {
        return MailRepo.getInstance().getEmailIdToShare(emailId);
    }

    public LiveData<List<SavedCollection>> getSavedCollections(boolean fetch) {
        return CollectionRepo.newInstance().getUserSavedCollection(fetch);
    }

    public LiveData<List<EmailChain>> fetchEmailChains(long emailId, boolean brandReplied, String messageId) {
        return new ServerMailRepo().fetchEmailChains(emailId, brandReplied, messageId);
    }

    public LiveData<CustomResponse> postReply(ReplyEmail reply) {
        return MailRepo.getInstance().replyEmail(reply);
    }
}
