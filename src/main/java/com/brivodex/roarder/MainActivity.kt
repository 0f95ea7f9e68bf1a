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
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.a_2
import com.ironsource.mediationsdk.IronSource
import com.kawaii.craft.mods.R
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import java.io.IOException
import java.util.HashMap
import n9.d_2
import n9.e_2
import n9.j_2
import n9.n_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import ui.ConfigCompleteListener
import ui.MainContent

class MainActivity : ComponentActivity() {

    lateinit var remoteConfig: a_2

    /**
     * Remote config is set up before super.onCreate.
     */
    override fun onCreate(bundle: Bundle?) {
        //region Remote Config
        //analytics
        if (a9.a_2.a == null) {
            synchronized(a9.a_2.b) {
                if (a9.a_2.a == null) {
                    val app = com.google.firebase.a_2.b()
                    app.a()
                    a9.a_2.a = FirebaseAnalytics.getInstance(app.a)
                }
            }
        }
        val firebase = com.google.firebase.a_2.b()
        firebase.a()
        this.remoteConfig = firebase.d.a(n_2::class.java).c()

        //settings
        val settingsBuilder = j_2.b_2()
        settingsBuilder.a = 3600L
        val settings = j_2(settingsBuilder, null)
        val settingsConfig = this.remoteConfig
        Tasks.call(settingsConfig.c, n9.a_2(settingsConfig, settings))

        //setting defaults
        val defaultsConfig = this.remoteConfig
        val context = defaultsConfig.a
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML.")
            } else {
                val xml = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xml.eventType
                var tag: String? = null
                var key: String? = null
                var value: String? = null
                // XmlPullParser events: 1 is END_DOCUMENT, 2 is START_TAG, 3 is END_TAG, 4 is
                // TEXT.
                while (eventType != 1) {
                    if (eventType == 2) {
                        tag = xml.name
                    } else if (eventType == 3) {
                        if (xml.name == "entry") {
                            // A pair is stored only when both key and value were seen. Both reset
                            // after every entry, so a partial entry cannot leak into the next one.
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag.")
                            }
                            key = null
                            value = null
                        }
                        // Clearing the tag on every end tag keeps text between tags from being
                        // taken as a key or value.
                        tag = null
                    } else if (eventType == 4 && tag != null) {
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
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }
        var defaultsContainer: com.google.firebase.remoteconfig.internal.b_2? = null
        try {
            defaultsContainer = com.google.firebase.remoteconfig.internal.b_2(
                JSONObject(defaults),
                com.google.firebase.remoteconfig.internal.b_2.f,
                JSONArray(),
                JSONObject()
            )
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
        }
        // If the container could not be built, an already completed task is used so listener 0
        // still runs.
        val defaultsTask: Task<*> = if (defaultsContainer == null) {
            Tasks.forResult(null)
        } else {
            defaultsConfig.f.c(defaultsContainer).onSuccessTask(e_2.a)
        }
        defaultsTask.addOnCompleteListener(this, ConfigCompleteListener(this, 0))

        //fetch and activate
        val fetchConfig = this.remoteConfig
        val fetchHandler = fetchConfig.g
        // Uses the stored minimum fetch interval, falling back to c_2.i when none is saved.
        val minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.c_2.i)
        fetchHandler.e.b().continueWithTask(fetchHandler.c, o9.c_2(fetchHandler, minimumFetchInterval))
            .onSuccessTask(n9.c_2.a)
            .onSuccessTask(fetchConfig.c, d_2(fetchConfig, 0))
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
        // An existing compose view is reused and its content replaced, so no second view is added.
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
            // Owners are tagged before setContentView so the composition finds them when the view
            // attaches.
            setContentView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * IronSource is paused and resumed together with the activity.
     */
    override fun onPause() {
        super.onPause()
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
