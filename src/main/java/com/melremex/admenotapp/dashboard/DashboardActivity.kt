/*
 * Runs the dashboard: four tabs (home, feed, magazine, profile) under one bottom navigation view.
 * Home, feed and profile fragments share nav_host_fragment, and a tab switch hides the active one
 * and shows the target. The magazine is replaced into its own container on top and is closed on
 * its own. The view model's LiveData drives the rest: tooltip popups, profile sub-screens, item
 * layouts on the navigation bar, a flying-icon animation and confetti. Boolean fields record which
 * layer is open, and onBackPressed closes the topmost one first.
 */
package com.melremex.admenotapp.dashboard

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.melremex.admenotapp.R
import com.melremex.admenotapp.customviews.CustomTextView
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands
import com.melremex.admenotapp.data.appflow.DeepLinkAppFlow
import com.melremex.admenotapp.data.cache.MyWorker
import com.melremex.admenotapp.data.mail.MailHeader
import com.melremex.admenotapp.detail.DetailActivity
import com.melremex.admenotapp.detail.MailViewActivityDetail
import com.melremex.admenotapp.tooltip.TooltipActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.imageview.ShapeableImageView
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import unnamed.AppPreferences
import unnamed.BottomNavPositions
import unnamed.BrandClickListener
import unnamed.AccountInfoFragment
import unnamed.DashboardHomeFragment
import unnamed.DeletedEmailsFragment
import unnamed.DiagnosticFragment
import unnamed.Logger2
import unnamed.DensityUtil
import unnamed.FeedFragment
import unnamed.FragmentUtils
import unnamed.InjectableActivity
import unnamed.KeyboardUtils
import unnamed.LegalFragment
import unnamed.MagazineFragment
import unnamed.MyRecommendationsFragment
import unnamed.MailShareFragment
import unnamed.NotificationSettingsFragment
import unnamed.OpenTarget
import unnamed.ProfileDotFlag
import unnamed.ProfileFragment

@SuppressLint("RestrictedApi")
class DashboardActivity : InjectableActivity(),
  BrandClickListener,
  BottomNavigationView.OnNavigationItemSelectedListener,
  BottomNavigationView.OnNavigationItemReselectedListener {
  
  /**
   * Read with !! wherever a popup flag is checked, so it must be set before deep-link routing,
   * back presses or navigation clicks reach those reads.
   */
  @JvmField
  var preferences: AppPreferences? = null
  private lateinit var viewModel: DashboardVM
  private lateinit var navView: BottomNavigationView
  private lateinit var magazineContainer: FrameLayout
  private lateinit var ivContainer: FrameLayout
  private lateinit var konfettiView: KonfettiView
  private lateinit var animatedTextView: CustomTextView
  /**
   * These three fragments are found by tag or created in initFragments; the tags "TAG HOME
   * CONTAINER", "FED" and "ROOT_PRF" let a recreated activity find them again.
   */
  private var homeContainer: DashboardHomeFragment? = null
  private var feedContainer: FeedFragment? = null
  private var profileContainer: ProfileFragment? = null
  /**
   * The fragment now shown in nav_host_fragment; each show* method hides it before showing its own
   * target.
   */
  private var activeFragment: Fragment? = null
  private var deepLinkFlow: DeepLinkAppFlow? = null
  /**
   * True while a profile sub-screen is open; profileNavigated then decides whether back also pops
   * the profile's child stack.
   */
  private var profileVisible = false
  private var profileNavigated = false
  /**
   * Set from getCollectionVisible; while true, a back press only signals setRefreshDone.
   */
  private var detailShown = false
  /**
   * Copied into the extras of the mail and brand detail screens as "addDotInMagazine".
   */
  private var hasMagazineDot = false
  private var addDotToProfile = false
  /**
   * Set from getToolbarVisible; when true, back and home reselect go to the view model's
   * setProfileLoaded instead of exiting.
   */
  private var atHomeRoot = false
  private var magazineShown = false
  /**
   * The first back press at the bottom of the stack sets this, and a second press within 2000 ms
   * finishes the activity.
   */
  private var exitPending = false
  /**
   * Navigation index last drawn as selected; it stays -1 until updateNav first runs with pagable
   * true, and updateNavView skips negative indices.
   */
  private var selectedNavIndex = -1
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Logger2.log("$TAG onCreate()")
    KeyboardUtils.setStatusBarColor(window, ContextCompat.getColor(this, R.color.colorPrimary))
    setContentView(R.layout.activity_dashboard)
    viewModel =
      ViewModelProvider(this,
        SavedStateViewModelFactory(Application(), this)).get(DashboardVM::class.java)
    MyWorker.startProxyServer(this)
    BottomNavPositions()
    atHomeRoot = false
    exitPending = false
    // Views and fragments must exist first, because handleDeepLinkIntent may call updateNav and
    // showFeedFragment, which use navView and feedContainer.
    initViews()
    handleDeepLinkIntent()
    // Observers attach last, so values the LiveData already hold are delivered once the activity
    // starts, after the deep link has routed.
    observeViewModel()
  }
  
  /**
   * Routes on the "params" extra that launch puts. With no extra, openSection is null and nothing
   * happens. Discovery also selects index 2 and may show the feed tooltip, and brand landing opens
   * DetailActivity with openWebsite false.
   */
  fun handleDeepLinkIntent() {
    deepLinkFlow = intent.getParcelableExtra("params")
    Logger2.log("$TAG getIntentData() $deepLinkFlow")
    when (deepLinkFlow?.openSection) {
      OpenTarget.OPEN_SHARED_EMAIL -> displaySharedEmail(deepLinkFlow?.mailHeader)
      OpenTarget.OPEN_BRAND_LANDING ->
        deepLinkFlow?.brand?.let { onBrandClick(it, false) }
      OpenTarget.OPEN_DISCOVERY -> {
        updateNav(2, true)
        showFeedFragment()
        handlePopups("FED", preferences!!.getBoolean("SHOULD HIDE FEED POPUP", false))
      }
      OpenTarget.OPEN_MAGAZINE -> showMagazineFragment()
      else -> {
      }
    }
  }
  
  /**
   * Binds each LiveData of the view model to this activity's lifecycle; each observer either sets
   * a state field that onBackPressed reads, shows a popup, or changes fragments and navigation
   * items.
   */
  fun observeViewModel() {
    viewModel.getBundleData().observe(this, Observer {
      val isMagazineDotVisible = hasMagazineDot
      // Adds the current magazine badge state to the view model's bundle before launching the mail
      // detail screen with it.
      it.putBoolean("addDotInMagazine", isMagazineDotVisible)
      val intent = Intent(this, MailViewActivityDetail::class.java)
      intent.putExtras(it)
      startActivity(intent)
    })
    viewModel.observeFragmentsReady().observe(this, Observer {
      Logger2.log("$TAG addFragments() onChanged() $it")
      // Only a false value is acted on, and it is turned to true; a true value is left alone.
      if (!it) viewModel.setFragmentsReady(true)
    })
    viewModel.getToolbarVisible().observe(this, Observer {
      atHomeRoot = it
    })
    viewModel.getShareEnabled().observe(this, Observer {
      // Share-enabled sets both flags; refresh-active below later changes only profileNavigated.
      profileVisible = it
      profileNavigated = it
    })
    viewModel.getRefreshActive().observe(this, Observer {
      profileNavigated = it
    })
    viewModel.getCollectionVisible().observe(this, Observer {
      detailShown = it
    })
    viewModel.getTutorialHidden().observe(this, Observer {
      Logger2.log("$TAG getToHideHomePopup() $it")
      handlePopups("HOM", it)
    })
    viewModel.getClassificationVisible().observe(this, Observer {
      Logger2.log("$TAG getToHideHomeBrandPopup() $it")
      handlePopups("HOM_BND", it)
    })
    // Mail loading drives the shipping tooltip and new-brand the order tooltip; as with the
    // others, true stores the hide flag and false shows the tooltip.
    viewModel.getMailLoading().observe(this, Observer {
      handlePopups("GTRK", it)
    })
    viewModel.getNewBrandVisible().observe(this, Observer {
      handlePopups("GODR", it)
    })
    viewModel.getHomeNavVisible().observe(this, Observer {
      Logger2.log("$TAG getToHideSavedPopup() $it")
      handlePopups("SVD", it)
    })
    viewModel.getSearchText().observe(this, Observer {
      updateNavMenu(it)
    })
    viewModel.getHasUnreadFavourites().observe(this, Observer {
      Logger2.log("$TAG getFavoriteBrandHasMarketingUnread() updateNavLayout() $it")
      hasMagazineDot = it
      // Index 1 is the magazine item; pagable false redraws it with the view model's layout
      // without moving the selection.
      updateNav(1, false)
    })
    viewModel.getBannerVisible().observe(this, Observer {
      Logger2.log("$TAG getToAddDotToProfile() $it")
      addDotToProfile = it
      // Shared through ProfileDotFlag and passed to the view model; only a true value redraws
      // profile item 3.
      ProfileDotFlag.flag = addDotToProfile
      viewModel.setSyncing(addDotToProfile)
      if (it) updateNav(3, false)
    })
    // The profile's sub-screens (deleted emails, account information, my recommendations,
    // notifications, diagnostic, legal) open over the tabs; closing one removes it again.
    val profileScreens = linkedMapOf<String, Pair<LiveData<Boolean>, () -> Fragment>>(
      "DELETED EMAILS" to (viewModel.getDeletedEmailsVisible() to { DeletedEmailsFragment() }),
      "ACCOUNT INFO" to (viewModel.getAccountInfoVisible() to { AccountInfoFragment() }),
      "MY RECOMMENDATIONS" to (viewModel.getMyRecommendationsVisible() to { MyRecommendationsFragment() }),
      "NOTIFICATIONS" to (viewModel.getNotificationsVisible() to { NotificationSettingsFragment() }),
      "DIAGNOSTIC" to (viewModel.getDiagnosticVisible() to { DiagnosticFragment() }),
      "LEGAL" to (viewModel.getLegalVisible() to { LegalFragment() }))
    for ((tag, screen) in profileScreens) {
      // Every emission updates profileVisible, but only true adds a fresh fragment under the tag;
      // false leaves an open sub-screen in place until getHomeVisible removes it.
      screen.first.observe(this, Observer {
        if (it) FragmentUtils.addFragment(this, screen.second(), tag, R.id.nav_host_fragment)
        profileVisible = it
      })
    }
    viewModel.getHomeVisible().observe(this, Observer {
      // Whatever value arrives, this removes each sub-screen still present by its tag and clears
      // profileVisible, so back no longer targets the profile.
      for (tag in profileScreens.keys) {
        supportFragmentManager.findFragmentByTag(tag)?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
      }
      profileVisible = false
    })
    viewModel.getFragmentsRefresh().observe(this, Observer {
      // The "SHARED EMAIL VIEW" fragment from displaySharedEmail must still be present, because
      // the !! lookup throws otherwise.
      supportFragmentManager.beginTransaction()
        .remove(supportFragmentManager.findFragmentByTag("SHARED EMAIL VIEW")!!)
        .commit()
    })
    // Flies a copy of the given image or text view from its screen position toward the magazine
    // item, then bounces that item. Both branches draw the copy 64 dp square in ivContainer and
    // run a 1000 ms shrink alongside a 1000 ms move along a path.
    viewModel.getViewHolder().observe(this, Observer { view ->
      val location = IntArray(2)
      view.getLocationOnScreen(location)
      // The menu view's children are the items in order: 0 home, 1 magazine, 2 discovery, 3
      // profile, matching the indices given to updateNav.
      val navMenuView = navView.getChildAt(0) as BottomNavigationMenuView
      val magazineNavItem = navMenuView.getChildAt(1) as BottomNavigationItemView
      val magazineLocation = IntArray(2)
      magazineNavItem.getLocationOnScreen(magazineLocation)
      when (view) {
        is ImageView -> {
          val iv = ShapeableImageView(this)
          // Rounds the copy's corners by 32 px.
          iv.shapeAppearanceModel = iv.shapeAppearanceModel
            .toBuilder()
            .setAllCornerSizes(32F)
            .build()
          iv.setImageDrawable(view.drawable)
          ivContainer.addView(
            iv, ViewGroup.LayoutParams(DensityUtil.dpToPx(resources, 64F),
              DensityUtil.dpToPx(resources, 64F)))
          // Screen coordinates are used directly as the copy's x and y inside ivContainer.
          iv.x = location[0].toFloat()
          iv.y = location[1].toFloat()
          iv.animate()
            .scaleX(0F)
            .scaleY(0F)
            .setListener(object : Animator.AnimatorListener {
              override fun onAnimationRepeat(animation: Animator) {
              }
              // Only a completed shrink bounces the magazine item; a cancelled one just hides the
              // copy.
              override fun onAnimationEnd(animation: Animator) {
                iv.visibility = View.GONE
                bounceNav(magazineNavItem)
              }
              override fun onAnimationCancel(animation: Animator) {
                iv.visibility = View.GONE
              }
              override fun onAnimationStart(animation: Animator) {
              }
            })
            .setDuration(1000L)
            .start()
          val myPath = Path()
          // The arc's oval spans from the source point to 100 px right of and 100 px above the
          // magazine item. Starting at 270° and sweeping 180°, the arc runs from the oval's top
          // centre down its right side to its bottom centre. For a source at (200, 400) and the
          // item at (300, 1800), the oval is 200..400 by 400..1700, and the copy moves from (300,
          // 400) to (300, 1700).
          myPath.arcTo(location[0].toFloat(), location[1].toFloat(),
            (magazineLocation[0] + 100).toFloat(), (magazineLocation[1] - 100).toFloat(),
            270.0f, 180.0f,
            true)
          // If building the path animator throws IllegalArgumentException, the error is only
          // printed and the shrink above keeps running.
          try {
            ObjectAnimator.ofFloat(iv, View.X, View.Y, myPath)
              .setDuration(1000L)
              .apply {
                this.start()
              }
          } catch (e: IllegalArgumentException) {
            e.printStackTrace()
          }
        }
        is CustomTextView -> {
          // A new text view is made on each emission and stored in the field, which this branch's
          // listener reads when the shrink ends.
          animatedTextView = CustomTextView(this)
          animatedTextView.textSize = 40F
          animatedTextView.gravity = Gravity.CENTER
          animatedTextView.background = ContextCompat.getDrawable(this, R.drawable.rounded_textview)
          animatedTextView.setTextColor(ContextCompat.getColor(this, android.R.color.white))
          // Trims characters up to and including space and shows the first remaining one, e.g. "
          // Acme" shows "A"; blank text leaves the copy empty.
          val str = view.text.toString().trim { it <= ' ' }
          if (str.isNotEmpty()) animatedTextView.text = str[0].toString()
          ivContainer.addView(animatedTextView, ViewGroup.LayoutParams(DensityUtil.dpToPx(resources, 64F), DensityUtil.dpToPx(resources, 64F)))
          animatedTextView.x = location[0].toFloat()
          animatedTextView.y = location[1].toFloat()
          animatedTextView.animate()
            .scaleX(0F)
            .scaleY(0F)
            .setListener(object : Animator.AnimatorListener {
              override fun onAnimationRepeat(animation: Animator) {
              }
              override fun onAnimationEnd(animation: Animator) {
                animatedTextView.visibility = View.GONE
                bounceNav(magazineNavItem)
              }
              override fun onAnimationCancel(animation: Animator) {
                animatedTextView.visibility = View.GONE
              }
              override fun onAnimationStart(animation: Animator) {
              }
            })
            .setDuration(1000L)
            .start()
          val myPath = Path()
          // Same arc as in the image branch.
          myPath.arcTo(location[0].toFloat(),
            location[1].toFloat(),
            (magazineLocation[0] + 100).toFloat(),
            (magazineLocation[1] - 100).toFloat(),
            270.0f,
            180.0f,
            true)
          try {
            ObjectAnimator.ofFloat(animatedTextView, View.X, View.Y, myPath)
              .setDuration(1000L)
              .apply {
                this.start()
              }
          } catch (e: IllegalArgumentException) {
            e.printStackTrace()
          }
        }
      }
      Logger2.log(
        "$TAG getBrandAddedToFavorite() ${location[0]} : ${location[1]} ${magazineLocation[0]} : ${magazineLocation[1]}")
    })
    viewModel.getHeaderVisible().observe(this, Observer {
      Logger2.log("$TAG getToNudgeDiscoveryNavItem() $it")
      val navMenuView = navView.getChildAt(0) as BottomNavigationMenuView
      val discoveryContainer = navMenuView.getChildAt(2) as BottomNavigationItemView
      // Any value starts an endless bounce on the discovery item; showFeedFragment clears it.
      bounceNavInfinite(discoveryContainer)
    })
    viewModel.getPushTrackingEnabled().observe(this, Observer {
      Logger2.log("$TAG getToExitMagazine() $it")
      // Any value closes the magazine, which needs the "MZE" fragment to be present.
      hideMagazine()
    })
    viewModel.getPendingRefresh().observe(this, Observer {
      konfettiView.build()
        .addColors(ContextCompat.getColor(this, R.color.colorTextSecondary),
          ContextCompat.getColor(this, R.color.colorDivider),
          ContextCompat.getColor(this, R.color.colorTextTernary),
          ContextCompat.getColor(this, R.color.colorCarouselBorder))
        .setDirection(0.0, 359.0)
        .setSpeed(1f, 5f)
        .setFadeOutEnabled(true)
        .setTimeToLive(1000L)
        .addShapes(Shape.Square, Shape.Circle)
        .addSizes(Size(12, 5f))
        .setPosition(-50f, konfettiView.width + 50f, -50f, -50f)
        .streamFor(200, 3000L)
    })
  }
  
  fun initViews() {
    navView = findViewById(R.id.nav_view)
    // Clearing the tint lets the custom item layouts drawn by updateNavView keep their own
    // colours.
    navView.itemIconTintList = null
    navView.setOnNavigationItemSelectedListener(this)
    navView.setOnNavigationItemReselectedListener(this)
    magazineContainer = findViewById(R.id.container_magazine)
    ivContainer = findViewById(R.id.iv_container)
    konfettiView = findViewById(R.id.konfetti_view)
    // Runs last because initFragments calls updateNav, which needs navView.
    initFragments()
  }
  
  /**
   * Maps a popup key to a stored "SHOULD HIDE" flag: hide true stores the flag, and false opens
   * TooltipActivity with the layout and the same key. "HOM" and "HOM_BND" never store a flag here
   * and act only on false, and "HOM" also shows a snackbar.
   */
  private fun handlePopups(action: String, hide: Boolean) {
    Logger2.log("$TAG handlePopups() $action $hide")
    when (action) {
      "ACC_INFO" ->
        if (hide) preferences!!.putBoolean("SHOULD HIDE ACCOUNT INFO POPUP", true)
        else showTooltip(R.layout.popup_account_info, "SHOULD HIDE ACCOUNT INFO POPUP")
      "FED" ->
        if (hide) preferences!!.putBoolean("SHOULD HIDE FEED POPUP", true)
        else showTooltip(R.layout.popup_feed, "SHOULD HIDE FEED POPUP")
      "SVD" ->
        if (hide) preferences!!.putBoolean("SHOULD HIDE SAVED POPUP", true)
        else showTooltip(R.layout.popup_saved, "SHOULD HIDE SAVED POPUP")
      "GODR" ->
        if (hide) preferences!!.putBoolean("SHOULD HIDE ORDER POPUP", true)
        else showTooltip(R.layout.popup_global_receipt, "SHOULD HIDE ORDER POPUP")
      "GTRK" ->
        if (hide) preferences!!.putBoolean("SHOULD HIDE SHIPPING POPUP", true)
        else showTooltip(R.layout.popup_shipping, "SHOULD HIDE SHIPPING POPUP")
      "HOM" -> {
        if (!hide) {
          showTooltip(R.layout.popup_home, "SHOULD HIDE TUTORIAL VIEW")
          showSnackbarMessage(getString(R.string.tag_adbox_nobrands))
        }
      }
      "HOM_BND" ->
        if (!hide) {
          // Enabled before the tooltip opens; onActivityResult for 1005 disables it when the
          // tooltip returns.
          viewModel.setRetryEnabled(true)
          showTooltipForResult(R.layout.popup_home_brand, "SHOULD HIDE HOME BRAND VIEW", 1005)
        }
    }
  }
  
  /**
   * Removes the magazine fragment and hides its container; if home is the tab beneath, home's data
   * and brands are reloaded. The "MZE" fragment must exist, because the !! lookup throws
   * otherwise.
   */
  private fun hideMagazine() {
    Logger2.log("$TAG hideMagazine() ${activeFragment == homeContainer}")
    supportFragmentManager.beginTransaction()
      .run {
        remove(supportFragmentManager.findFragmentByTag("MZE")!!).commit()
        magazineContainer.visibility = View.GONE
        magazineShown = false
        if (activeFragment == homeContainer) {
          viewModel.refreshDataOnDashboardFragments(true)
          viewModel.refreshBrands(true)
        }
      }
  }
  
  /**
   * Reuses fragments already in the manager by tag, as after recreation, and creates only the
   * missing ones. Feed and profile go through attachFragment. Home goes through addFragment, with
   * the deep link's section and mail header when "params" is present.
   */
  fun initFragments() {
    Logger2.log("$TAG initFragments()")
    var isHomeFragmentCreated = false
    val fedFragment = supportFragmentManager.findFragmentByTag("FED") as FeedFragment?
    if (fedFragment == null) {
      Logger2.log("$TAG initFragments() FEED CONTAINER IS NULL")
      feedContainer = FeedFragment()
      // The feed reads its type from "FEED"; the dashboard's is the user's own feed.
      feedContainer!!.arguments = Bundle().apply { putString("FEED", "FEED_USER") }
      FragmentUtils.attachFragment(this, feedContainer!!, "FED", R.id.nav_host_fragment)
    } else feedContainer = fedFragment
    val prfFragment = supportFragmentManager.findFragmentByTag("ROOT_PRF") as ProfileFragment?
    if (prfFragment == null) {
      Logger2.log("$TAG initFragments() PROFILE CONTAINER IS NULL")
      profileContainer = ProfileFragment()
      FragmentUtils.attachFragment(this,
        profileContainer!!,
        "ROOT_PRF",
        R.id.nav_host_fragment)
    } else profileContainer = prfFragment
    val homeFragment = supportFragmentManager.findFragmentByTag("TAG HOME CONTAINER") as DashboardHomeFragment?
    if (homeFragment == null) {
      Logger2.log("$TAG initFragments() HOME CONTAINER IS NULL")
      isHomeFragmentCreated = true
      val deepLinkAppFlow = intent.getParcelableExtra<DeepLinkAppFlow?>("params")
      if (deepLinkAppFlow != null) {
        Logger2.log("$TAG initFragments()  $deepLinkFlow.toString()")
        homeContainer = DashboardHomeFragment(deepLinkAppFlow.openSection, deepLinkAppFlow.mailHeader)
      } else {
        Logger2.log("$TAG initFragments()  $deepLinkFlow.toString()")
        homeContainer = DashboardHomeFragment()
      }
      FragmentUtils.addFragment(this,
        homeContainer!!,
        "TAG HOME CONTAINER",
        R.id.nav_host_fragment)
    } else homeContainer = homeFragment
    // Only a newly created home is switched to. The first time, activeFragment is still null, so
    // hide throws NullPointerException and the catch in showHomeContainerFragment shows home
    // alone.
    if (isHomeFragmentCreated) showHomeContainerFragment()
    // Draws home as selected and sets selectedNavIndex to 0.
    updateNav(0, true)
    activeFragment = homeContainer
  }
  
  /**
   * Handles results for request codes 1001 (brand detail from onBrandClick), 1005 (home brand
   * tooltip) and 1004, which opens the magazine.
   */
  override fun onActivityResult(
    requestCode: Int, resultCode: Int, data: Intent?,
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    Logger2.log("$TAG onActivityResult() $requestCode")
    when (requestCode) {
      1001 -> {
        // Home data and brands reload after every return from brand detail, whatever the result.
        viewModel.refreshDataOnDashboardFragments(true)
        viewModel.refreshBrands(true)
        if (resultCode == RESULT_OK) {
          // A RESULT_OK reply must carry data, which is read with !!; a "toFrag" extra then
          // switches tabs through updateNavMenu.
          val extras = data!!.extras
          if (extras != null && extras.containsKey("toFrag")) {
            updateNavMenu(extras.getString("toFrag"))
            writeToCacheMixpanelEventWithProperty2(getString(R.string.user_drop_off),
              getString(R.string.adbox_brands_screen),
              getString(R.string.text_yes))
          }
        }
      }
      1004 -> {
        openMagazine()
      }
      1005 -> {
        viewModel.setRetryEnabled(false)
      }
    }
  }
  
  /**
   * Closes only the topmost layer, in this order: magazine, collection detail, profile sub-screen,
   * a tab other than home, the home screen's own state, and finally exit. For example, with the
   * magazine open over a profile sub-screen, one press hides only the magazine.
   */
  override fun onBackPressed() {
    Logger2.log("$TAG onBackPressed() $atHomeRoot $magazineShown")
    when {
      magazineShown -> {
        hideMagazine()
      }
      detailShown -> {
        viewModel.setRefreshDone(true)
      }
      profileVisible -> {
        // Pops the profile's child stack only when profileNavigated is set; the sub-screens
        // themselves are removed through setHomeVisible.
        if (profileNavigated) {
          navigateBack()
        }
        viewModel.setHomeVisible(true)
      }
      activeFragment != homeContainer -> {
        updateNav(0, true)
        // Going back to home also rechecks the home tutorial popup.
        handlePopups("HOM", preferences!!.getBoolean("SHOULD HIDE TUTORIAL VIEW", false))
        showHomeContainerFragment()
      }
      atHomeRoot -> {
        viewModel.setProfileLoaded(true)
      }
      else -> {
        Logger2.log("$TAG onBackPressed() $exitPending")
        // Exit needs two presses within 2000 ms: the first shows a toast and arms exitPending, and
        // the delayed task disarms it.
        if (exitPending) super.onBackPressed()
        else {
          exitPending = true
          Logger2.showToast(this, getString(R.string.msg_double_tap_to_exit))
          Handler().postDelayed({ setExitPending(false) }, 2000)
        }
      }
    }
  }
  
  /** Leaves the profile's sub-screen for the profile itself. */
  private fun navigateBack() {
    profileContainer?.childFragmentManager?.popBackStack()
  }

  /**
   * Called by the delayed task in onBackPressed to clear the pending exit.
   */
  fun setExitPending(flag: Boolean) {
    exitPending = flag
  }
  
  /**
   * Passes the layout and the preference key that handlePopups checks.
   */
  fun showTooltip(layout: Int, key: String) = TooltipActivity.start(this, layout, key)
  
  /**
   * Same extras as showTooltip, but started with a request code so onActivityResult can react when
   * the tooltip closes.
   */
  fun showTooltipForResult(layout: Int, key: String, requestCode: Int) = startActivityForResult(
    Intent(this, TooltipActivity::class.java).apply {
      putExtra("layout id", layout)
      putExtra("tooltip key", key)
    },
    requestCode)
  
  fun showSnackbarMessage(message: String) = showSnackbar(message)

  private fun showSnackbar(message: String) =
    Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
  
  /**
   * Opens brand detail for result 1001 with both badge states, so the detail screen can draw the
   * same navigation dots.
   */
  override fun onBrandClick(
    brands: AdBoxBrands, openWebsite: Boolean,
  ) {
    Logger2.log("$TAG onBrandClick() $brands $openWebsite")
    startActivityForResult(Intent(this, DetailActivity::class.java).apply {
      putExtra("brand", brands)
      putExtra("shouldShowContent", openWebsite)
      putExtra("addDotInMagazine", hasMagazineDot)
      putExtra("addDotToProfile", addDotToProfile)
    }, 1001)
  }
  
  /**
   * Posted to the UI thread because the show* methods call it from their worker threads.
   */
  private fun selectNavItem(itemId: Int) {
    runOnUiThread {
      navView.selectedItemId = itemId
    }
  }
  
  fun showFeedFragment() {
    // The switch runs on a new thread. A null active fragment surfaces as NullPointerException,
    // and the catch falls back to a show-only transaction. The lock keeps a switch from reading
    // the active fragment while another one is changing it.
    Thread(Runnable { synchronized(this) {
      Logger2.log("$TAG showFeedFragment()")
      when (activeFragment) {
        null -> Logger2.log("$TAG showFeedFragment() ACTIVE FEED FRAGMENT IS NULL")
      }
      when (feedContainer) {
        null -> Logger2.log("$TAG showFeedFragment() FEED CONTAINER FRAGMENT IS NULL")
      }
      try {
        supportFragmentManager.beginTransaction()
          .run {
            hide(activeFragment!!)
              .show(feedContainer!!)
              .commit()
          }
      } catch (e: NullPointerException) {
        supportFragmentManager.beginTransaction()
          .run {
            show(feedContainer!!)
              .commit()
          }
        e.printStackTrace()
      } finally {
        Logger2.log("$TAG showFeedFragment() FEED CONTAINER finally")
        activeFragment = feedContainer
        magazineShown = false
        selectNavItem(R.id.navigation_discovery)
      }
    } }).start()
    // Clears the endless bounce that getHeaderVisible starts on the discovery item.
    val navMenuView = navView.getChildAt(0) as BottomNavigationMenuView
    (navMenuView.getChildAt(2) as BottomNavigationItemView).apply {
      clearAnimation()
    }
    logIntercomEvent(getString(R.string.discovery_open))
    writeToCacheMixpanelEventWithProperty2(getString(R.string.user_drop_off),
      getString(R.string.discovery_screen),
      getString(R.string.text_yes))
  }
  
  fun showMagazineFragment() {
    // Set first because onBackPressed checks this flag before any other layer. The tab fragments
    // beneath and selectedNavIndex are left unchanged, so closing the magazine returns to the same
    // tab.
    magazineShown = true
    Logger2.log("$TAG showMagazineFragment()")
    magazineContainer.visibility = View.VISIBLE
    // Each call puts a new instance under "MZE" in place of any there, so hideMagazine removes the
    // only one.
    supportFragmentManager.beginTransaction()
      .run {
        replace(R.id.container_magazine,
          MagazineFragment(),
          "MZE")
          .commit()
      }
    logIntercomEvent(getString(R.string.magazine_open))
    writeToCacheMixpanelEventWithProperty2(getString(R.string.user_drop_off),
      getString(R.string.magazine_screen),
      getString(R.string.text_yes))
  }
  
  fun showProfileFragment() {
    Logger2.log("$TAG showProfileFragment() ${homeContainer?.isAdded} ${homeContainer?.isVisible}")
    // Locked as in showFeedFragment.
    Thread(Runnable { synchronized(this) {
      Logger2.log("$TAG showProfileFragment()")
      try {
        supportFragmentManager.beginTransaction()
          .run {
            hide(activeFragment!!)
              .show(profileContainer!!)
              .commit()
          }
      } catch (e: NullPointerException) {
        supportFragmentManager.beginTransaction()
          .run {
            show(profileContainer!!)
              .commit()
          }
      } finally {
        activeFragment = profileContainer
        magazineShown = false
      }
    } }).start()
    // Here the navigation item is selected right away, not after the worker's switch as in
    // showFeedFragment.
    selectNavItem(R.id.navigation_profile)
    logIntercomEvent(getString(R.string.profile_open))
    writeToCacheMixpanelEventWithProperty2(getString(R.string.user_drop_off),
      getString(R.string.profile_menu_screen),
      getString(R.string.text_yes))
  }
  
  /**
   * Redraws two navigation items from the view model's pair for index: the previously selected
   * item gets second, and the target gets first. Only pagable calls move the selection. E.g. with
   * discovery (2) selected, updateNav(1, false) redraws items 2 and 1 but keeps selectedNavIndex
   * at 2, while updateNav(3, true) makes 3 the selected index.
   */
  private fun updateNav(index: Int, pagable: Boolean) {
    Logger2.log("$TAG updateNav() $index $pagable")
    viewModel.setPagingEnabled(pagable)
    val data = viewModel.fetchPagingInfo(index)
    updateNavView(selectedNavIndex, data.second)
    if (pagable) selectedNavIndex = index
    updateNavView(index, data.first)
  }
  
  fun updateNavView(navIndex: Int, layoutId: Int) {
    Logger2.log("$TAG updateNavView() $navIndex")
    // A negative index or layout id draws nothing, which covers the initial selectedNavIndex of
    // -1.
    if (layoutId >= 0 && navIndex >= 0) {
      // The new item layout is inflated against the menu view, not the item itself
      (navView.getChildAt(0) as BottomNavigationMenuView).run menu@{
        (getChildAt(navIndex) as BottomNavigationItemView).run {
          // Clears the item's default icon and label before adding the new layout, so repeated
          // calls don't stack layouts.
          removeAllViews()
          addView(LayoutInflater.from(this@DashboardActivity).inflate(layoutId, this@menu, false))
        }
      }
    }
  }
  
  /**
   * Routes a destination tag, as from the "toFrag" result or getSearchText: "FED" opens the
   * magazine, "SVD" the feed, "ROOT_PRF" the profile, and any other value, null included, returns
   * to home.
   */
  private fun updateNavMenu(destination: String?) {
    Logger2.log("$TAG handlePopups() updateNavMenu() $destination")
    when (destination) {
      "FED" -> openMagazineFromFeed()
      "SVD" -> {
        updateNav(2, true)
        showFeedFragment()
        handlePopups("FED", AppPreferences.get(this).getBoolean("SHOULD HIDE FEED POPUP", false))
      }
      "ROOT_PRF" -> {
        updateNav(3, true)
        showProfileFragment()
      }
      else -> {
        updateNav(0, true)
        handlePopups("HOM", preferences!!.getBoolean("SHOULD HIDE TUTORIAL VIEW", false))
        showHomeContainerFragment()
      }
    }
  }
  
  /**
   * When home is already active, nothing runs, not even the refreshes; otherwise the switch and
   * its follow-ups run once.
   */
  fun showHomeContainerFragment() {
    // Read when the switch is asked for: initFragments makes home active right after this call,
    // before the thread may look.
    val previous = activeFragment
    Thread(Runnable {
      Logger2.log("$TAG showHomeContainerFragment()")
      when (activeFragment) {
        null -> Logger2.log("$TAG showHomeContainerFragment() ACTIVE HOME FRAGMENT IS NULL")
      }
      when (homeContainer) {
        null -> Logger2.log("$TAG showHomeContainerFragment() HOME CONTAINER FRAGMENT IS NULL")
      }
      if (previous != homeContainer) {
        try {
          supportFragmentManager.beginTransaction()
            .run {
              hide(previous!!)
                .show(homeContainer!!)
                .commit()
            }
        } catch (e: NullPointerException) {
          supportFragmentManager.beginTransaction()
            .run {
              show(homeContainer!!)
                .commit()
            }
        } finally {
          Logger2.log("$TAG showHomeContainerFragment() HOME CONTAINER finally")
          activeFragment = homeContainer
          magazineShown = false
          // View-model calls, events and the navigation selection go back to the UI thread after
          // the switch.
          runOnUiThread {
            if (atHomeRoot) viewModel.setProfileLoaded(true)
            viewModel.refreshBrands(true)
            viewModel.refreshDataOnDashboardFragments(true)
            writeToCacheMixpanelEventWithProperty2(getString(R.string.user_drop_off),
              getString(R.string.adbox_brands_screen),
              getString(R.string.text_yes))
            selectNavItem(R.id.navigation_home)
            viewModel.setScrollPosition(R.drawable.ic_mark_all_emails_read_light_33)
          }
        }
      }
    }).start()
  }
  
  fun openMagazineFromFeed() = openMagazine()
  
  /**
   * Shows the shared mail as a dialog fragment tagged "SHARED EMAIL VIEW", sized by the screen
   * height in pixels. It then moves to the tab its recommendation names: "discovery" or "FED" to
   * the feed, "magazine" to the magazine, and nowhere for any other value.
   */
  fun displaySharedEmail(it: MailHeader?) {
    Logger2.log("$TAG displaySharedEmail() $it")
    val dm = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(dm)
    val height = dm.heightPixels
    MailShareFragment.newInstance(it,
      ArrayList(0),
      ArrayList(0),
      height)
      .show(supportFragmentManager, "SHARED EMAIL VIEW")
    when (it?.recommendation) {
      "discovery" -> {
        updateNav(2, true)
        showFeedFragment()
        handlePopups("FED", preferences!!.getBoolean("SHOULD HIDE FEED POPUP", false))
      }
      "magazine" -> showMagazineFragment()
      "FED" -> {
        updateNav(2, true)
        showFeedFragment()
        handlePopups("FED", preferences!!.getBoolean("SHOULD HIDE FEED POPUP", false))
      }
    }
  }
  
  fun openMagazine() = showMagazineFragment()
  
  @SuppressLint("RestrictedApi")
  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    Logger2.log("$TAG onNavigationItemSelected() ${item.title}")
    item.isChecked = true
    when (item.itemId) {
      R.id.navigation_home -> {
        updateNav(0, true)
        showHomeContainerFragment()
      }
      R.id.navigation_discovery -> {
        updateNav(2, true)
        showFeedFragment()
        handlePopups("FED", preferences!!.getBoolean("SHOULD HIDE FEED POPUP", false))
      }
      R.id.navigation_magazine ->
        showMagazineFragment()
      R.id.navigation_profile -> {
        updateNav(3, true)
        showProfileFragment()
        handlePopups("ACC_INFO", preferences!!.getBoolean("SHOULD HIDE ACCOUNT INFO POPUP", false))
      }
    }
    return false
  }
  
  /**
   * Home at its root resets the view model and clears the saved collection. Magazine replaces its
   * fragment with a new instance. Profile with a sub-screen open closes it through setHomeVisible.
   */
  override fun onNavigationItemReselected(item: MenuItem) {
    Logger2.log("$TAG onNavigationItemReselected() ${item.title}")
    when (item.itemId) {
      R.id.navigation_home -> if (atHomeRoot) {
        viewModel.setProfileLoaded(true)
        viewModel.setSavedCollection(null)
      }
      R.id.navigation_magazine ->
        showMagazineFragment()
      R.id.navigation_profile -> if (profileVisible) {
        viewModel.setHomeVisible(true)
      }
      else -> Unit
    }
  }
  
  /**
   * Plays the bounce once; bounceNavInfinite uses the repeating animation, which lasts until
   * clearAnimation.
   */
  private fun bounceNav(view: View) {
    Logger2.log("$TAG bounceNav()")
    val animation = AnimationUtils.loadAnimation(this, R.anim.bounce)
    view.startAnimation(animation)
  }
  
  private fun bounceNavInfinite(view: View) {
    Logger2.log("$TAG bounceNavInfinite()")
    val animation = AnimationUtils.loadAnimation(this, R.anim.bounce_infinite)
    view.startAnimation(animation)
  }
  
  override fun onStart() {
    super.onStart()
    Logger2.log("$TAG onStart()")
    // Calling run() executes the ping on the calling thread before onStart returns; no new thread
    // starts.
    Thread(PingRunnable).run()
  }
  
  override fun onDestroy() {
    Logger2.log("$TAG onDestroy()")
    super.onDestroy()
  }
  
  override fun onStop() {
    super.onStop()
    Logger2.log("$TAG onStop()")
  }
  
  companion object {
    val TAG: String = DashboardActivity::class.java.simpleName
    /**
     * Starts the dashboard and adds "params" only for a non-null flow; handleDeepLinkIntent and
     * initFragments both read that extra.
     */
    @JvmStatic
    fun launch(context: Context, deepLinkAppFlow: DeepLinkAppFlow?) {
      Logger2.log("${this.TAG} launch() $deepLinkAppFlow.toString()")
      val intent = Intent(context, DashboardActivity::class.java)
      when (deepLinkAppFlow) {
        null -> Unit
        else -> intent.putExtra("params", deepLinkAppFlow)
      }
      context.startActivity(intent)
    }
  }
}
