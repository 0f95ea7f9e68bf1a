/*
 * A Volley GET request that decodes the response body with Gson into the given class and hands the
 * object to the listener. Volley runs parseNetworkResponse on a worker thread and passes its
 * success value to deliverResponse.
 */
package network

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.nio.charset.Charset
import w4.RequestQueue

/**
 * A GET request whose body Gson parses into [clazz]. App.kt adds it to its queue by hand.
 */
class GsonRequest<T>(
    url: String,
    private val clazz: Class<T>,
    private val headers: MutableMap<String, String>?,
    private val listener: Response.Listener<T>,
    errorListener: Response.ErrorListener
) : Request<T>(Method.GET, url, errorListener) {

    /** The queue the request was added to. */
    @JvmField
    var requestQueue: RequestQueue? = null

    /**
     * Null headers fall back to Volley's defaults.
     */
    override fun getHeaders(): MutableMap<String, String> = headers ?: super.getHeaders()

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> = try {
        // The charset comes from the Content-Type header, or is UTF-8 when the header names none.
        val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8"))
        val parsed = Gson().fromJson(String(response.data, charset), clazz)
        // The cache entry is built from the response headers, so Volley can cache the parsed
        // result.
        Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response))
    } catch (e: JsonSyntaxException) {
        // Malformed JSON becomes a ParseError, which goes to the error listener.
        Response.error(ParseError(e))
    }

    override fun deliverResponse(response: T) = listener.onResponse(response)
}
