/*
 * Shows a screen that tells the user how to exempt the app from the device maker's background
 * restrictions, with text chosen by the current device brand. onCreate binds the views, then
 * setUiFor picks a brand-specific setup method. Each setup method fills in or hides the hint
 * sections and can wire the settings button through setupButtonAction. That method falls back to
 * the system app-details page when the vendor screen can't be resolved. Every exit path (Done,
 * back, an activity result, or a brand needing no hint) goes through onWhitelistingFinished, which
 * posts a WhitelistingFinishedEvent on the default EventBus and finishes the activity.
 */
package com.dranetec.sdk.permissions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.dranetec.sdk.R
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.utils.openUrl
import org.greenrobot.eventbus.EventBus

internal class WhitelistingActivity : Activity() {

    /**
     * All view fields are assigned in onCreate after setContentView; reading one earlier throws
     * UninitializedPropertyAccessException, so setUiFor must run only after binding.
     */
    private lateinit var settingsTitle: TextView
    private lateinit var autostartSection: View
    private lateinit var autostartHeader: TextView
    private lateinit var autostartText: TextView
    private lateinit var batteryManagerSection: View
    private lateinit var batteryManagerHeader: TextView
    private lateinit var batteryManagerText: TextView
    private lateinit var lockAppSection: View
    private lateinit var lockAppText: TextView
    private lateinit var buttonDone: Button
    private lateinit var buttonSettings: Button

    // Cached app name
    private val appName: CharSequence by lazy {
        // Evaluated once on first read, so a setup method that passes appName several times
        // triggers a single package-manager lookup.
        packageManager.getApplicationLabel(
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HTLogger.d(TAG, "onCreate")
        // The layout must be inflated before the findViewById calls below, or they would find no
        // views to bind.
        setContentView(R.layout.ht_whitelisting_activity)
        buttonDone = findViewById(R.id.ht_whitelisting_button_done)
        buttonSettings = findViewById(R.id.ht_whitelisting_button_settings)
        settingsTitle = findViewById(R.id.ht_whitelist_setting_title)
        autostartSection = findViewById(R.id.ht_autostart_section)
        autostartHeader = findViewById(R.id.ht_autostsart_header)
        autostartText = findViewById(R.id.ht_autostart_text)
        batteryManagerSection = findViewById(R.id.ht_battery_manager_section)
        batteryManagerHeader = findViewById(R.id.ht_battery_manager_header)
        batteryManagerText = findViewById(R.id.ht_battery_manager_text)
        lockAppSection = findViewById(R.id.ht_lock_app_section)
        lockAppText = findViewById(R.id.ht_lock_app_text)
        HTLogger.d(TAG, "Showing hint for brand ${Brand.ofCurrentDevice}")
        setUiFor(Brand.ofCurrentDevice)
    }

    /**
     * Four brands get dedicated setups. Any other brand gets the generic hint if it is listed in
     * NEED_WHITELISTING; otherwise the activity finishes at once with againMode false. The web
     * button and the Done listener are configured in every case.
     */
    private fun setUiFor(brand: Brand) {
        when (brand) {
            Brand.Samsung -> setUpForSamsung()
            Brand.Huawei -> setUpForHuawei()
            Brand.Xiaomi -> setUpForXiaomi()
            Brand.OnePlus -> setUpForOnePlus()
            else -> if (WhitelistingStep.NEED_WHITELISTING.contains(brand)) {
                setUpForOther(brand.name)
            } else {
                // Nothing to show
                onWhitelistingFinished(againMode = false)
            }
        }
        val visitWebButton: View = findViewById(R.id.ht_bDontkillmyapp)
        // The link button appears only when the brand supplies a suffix, which becomes the path of
        // the opened page.
        if (brand.dontKillMyAppSuffix != null) {
            visitWebButton.visibility = View.VISIBLE
            visitWebButton.setOnClickListener {
                openUrl(
                    "https://dontkillmyapp.com/${brand.dontKillMyAppSuffix}#user-solution-title"
                )
            }
        } else {
            visitWebButton.visibility = View.GONE
        }
        buttonDone.setOnClickListener {
            // Done reports with the default againMode of true.
            onWhitelistingFinished()
        }
    }

    /**
     * Fills all three hint sections and keeps them visible; the autostart text receives appName
     * three times.
     */
    private fun setUpForHuawei() {
        settingsTitle.text = getString(R.string.ht_whitelist_settings_title_huawei)
        autostartText.text = getString(
            R.string.ht_whitelist_setting_auto_start_emui,
            appName,
            appName,
            appName
        )
        batteryManagerText.text = getString(R.string.ht_whitelist_setting_power_manager_emui, appName)
        lockAppText.text = getString(R.string.ht_whitelist_setting_app_lock_emui, appName)

        setupButtonAction(
            "com.huawei.systemmanager",
            "com.huawei.systemmanager.optimize.process.ProtectActivity"
        )
    }

    /**
     * The only setup that also replaces both section headers; the other brands keep the headers
     * from the layout.
     */
    private fun setUpForOnePlus() {
        settingsTitle.text = getString(R.string.ht_whitelist_settings_title_oneplus)

        autostartHeader.text = getString(R.string.ht_whitelist_setting_autostart_header_oneplus)
        autostartText.text = getString(
            R.string.ht_whitelist_setting_auto_start_oneplus,
            appName
        )
        batteryManagerHeader.text =
            getString(R.string.ht_whitelist_setting_battery_manager_header_oneplus)
        // This battery text takes no format arguments, unlike the other brands' versions.
        batteryManagerText.text = getString(R.string.ht_whitelist_setting_power_manager_oneplus)
        lockAppText.text =
            getString(R.string.ht_whitelist_setting_app_lock_oneplus, appName)

        setupButtonAction(
            "com.oneplus.security",
            "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"
        )

    }

    private fun setUpForXiaomi() {
        settingsTitle.text = getString(R.string.ht_whitelist_settings_title_xiaomi)
        autostartText.text = getString(R.string.ht_whitelist_setting_auto_start_miui, appName)
        batteryManagerText.text =
            getString(R.string.ht_whitelist_setting_power_manager_miui, appName)
        lockAppText.text = getString(R.string.ht_whitelist_setting_app_lock_miui, appName)

        setupButtonAction(
            "com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity"
        )

    }

    /**
     * Leaves only the battery-manager section visible, hiding the autostart and app-lock hints.
     */
    private fun setUpForSamsung() {
        settingsTitle.text = getString(R.string.ht_whitelist_settings_title_samsung)

        autostartSection.visibility = View.GONE

        batteryManagerText.text = getString(
            R.string.ht_whitelist_setting_power_manager_samsung,
            appName,
            appName
        )

        lockAppSection.visibility = View.GONE

        setupButtonAction(
            SAMSUNG_PACKAGE,
            "com.samsung.android.sm.battery.ui.setting.BatterySettingsActivity"
        )
    }

    @SuppressLint("DefaultLocale")
    private fun setUpForOther(brandName: String) {
        // capitalize uppercases only the first character, so "abc" becomes "Abc" and the rest of
        // the name is unchanged.
        settingsTitle.text = getString(R.string.ht_whitelist_settings_title_other, brandName.capitalize())

        // With all sections and the settings button hidden, only the title, the Done button and
        // possibly the link button remain.
        autostartSection.visibility = View.GONE
        batteryManagerSection.visibility = View.GONE
        lockAppSection.visibility = View.GONE
        buttonSettings.visibility = View.GONE
    }


    // Leaving with the back button reports as Done does
    override fun onBackPressed() {
        onWhitelistingFinished()
    }

    // Any result from the opened settings screen finishes whitelisting
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        HTLogger.d(TAG, "onActivityResult for code $requestCode")
        onWhitelistingFinished()
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun setupButtonAction(packageName: String, componentName: String) {
        // Targets an exact activity of another package, so it launches only if that component
        // exists on the device.
        val specificIntent = Intent().apply {
            component = ComponentName(
                packageName,
                componentName
            )
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val packManager = packageManager
        // Check if the phone has the app for device specific settings, otherwise use settings of app
        val resInfo = packManager.queryIntentActivities(
            specificIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        HTLogger.d(TAG, "Resolved handlers $resInfo")
        // An empty result (for example, on a device without this vendor package) sends the button
        // to the app's own system details page instead.
        val intentActual = if (resInfo.isEmpty()) {
            getAppSettingsIntent(this)
        } else {
            specificIntent
        }
        buttonSettings.setOnClickListener {
            // Catching Throwable covers any failure to launch the chosen screen. The button is
            // then disabled, so later taps can't retry.
            try {
                startActivity(intentActual)
            } catch (t: Throwable) {
                HTLogger.w(TAG, "Failed to navigate to the settings $t")
                Toast.makeText(this, "Can't navigate to whitelisting pp", Toast.LENGTH_LONG).show()
                buttonSettings.isEnabled = false
            }
        }
    }

    /**
     * Only the no-hint path passes false. The event is posted before finish, so subscribers hear
     * about it while this activity is still finishing.
     */
    private fun onWhitelistingFinished(againMode: Boolean = true) {
        HTLogger.d(TAG, "onWhitelistingFinished")
        EventBus.getDefault().post(
            WhitelistingFinishedEvent(againMode)
        )
        finish()
    }

    private fun getAppSettingsIntent(ctx: Context): Intent {
        // Opens the system details page of ctx's package, identified by a package-scheme URI built
        // from the package name.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.data = Uri.fromParts("package", ctx.packageName, null)
        return intent
    }

    companion object {
        const val TAG = "WhitelistingAct"

        /**
         * Each package/component pair holds the same values that the matching setup method passes
         * to setupButtonAction.
         */
        const val SAMSUNG_PACKAGE = "com.samsung.android.lool"
        const val SAMSUNG_COMPONENT = "com.samsung.android.sm.battery.ui.setting.BatterySettingsActivity"
        const val XIAOMI_PACKAGE = "com.miui.securitycenter"
        const val XIAOMI_COMPONENT = "com.miui.permcenter.autostart.AutoStartManagementActivity"

        const val ONEPLUS_PACKAGE = "com.oneplus.security"
        const val ONEPLUS_COMPONENT = "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"

        const val HUAWEI_PACKAGE = "com.huawei.systemmanager"
        const val HUAWEI_COMPONENT = "com.huawei.systemmanager.optimize.process.ProtectActivity"

    }
}
