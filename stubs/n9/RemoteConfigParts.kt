// Stand-in for the shrunk remote config pieces MainActivity names: the settings task (a_2), the
// settings and their builder (j_2), the component (n_2), and the continuations it chains (c_2, d_2,
// e_2).
package n9

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.b_2
import java.util.concurrent.Callable
import com.google.firebase.remoteconfig.a_2 as RemoteConfig

/** Stores the settings in the metadata preferences. */
class a_2(private val config: RemoteConfig, private val settings: j_2) : Callable<Any?> {
    override fun call(): Any? {
        config.g.g.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.a).commit()
        return null
    }
}

/** Settings: the minimum fetch interval in seconds (a). */
class j_2(builder: b_2, unused: Any?) {
    @JvmField val a = builder.a

    class b_2 {
        @JvmField var a = com.google.firebase.remoteconfig.internal.c_2.i
    }
}

/** The remote config component; c() is the default instance. */
class n_2(context: Context) {
    private val config by lazy { RemoteConfig(context) }

    fun c() = config
}

/** Drops a fetch result. */
class c_2 : (b_2?) -> Task<Any?> {
    override fun invoke(fetched: b_2?) = Tasks.forResult<Any?>(null)

    companion object {
        @JvmField val a = c_2()
    }
}

/** Drops the stored defaults. */
class e_2 : (b_2) -> Task<Any?> {
    override fun invoke(defaults: b_2) = Tasks.forResult<Any?>(null)

    companion object {
        @JvmField val a = e_2()
    }
}

/** Activates the fetched config when it is newer than the activated one (the shrunk selector 0). */
class d_2(private val config: RemoteConfig, private val which: Int) : (Any?) -> Task<Boolean> {
    override fun invoke(ignored: Any?): Task<Boolean> {
        val fetched = config.d.container
        val activated = config.e.container
        if (fetched == null || (activated != null && !fetched.b.after(activated.b))) return Tasks.forResult(false)
        config.e.c(fetched)
        return Tasks.forResult(true)
    }
}
