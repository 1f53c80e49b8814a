/*
 * Bottom sheet that lets the user rename or delete one saved collection, which is passed in
 * through the fragment arguments. The layout holds three panels: a choice panel with edit, delete
 * and cancel; an edit panel with a name field; and a delete confirmation panel. onClick moves
 * between these panels with slide animations. Rename and delete go through the activity-scoped
 * DashboardVM, and each LiveData result hides the progress bar and then either reports back
 * through the view model or shows the error message as a toast. The isEditing flag is set when the
 * edit panel opens and cleared when the user returns to the choice panel, and it decides how the
 * sheet reacts to dragging.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomEditText;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.collection.SavedCollection;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.reflect.Field;

/**
 * All view fields are assigned in onViewCreated, so the panel, save and progress methods assume
 * that method has already run.
 */
public class EditCollectionFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = EditCollectionFragment.class.getSimpleName();
    public LinearLayout editDeleteView;
    public LinearLayout editView;
    public LinearLayout deleteView;
    /**
     * Trimmed text of the name field, updated on every keystroke by the text watcher.
     * validateAndSave refuses to save while it is empty.
     */
    public String collectionName = "";
    public CustomTextView saveButton;
    public CustomEditText nameEditText;

    public CustomTextView initialTextView;
    public ProgressBar progressBar;
    public SavedCollection collection;
    public DashboardVM dashboardVM;
    /**
     * True only while the edit panel is showing. The drag callback installed in setupDialog reads
     * it.
     */
    public boolean isEditing = false;

    /**
     * The collection travels as a Parcelable under the key "collection", which onCreate reads
     * back. This lets it survive when the system recreates the fragment.
     */
    public static EditCollectionFragment newInstance(SavedCollection collection) {
        EditCollectionFragment fragment = new EditCollectionFragment();
        Bundle args = new Bundle();
        args.putParcelable("collection", collection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // Assumes getArguments() is non-null, so the fragment has to be built through newInstance
        // or this line throws.
        collection = getArguments().getParcelable("collection");
        // The provider is scoped to the activity, so this is the same DashboardVM instance that
        // every other user of that activity gets. That is how setTitleText and setRefreshDone
        // reach the rest of the screen.
        dashboardVM = new ViewModelProvider(getActivity()).get(DashboardVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupBottomSheet runs from the show listener, once the dialog is on screen and its
        // bottom-sheet container can be looked up and resized.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                setupBottomSheet(d);
            }
        });
        return inflater.inflate(R.layout.activity_edit_collection,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.pbar);
        editDeleteView = view.findViewById(R.id.view_edit_delete);
        view.findViewById(R.id.delete_collection_tv_from_edit_delete).setOnClickListener(this);
        view.findViewById(R.id.cancel_tv_from_edit_delete).setOnClickListener(this);
        // Collections that are not user-generated can only be deleted: the edit entry and its
        // divider are hidden and never get a click listener. When collection is null, the edit
        // entry stays active.
        if (collection != null && !collection.isUserGenerated()) {
            view.findViewById(R.id.edit_collection_tv_from_edit_delete).setVisibility(View.GONE);
            view.findViewById(R.id.divider).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.edit_collection_tv_from_edit_delete).setOnClickListener(this);
        }

        editView = view.findViewById(R.id.view_edit);
        saveButton = (CustomTextView) view.findViewById(R.id.save_collection_tv_from_edit);
        saveButton.setOnClickListener(this);
        view.findViewById(R.id.cancel_btn_from_edit).setOnClickListener(this);
        ImageView imageView = view.findViewById(R.id.collection_iv_from_edit);
        nameEditText = view.findViewById(R.id.collection_name_et_from_edit);
        initialTextView = view.findViewById(R.id.collection_initial_tv_from_edit);

        // Keeps collectionName, the initial letter and the save button in step with the field. For
        // example, typing "  work " gives collectionName "work", initial "W" and an enabled save
        // button, while clearing the field to spaces gives "", a blank initial and a disabled
        // button.
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                collectionName = text.toString().trim();
                if (collectionName.length() > 0) {
                    // The whole name is upper-cased first, and then its first character is taken.
                    initialTextView.setText(String.valueOf(collectionName.toUpperCase().charAt(0)));
                    saveButton.setEnabled(true);
                } else {
                    initialTextView.setText("");
                    saveButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // If the collection has at least one image, the first one is loaded, with a placeholder
        // drawable, and the initial letter is hidden. Otherwise the initial of the stored name is
        // shown.
        if (collection != null && (collection.getCollectionImage() != null && collection.getCollectionImage().length > 0)) {
            initialTextView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.load(getActivity(), collection.getCollectionImage()[0], R.drawable.ic_new_username, imageView);
        } else {
            imageView.setVisibility(View.GONE);
            initialTextView.setVisibility(View.VISIBLE);
            // Assumes getCollectionName() is non-null whenever collection is. Unlike the watcher,
            // this letter is used as stored, without upper-casing.
            if (collection != null && !collection.getCollectionName().isEmpty()) {
                initialTextView.setText(String.valueOf(collection.getCollectionName().charAt(0)));
            }
        }

        deleteView = view.findViewById(R.id.view_delete);
        view.findViewById(R.id.cancel_tv_from_delete).setOnClickListener(this);
        view.findViewById(R.id.delete_collection_tv_from_delete).setOnClickListener(this);
    }

    /**
     * Sets the layout on the dialog and reaches the dialog's private "behavior" field by
     * reflection to attach a drag callback. If that field is missing or cannot be accessed, the
     * exception is printed and the sheet keeps its default drag handling.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        d.setContentView(R.layout.activity_edit_collection);
        try {
            // Keep the sheet expanded on drag unless the name is being edited
            Field behaviorField = d.getClass().getDeclaredField("behavior");
            behaviorField.setAccessible(true);
            BottomSheetBehavior behavior = (BottomSheetBehavior) behaviorField.get(d);
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Only the start of a drag matters here. In edit mode the keyboard is hidden
                    // and the sheet is not forced back to expanded.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        if (!isEditing) {
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        } else {
                            KeyboardUtils.hideKeyboard(getActivity(), getView().getRootView());
                        }
                    }
                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException ie) {
            ie.printStackTrace();
        }
    }

    /**
     * VISIBLE while a rename or delete request is pending; GONE removes the bar from the layout.
     */
    public final void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Slides the choice panel out to the left and, as soon as that exit starts, slides the delete
     * panel in from the right, so both animations run together. Each panel's visibility changes
     * only when its own animation ends.
     */
    public final void showDeleteView() {
        Animation exitAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_to_left);
        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_right);
                enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        deleteView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                deleteView.startAnimation(enterAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                editDeleteView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        editDeleteView.startAnimation(exitAnim);
    }

    /**
     * Follows the same sequence as showDeleteView, but first sets isEditing. Once the edit panel
     * has slid in, it focuses the name field and opens the keyboard, so typing can start at once.
     */
    public final void showEditView() {
        isEditing = true;
        Animation exitAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_to_left);
        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_right);
                enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        editView.setVisibility(View.VISIBLE);
                        nameEditText.requestFocus();
                        KeyboardUtils.showKeyboard(getActivity(), nameEditText);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                editView.startAnimation(enterAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                editDeleteView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        editDeleteView.startAnimation(exitAnim);
    }

    /**
     * Routes taps by view id. Save and cancel in the edit panel hide the keyboard first.
     * Cancelling from the edit or delete panel returns to the choice panel with the reverse
     * animation. Cancel on the choice panel only posts an empty title to DashboardVM.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_collection_tv_from_edit_delete:
                showDeleteView();
                break;
            case R.id.edit_collection_tv_from_edit_delete:
                showEditView();
                break;
            case R.id.save_collection_tv_from_edit:
                KeyboardUtils.hideKeyboard(getActivity(), getView().getRootView());
                validateAndSave();
                break;
            case R.id.cancel_btn_from_edit:
                KeyboardUtils.hideKeyboard(getActivity(), getView().getRootView());
                showEditDeleteView(editView);
                break;
            case R.id.cancel_tv_from_edit_delete:
                dashboardVM.setTitleText("");
                break;
            case R.id.cancel_tv_from_delete:
                showEditDeleteView(deleteView);
                break;
            case R.id.delete_collection_tv_from_delete:
                deleteCollection2();
                break;
        }
    }

    /**
     * Checks that collectionName is not empty, then sends the field's trimmed text, which is the
     * same value, to renameUserCollection2. Assumes collection is non-null.
     */
    public final void validateAndSave() {
        Logger2.log(TAG+" checkValidation()");
        if (collectionName.isEmpty()) {
            Logger2.showToast(getActivity(), getString(R.string.error_empty_collection_name));
        } else {
            setProgressVisible(true);
            dashboardVM.renameUserCollection2(collection.getId(), nameEditText.getText().toString().trim())
                    .observe(getActivity(), new Observer<CustomResponse>() {
                @Override
                public void onChanged(CustomResponse customResponse) {
                    setProgressVisible(false);
                    if (customResponse.isSuccessful()) {
                        dashboardVM.setTitleText(nameEditText.getText().toString().trim());
                    } else {
                        Logger2.showToast(getActivity(), customResponse.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Deletes by collection id. Assumes collection is non-null.
     */
    public final void deleteCollection2() {
        Logger2.log(TAG + " deleteCollection()");
        setProgressVisible(true);
        dashboardVM.deleteUserCollection2(collection.getId()).observe(getActivity(), new Observer<CustomResponse>() {
            @Override
            public void onChanged(CustomResponse customResponse) {
                setProgressVisible(false);
                // On success, emails filed under this collection are un-marked first, and only
                // then is setRefreshDone(true) posted. On failure the server message is shown as a
                // toast.
                if (customResponse.isSuccessful()) {
                    clearEmailSaved(collection.getCollectionName());
                    dashboardVM.setRefreshDone(true);
                } else {
                    Logger2.showToast(getActivity(), customResponse.getMessage());
                }
            }

            // A member of the anonymous observer, so it is reachable only from onChanged. It
            // matches emails by collection name, not by id, and sets their saved flag to false.
            public final void clearEmailSaved(String collectionName) {
                DatabaseProvider.getInstance(requireContext())
                        .getDatabase(requireContext())
                        .emailDao()
                        .updateEmailIsSaved(collectionName, false);
            }
        });
    }

    /**
     * Reads the display height in pixels from the hosting activity's window manager. getContext()
     * must be an Activity, or the cast throws.
     */
    public final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        return height;
    }

    /**
     * Makes the sheet's container as tall as the screen and sets it straight to expanded instead
     * of a partial height. If the layout params are null, the height is left as it was and the
     * null params are set back.
     */
    public final void setupBottomSheet(BottomSheetDialog d) {
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        int windowHeight = getScreenHeight();
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Reverse of showEditView and showDeleteView: slides the given panel out to the right and the
     * choice panel in from the left. It clears isEditing at once, so dragging snaps the sheet back
     * to expanded again.
     */
    public final void showEditDeleteView(LinearLayout parent) {
        Logger2.log(TAG+" showEditDeleteCollectionView() ");
        isEditing = false;
        Animation exitAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_to_right);
        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_left);
                enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        editDeleteView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                editDeleteView.startAnimation(enterAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        parent.startAnimation(exitAnim);
    }
}
