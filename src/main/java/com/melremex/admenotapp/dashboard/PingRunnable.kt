/*
 * Lets CustomEventsForSentry.pingServer be passed to a Thread, as DashboardActivity.onStart does.
 */
package com.melremex.admenotapp.dashboard

import com.melremex.admenotapp.data.logs.CustomEventsForSentry

object PingRunnable : Runnable {
  override fun run() {
    CustomEventsForSentry.pingServer()
  }
}
