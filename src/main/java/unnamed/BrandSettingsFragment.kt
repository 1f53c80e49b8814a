/*
 * Bottom sheet for one brand's settings: three push-notification switches, an auto-read day
 * counter, and unsubscribe and delete actions. Every read and write goes through the
 * activity-scoped MailViewModel, whose calls return observables that the fragment watches for
 * results. The switch listeners are attached only after the loaded settings are applied, and the
 * text watcher only after the loaded day count is shown, so neither initial load sends an update.
 * Day changes are debounced: each edit cancels the pending timer and schedules a new one. On
 * dismiss and on the close button, the brand id and the last edited day count go to closeSettings.
 */
package unnamed

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.melremex.admenotapp.R
import com.melremex.admenotapp.customviews.CustomEditText
import com.melremex.admenotapp.customviews.CustomTextView
import com.melremex.admenotapp.data.CustomResponse
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands
import com.melremex.admenotapp.data.adboxbrand.AdBoxUnsubscribe
import com.melremex.admenotapp.data.adboxbrand.NotificationSettings
import com.melremex.admenotapp.data.cache.MyWorker
import com.melremex.admenotapp.data.profile.UserProfile
import com.melremex.admenotapp.databinding.FragmentSettingsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as RoundCornerDialog
import io.intercom.android.sdk.Intercom
import java.util.Timer
import java.util.TimerTask

class BrandSettingsFragment() : InjectableFragment(),
    OnClickListener, OnCheckedChangeListener {
    // Kept in the arguments, so the system can recreate the sheet with the no-argument constructor.
    constructor(brand: AdBoxBrands) : this() {
        arguments = Bundle().apply { putParcelable("brand", brand) }
    }
    /**
     * Read again from the arguments on every access; the !! throws if the fragment was created
     * without a brand.
     */
    private val brand: AdBoxBrands get() = requireArguments().getParcelable("brand")!!

    companion object {
        /**
         * Used as the prefix of every log line in this class.
         */
        val TAG: String = BrandSettingsFragment::class.java.simpleName
    }

    /**
     * Null until onViewCreated; every later use dereferences it with !!.
     */
    private var viewModel: MailViewModel? = null
    private lateinit var binding: FragmentSettingsBinding
    /**
     * Null until the first fetch delivers settings; onCheckedChanged ignores toggles while it is
     * null, and the switch updates change this same object before it is sent.
     */
    private var notificationSettings: NotificationSettings? = null
    /**
     * Stays -1 unless the user changes the count after the watcher is attached, so closeSettings
     * receives -1 when the count was never edited.
     */
    private var noOfDays: Int = -1
    /**
     * A cancelled java.util.Timer cannot schedule again, so afterTextChanged replaces it before
     * each schedule.
     */
    private lateinit var timer: Timer

    /**
     * Supplies the style used for the bottom sheet dialog created below.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetRoundCorneredDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return RoundCornerDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reports the same pair as the close button before the dialog is torn down; viewModel must
     * already be set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel!!.closeSettings(Pair(brand.id, noOfDays))
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.log("$TAG onViewCreated() $brand")
        // Scoped to the activity, so the same instance is shared with the host activity and its
        // other fragments.
        viewModel = ViewModelProvider(requireActivity()).get(MailViewModel::class.java)

        // Created before the watcher can run, because onTextChanged cancels this field
        // unconditionally.
        timer = Timer()
        fetchNotificationSettings2()

        requireView().findViewById<CustomTextView>(R.id.unsubscribe_tv).apply {
            text = DateFormatter.fromHtml(getString(R.string.text_unsubscribe))
            setOnClickListener(this@BrandSettingsFragment)
        }

        requireView().findViewById<CustomTextView>(R.id.delete_tv).apply {
            text = DateFormatter.fromHtml(getString(R.string.text_delete_brand))
            setOnClickListener(this@BrandSettingsFragment)
        }

        requireView().findViewById<ImageButton>(R.id.close_settings_btn).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.increment_day_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.decrement_day_tv).setOnClickListener(this)

        requireView().findViewById<CustomEditText>(R.id.noofday_tv).apply {
            // Disabled so the count changes only through the increment and decrement buttons,
            // which keep it within 3 to 21.
            isFocusable = false
            isClickable = false
            isEnabled = false
        }

        fetchAutoReadDays()

        // Logged each time the view is created, including on recreation.
        Intercom.client().logEvent(getString(R.string.brand_settings))
    }

    /**
     * Runs on any emission, whatever it contains: it hides the spinner and finishes the activity
     * with RESULT_OK and "toFrag"="HOM" for the caller.
     */
    private fun deleteBrand() {
        val unsubscribe = AdBoxUnsubscribe(brand.id, getUserProfile(), brand)
        viewModel!!.deleteBrand(unsubscribe).observe(this, Observer {
            Logger2.log("$TAG onChanged() DELETE " + it)
            requireView().findViewById<ProgressBar>(R.id.delete_pb)!!.visibility = View.GONE

            val intent = Intent()
            intent.putExtra("toFrag", "HOM")
            requireActivity().setResult(RESULT_OK, intent)
            requireActivity().finish()
        })
    }

    /**
     * On any emission, it broadcasts the unsubscribe event so brand lists can refresh, then hides
     * the spinner.
     */
    private fun unsubscribeBrand() {
        val unsubscribe = AdBoxUnsubscribe(brand.id, getUserProfile(), brand)
        viewModel!!.unsubscribeBrand(unsubscribe).observe(this, Observer {
            Logger2.log("$TAG onChanged() UNSUBSCRIBED $it")
            sendBrandUnsubEvent()
            requireView().findViewById<ProgressBar>(R.id.unsubscribe_pb)!!.visibility = View.GONE
        })
    }

    private fun fetchAutoReadDays() {
        // A null result shows an error but still attaches the watcher. The watcher is added after
        // setDayText so the initial value does not start an update.
        viewModel!!.fetchAutoReadDays(brand.id).observe(viewLifecycleOwner, Observer {
            if (isAdded) {
                if (it != null) {
                    setDayText(it.autoReadDays)
                } else {
                    Logger2.showMessage(context, getString(R.string.error_some_error_occured))
                }
                requireView().findViewById<CustomEditText>(R.id.noofday_tv).addTextChangedListener(textWatcher)
            }
        })
    }

    private fun fetchNotificationSettings2() {
        // Null emissions are ignored. The switch values are set from the loaded settings before
        // the listeners are attached, so loading does not trigger onCheckedChanged.
        viewModel!!.fetchNotificationSettings(brand.id).observe(this, Observer<NotificationSettings> {
            it?.let {
                Logger2.log("$TAG fetchNotificationSettings() $it")
                this.notificationSettings = it
                refreshSwitches()

                requireView().findViewById<SwitchCompat>(R.id.marketing_switch).setOnCheckedChangeListener(this)
                requireView().findViewById<SwitchCompat>(R.id.shipments_switch).setOnCheckedChangeListener(this)
                requireView().findViewById<SwitchCompat>(R.id.receipts_switch).setOnCheckedChangeListener(this)
            }
        })
    }

    private fun getUserProfile(): UserProfile {
        // Returns the locally stored profile directly from the DAO; it is sent with each
        // unsubscribe or delete request.
        return DatabaseProvider.getInstance(activity).getDatabase(activity).userProfileDao().fetch()
    }

    private fun sendBrandUnsubEvent() {
        val bundle = Bundle()
        bundle.putBoolean("refresh_brands", true)
        val intent = Intent("brandUnsubEvent")
        intent.putExtras(bundle)
        // Sent through LocalBroadcastManager, so only receivers in this process get it.
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
    }

    /**
     * On failure the switch is flipped back and the cached flag gets the opposite of isOn; on
     * success it keeps isOn. For example, turning marketing on (switch 0, isOn true) with a failed
     * response shows the message, returns the switch to off and sets
     * pushNotificationsMarketingEnabled to false. Codes 0, 1 and 2 match those passed from
     * onCheckedChanged.
     */
    private fun handleNotificationSwitch2(it: CustomResponse, switch: Int, isOn: Boolean, buttonView: CompoundButton) {
        Logger2.log("$TAG handleNotificationSwitch() $switch $isOn")

        val isOnI = if (!it.isSuccessful) { //not successful
            revertSwitch(buttonView, isOn, it.message)
            !isOn
        } else {
            isOn
        }

        when (switch) {
            0 -> {
                notificationSettings!!.apply {
                    pushNotificationsMarketingEnabled = isOnI
                }
            }
            1 -> {
                notificationSettings!!.apply {
                    pushNotificationsShippingEnabled = isOnI
                }
            }
            2 -> {
                notificationSettings!!.apply {
                    pushNotificationsReceiptEnabled = isOnI
                }
            }
        }
    }

    private fun revertSwitch(buttonView: CompoundButton, isChecked: Boolean, message: String) {
        Logger2.showMessage(requireContext(), message)

        // The listener is detached while the switch is reset, so the revert does not call
        // onCheckedChanged and send another update.
        buttonView.setOnCheckedChangeListener(null)
        buttonView.isChecked = !isChecked
        buttonView.setOnCheckedChangeListener(this)
    }

    /**
     * Reuses the unsubscribe layout but replaces its title and message. Cancel closes after a 500
     * ms delay; OK closes at once, shows the spinner and starts the delete.
     */
    private fun showDeleteDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val viewGroup: ViewGroup = requireActivity().findViewById(android.R.id.content)
        val dialogView: View = LayoutInflater.from(activity).inflate(R.layout.unsub_dialog, viewGroup, false)

        val titleTv = dialogView.findViewById<TextView>(R.id.title_tv)
        titleTv.text = getString(R.string.title_remove_brand)
        val msgTv = dialogView.findViewById<TextView>(R.id.msg_tv)
        msgTv.text = getString(R.string.msg_remove_msg)

        builder.setView(dialogView)
        val dialog: AlertDialog = builder.create()
        dialog.show()
        dialogView.findViewById<View>(R.id.cancel_btn).setOnClickListener(DismissAfterDelayClickListener(dialog))
        dialogView.findViewById<View>(R.id.ok_btn).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                dialog.dismiss()
                requireView().findViewById<ProgressBar>(R.id.delete_pb)!!.visibility = View.VISIBLE
                deleteBrand()
            }
        })
    }

    /**
     * Keeps the layout's own title and message; otherwise it follows the same cancel and OK flow
     * as the delete dialog.
     */
    private fun showUnsubscribeDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val viewGroup: ViewGroup = requireActivity().findViewById(android.R.id.content)
        val dialogView: View = LayoutInflater.from(activity).inflate(R.layout.unsub_dialog, viewGroup, false)

        builder.setView(dialogView)
        val dialog: AlertDialog = builder.create()
        dialog.show()
        dialogView.findViewById<View>(R.id.cancel_btn).setOnClickListener(DismissUnsubscribeDialogClickListener(dialog))
        dialogView.findViewById<View>(R.id.ok_btn).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                dialog.dismiss()
                requireView().findViewById<ProgressBar>(R.id.unsubscribe_pb)!!.visibility = View.VISIBLE
                unsubscribeBrand()
            }
        })
    }

    /**
     * Steps by one within 3 to 21. For example, 10 up gives 11, 21 up stays 21 and 3 down stays 3;
     * an empty field does nothing.
     */
    private fun updateDayView2(up: Boolean) {
        val et = requireView().findViewById<CustomEditText>(R.id.noofday_tv)
        val noOfDaysS = et.text.toString().trim()

        if (noOfDaysS.isNotEmpty()) {
            val noOfDays = Integer.parseInt(noOfDaysS)
            Logger2.log("$TAG updateDayView() $up : $noOfDays")
            // Once the watcher is attached, this setText starts the debounced server update.
            requireView().findViewById<CustomEditText>(R.id.noofday_tv).setText(
                if (up && noOfDays < 21) {
                    (noOfDays + 1).toString()
                } else if (!up && noOfDays > 3) {
                    (noOfDays - 1).toString()
                } else {
                    noOfDays.toString()
                }
            )
        }
    }

    private fun setDayText(noOfDays: Int) {
        requireView().findViewById<CustomEditText>(R.id.noofday_tv).setText(noOfDays.toString())
    }

    // Sends the new day count to the server one second after the last change
    private val textWatcher: TextWatcher = object : TextWatcher {
        // The text is parsed into noOfDays right away. The request is sent after 1000 ms on the
        // timer thread and then moved to the UI thread, where observe must be called.
        override fun afterTextChanged(s: Editable?) {
            val days = s.toString()
            noOfDays = Integer.parseInt(days)
            timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    Logger2.log("$TAG afterTextChanged() $s")
                    if (days.isNotEmpty()) {
                        activity?.runOnUiThread {
                            // Sends the noOfDays field as it is when the timer fires, which is the
                            // latest value, because newer edits cancel older timers.
                            viewModel!!.updateAutoReadDays(brand.id, noOfDays).observe(viewLifecycleOwner, Observer {
                                if (it.isSuccessful) {
                                    Logger2.log("$TAG afterTextChanged() $it")
                                    // On success the day count is converted to a duration, which
                                    // starts this brand's auto-mark-read worker and is stored in
                                    // the view model with the day count.
                                    val autoReadDays = DateFormatter.daysToDuration(Integer.valueOf(s.toString()))
                                    MyWorker.startBrandSpecificAutoMarkReadWorker(context, brand.id, autoReadDays)

                                    viewModel!!.setAutoReadDuration(autoReadDays)
                                    viewModel!!.setAutoReadDays(Integer.valueOf(s.toString()))
                                } else {
                                    Logger2.showMessage(context, it.message)
                                }
                            })
                        }
                    }
                }
            }, 1000)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Runs before afterTextChanged, so a pending send is dropped. Tapping 5→6→7 within one
        // second sends only 7.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            timer.cancel()
        }
    }

    /**
     * Sends the whole settings object, which onCheckedChanged has already changed optimistically;
     * the response decides whether that change is kept.
     */
    private fun updateNotificationSetting(type: Int, isChecked: Boolean, buttonView: CompoundButton) {
        viewModel!!.updateNotificationSettings(notificationSettings).observe(this, Observer {
            handleNotificationSwitch2(it, type, isChecked, buttonView)
        })
    }

    private fun refreshSwitches() {
        requireView().findViewById<SwitchCompat>(R.id.marketing_switch).isChecked = notificationSettings!!.pushNotificationsMarketingEnabled
        requireView().findViewById<SwitchCompat>(R.id.shipments_switch).isChecked = notificationSettings!!.pushNotificationsShippingEnabled
        requireView().findViewById<SwitchCompat>(R.id.receipts_switch).isChecked = notificationSettings!!.pushNotificationsReceiptEnabled
    }

    /**
     * Updates the cached flag before sending, so the request carries the new value; the code 0, 1
     * or 2 tells handleNotificationSwitch2 which flag to settle.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.marketing_switch -> {
                notificationSettings?.apply {
                    pushNotificationsMarketingEnabled = isChecked
                    updateNotificationSetting(0, isChecked, buttonView)
                }
            }
            R.id.shipments_switch -> {
                notificationSettings?.apply {
                    pushNotificationsShippingEnabled = isChecked
                    updateNotificationSetting(1, isChecked, buttonView)
                }
            }
            R.id.receipts_switch -> {
                notificationSettings?.apply {
                    pushNotificationsReceiptEnabled = isChecked
                    updateNotificationSetting(2, isChecked, buttonView)
                }
            }
            else -> throw NullPointerException()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.close_settings_btn -> {
                // Reports the same pair as onDismiss, without dismissing the sheet here.
                viewModel!!.closeSettings(Pair(brand.id, noOfDays))
            }
            R.id.delete_tv -> {
                showDeleteDialog()
            }
            R.id.unsubscribe_tv -> {
                showUnsubscribeDialog()
            }
            R.id.increment_day_tv -> {
                updateDayView2(true)
            }
            R.id.decrement_day_tv -> {
                updateDayView2(false)
            }
            else -> throw NullPointerException()
        }
    }

    /**
     * Handler() binds to the calling thread's looper, which is the UI thread for click callbacks,
     * and dismisses the dialog 500 ms after the tap.
     */
    class DismissAfterDelayClickListener(private val dialog: AlertDialog) : OnClickListener {
        override fun onClick(view: View?) {
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    dialog.dismiss()
                }
            }, 500)
        }
    }

    /**
     * Same delayed dismissal as DismissAfterDelayClickListener; the unsubscribe dialog uses it for
     * its cancel button.
     */
    class DismissUnsubscribeDialogClickListener(private val dialog: AlertDialog) : OnClickListener {
        override fun onClick(view: View?) {
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    dialog.dismiss()
                }
            }, 500)
        }
    }
}
