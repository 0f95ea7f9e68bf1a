/*
 * Sets up the main screen. Before super.onCreate it obtains Firebase Analytics and the default
 * Remote Config, stores fetch settings and loads in-app defaults from an XML resource. It then
 * chains fetch and activate, with a ConfigCompleteListener tagged 0 for the defaults step and 1
 * for activation. After that it initialises the StartApp SDK, preloads an ad kept in AdsManager,
 * and mounts the Compose content. IronSource is paused and resumed alongside the activity.
 */
package com.brivodex.roarder

import ads.AdsManager
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.AnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.ActivateFetchedConfig
import com.google.firebase.remoteconfig.DiscardFetchResult
import com.google.firebase.remoteconfig.DiscardStoredDefaults
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.StoreConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.FetchIfCacheExpired
import com.ironsource.mediationsdk.IronSource
import com.kawaii.craft.mods.R
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import java.io.IOException
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import ui.ConfigCompleteListener
import ui.MainContent

class MainActivity : ComponentActivity() {

    /**
     * Assigned at the start of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig

    override fun onCreate(bundle: Bundle?) {
        //region Remote Config
        //analytics
        if (AnalyticsHolder.instance == null) {
            // Double-checked creation: the unlocked test skips the lock once the instance exists,
            // and the recheck inside stops two threads from both creating it.
            synchronized(AnalyticsHolder.lock) {
                if (AnalyticsHolder.instance == null) {
                    val app = FirebaseApp.getInstance()
                    app.checkNotDeleted()
                    AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        val firebase = FirebaseApp.getInstance()
        firebase.checkNotDeleted()
        this.remoteConfig = firebase.componentRuntime.get(RemoteConfigComponent::class.java).getDefault()

        //settings
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // Caps fetches at one per hour. The settings are handed to StoreConfigSettings on the
        // Remote Config executor, so they are applied asynchronously.
        settingsBuilder.minimumFetchIntervalInSeconds = 3600L
        val settings = FirebaseRemoteConfigSettings(settingsBuilder, null)
        Tasks.call(remoteConfig.executor, StoreConfigSettings(remoteConfig, settings))

        //setting defaults
        val context = remoteConfig.context
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML.")
            } else {
                val xml = resources.getXml(R.xml.remote_config_defaults)
                // Pull-parser state machine: a start tag sets the current tag, and text under key
                // or value is captured. The closing entry tag then commits the pair. For an entry
                // whose key text is a and value text is b, defaults gets a mapped to b.
                var eventType = xml.eventType
                var tag: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                // A repeated key keeps the last value read.
                                defaults[key] = value
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag.")
                            }
                            // Both are cleared after every entry, so a missing tag in the next
                            // entry cannot reuse the previous entry's text.
                            key = null
                            value = null
                        }
                        // Any end tag clears tag, so text following a closing element is skipped.
                        // Text right after an opening tag other than key or value reaches the
                        // warning branch.
                        tag = null
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        when (tag) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w("FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML.")
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            // Parse errors are logged, not rethrown; entries read before the failure stay in
            // defaults and are still stored below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }
        var defaultsContainer: ConfigContainer? = null
        try {
            defaultsContainer = ConfigContainer(
                JSONObject(defaults),
                ConfigContainer.DEFAULTS_FETCH_TIME,
                JSONArray(),
                JSONObject()
            )
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
        }
        // When no container was built, a task already completed with null is used, so the listener
        // tagged 0 still runs.
        val defaultsTask: Task<*> = if (defaultsContainer == null) {
            Tasks.forResult(null)
        } else {
            remoteConfig.defaultConfigsCache.put(defaultsContainer).onSuccessTask(DiscardStoredDefaults.INSTANCE)
        }
        // Registered with this activity, the listener is removed when the activity stops.
        defaultsTask.addOnCompleteListener(this, ConfigCompleteListener(this, 0))

        //fetch and activate
        val fetchHandler = remoteConfig.fetchHandler
        // Uses the stored minimum fetch interval, falling back to
        // ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS when none is saved.
        val minimumFetchInterval = fetchHandler.metadataClient.preferences.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS)
        // Reads the cached fetch first and lets FetchIfCacheExpired decide on fetching with the
        // stored interval. Activation runs only on success; a failure at any step passes straight
        // to the listener tagged 1.
        fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor, FetchIfCacheExpired(fetchHandler, minimumFetchInterval))
            .onSuccessTask(DiscardFetchResult.INSTANCE)
            .onSuccessTask(remoteConfig.executor, ActivateFetchedConfig(remoteConfig, 0))
            .addOnCompleteListener(this, ConfigCompleteListener(this, 1))
        //endregion
        super.onCreate(bundle)

        //region StartApp
        //Test Ads
        StartAppSDK.setTestAdsEnabled(false)

        //StartApp Sdk init
        StartAppSDK.init(this, resources.getString(R.string.startapp_app_id), false)

        //Disable Splash Ad
        StartAppAd.disableSplash()

        //Creates the StartApp ad
        val startAppAd = StartAppAd(this)

        //keep the ad for later use
        AdsManager.startAppAd = startAppAd

        //Loading Ad
        startAppAd.loadAd()
        //endregion

        val content = MainContent.content
        // When the content view's first child is already a ComposeView, its content is replaced
        // instead of adding a second view.
        val childAt = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val existingView = childAt as? ComposeView
        if (existingView != null) {
            existingView.setParentCompositionContext(null)
            existingView.setContent(content)
        } else {
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val decorView = window.decorView
            // register this activity as the view tree owners where none are set yet
            if (decorView.findViewTreeLifecycleOwner() == null) {
                decorView.setTag(R.id.view_tree_lifecycle_owner, this)
            }
            if (decorView.findViewTreeViewModelStoreOwner() == null) {
                decorView.setTag(R.id.view_tree_view_model_store_owner, this)
            }
            if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                decorView.setTag(R.id.view_tree_saved_state_registry_owner, this)
            }
            // The owner tags are set on the decor view before setContentView attaches the
            // ComposeView, because it looks them up from the view tree when attached.
            setContentView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onPause() {
        super.onPause()
        // IronSource pause and resume each run after the activity's own super call.
        IronSource.onPause(this)
    }

    override fun onResume() {

        super.onResume()
        IronSource.onResume(this)
    }

    companion object {
        const val defaultValue = 0
    }
}
