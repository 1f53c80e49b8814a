/*
 * Files one mail into one of the user's saved collections from a bottom sheet, or creates a
 * collection first and then files the mail there. The mail and an optional list arrive as
 * arguments; the list is used as passed or fetched through DashboardVM, and handleCollections2
 * turns it into adapter rows. A row tap or a successful create leads to saveMailToCollection2,
 * whose success updates the local email store, sends a local broadcast and slides in a success
 * pane before the host callback is told. Click handlers, animation listeners and LiveData
 * observers share the collections list, typedName, itemWidth and addingCollection.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.melremex.admenotapp.AdkaddyApplication;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CenterLayoutManagerSec;
import com.melremex.admenotapp.customviews.CustomEditText;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.collection.SavedCollection;
import com.melremex.admenotapp.data.collection.SavedCollectionWrapper;
import com.melremex.admenotapp.data.feed.EmailFeedCollectionWrapper;
import com.melremex.admenotapp.data.mail.EmailFeed;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.MediaType;

/**
 * One layout holds four panes: the save pane with the horizontal list, the add pane with the name
 * field, a success pane for a regular collection and one for the All collection. Slide animations
 * and visibility changes switch between them; nothing is replaced or re-inflated.
 */
public class SaveEmailToCollectionFragment extends BottomSheetDialogFragment
        implements View.OnClickListener {

    /**
     * Prefix for every debug log line written here, so the sheet's lines can be told apart.
     */
    public static final String TAG = SaveEmailToCollectionFragment.class.getSimpleName();

    /** True while the add-collection view is shown */
    public boolean addingCollection;

    /**
     * Success pane for a regular collection; showErrorView3 also borrows it to show an error
     * message.
     */
    public LinearLayout successView;
    /**
     * Container of the success image and initial letter; hidden while the success pane shows an
     * error, and made visible again when it closes.
     */
    public FrameLayout ivParent;
    public LinearLayout saveView;
    public LinearLayout addView;
    public DashboardVM dashboardVM;
    public ProgressBar progressBar;
    public LinearLayout parentLayout;
    public RecyclerView collectionRecycler;
    public CollectionAdapter adapter;
    public CenterLayoutManagerSec layoutManager;
    /**
     * Success pane for the All collection, showing its four-tile image grid.
     */
    public LinearLayout successAllView;
    public CustomEditText collectionNameEdit;
    public CustomTextView noMailText;
    public CustomTextView initialText;
    public CustomTextView saveCollectionText;
    /**
     * The mail being filed, read from the "feed" argument. Its feed id picks the request type in
     * saveMailToCollection2, and its hasSaved flag turns a second save into a toast.
     */
    public EmailFeed emailFeed;

    public ProgressBar saveProgress;

    public SnapHelper snapHelper;

    /**
     * Holds the passed list at first, then each fetch result. bringRowToCenter2 looks names up
     * here, and the layout callback reads its size. handleCollections2 may remove a "Shared" entry
     * from the list it gets, which on both call paths is this same list.
     */
    public List<SavedCollection> collections = new ArrayList<>();

    /**
     * Width in pixels of the first laid-out row, measured once after the first layout pass; it
     * stays 0 when the list was empty then. bringRowToCenter2 uses it for the scroll offset.
     */
    public int itemWidth;

    /**
     * Trimmed text of the name field, updated on each keystroke. An empty value disables the save
     * button and is refused by saveNewCollection; after a create it is the name matched in the
     * refetched list.
     */
    public String typedName = "";

    /** Callback listener */
    public final CollectionCallback callback;
    public ImageView successImage;
    public CustomTextView successMessage, successAllMessage;
    public CustomTextView initialTextFromSuccess;

    public ShapeableImageView imageTopLeft, imageTopRight, imageBottomLeft, imageBottomRight;

    /**
     * The host supplies the callback here. newInstance is the usual way in, because it also stores
     * the arguments that getBundleData2 reads.
     */
    public SaveEmailToCollectionFragment(CollectionCallback callback) {
        this.callback = callback;
    }

    /** The system's constructor when it recreates the sheet, which then has no callback. */
    public SaveEmailToCollectionFragment() {
        this(null);
    }


    /**
     * Stores the mail under "feed" and the list under "collection"; getBundleData2 reads the same
     * keys back, so both places must change together. The cast needs the list to be an ArrayList
     * at runtime, or a ClassCastException is thrown.
     */
    public static SaveEmailToCollectionFragment newInstance(EmailFeed emailFeed, List<SavedCollection> collections, CollectionCallback callback) {
        SaveEmailToCollectionFragment fragment = new SaveEmailToCollectionFragment(callback);
        Bundle args = new Bundle();
        args.putParcelable("feed", emailFeed);
        args.putParcelableArrayList("collection", (ArrayList<? extends Parcelable>) collections);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug(TAG + " onCreate() ");

        // Set in onCreate, before the dialog is built, so the custom bottom sheet theme applies to
        // it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // Recreated after a rotation or a restore, the sheet has lost its callback and the mail
        // its host had open, so it closes.
        if (callback == null) {
            dismiss();
        }



    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Attached before the dialog shows, so expandBottomSheetTo runs only once the sheet
        // container exists and can be resized.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                BottomSheetDialog d = (BottomSheetDialog) dialog;

                expandBottomSheetTo(d);

            }
        });

        return inflater.inflate(R.layout.activity_save_or_create, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the view model lives as long as the sheet and is not an
        // activity-scoped instance shared with the host.
        dashboardVM =
                new ViewModelProvider(SaveEmailToCollectionFragment.this).get(DashboardVM.class);

        // Must run before the branch at the end of this method, which checks the collections field
        // to decide between fetching and using the passed list.
        getBundleData2();
        saveView = view.findViewById(R.id.view_save);
        view.findViewById(R.id.cancel_btn_from_save).setOnClickListener(this);
        view.findViewById(R.id.add_collection_btn).setOnClickListener(this);
        saveProgress = view.findViewById(R.id.saveto_pbar);
        // The width of this layout drives both the side padding of the list and the scroll offset
        // in bringRowToCenter2.
        parentLayout = view.findViewById(io.intercom.android.R.id.parent);
        collectionRecycler = view.findViewById(R.id.collection_rv);
        collectionRecycler.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new CenterLayoutManagerSec(getActivity(), RecyclerView.HORIZONTAL, false);
        collectionRecycler.setLayoutManager(layoutManager);
        collectionRecycler.addItemDecoration(new SpacingItemDecoration(40));
        // Starts with no rows; rows arrive only through updateItems in handleCollections2.
        adapter = new CollectionAdapter(new ArrayList<>(), collectionClickListener);

        collectionRecycler.setAdapter(adapter);
        ViewTreeObserver viewTreeObserver = collectionRecycler.getViewTreeObserver();
        // Runs after the first layout pass, when widths are known. It pads the list, records the
        // first row's width, and only then attaches the snap helper, so rows settle centred from
        // the start.
        viewTreeObserver.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Half the parent width on each side lets the first and last rows scroll
                        // to the middle. Example: a parent 1080 px wide gives 540 px of padding
                        // left and right.
                        collectionRecycler.setPadding(
                                parentLayout.getWidth() / 2,
                                0,
                                parentLayout.getWidth() / 2,
                                0);
                        // Removed at once so the work runs a single time; attaching a second
                        // LinearSnapHelper to a RecyclerView that already has a fling listener
                        // would throw an IllegalStateException.
                        collectionRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (collections != null && !collections.isEmpty()) {
                            try {
                                // getChildAt(0) returns null when no row is attached yet; the
                                // NullPointerException is then caught and itemWidth keeps its
                                // previous value.
                                itemWidth = collectionRecycler.getChildAt(0).getWidth();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        // Attached after the padding is set, so snapping works against the padded
                        // list.
                        snapHelper = new LinearSnapHelper();
                        snapHelper.attachToRecyclerView(collectionRecycler);
                    }
                });
        noMailText = view.findViewById(R.id.no_mail_tv);

        addView = view.findViewById(R.id.view_add);
        saveCollectionText = view.findViewById(R.id.save_collection_tv_from_add);
        saveCollectionText.setOnClickListener(this);
        view.findViewById(R.id.back_btn_from_add).setOnClickListener(this);

        initialText = view.findViewById(R.id.collection_initial_tv);
        collectionNameEdit = view.findViewById(R.id.collection_name_et);
        collectionNameEdit.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Trimmed, so a name made only of spaces counts as empty and keeps the
                        // save button disabled.
                        typedName = s.toString().trim();
                        Logger2.debug(TAG + " onTextChanged() " + typedName.length() + " : " + typedName);

                        if (typedName.length() > 0) {
                            // Shows the upper-cased first letter as a preview. Example: typing "
                            // travel" gives typedName "travel" and the letter "T".
                            initialText.setText(String.valueOf(typedName.toUpperCase().charAt(0)));
                            saveCollectionText.setEnabled(true);
                        } else {
                            initialText.setText("");
                            saveCollectionText.setEnabled(false);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {}
                });

        successView = view.findViewById(R.id.view_success);
        ivParent = view.findViewById(R.id.iv_parent);
        successImage = view.findViewById(R.id.collection_iv_from_success);
        initialTextFromSuccess = view.findViewById(R.id.collection_initial_tv_from_success);
        successMessage = view.findViewById(R.id.msg_tv_from_success);

        successAllView = view.findViewById(R.id.view_success_all);
        imageTopLeft = view.findViewById(R.id.collection_iv_topleft);
        imageTopRight = view.findViewById(R.id.collection_iv_topRight);
        imageBottomLeft = view.findViewById(R.id.collection_iv_bottomLeft);
        imageBottomRight = view.findViewById(R.id.collection_iv_bottomRight);

        // Each tile of the All-collection success grid gets only its own outer corner rounded
        // (corner family 0, size 50 px), so the four tiles read as one rounded block.
        imageTopLeft.setShapeAppearanceModel(
                imageTopLeft.getShapeAppearanceModel()
                        .toBuilder()
                        .setTopLeftCorner(0, 50.0F)
                        .build());

        imageTopRight.setShapeAppearanceModel(
                imageTopRight.getShapeAppearanceModel()
                        .toBuilder()
                        .setTopRightCorner(0, 50.0F)
                        .build());

        imageBottomLeft.setShapeAppearanceModel(
                imageBottomLeft
                        .getShapeAppearanceModel()
                        .toBuilder()
                        .setBottomLeftCorner(0, 50.0F)
                        .build());

        imageBottomRight.setShapeAppearanceModel(
                imageBottomRight
                        .getShapeAppearanceModel()
                        .toBuilder()
                        .setBottomRightCorner(0, 50.0F)
                        .build());

        successAllMessage = view.findViewById(R.id.msg_tv_from_success_all);
        progressBar = view.findViewById(R.id.pbar);

        // Both paths pass an empty name and true, so handleCollections2 only fills the list and
        // saves nothing. The fetch also asks for the top collection.
        if (collections == null || collections.isEmpty()) {
            fetchSavedCollection2(true, "", true);
        } else {
            handleCollections2(collections, "", true);
        }

        // Records a pending analytics event in preferences when the sheet opens; see
        // writeToCacheEventWithProperty.
        writeToCacheEventWithProperty(getString(R.string.user_drop_off), getString(R.string.save_to_collection_screen), getString(R.string.text_yes));


    }

    /**
     * Sets the layout on the dialog and adds a drag callback to its behavior. The behavior is read
     * from BottomSheetDialog's private "behavior" field by reflection; if the field is missing or
     * cannot be read, the exception is printed and the sheet keeps its default drag handling.
     */
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        BottomSheetDialog dial = ((BottomSheetDialog) dialog);
        dial.setContentView(R.layout.activity_save_or_create);


        try {
            Field behaviorField = ((BottomSheetDialog) dialog).getClass().getDeclaredField("behavior");
            behaviorField.setAccessible(true);
            BottomSheetBehavior behavior = (BottomSheetBehavior) behaviorField.get(dialog);
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // On the save pane a drag is answered by setting the state back to expanded.
                    // While the add pane is showing, the drag goes through and the keyboard is
                    // hidden first.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        if (!addingCollection) {
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        } else {
                            KeyboardUtils.hideKeyboard(getActivity(), getView().getRootView());
                        }
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });


        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back the two arguments newInstance stored. getArguments() returns null for a sheet
     * built without arguments, and the call then throws a NullPointerException.
     */
    public final void getBundleData2() {
        Logger2.debug(TAG + " getBundleData()");
        collections = getArguments().getParcelableArrayList("collection");
        emailFeed = getArguments().getParcelable("feed");
    }


    /**
     * Turns a collection list into adapter rows and, when isMailOpened is false, finishes a
     * create-then-save: it returns to the save pane and saves the mail into the collection whose
     * name matches of. It is called with true on first display and with false after a successful
     * create. The save spinner is hidden in every case, and the empty-list text shows when no
     * collections remain.
     */
    public final void handleCollections2(@NonNull List<SavedCollection> collections, String of, boolean isMailOpened) {
        Logger2.debug(TAG + " handleCollections() " + collections.size());

        int indexToRemove = -1;
        for (int i = 0; i < collections.size(); i++) {
            // Only the first "Shared" entry, matched ignoring case, is removed; the loop stops at
            // it.
            if (collections.get(i).getCollectionName().equalsIgnoreCase("Shared")) {
                indexToRemove = i;
                break;
            }
        }
        if (indexToRemove != -1) {
            collections.remove(indexToRemove);
        }
        setSaveProgressVisible(false);
        // The field, not the parameter, is tested here. On both call paths they are the same list,
        // so a list that held only "Shared" is empty by now and no rows are built.
        if (!this.collections.isEmpty()) {
            SavedCollection savedCollection = null;
            // The loop does not break, so if several names match, the last one is kept. Example:
            // of " Trips " matches a collection named "trips", since both sides are trimmed and
            // compared ignoring case.
            for (SavedCollection collection : collections) {
                if (collection.getCollectionName().trim().equalsIgnoreCase(of.trim())) {
                    savedCollection = collection;
                }
            }
            List<SavedCollectionWrapper> savedCollectionWrappers = new ArrayList<>();
            if (collections.isEmpty()) {
                savedCollectionWrappers.add(new SavedCollectionWrapper(2, new SavedCollection()));
            } else {
                for (int i = 0; i < collections.size(); i++) {
                    // View type 0 marks the "All" collection, drawn as a four-image grid; every
                    // other collection gets type 1, a single image or initial. The adapter
                    // switches on these numbers.
                    if (collections.get(i).getCollectionName().equalsIgnoreCase("All")) {
                        savedCollectionWrappers.add(new SavedCollectionWrapper(0, collections.get(i)));
                    } else {
                        savedCollectionWrappers.add(new SavedCollectionWrapper(1, collections.get(i)));
                    }
                }
            }

            adapter.updateItems(savedCollectionWrappers);
            // isMailOpened false means this call follows a successful create in saveNewCollection.
            if (!isMailOpened) {
                setLoading(false);
                // Slides the add pane out and the save pane in. Passing false makes the entering
                // save pane scroll the list to typedName.
                showSaveView2(isMailOpened);
                // A mail that is already saved is not sent again; the user gets a toast instead.
                if (emailFeed.isHasSaved()) {
                    Toast.makeText(
                            getActivity(),
                            getString(R.string.msg_mail_already_saved_to_collection),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if (savedCollection != null) {

                        // Saves into the new collection, which is found by the typed name in the
                        // refetched list rather than from the create response.
                        saveMailToCollection2(savedCollection);

                    } else {
                        Toast.makeText(
                                getActivity(),
                                getString(R.string.error_some_error_occured),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                    // Clearing the field fires the text watcher, which also empties typedName and
                    // disables the save button.
                    collectionNameEdit.setText("");
                }
            }
        }

        // Shows the empty-list text when no collections remain, for example when the only one was
        // "Shared".
        noMailText.setVisibility(collections.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Observes the view model's collection list with this fragment as lifecycle owner. Each
     * emission replaces the field and is passed on with the of and isMailOpened of this call, and
     * each call registers its own observer.
     */
    public final void fetchSavedCollection2(boolean fetchTopCollection, String of, boolean isMailOpened) {
        Logger2.debug(TAG + " fetchSavedCollection() " + of);

        dashboardVM
                .getSavedCollections(fetchTopCollection)
                .observe(
                        this,
                        new Observer<List<SavedCollection>>() {
                            @Override
                            public void onChanged(List<SavedCollection> savedCollections) {
                                Logger2.debug(TAG + " fetchSavedCollection() " + savedCollections.toString());
                                // The field is replaced before handling, so bringRowToCenter2 and
                                // the layout callback see the fetched list.
                                collections = savedCollections;
                                handleCollections2(savedCollections, of, isMailOpened);
                            }
                        });
    }

    /**
     * Handles a row tap: the row is scrolled to the centre first, then the mail is saved into that
     * collection unless it is already saved.
     */
    public final CollectionClickListener collectionClickListener =
            new CollectionClickListener() {
                @Override
                public void onCollectionClick2(SavedCollection collection, int position) {
                    Logger2.debug(TAG + " onCollectionClick() " + collection + " " + position);
                    // The scroll target comes from a name search in the collections field, not
                    // from the position passed in.
                    bringRowToCenter2(collection.getCollectionName(), position);
                    if (emailFeed.isHasSaved()) {
                        Toast.makeText(
                                getActivity(),
                                getString(R.string.msg_mail_already_saved_to_collection),
                                Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        saveMailToCollection2(collection);
                    }
                }
            };

    /**
     * Slides the given success pane in from the right. When the animation ends, the pane is made
     * visible and, 3 seconds later, the host callback is told the mail was saved. The callback
     * must be non-null; onCreate dismisses sheets without one.
     */
    public final void showSaveSuccessView2(LinearLayout view) {
        Logger2.debug(TAG + " showSaveSuccessView() ");
        Animation enter = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_right);

        enter.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setVisibility(View.VISIBLE);
                        // Created on the main thread, where animation listeners run, so the
                        // delayed notice also runs there. The delay keeps the success pane on
                        // screen before the host is told.
                        new Handler()
                                .postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onEmailSaved("email saved");
                                            }
                                        },
                                        3000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
        view.startAnimation(enter);
    }

    /**
     * Shows an error in the single-collection success pane: the image container is hidden and the
     * message shown after the slide-in, then 500 ms later the pane is hidden and the container
     * restored.
     */
    public final void showErrorView3(String message) {
        Logger2.debug(TAG + " showErrorView() ");
        Animation enter = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_right);

        enter.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hidden so the pane shows only the message and not a collection image or
                        // initial.
                        ivParent.setVisibility(View.INVISIBLE);
                        successMessage.setText(message);
                        successView.setVisibility(View.VISIBLE);
                        new Handler()
                                .postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                getActivity()
                                                        .runOnUiThread(
                                                                new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        successView.setVisibility(View.GONE);
                                                                        ivParent.setVisibility(View.VISIBLE);
                                                                    }
                                                                });
                                            }
                                        },
                                        500);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
        successView.startAnimation(enter);
    }

    /**
     * Controls the main spinner, shown while a collection is being created. GONE also removes it
     * from the layout.
     */
    public final void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * INVISIBLE rather than GONE keeps the save spinner's space, so hiding it does not shift the
     * layout.
     */
    public final void setSaveProgressVisible(boolean visible) {
        saveProgress.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Finds the collection named from, ignoring case, in the collections field; with no match the
     * loop ends at the list size. The scroll target is that index plus one, with an offset of half
     * the remaining space. Example: a parent 1080 px wide and itemWidth 300 give ((1080 / 2) −
     * 300) / 2 = 120 px.
     */
    public final void bringRowToCenter2(String from, int position) {
        int i = 0;
        while (i < collections.size()) {
            if (collections.get(i).getCollectionName().equalsIgnoreCase(from)) {
                break;
            }
            i++;
        }
        Logger2.debug(TAG + " bringRowToCenter() " + i);
        i += 1;
        int offset = ((parentLayout.getWidth() / 2) - (itemWidth)) / 2;
        layoutManager.scrollToPositionWithOffset(i, offset);
    }

    /**
     * Creates a collection named typedName through the view model. On success it logs an analytics
     * event and refetches the list with the typed name and false, which makes handleCollections2
     * save the mail into the new collection and stop the spinner. On failure the message goes to
     * the error pane and the spinner stops here.
     */
    public final void saveNewCollection() {
        // Refused with a toast when empty; a name of only spaces is already empty after trimming.
        if (typedName.isEmpty()) {
            Toast.makeText(
                    getActivity(),
                    getString(R.string.error_empty_collection_name),
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            setLoading(true);
            dashboardVM
                    .saveUserCollection2(typedName)
                    .observe(
                            this,
                            new Observer<CustomResponse>() {
                                void logMixpanelEvent() {
                                    Logger2.debug(TAG + " logMixpanelEvent()");
                                    // Tracking runs on a new thread, so the observer callback on
                                    // the main thread does not wait for it.
                                    new Thread(
                                            () -> {
                                                sendCreatedEvent();
                                            })
                                            .start();
                                }

                                void sendCreatedEvent() {
                                    JSONObject jsonObj = new JSONObject();
                                    try {
                                        jsonObj.put(getString(R.string.name), typedName);
                                        AnalyticsTracker.getInstance()
                                                .trackEvent(getString(R.string.collection_created), jsonObj);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onChanged(CustomResponse r) {

                                    if (r.isSuccessful()) {
                                        logMixpanelEvent();

                                        // true also fetches the top collection, the typed name
                                        // selects the new collection, and false makes
                                        // handleCollections2 save the mail into it.
                                        fetchSavedCollection2(true, typedName, false);
                                    } else {
                                        // The error pane is the success pane reused; see
                                        // showErrorView3.
                                        showErrorView3(r.getMessage());
                                        setLoading(false);
                                    }
                                }
                            });
        }
    }

    /**
     * Switches from the save pane to the add pane. addingCollection is set first so the drag
     * callback lets drags through. The add pane's slide-in is started when the save pane's
     * slide-out starts, so both move together.
     */
    public final void showAddCollectionView() {
        addingCollection = true;
        Animation exit = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_to_left);
        exit.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Loaded inside the start callback so the add pane begins entering at the
                        // same moment the save pane begins leaving.
                        Animation enter =
                                AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_right);
                        enter.setAnimationListener(
                                new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {}

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        addView.setVisibility(View.VISIBLE);
                                        collectionNameEdit.requestFocus();
                                        // Focus is requested before the keyboard is shown, so the
                                        // keyboard opens on the name field once the pane is in
                                        // place.
                                        KeyboardUtils.showKeyboard(getActivity(), collectionNameEdit);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {}
                                });
                        addView.startAnimation(enter);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hidden only after the slide-out ends, so the save pane stays visible
                        // while it moves.
                        saveView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });

        saveView.startAnimation(exit);
    }

    /**
     * Reverse of showAddCollectionView: clears addingCollection so drags snap back to expanded and
     * slides the add pane out to the right. SaveViewAnimationListener starts the save pane's entry
     * when that exit starts; isMailOpened false makes the entering pane scroll to typedName.
     */
    public final void showSaveView2(boolean isMailOpened) {
        addingCollection = false;
        Logger2.debug(TAG + " showSaveView()");
        Animation exit = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_to_right);
        // The listener receives the fragment so it can reach saveView, addView and typedName when
        // the animation starts.
        exit.setAnimationListener(new SaveViewAnimationListener(this, isMailOpened));

        addView.startAnimation(exit);
    }

    /**
     * Saves the mail into the given collection by one of two requests. The save spinner is turned
     * on first and turned off in each response; on success the local email store is updated and a
     * success pane shown, on failure the server message is shown.
     */
    public final void saveMailToCollection2(SavedCollection c) {
        setSaveProgressVisible(true);
        // A feed id of 0 selects the multipart request carrying the collection id, collection
        // name, brand id, mail id and a preview image file; any other id sends a wrapper of feed
        // id, mail id, collection id and collection name.
        if (emailFeed.getFeedId() == 0) {


            RequestBody userCollectionId =
                    RequestBody.create(MultipartBody.FORM, String.valueOf(c.getId()));
            RequestBody collectionName =
                    RequestBody.create(MultipartBody.FORM, String.valueOf(c.getCollectionName()));
            RequestBody sentBrandId =
                    RequestBody.create(MultipartBody.FORM, String.valueOf(emailFeed.getBrandId()));
            RequestBody sentEmailId =
                    RequestBody.create(MultipartBody.FORM, String.valueOf(emailFeed.getEmailId()));

            // When no preview file is found, a message is shown and no request is sent.
            File emailPreviewFile = createEmailPreviewFile();
            if (emailPreviewFile == null) {
                Logger2.showMessage(getActivity(), getString(R.string.error_fetching_email_view));
                return;
            }
            RequestBody imageBody =
                    RequestBody.create(
                            MediaType.parse("image/*"),
                            emailPreviewFile);

            // The image goes in the form part named "emailImage", with the file's own name as its
            // file name.
            MultipartBody.Part fileItem =
                    MultipartBody.Part.createFormData(
                            "emailImage", emailPreviewFile.getName(), imageBody);
            dashboardVM
                    .saveFeedToCollectionFromEmailView2(sentEmailId, sentBrandId, userCollectionId, collectionName, fileItem)
                    .observe(
                            this,
                            new Observer<CustomResponse>() {
                                @Override
                                public void onChanged(CustomResponse r) {
                                    // Hidden before the result is checked, so the spinner stops on
                                    // failure too.
                                    setSaveProgressVisible(false);
                                    if (r.isSuccessful()) {
                                        Logger2.debug(
                                                TAG + " saveMailToCollection() " + emailFeed.getEmailId());
                                        // Marks the mail as saved in the local email store by its
                                        // mail id.
                                        DatabaseProvider.getInstance(getActivity())
                                                .getDatabase(getActivity())
                                                .emailDao()
                                                .markEmailAsSaved(emailFeed.getEmailId(), true);
                                        showSavedSuccess(c);
                                    } else {
                                        Logger2.showMessage(getActivity(), r.getMessage());
                                    }
                                }
                            });
        } else {
            EmailFeedCollectionWrapper feedCollectionWrapper =
                    new EmailFeedCollectionWrapper(
                            emailFeed.getFeedId(),
                            emailFeed.getEmailId(),
                            c.getId(),
                            c.getCollectionName());

            dashboardVM
                    .saveFeedToCollection2(feedCollectionWrapper)
                    .observe(
                            this,
                            new Observer<CustomResponse>() {
                                @Override
                                public void onChanged(CustomResponse r) {
                                    setSaveProgressVisible(false);
                                    if (r.isSuccessful()) {
                                        Logger2.debug(
                                                TAG + " saveMailToCollection() " + emailFeed.getEmailId());
                                        // Only a mail whose timestamp DateFormatter.isRecent
                                        // accepts gets a local MailHeader row here; it carries the
                                        // collection id and name from the wrapper that was just
                                        // sent.
                                        if (DateFormatter.isRecent(emailFeed.getEpoch_timestamp())) {
                                            MailHeader header =
                                                    new MailHeader(
                                                            emailFeed.getEmailId(),
                                                            emailFeed.getFrom(),
                                                            emailFeed.getSubject(),
                                                            emailFeed.getEmailPreview(),
                                                            emailFeed.getEpoch_timestamp(),
                                                            emailFeed.getState(),
                                                            emailFeed.getStateChangeTimestamp(),
                                                            emailFeed.getClassification(),
                                                            emailFeed.getFeedId(),
                                                            emailFeed.getRecommendationMessage(),
                                                            emailFeed.getUserId(),
                                                            "",
                                                            feedCollectionWrapper.getUserCollectionId(),
                                                            feedCollectionWrapper.getCollectionName(),
                                                            emailFeed.isLikedEmail(),
                                                            emailFeed.isHasRecommended(),
                                                            emailFeed.isHasSaved(),
                                                            emailFeed.getBrandId(),
                                                            emailFeed.getBrandName(),
                                                            emailFeed.getLogoUrl(),
                                                            emailFeed.getFeedImage(),
                                                            emailFeed.isLikedEmail(),
                                                            false,
                                                            false,
                                                            false);

                                            // Inserts the header built above into the local email
                                            // store.
                                            DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).emailDao().insert(header);
                                        }
                                        showSavedSuccess(c);
                                    } else {
                                        Logger2.showMessage(getActivity(), r.getMessage());
                                    }
                                }
                            });
        }
    }

    /**
     * Sends the local broadcast, then fills one of two success panes. The All collection shows up
     * to four preview images in its grid; any other collection shows its first image, or its first
     * letter when it has none. Both panes show the "saved to" message with the collection name.
     */
    public final void showSavedSuccess(SavedCollection collection) {
        fireFetchCollectionBroadcast2();
        if (collection.getCollectionName().equalsIgnoreCase("All")) {

            // Each tile needs both an index inside the array and a non-empty URL. Example: an All
            // collection with two images fills only the top-left and top-right tiles.
            if (collection.getCollectionImage().length > 0 && !collection.getCollectionImage()[0].isEmpty()) {
                ImageLoader.loadImage(
                        getActivity(),
                        collection.getCollectionImage()[0],
                        R.drawable.ic_splash_blank,
                        imageTopLeft);
            }
            if (collection.getCollectionImage().length > 1 && !collection.getCollectionImage()[1].isEmpty()) {
                ImageLoader.loadImage(
                        getActivity(),
                        collection.getCollectionImage()[1],
                        R.drawable.ic_splash_blank,
                        imageTopRight);
            }
            if (collection.getCollectionImage().length > 2 && !collection.getCollectionImage()[2].isEmpty()) {
                ImageLoader.loadImage(
                        getActivity(),
                        collection.getCollectionImage()[2],
                        R.drawable.ic_splash_blank,
                        imageBottomLeft);
            }
            if (collection.getCollectionImage().length > 3 && !collection.getCollectionImage()[3].isEmpty()) {
                ImageLoader.loadImage(
                        getActivity(),
                        collection.getCollectionImage()[3],
                        R.drawable.ic_splash_blank,
                        imageBottomRight);
            }

            successAllMessage.setText(getString(R.string.msg_success_saved_to, collection.getCollectionName()));
            showSaveSuccessView2(successAllView);

        } else {
            if (collection.getCollectionImage().length > 0) {
                initialTextFromSuccess.setVisibility(View.GONE);
                successImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(
                        getActivity(),
                        collection.getCollectionImage()[0],
                        R.drawable.ic_splash_blank,
                        successImage);
            } else {
                successImage.setVisibility(View.GONE);
                initialTextFromSuccess.setVisibility(View.VISIBLE);
                // Example: a collection named "books" with no images shows "b"; unlike the name
                // field's preview, this letter is not upper-cased.
                initialTextFromSuccess.setText(String.valueOf(collection.getCollectionName().charAt(0)));
            }
            successMessage.setText(
                    getString(R.string.msg_success_saved_to, collection.getCollectionName()));
            showSaveSuccessView2(successView);

        }
    }

    /**
     * Routes the four buttons of the save and add panes. Saving hides the keyboard before the
     * request; going back hides it after the slide has started.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_collection_btn:
                showAddCollectionView();
                break;
            case R.id.cancel_btn_from_save:
                // Cancel leaves closing the sheet to the host.
                callback.onCancel();
                break;
            case R.id.save_collection_tv_from_add:
                KeyboardUtils.hideKeyboard(getActivity(), getView().getRootView());
                saveNewCollection();
                break;
            case R.id.back_btn_from_add:
                // true leaves the list where it is, since nothing new was created.
                showSaveView2(true);
                KeyboardUtils.hideKeyboard(getActivity(), getView().getRootView());
                break;
        }
    }

    /**
     * Sends a "collectionEvent" local broadcast with no extras, so receivers registered for that
     * action in this process learn that a mail was saved.
     */
    public final void fireFetchCollectionBroadcast2() {
        Logger2.debug(TAG + " fireFetchCollectionBroadcast()");
        Intent intent = new Intent("collectionEvent");
        // requireContext throws an IllegalStateException if the fragment is no longer attached
        // when a save response arrives.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
    }

    /**
     * Stores one event name with one property name and value under fixed preference keys. Each
     * call overwrites the previous three values, so only the latest pending event is kept; nothing
     * is sent from here.
     */
    public final void writeToCacheEventWithProperty(String event, String propName, String propValue) {
        Logger2.debug(
                TAG
                        + " writeToCacheMixpanelEventWithProperty() "
                        + event
                        + " "
                        + propName
                        + " : "
                        + propValue);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).putString("eventName", event);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).putString("propertyName", propName);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).putString("propertyValue", propValue);
    }

    /**
     * Makes the sheet container as tall as the screen and sets it expanded, so the whole layout
     * shows at once. Runs from the dialog's show listener, when the container view exists.
     */
    public final void expandBottomSheetTo(BottomSheetDialog d) {
        FrameLayout bottomSheet =
                ((FrameLayout) d.findViewById(io.intercom.android.R.id.design_bottom_sheet));
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();

        int screenHeight = getScreenHeight();
        if (params != null) {
            // The height is changed only when the container already has layout params.
            params.height = screenHeight;
        }
        bottomSheet.setLayoutParams(params);

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Returns heightPixels from the default display's metrics, read through the hosting activity's
     * window manager; the context must be an Activity or the cast fails. Example: a display
     * reporting 2340 px of height returns 2340.
     */
    public final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        return screenHeight;
    }

    /**
     * Asks ImageSaver for this mail's preview image in an "Email Preview" folder under the
     * pictures directory, keyed by the mail id. The result may be null, which
     * saveMailToCollection2 handles by showing a message.
     */
    public final File createEmailPreviewFile() {
        ImageSaver imageSaver = new ImageSaver();
        File file =
                imageSaver
                        .getImageFile(
                                getActivity(),
                                "ext_storage",
                                Environment.DIRECTORY_PICTURES,
                                "Email Preview",
                                String.valueOf(emailFeed.getEmailId()));
        return file;
    }

    /**
     * Lets the adapter report a row tap with the tapped collection and its position; the fragment
     * passes collectionClickListener.
     */
    public interface CollectionClickListener {

        void onCollectionClick2(SavedCollection collection, int position);
    }

    /**
     * An inner class, so it can call getActivity() for image loading and use the fragment's TAG.
     * Each row is a wrapper whose view type picks the layout: 0 for the All grid, 1 for a regular
     * collection.
     */
    public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<SavedCollectionWrapper> items;
        public final CollectionClickListener clickListener;

        public CollectionAdapter(
                List<SavedCollectionWrapper> newItems,
                CollectionClickListener clickListener) {
            setItems(newItems);
            this.clickListener = clickListener;
        }

        public final void setItems(List<SavedCollectionWrapper> items) {
            this.items = items;
        }

        /**
         * Replaces the list reference and redraws every row with notifyDataSetChanged.
         */
        public void updateItems(List<SavedCollectionWrapper> items) {
            setItems(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getViewType();
        }

        /**
         * Types 0 and 1 are the only ones with a layout, so the wrappers built by
         * handleCollections2 must carry one of them.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                @NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case 0: {
                    View view = inflater.inflate(R.layout.row_collection_all_sec, parent, false);
                    viewHolder = new AllCollectionViewHolder(view);
                    break;
                }
                case 1: {
                    View view = inflater.inflate(R.layout.row_saved_sec, parent, false);
                    viewHolder = new CollectionViewHolder(view);
                    break;
                }
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(
                @NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder's own view type picks the cast, so it always matches the class created in
            // onCreateViewHolder.
            int viewType = holder.getItemViewType();
            switch (viewType) {
                case 0: {
                    AllCollectionViewHolder allCollectionViewHolder = (AllCollectionViewHolder) holder;
                    configureViewHolderCollectionAll(allCollectionViewHolder, position);
                    break;
                }
                case 1: {
                    CollectionViewHolder viewHolderRegular = (CollectionViewHolder) holder;
                    configureViewHolderCollectionRegular(viewHolderRegular, position);
                    break;
                }
            }
        }

        /**
         * Rounds the outer corner of each grid tile by 24 px, then loads up to four images into
         * the tiles, skipping a missing array and empty URLs.
         */
        public final void configureViewHolderCollectionAll(
                AllCollectionViewHolder viewHolder, final int position) {
            final SavedCollection currentItem = items.get(position).getSavedCollection();

            viewHolder
                    .getImageTopLeft()
                    .setShapeAppearanceModel(
                            viewHolder
                                    .getImageTopLeft()
                                    .getShapeAppearanceModel()
                                    .toBuilder()
                                    .setTopLeftCorner(0, 24.0F)
                                    .build());

            viewHolder
                    .getImageTopRight()
                    .setShapeAppearanceModel(
                            viewHolder
                                    .getImageTopRight()
                                    .getShapeAppearanceModel()
                                    .toBuilder()
                                    .setTopRightCorner(0, 24.0F)
                                    .build());

            viewHolder
                    .getImageBottomLeft()
                    .setShapeAppearanceModel(
                            viewHolder
                                    .getImageBottomLeft()
                                    .getShapeAppearanceModel()
                                    .toBuilder()
                                    .setBottomLeftCorner(0, 24.0F)
                                    .build());

            viewHolder
                    .getImageBottomRight()
                    .setShapeAppearanceModel(
                            viewHolder
                                    .getImageBottomRight()
                                    .getShapeAppearanceModel()
                                    .toBuilder()
                                    .setBottomRightCorner(0, 24.0F)
                                    .build());

            // With a null image array no image is loaded into the tiles.
            if (currentItem.getCollectionImage() != null) {
                if ((currentItem.getCollectionImage().length > 0)
                        && !currentItem.getCollectionImage()[0].isEmpty()) {
                    ImageLoader.loadImage(
                            getActivity(),
                            currentItem.getCollectionImage()[0],
                            R.drawable.ic_splash_blank,
                            viewHolder.getImageTopLeft());
                }
                if ((currentItem.getCollectionImage().length > 1)
                        && !currentItem.getCollectionImage()[1].isEmpty()) {
                    ImageLoader.loadImage(
                            getActivity(),
                            currentItem.getCollectionImage()[1],
                            R.drawable.ic_splash_blank,
                            viewHolder.getImageTopRight());
                }
                if ((currentItem.getCollectionImage().length > 2)
                        && !currentItem.getCollectionImage()[2].isEmpty()) {
                    ImageLoader.loadImage(
                            getActivity(),
                            currentItem.getCollectionImage()[2],
                            R.drawable.ic_splash_blank,
                            viewHolder.getImageBottomLeft());
                }

                if ((currentItem.getCollectionImage().length > 3)
                        && !currentItem.getCollectionImage()[3].isEmpty()) {
                    ImageLoader.loadImage(
                            getActivity(),
                            currentItem.getCollectionImage()[3],
                            R.drawable.ic_splash_blank,
                            viewHolder.getImageBottomRight());
                }
            }

            // The tap reports the collection and the position this row was bound at.
            viewHolder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickListener.onCollectionClick2(currentItem, position);
                        }
                    });
        }

        /**
         * Shows the collection name and either the first image with all four corners rounded by 24
         * px or, when the image array is empty, the name's first letter. A null array changes the
         * visibility of neither view.
         */
        public final void configureViewHolderCollectionRegular(
                CollectionViewHolder viewHolder, final int position) {
            final SavedCollection currentItem = items.get(position).getSavedCollection();
            Logger2.debug(
                    TAG
                            + " configureViewHolderCollectionRegular() "
                            + currentItem.toString());

            viewHolder.getNameTextView().setText(currentItem.getCollectionName());
            if (currentItem.getCollectionImage() != null) {
                if (currentItem.getCollectionImage().length > 0) {

                    viewHolder.getInitialTextView().setVisibility(View.GONE);
                    viewHolder.getImageView().setVisibility(View.VISIBLE);

                    viewHolder
                            .getImageView()
                            .setShapeAppearanceModel(
                                    viewHolder
                                            .getImageView()
                                            .getShapeAppearanceModel()
                                            .toBuilder()
                                            .setBottomRightCorner(0, 24.0F)
                                            .setBottomLeftCorner(0, 24.0F)
                                            .setTopRightCorner(0, 24.0F)
                                            .setTopLeftCorner(0, 24.0F)
                                            .build());
                } else {
                    viewHolder.getImageView().setVisibility(View.GONE);
                    viewHolder.getInitialTextView().setVisibility(View.VISIBLE);
                    viewHolder
                            .getInitialTextView()
                            .setText(String.valueOf(currentItem.getCollectionName().charAt(0)));
                }
            }

            // The image is loaded only for a non-null array with at least one entry, the same case
            // in which the image view was made visible above.
            if (currentItem.getCollectionImage() != null) {
                if (currentItem.getCollectionImage().length > 0) {
                    ImageLoader.loadImage(
                            getActivity(),
                            currentItem.getCollectionImage()[0],
                            R.drawable.ic_splash_blank,
                            viewHolder.getImageView());
                }
            }

            viewHolder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickListener.onCollectionClick2(currentItem, position);
                        }
                    });
        }
    }
}
