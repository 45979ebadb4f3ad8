/*
 * Top-level helpers for an account and membership flow. createApiService builds a Retrofit PayApi
 * whose cookie jar keeps cookies as JSON in user_info_pref; login, sendVerifyCode and fetchConfig
 * enqueue calls on it, report the outcome to the caller's callback, then show a dialog. Successful
 * login and fetchConfig responses go through saveExpireTime, whose saved server time and uptime
 * anchor let isTokenValid estimate server time without the device wall clock. getHeytapOuid needs
 * sdkInitialized set first and must run off the main thread. Other helpers read vendor device ids,
 * hash with MD5, convert between dp and px, and suspend on Retrofit calls.
 */
@file:JvmName("AdUtils")

package app.dialog.style

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowInsets
import androidx.appcompat.app.AlertDialog
import app.core.SmartConfig
import b.e.a.e.c.a.o1.api.BaseResponse
import b.e.a.e.c.a.o1.api.LoginCallback
import b.e.a.e.c.a.o1.api.LoginResponse
import b.e.a.e.c.a.o1.api.NoOpClickListener
import b.e.a.e.c.a.o1.api.PayApi
import b.e.a.e.c.a.o1.api.PayInfoCallback
import b.e.a.e.c.a.o1.api.PayInfoResponse
import b.e.a.e.c.a.o1.api.SmsCodeCallback
import b.e.a.e.c.a.o1.api.SmsCodeResponse
import b.e.a.e.c.a.o1.api.WifiSettingsClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sellapk.dogsound.R
import oaid.sdk.heytap.openid.client.OpenIdHelper
import oaid.sdk.vivo.identifier.client.VivoOaidHelper
import oaid.sdk.vivo.identifier.client.VivoOaidObserver
import java.security.MessageDigest
import java.util.ArrayList
import kotlin.KotlinNullPointerException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * getHeytapOuid throws until this is true.
 */
@JvmField
var sdkInitialized = false // SDK是否初始化完成
@JvmField
var pendingInit = false

/**
 * A null response is treated as a network error; an unsuccessful one shows the server's msg with a
 * plain OK button; a successful one shows nothing. activity is force-unwrapped, so it must be
 * non-null whenever a dialog is shown.
 */
fun showDialog(activity: Activity?, response: BaseResponse?) {
    if (response == null) {
        showNetworkError(activity)
    } else if (!response.isSuccess) {
        val builder = AlertDialog.Builder(activity!!)
        builder.setMessage(response.msg)
        builder.setPositiveButton(
            android.R.string.ok,
            NoOpClickListener.INSTANCE
        )
        builder.create().show()
    }
}

/**
 * Returns null when the helper reports no support. If the cached value is null, it initializes the
 * helper, registers a content observer and reads the value once more without waiting, so the
 * second read can still be null.
 */
fun getVivoOaid(context: Context?): String? {
    val vivoOaidHelper = VivoOaidHelper.getInstance(context)
    var oaid: String? = null
    if (VivoOaidHelper.isSupported) {
        oaid = VivoOaidHelper.oaid
        if (oaid == null) {
            vivoOaidHelper.init(0, null)
            // The null check keeps repeated calls from stacking observers on the same URI.
            if (VivoOaidHelper.observer == null) {
                val vivoAppContext = VivoOaidHelper.appContext
                // 新建VivoOaidObserver并注册
                VivoOaidHelper.observer = VivoOaidObserver(VivoOaidHelper.handler, 0, null)
                vivoAppContext.contentResolver.registerContentObserver(
                    Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                    true,
                    VivoOaidHelper.observer
                )
            }
            // 重新获取oaid
            oaid = VivoOaidHelper.oaid
        }
    }
    return oaid
}

/**
 * Binds the vendor identity service on first use, waits up to 3 seconds for it, then asks the
 * connector for "OUID". It returns an empty string when binding fails, when the service is still
 * null after the wait, or when the remote call throws. The whole lookup holds the connector's
 * monitor, so concurrent callers run one at a time.
 */
fun getHeytapOuid(context: Context): String? {
    if (!sdkInitialized) {
        throw RuntimeException("SDK Need Init First!")
    }
    val connector = OpenIdHelper.Connector.Holder.instance
    val applicationContext = context.applicationContext
    return synchronized(connector) {
        // The blocking wait below would freeze the UI thread, so main-thread callers get an
        // exception instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("Cannot run on MainThread")
        }
        if (connector.openIdService == null) {
            val intent = Intent()
            intent.component = ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService")
            intent.action = "action.com.heytap.openid.OPEN_ID_SERVICE"
            // If bindService returns false the wait is skipped and the null check below yields an
            // empty string.
            if (applicationContext.bindService(intent, connector.connection, Context.BIND_AUTO_CREATE)) {
                // 等待服务连接，最多3秒
                synchronized(connector.lock) {
                    // Returns after 3000 ms unless notified on connector.lock; an interrupt is
                    // logged and treated like a timeout.
                    try {
                        (connector.lock as java.lang.Object).wait(3000L)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
            if (connector.openIdService != null) {
                try {
                    connector.getId(applicationContext, "OUID")
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    ""
                }
            } else {
                ""
            }
        } else {
            // The service is already bound from an earlier call, so the id is read directly.
            try {
                connector.getId(applicationContext, "OUID")
            } catch (e: RemoteException) {
                e.printStackTrace()
                ""
            }
        }
    }
}

/**
 * Hashes the string's bytes in the platform default charset. It returns 32 uppercase hex digits,
 * or null for null input or when the digest throws.
 */
fun md5Hex(input: String?): String? {
    if (input == null) return null

    val hexDigits = "0123456789ABCDEF"
    val hashBytes: ByteArray? = try {
        MessageDigest.getInstance("MD5").digest(input.toByteArray())
    } catch (e: Exception) {
        Log.e("Utils", "MD5 failed: ", e)
        null
    }

    return hashBytes?.let {
        StringBuilder(it.size * 2).apply {
            it.forEach { byte ->
                append(hexDigits[byte.toInt() shr 4 and 0x0f])
                append(hexDigits[byte.toInt() and 0x0f])
            }
        }.toString()
    }
}

/**
 * Builds a new client and Retrofit instance on every call. Cookies still carry across instances
 * because the jar stores them under key_cookie. The base URL comes from
 * SmartConfig.instance.apiUrl.
 */
fun createApiService(context: Context): PayApi {
    val client = OkHttpClient.Builder()
        .cookieJar(object : CookieJar {
            // Every request gets the whole saved list whatever its url; a missing or empty entry
            // gives an empty list.
            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                var cookies: MutableList<Cookie> = ArrayList()
                val json = getUserInfoString(context, "key_cookie", "")
                if (!TextUtils.isEmpty(json)) {
                    cookies = Gson().fromJson(
                        json,
                        object :
                            TypeToken<ArrayList<Cookie>>() {}.type
                    )
                }
                return cookies
            }

            // Replaces the saved list with this response's cookies, so earlier cookies not
            // repeated here are dropped.
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                putUserInfoString(context, "key_cookie", Gson().toJson(cookies))
            }
        })
        .build()
    return Retrofit.Builder()
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(SmartConfig.instance.apiUrl)
        .build()
        .create(PayApi::class.java)
}

/**
 * Reads the flag login sets; clearUserInfo removes it, which restores the false default.
 */
fun isLoggedIn(context: Context): Boolean {
    val preferences: SharedPreferences
    preferences = context.applicationContext.getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
    return preferences.getBoolean("key_is_login", false)
}

/**
 * Estimates server time as the saved server time plus the uptime since it was saved, so changing
 * the device clock does not affect it. Example: serverTime 1,000,000, saved uptime 5,000 and
 * current uptime 65,000 give 1,060,000; the token is valid only if expireTime is greater. A
 * missing expiry (0) is always invalid.
 */
fun isTokenValid(context: Context): Boolean {
    val expireTime = getExpireTime(context)
    if (expireTime == 0L) return false
    val serverTime = getUserInfoLong(context, "key_server_time", 0L)
    val elapsedRealtime = getUserInfoLong(context, "key_elapsed_realtime", 0L)
    val currentTime = SystemClock.elapsedRealtime() - elapsedRealtime + serverTime
    return currentTime < expireTime
}

/**
 * Sends the password as lowercase MD5 hex, together with the stored key_device_id, the SmartConfig
 * channel and the device model with its whitespace removed. On success it stores the login flag,
 * account and expiry before the callback runs. An exception while building or enqueueing reports
 * failure to the callback and shows no dialog.
 */
fun login(
    activity: Activity,
    account: String?,
    password: String,
    code: String?,
    callback: LoginCallback?
) {
    try {
        val provider = SmartConfig.instance
        val service = createApiService(activity.applicationContext)
        val call = service.login(
            activity.applicationContext.packageName,
            account,
            md5Hex(password)!!.lowercase(),
            getUserInfoString(activity.applicationContext, "key_device_id", ""),
            provider.channel,
            Build.MODEL?.trim()?.replace("\\s*".toRegex(), "") ?: "",
            code
        )
        call.enqueue(object : Callback<LoginResponse?> {
            override fun onResponse(
                call: Call<LoginResponse?>,
                response: Response<LoginResponse?>
            ) {
                // Retrofit leaves body null for a non-2xx status, so that reaches the callback as
                // failure and showDialog as a network error.
                val result = response.body()
                if (result != null && result.isSuccess) {
                    // 保存登录状态、手机号和会员到期时间
                    putUserInfoBoolean(activity, "key_is_login", true)
                    putUserInfoString(activity, "key_phone_number", account)
                    saveExpireTime(activity, result.vipExpireTime, result.serverTime)
                }
                if (callback != null) {
                    callback.onResult(result != null && result.isSuccess, result)
                }

                showDialog(activity, result)
            }

            override fun onFailure(
                call: Call<LoginResponse?>,
                t: Throwable
            ) {
                if (callback != null) {
                    callback.onResult(false, null)
                }

                showNetworkError(activity)
            }
        })
    } catch (e: Exception) {
        if (callback != null) {
            callback.onResult(false, null)
        }
    }
}

/**
 * Suspends until the enqueued call finishes. It returns the body of a 2xx response, throws
 * HttpException for any other status, and throws KotlinNullPointerException naming the API method
 * when a 2xx response has no body. Cancelling the coroutine cancels the HTTP call.
 */
suspend fun <T> Call<T>.getNullSafe(): T = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation {
        cancel()
    }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    // Retrofit tags each request with an Invocation, which supplies the interface
                    // method named in the message.
                    val invocation = call.request().tag(Invocation::class.java)!!
                    val method = invocation.method()
                    val e = KotlinNullPointerException("Response from " +
                            "${method.declaringClass.name}.${method.name}" +
                            " was null but response body type was declared as non-null")
                    cont.resumeWithException(e)
                } else {
                    cont.resume(body)
                }
            } else {
                cont.resumeWithException(HttpException(response))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            cont.resumeWithException(t)
        }
    })
}

/**
 * Returns the raw Response for every status, so callers must check isSuccessful and body
 * themselves; only transport failures throw.
 */
suspend fun <T> Call<T>.getResponse(): Response<T> = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation {
        cancel()
    }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            cont.resume(response)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            cont.resumeWithException(t)
        }
    })
}

/**
 * Uses the system display density and adds 0.5 to round positive values, e.g. 10f at density 2.75
 * gives 27.5 + 0.5, truncated to 28.
 */
fun Float.dpToPx(): Int {
    val scale = Resources.getSystem().displayMetrics.density
    return (this * scale + 0.5f).toInt()
}

fun Context.getSmartPrefBoolean(key: String, defaultValue: Boolean): Boolean {
    val pref = applicationContext.getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
    return pref.getBoolean(key, defaultValue)
}

/**
 * 0 means no expiry is saved, which isTokenValid treats as invalid.
 */
fun getExpireTime(context: Context): Long {
    return getUserInfoLong(context, "key_expire_time", 0L)
}

fun getUserInfoLong(context: Context, key: String, defaultVal: Long): Long {
    val preferences: SharedPreferences
    preferences = context.applicationContext.getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
    return preferences.getLong(key, defaultVal)
}

/**
 * On API 30 and above it subtracts the left and right system-bar insets, even hidden ones, from
 * the window bounds. Older versions return the display's full pixel width, so the two paths can
 * give different values on the same device.
 */
fun getScreenWidth(activity: Activity): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = activity.windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.systemBars())
        windowMetrics.bounds.width() - insets.left - insets.right
    } else {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.widthPixels
    }
}

fun getUserInfoString(context: Context, key: String, defaultVal: String?): String? {
    val preferences: SharedPreferences
    preferences = context.applicationContext.getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
    return preferences.getString(key, defaultVal)
}

/**
 * Uses synchronous commit and returns whether the write succeeded, whereas the user_info_pref
 * writers use apply and return nothing.
 */
fun Context.putSmartPrefBoolean(key: String, value: Boolean): Boolean {
    val preferences: SharedPreferences = applicationContext.getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
    val editor = preferences.edit()
    editor.putBoolean(key, value)
    return editor.commit()
}

fun putUserInfoString(context: Context, key: String, value: String?) {
    val preferences: SharedPreferences
    preferences = context.applicationContext.getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
    val editor = preferences.edit()
    editor.putString(key, value)
    editor.apply()
}

// 保存会员到期时间、服务器时间及此刻的本机时间和开机时长（isTokenValid 和启动时的时钟检查读取）
fun saveExpireTime(context: Context, expireTime: Long, serverTime: Long) {
    // All four values go through one editor so they land together. isTokenValid relies on
    // key_server_time and key_elapsed_realtime coming from the same moment.
    context.applicationContext.getSharedPreferences("user_info_pref", Context.MODE_PRIVATE).edit()
        .putLong("key_expire_time", expireTime)
        .putLong("key_server_time", serverTime)
        .putLong("key_current_time", System.currentTimeMillis())
        .putLong("key_elapsed_realtime", SystemClock.elapsedRealtime())
        .apply()
}

fun putUserInfoBoolean(context: Context, key: String, value: Boolean) {
    context.applicationContext.getSharedPreferences("user_info_pref", Context.MODE_PRIVATE).edit()
        .putBoolean(key, value)
        .apply()
}

// 退出登录或注销后清除保存的账号
fun clearUserInfo(context: Context) {
    // Removing key_cookie means the next client built by createApiService sends no cookies;
    // key_device_id is kept.
    context.applicationContext.getSharedPreferences("user_info_pref", Context.MODE_PRIVATE).edit()
        .remove("key_is_login")
        .remove("key_phone_number")
        .remove("key_expire_time")
        .remove("key_server_time")
        .remove("key_current_time")
        .remove("key_elapsed_realtime")
        .remove("key_cookie")
        .apply()
}

/**
 * Uses the same callback and dialog flow as login but stores nothing, so a success shows no
 * dialog.
 */
fun sendVerifyCode(activity: Activity, phoneNum: String?, callback: SmsCodeCallback?) {
    // 获取短信验证码
    try {
        val service = createApiService(activity.applicationContext)
        val call = service.sendSmsCode(activity.applicationContext.packageName, phoneNum)
        call.enqueue(object : Callback<SmsCodeResponse?> {
            override fun onResponse(
                call: Call<SmsCodeResponse?>,
                response: Response<SmsCodeResponse?>
            ) {
                val result = response.body()
                if (callback != null) {
                    callback.onResult(result != null && result.isSuccess, result)
                }
                showDialog(activity, result)
            }

            override fun onFailure(call: Call<SmsCodeResponse?>, t: Throwable) {
                if (callback != null) {
                    callback.onResult(false, null)
                }
                showNetworkError(activity)
            }
        })
    } catch (e: Exception) {
        if (callback != null) {
            callback.onResult(false, null)
        }
    }
}

/**
 * The OK button gets a WifiSettingsClickListener bound to this activity; a null activity throws at
 * the unwrap.
 */
fun showNetworkError(activity: Activity?) {
    val builder = AlertDialog.Builder(activity!!)
    builder.setMessage(R.string.smartapp_default_style_network_error_connect_failed)
    builder.setPositiveButton(
        android.R.string.ok,
        WifiSettingsClickListener(activity)
    )
    builder.create().show()
}

/**
 * The comparison is case-sensitive, so only exact "GET" and "HEAD" return false and "get" returns
 * true.
 */
fun String.permitsRequestBody(): Boolean {
    return !(this == "GET" || this == "HEAD")
}

/**
 * Divides by the system density, then adds 0.5 to round, e.g. 28f at density 2.75 gives 10.18 +
 * 0.5, truncated to 10.
 */
fun Float.pxToDp(): Int {
    val scale = Resources.getSystem().displayMetrics.density
    return (this / scale + 0.5f).toInt()
}

/**
 * Queries pay info for this package. On success it refreshes the saved expiry and server time, so
 * isTokenValid reflects the latest membership; failures are handled the same way as in login.
 */
fun fetchConfig(activity: Activity, callback: PayInfoCallback?) {
    try {
        val service = createApiService(activity.applicationContext)
        val call = service.queryPayInfo(activity.applicationContext.packageName)
        call.enqueue(object : Callback<PayInfoResponse?> {
            override fun onResponse(
                call: Call<PayInfoResponse?>,
                response: Response<PayInfoResponse?>
            ) {
                val result = response.body()
                if (result != null && result.isSuccess) {
                    saveExpireTime(activity, result.vipExpireTime, result.serverTime)
                }
                if (callback != null) {
                    callback.onResult(result != null && result.isSuccess, result)
                }
                showDialog(activity, result)
            }

            override fun onFailure(call: Call<PayInfoResponse?>, t: Throwable) {
                if (callback != null) {
                    callback.onResult(false, null)
                }
                showNetworkError(activity)
            }
        })
    } catch (e: Exception) {
        if (callback != null) {
            callback.onResult(false, null)
        }
    }
}

/**
 * Keeps the encoded form, e.g. path "/a b" with query x=1 gives "/a%20b?x=1", and just the path
 * when there is no query. A URL ending in a bare "?" keeps it, because its query is empty, not
 * null.
 */
fun HttpUrl.getUrlWithQuery(): String {
    val pathWithQuery = StringBuilder()
    pathWithQuery.append(encodedPath)
    val query = encodedQuery
    if (query != null) {
        pathWithQuery.append('?').append(query)
    }
    return pathWithQuery.toString()
}

// 挂起当前协程，并在默认调度器上以该异常恢复
suspend fun Exception.throwOnDefaultDispatcher() {
    // Returning COROUTINE_SUSPENDED makes the caller wait. The resume runs later on
    // Dispatchers.Default, so the exception reaches the caller after a thread switch and never
    // directly from this frame.
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(this@throwOnDefaultDispatcher)
        })
        COROUTINE_SUSPENDED
    }
}
