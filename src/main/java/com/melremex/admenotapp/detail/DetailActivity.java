/*
 * Shows one brand's mail inside a host screen. It reads a brand from the launching Intent, turns
 * it into an argument Bundle, draws the brand header and places a mail list fragment in the
 * container. Taps, back presses, view-model LiveData events and local "emailEvent" broadcasts lead
 * to a few actions: reopen the list, open a mail in a child activity, show the settings dialog, or
 * finish with a "toFrag" result naming where the caller should go. The brand and brandBundle
 * fields are shared state that broadcasts can replace, and mailListOpen decides what back does.
 */
package com.melremex.admenotapp.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melremex.admenotapp.BannerActivity;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.cache.diagnostic.CacheDiagnosticRepo;
import com.melremex.admenotapp.data.logs.CustomEventsForSentry;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.databinding.ActivityDetailBinding;
import com.melremex.admenotapp.reply.ReplyActivity;
import com.melremex.admenotapp.tooltip.TooltipActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsTracker2;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.BrandSettingsFragment;
import retrofit2.Call;
import unnamed.ErrorHandlingCallback;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.MailListFragment;
import unnamed.MailViewModel;
import okhttp3.ResponseBody;
import retrofit2.Response;
import unnamed.ResponseCallback;
import unnamed.ApiManager;

/**
 * Serves as both the click listener for the header buttons and the bottom navigation listener, so
 * navigation taps end in the same finish-with-result path as view-model navigation events.
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener{
    private static final String TAG = DetailActivity.class.getSimpleName();

    /**
     * Activity-scoped view model created in onCreate; its LiveData events drive this screen, and
     * its setters pass reload and return-from-mail signals onward.
     */
    private MailViewModel viewModel;

    /**
     * Arguments for the mail list fragment, rebuilt by createBrandBundle from the current brand
     * and reused when back reopens the list.
     */
    private Bundle brandBundle;

    private AdBoxBrands brand;

    /**
     * The two dot flags come from the launching Intent and are copied into both the list arguments
     * and every mail content bundle; mailListOpen is set by openMailList and read by the back
     * handling.
     */
    private boolean addDotInMagazine, addDotInProfile, mailListOpen,
            shouldShowContent;

    private ActivityDetailBinding binding;

    // Receives local "emailEvent" broadcasts.
    private final BroadcastReceiver emailEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Logger2.debug(TAG+ " onReceive() "+bundle.toString());
            // Dispatches on the "tag" extra; a tag not listed here is ignored.
            switch (bundle.getString("tag")){
                case "CAROUSEL BRAND CLICK":
                    brand = bundle.getParcelable("brand");
                    int position = bundle.getInt("position");
                    // The brand field is replaced whatever the count, but the bundle is rebuilt
                    // only with unread mail: a count of 3 rebuilds it with shouldShowContent true,
                    // while a count of 0 keeps the previous bundle.
                    if (brand.getUnreadCount()>0){
                        shouldShowContent = true;
                        createBrandBundle(brand);
                    }
                    break;

                case "NAVIGATE":
                    String target = bundle.getString("data");
                    // Goes through the view model so the navigation observer does the finishing,
                    // the same as other navigation events.
                    viewModel.setNavigationTarget(target);
                    break;
                case "UPDATE CAROUSEL IN CAROUSEL":
                    // Only swaps the brand object; the header views and brandBundle are left as
                    // they were.
                    brand = bundle.getParcelable("brand");
                    break;

                case "MOVE MAIL TO CORRECT TAB":
                    MailHeader mail = bundle.getParcelable("mail");
                    viewModel.moveMailToCorrectTab(mail);
                    break;
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(MailViewModel.class);

        loadIntentData();
        if (brand == null) {
            return;
        }
        setupBrandViews();
        showSettingsTooltip();
        openMailList(brandBundle, false);
        observeViewModel();
        LocalBroadcastManager.getInstance(this).registerReceiver(emailEventReceiver,
                new IntentFilter("emailEvent"));
    }

    /**
     * The optional flags are read before createBrandBundle so the bundle captures them; a flag
     * whose extra is absent keeps its current value. Without a "brand" extra the activity
     * finishes.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent.hasExtra("brand")){
            brand = intent.getParcelableExtra("brand");
            if (intent.hasExtra("shouldShowContent")) {
                shouldShowContent = intent.getBooleanExtra("shouldShowContent", false);
                Logger2.debug(TAG + " getIntentData() " + shouldShowContent);
            }
            if (intent.hasExtra("addDotInMagazine")) {
                addDotInMagazine = intent.getBooleanExtra("addDotInMagazine", false);
                Logger2.debug(TAG + " getIntentData() " + addDotInMagazine);
            }
            if (intent.hasExtra("addDotInProfile")) {
                addDotInProfile = intent.getBooleanExtra("addDotInProfile", false);
                Logger2.debug(TAG + " getIntentData() " + addDotInProfile);
            }
            createBrandBundle(brand);
        }else {
            Logger2.log(this, "getIntentData() NO INTENT DATA");
            finish();
        }
    }

    /**
     * Copies the brand into fresh arguments for the list fragment, using the flag fields as they
     * are at call time. For example, a brand with id 42 yields brand_id 42 plus the fixed
     * "ad-box-emails" endpoint.
     */
    private void createBrandBundle(AdBoxBrands brand) {
        brandBundle = new Bundle();
        brandBundle.putLong("brand_id", brand.getId());
        brandBundle.putString("brand_name", brand.getName());
        brandBundle.putString("brand_logo_url", brand.getLogoUrl());
        brandBundle.putString("brand_url", brand.getBrandUrl());
        brandBundle.putBoolean("shouldShowContent", shouldShowContent);
        brandBundle.putBoolean("addDotInMagazine", addDotInMagazine);
        brandBundle.putBoolean("addDotInProfile", addDotInProfile);
        brandBundle.putString("endpoint", "ad-box-emails");
    }

    /**
     * Shows either the loaded logo or the first character of the name: a brand named "Nova" with
     * no logo URL hides the image and shows "N".
     */
    private void setupBrandViews() {
        binding.backBtn.setOnClickListener(this);
        binding.addToFavBtn.setOnClickListener(this);
        setFavouriteIcon(brand.isFavouriteBrand());
        if (brand.getLogoUrl()!=null && !brand.getLogoUrl().isEmpty()){
            binding.brandInitialTv.setVisibility(View.GONE);
            ImageLoader.load(this, brand.getLogoUrl(), binding.brandIv);
        }else{
            binding.brandIv.setVisibility(View.GONE);
            binding.brandInitialTv.setText(String.valueOf(brand.getName().charAt(0)));
        }
        CustomTextView brandName = findViewById(R.id.brand_name_tv);
        brandName.setText(brand.getName());
    }

    /**
     * Observers are bound to this activity's lifecycle. The app-open event is sent here, so it
     * goes out once per onCreate that gets past the brand check.
     */
    private void observeViewModel() {
        // Any navigation target sends cache diagnostics, returns the target as "toFrag" with
        // RESULT_OK and closes the screen.
        viewModel.getNavigationTarget().observe(this, target->{
            Logger2.debug(TAG + " getOnNavitaionItemSelected() " + target);
            sendCacheDiagnostics();
            Intent resultIntent = new Intent();
            resultIntent.putExtra("toFrag", target);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        });
        viewModel.getCloseSettingsEvent().observe(this, toClose->{
            Logger2.debug(TAG + " getToCloseSettings() onChanged() "+toClose);
            // Finds the dialog by the same "BRAND SETTINGS" tag that showBrandSettingsDialog uses.
            getSupportFragmentManager().beginTransaction().remove(
                    getSupportFragmentManager().findFragmentByTag("BRAND SETTINGS"))
                    .commit();
        });
        viewModel.getMailBundleEvent().observe(this, mailBundle->{
            showMailContent(mailBundle);
        });
        viewModel.getMailListEvent().observe(this, mailListBundle->{
            openMailList(mailListBundle, false);
        });
        viewModel.getBrandSettingsClosedEvent().observe(this, visible->{
            // Any emission opens the settings dialog; the emitted value is not read.
            showBrandSettingsDialog();
        });
        viewModel.getReplyEvent().observe(this, mailHeaderData->{
            ReplyActivity.launch(this, mailHeaderData);
        });
        viewModel.getAutoReadDaysEvent().observe(this, days->{
            // Keeps the local brand in step, so a later settings dialog is built with the new
            // auto-read days.
            brand.setAutoReadDays(days);
        });
        sendAppOpenEvent();
    }

    /**
     * Skipped for one brand name, compared case-insensitively. Otherwise the tooltip is shown each
     * time until the preference under this key is true, and the tooltip activity receives that
     * key.
     */
    private void showSettingsTooltip() {
        if (!brand.getName().equalsIgnoreCase("AdKaddy")) {
            AppPreferences appPreferences = AppPreferences.getInstance(this);
            if (!appPreferences.getBoolean("SHOULD HIDE SETTING POPUP", false)) {
                TooltipActivity.start(this, R.layout.popup_settings, "SHOULD HIDE SETTING POPUP");
            }
        }
    }


    private void showBrandSettingsDialog() {
        // Built with the current brand object, so it reflects favourite and auto-read changes made
        // on this screen.
        BrandSettingsFragment settingsFragment = new BrandSettingsFragment(brand);
        settingsFragment.show(getSupportFragmentManager(), "BRAND SETTINGS");
    }

    @Override
    public void onBackPressed() {
        Logger2.debug(TAG + " onBackPressed()");
        handleBackButton2();
    }

    @Override
    public void onStart()
    {
        // The server ping runs on a new background thread each time the activity starts, keeping
        // the network call off the main thread.
        super.onStart();
        Logger2.debug(TAG + " onStart()");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                CustomEventsForSentry.pingServer();
            }
        });
        thread.start();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Both header buttons share this handler; back behaves like the system back press.
        switch (v.getId()){
            case R.id.back_btn:
                handleBackButton2();
                break;

            case R.id.add_to_fav_btn:
                toggleFavourite();
                break;
        }
    }

    private void sendCacheDiagnostics() {

        CacheDiagnosticRepo.getInstance().sendEmailLoadCacheDiagnosticData();
    }

    /**
     * When the list is showing, it sends diagnostics and leaves through the default back
     * behaviour. Otherwise it reopens the list and asks for a reload.
     */
    private void handleBackButton2(){
        if (mailListOpen){
            Logger2.debug(TAG + " handleBackButton() ");
            sendCacheDiagnostics();
            super.onBackPressed();
        }
        else {
            openMailList(brandBundle, true);
        }
    }

    /**
     * Changes the caller's bundle in place before passing it on. Request code 1002 is the one
     * onActivityResult checks for.
     */
    private void showMailContent(Bundle mailContentBundle) {
        Logger2.debug(TAG + " showMailContent() " + mailContentBundle.toString());
        mailContentBundle.putString("endpoint", "ad-box-emails");
        mailContentBundle.putBoolean("addDotInMagazine", addDotInMagazine);
        mailContentBundle.putBoolean("addDotInProfile", addDotInProfile);
        Intent intent = new Intent(this, MailViewActivityDetail.class);
        intent.putExtras(mailContentBundle);
        startActivityForResult(intent, 1002);
    }

    /**
     * Both branches replace the container under the "MAIL_LIST" tag. Arguments are set only on a
     * newly created fragment, so an existing one keeps its first arguments and is refreshed
     * through the view-model reload flag; shouldReload has no effect on a new fragment.
     */
    private void openMailList(Bundle args, boolean shouldReload) {
        mailListOpen = true;
        MailListFragment mailListFragment = (MailListFragment) getSupportFragmentManager().findFragmentByTag("MAIL_LIST");
        if (mailListFragment == null) {
            mailListFragment = new MailListFragment();
            mailListFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.container_detail, mailListFragment, "MAIL_LIST")
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.container_detail, mailListFragment, "MAIL_LIST")
                    .commit();
            if (shouldReload) {
                viewModel.setReloadMailList(true);
            }
        }

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Logger2.debug(TAG+" onNavigationItemSelected() "+item.getTitle());
        sendCacheDiagnostics();
        // Items not listed fall back to "HOM". For example, the magazine item returns "FED" and
        // the profile item returns "ROOT_PRF".
        String target = "HOM";
        switch (item.getItemId()){
            case R.id.navigation_discovery:
                target = "SVD";
                break;
            case R.id.navigation_magazine:
                target = "FED";
                break;
            case R.id.navigation_profile:
                target = "ROOT_PRF";
                break;

        }
        Intent resultIntent = new Intent();
        resultIntent.putExtra("toFrag", target);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
        // Returns false, so the item is not marked selected; the activity is already finishing.
        return false;
    }

    private void toggleFavourite(){
        // Requests the opposite of the current favourite state. The local state, banner and icon
        // change only when the response succeeds, so a failed call leaves them as they were.
        viewModel.updateFavouriteBrand(brand.getId(), brand.getName(), !brand.isFavouriteBrand())
                .observe(this, customResponse -> {
                    if (customResponse.isSuccessful()) {
                        brand.setFavouriteBrand(!brand.isFavouriteBrand());
                        showFavouriteMessage(brand.isFavouriteBrand());
                        setFavouriteIcon(brand.isFavouriteBrand());
                    } else {
                        Logger2.showError(this, customResponse.getMessage());
                    }
                });

    }

    private void showFavouriteMessage(boolean isFavBrand) {
        Intent bannerIntent = new Intent(DetailActivity.this, BannerActivity.class);
        String msg = getString(isFavBrand ? R.string.msg_fav_brand_added : R.string.msg_fav_brand_removed);
        bannerIntent.putExtra("msg", msg);
        startActivity(bannerIntent);
    }

    private void setFavouriteIcon(boolean isFavBrand) {
        // A favourite brand shows the remove icon, and other brands show the add icon.
        binding.addToFavBtn.setImageDrawable(ContextCompat .getDrawable(this,
                isFavBrand? R.drawable.ic_remove_from_favorite_48:R.drawable.ic_add_to_favorite_48));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug(TAG + " onActivityResult() " + requestCode + " : " + requestCode + " : ");
        // Only mail detail results are handled. A true goToBrandsSection extra closes this screen
        // with "toFrag" set to "HOME".
        if (requestCode==1002){
            if (resultCode == RESULT_OK){
                Logger2.debug(TAG + " onActivityResult() RESULT_OK");
                if (data!=null && data.hasExtra("goToBrandsSection") &&
                        data.getExtras().getBoolean("goToBrandsSection")){
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("toFrag", "HOME");
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }else {
                Logger2.debug(TAG + " onActivityResult() RESULT_CANCELED");
            }
            // Set for both OK and cancelled results, so the view model knows the user came back
            // from a mail.
            viewModel.setReturnedFromMail(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no broadcast reaches the activity after it is torn
        // down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(emailEventReceiver);
        super.onDestroy();
    }

    private void sendAppOpenEvent(){
        // Sends an APP_OPEN event with the device id asynchronously; the callback only logs. The
        // catch handles a NullPointerException raised while building or enqueuing the request.
        try {
            final ResponseCallback<ResponseBody>
                    responseCallback= new ResponseCallback<ResponseBody>() {
                @Override
                public void onFailure2(Call<ResponseBody> call, Throwable t) {
                    Logger2.log(DetailActivity.this,"onFailure() " + t.getLocalizedMessage());
                }

                @Override
                public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // The body is read only on success, and string() may throw the IOException
                        // caught below.
                        if (response.isSuccessful()){
                            Logger2.log(DetailActivity.this," onResponse() " + response.body().string());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger2.log(DetailActivity.this,e.getLocalizedMessage());

                    }
                }
            };

            HashMap<String,String > pram=new HashMap<>();
            pram.put("deviceId", AnalyticsTracker2.getInstance().getDeviceId());
            pram.put("eventType","APP_OPEN");
            pram.put("platform","android");

            Call<ResponseBody> call = ApiManager.getInstance().getService().postEvents(pram);
            call.enqueue(new ErrorHandlingCallback<>(responseCallback));
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }


}
