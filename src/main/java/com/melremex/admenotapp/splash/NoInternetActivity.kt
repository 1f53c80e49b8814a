/*
 * Shows an offline screen with a button that opens the system settings, and waits for a cellular
 * or Wi‑Fi network to become available. onCreate registers a ConnectivityCallback built around
 * connectionListener. When the system reports an available network, the listener shows the
 * progress bar, sets RESULT_OK and finishes the activity. onDestroy unregisters the same callback
 * object. Callers start the screen through launchActivity, so they get the result via their
 * ActivityResultLauncher.
 */
package com.melremex.admenotapp.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import com.melremex.admenotapp.R
import com.melremex.admenotapp.customviews.CustomButton
import com.melremex.admenotapp.databinding.ActivityNoInternetBinding
import unnamed.KeyboardUtils
import unnamed.Logger2
import unnamed.MixpanelActivity
import unnamed.ViewIds

class NoInternetActivity : MixpanelActivity() {
    /**
     * Holds the registered callback so that onDestroy can unregister that same instance; null
     * means nothing is registered.
     */
    private var networkCallback: ConnectivityCallback? = null

    private val connectionListener = object : ConnectivityListener {
        override fun onConnected() {
            Logger2.log("$TAG onConnected()")
            // Network callbacks are not delivered on the main thread, so the view change is posted
            // to the UI thread.
            runOnUiThread {
                // Show Loading zone
                findViewById<ProgressBar>(ViewIds.pbar).setVisibility(View.VISIBLE)
            }
            // The result carries no extras; the caller only checks RESULT_OK.
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            // Finish this Activity
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        KeyboardUtils.setStatusBarColor(window, ContextCompat.getColor(this, R.color.colorPrimary))

        val binding = ActivityNoInternetBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        findViewById<CustomButton>(ViewIds.settingsButton).setOnClickListener { startActivity(Intent(Settings.ACTION_SETTINGS)) }
        // Check internet connectivity
        val listener = ConnectivityCallback(connectionListener)
        // If a matching network already exists, ConnectivityManager reports it right after
        // registration, so the screen can close at once.
        listener.register(this)
        networkCallback = listener

    }

    override fun onDestroy() {
        networkCallback?.let {
            val systemService = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            systemService.unregisterNetworkCallback(it)
        }
        // Clearing the field keeps a later pass from unregistering again, which
        // ConnectivityManager rejects for a callback that is not registered.
        networkCallback = null
        super.onDestroy()
    }

    class ConnectivityCallback(private val listener: ConnectivityListener) :
        ConnectivityManager.NetworkCallback() {
        private val request: NetworkRequest

        init {
            Logger2.log("$TAG init()")
            val builder = NetworkRequest.Builder()
            // Several transport types are combined with OR, so either a cellular or a Wi‑Fi
            // network satisfies the request.
            request = builder
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
        }


        fun register(context: Context) {

                val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                systemService.registerNetworkCallback(request, this)

        }

        /**
         * Runs once for each network that matches the request, so connectionListener can be called
         * more than once.
         */
        override fun onAvailable(@NonNull network: Network) {
            Logger2.log("$TAG onAvailable()")
            listener.onConnected()
        }


    }

    interface ConnectivityListener {
        fun onConnected()
    }

    companion object {
        val TAG: String = NoInternetActivity::class.java.simpleName
        /**
         * Static so Java callers can use it without going through the Companion.
         */
        @JvmStatic
        fun launchActivity(activityResultLauncher: ActivityResultLauncher<Intent?>, context: Context) {
            val i = Intent(context, NoInternetActivity::class.java)
            activityResultLauncher.launch(i)
        }
    }
}
