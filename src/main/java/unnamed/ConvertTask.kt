/*
 * Runs as a Runnable whose type picks one of two jobs. Type 0 settles an advertising id into
 * MspHelper, either from AnalyticsConfig.deviceInfo when a logger is set or from a time-bounded
 * AdIdClient lookup. It then posts a small JSON body describing the app and OS to ConfigHolder.url
 * and applies the reply's inode, uaid and play-session settings. After copying the uaid settings
 * into ConfigRegistry, it starts a new thread running type 1 when uaid is enabled. Any other type
 * reads the SIM operator, maps it to a carrier key, and may register a LifecycleFlag for that
 * key's slot.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.bytedance.ad.common.interal.Nano
import org.json.JSONObject
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * A type of 0 runs the id and remote-config path; any other value runs the carrier path, which
 * only the type-0 path starts here.
 */
class ConvertTask(val context: Context, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                var oaid = ""
                // With a logger present, no lookup is made: the id is read from the shared device
                // info, PrivacySettings decides whether it is exposed, and a null oaid leaves the
                // empty string.
                if (ViewFinder.current.logger != null) {
                    MspHelper.oaidCallbackTime = System.currentTimeMillis()
                    if (ViewFinder.current.logger != null) {
                        val info = AnalyticsConfig.deviceInfo
                        val allowed = PrivacySettings.instance.isOaidAllowed()
                        // Reads oaid while holding the device info's monitor, so the read is
                        // serialized with any other code that locks the same object.
                        val current = synchronized(info) {
                            if (allowed) info.oaid else ""
                        }
                        if (current != null) {
                            oaid = current
                        }
                    }
                    MspHelper.oaid = oaid
                } else {
                    val request = AdIdRequest(context, 5)
                    val client = AdIdClient(request)
                    var ids: HashMap<String, String>? = null
                    if (client.enabled) {
                        // Start the lookup only once, then wait a bounded time for its result
                        if (client.started.compareAndSet(false, true)) {
                            client.future = ThreadPools.worker.get().submit(ClientTask(1, client))
                        }
                        // A result already present from an earlier lookup skips the wait entirely.
                        var result = client.result
                        if (result == null) {
                            SystemClock.elapsedRealtime()
                            try {
                                // The wait allows 1100 ms when the provider is an HwIdProvider and
                                // 1000 ms otherwise.
                                val timeout = if (client.provider is HwIdProvider) 1100L else 1000L
                                result = client.future.get(timeout, TimeUnit.MILLISECONDS)
                                SystemClock.elapsedRealtime()
                            } catch (e: Throwable) {
                                try {
                                    // On timeout or failure the task is cancelled with
                                    // interruption, and the message is stored on any partial
                                    // result the client already holds.
                                    client.future.cancel(true)
                                    val pending = client.result
                                    if (pending != null) {
                                        pending.errorMsg = e.message
                                    }
                                    e.message
                                } finally {
                                    SystemClock.elapsedRealtime()
                                }
                            }
                        }
                        // Re-reads the client's result, since the task may have set it even though
                        // get timed out or threw.
                        if (result == null) {
                            result = client.result
                        }
                        if (result != null) {
                            val values = HashMap<String, String>()
                            val id = result.id
                            if (id != null) {
                                values["id"] = id
                            }
                            val reqId = result.reqId
                            if (reqId != null) {
                                values["req_id"] = reqId
                            }
                            // The five numeric and boolean fields are always present as strings,
                            // while id, req_id and error_msg are added only when non-null, so the
                            // map holds five to eight entries.
                            values["is_track_limited"] = result.trackLimited.toString()
                            values["take_ms"] = result.takeMs.toString()
                            values["time"] = result.time.toString()
                            values["query_times"] = result.queryTimes.toString()
                            values["hw_id_version_code"] = result.hwIdVersionCode.toString()
                            val errorMsg = result.errorMsg
                            if (errorMsg != null) {
                                values["error_msg"] = errorMsg
                            }
                            ids = values
                        }
                        Objects.toString(ids)
                    }
                    // ids stays null when the client is disabled or produced no result; in that
                    // case neither the oaid nor its callback time changes.
                    if (ids != null) {
                        MspHelper.oaidCallbackTime = System.currentTimeMillis()
                        val id = ids["id"]
                        // A result without an id stores the empty string.
                        MspHelper.oaid = id ?: oaid
                    }
                    // The session tracker starts only when a non-empty id was obtained and a url
                    // body is already set.
                    if (!TextUtils.isEmpty(MspHelper.oaid) && MspHelper.urlBody != null) {
                        PacketContext.sessionTracker.start()
                    }
                }
                val url = ConfigHolder.url
                val pkg = context.packageName
                val appInfo = context.packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA)
                // Reads the SDK version from the application's manifest meta-data under this exact
                // key.
                val sdkVersion = appInfo.metaData.getString("hume_convert.AppConvert.sdk.version")
                System.currentTimeMillis()
                val obj = JSONObject()
                obj.put("package", pkg)
                obj.put("sdk_version", sdkVersion)
                obj.put("os", "android")
                obj.put("os_version", Build.VERSION.RELEASE)
                var conn: HttpURLConnection? = null
                var json: JSONObject
                var os: OutputStream? = null
                var ins: InputStream? = null
                // Writes the JSON body, then reads the whole reply. Both the connect and read
                // timeouts are 5 s, so a silent server costs at most about 10 s here.
                try {
                    conn = URL(url).openConnection() as HttpURLConnection
                    conn.requestMethod = "POST"
                    conn.useCaches = false
                    conn.connectTimeout = 5000
                    conn.readTimeout = 5000
                    conn.setRequestProperty("enable-encrypt", "1")
                    conn.setRequestProperty("Content-Type", "application/json")
                    conn.doOutput = true
                    conn.doInput = true
                    conn.connect()
                    os = conn.outputStream
                    os.write(obj.toString().toByteArray())
                    os.close()
                    ins = conn.inputStream
                    val bytes = ClickInfoStore.readAll(ins)
                    json = JSONObject(String(bytes))
                    ins.close()
                    conn.responseCode
                    conn.getHeaderField("X-Tt-Logid")
                } catch (e: Exception) {
                    if (conn != null) {
                        try {
                            conn.getHeaderField("X-Tt-Logid")
                        } catch (ex: Exception) { }
                    }
                    e.message
                    json = JSONObject()
                    json.put("err_code", "-1")
                    json.put("err_msg", e.message)
                } finally {
                    conn?.disconnect()
                    os?.close()
                    ins?.close()
                }
                // Marks the config as refreshed whether or not the request succeeded.
                ConfigHolder.lastUpdated = System.currentTimeMillis()
                val inode = json.optJSONObject("inode")
                if (inode != null) {
                    val enable = inode.optBoolean("enable", false)
                    // A present inode block without keys yields enable false and a 200 ms timeout.
                    val timeout = inode.optLong("timeout", 200L)
                    ConfigHolder.inodeConfig = InodeConfig(enable, timeout)
                }
                val uaid = json.optJSONObject("uaid")
                if (uaid != null) {
                    val cfg = ConfigHolder.uaidConfig
                    // When the uaid block lacks enable, it counts as enabled. Missing carrier
                    // blocks leave their earlier values untouched. Renew intervals default to 55
                    // min (3,300,000 ms) for mobile and telecom and to 40 s for unicom.
                    cfg.enabled = uaid.optBoolean("enable", true)
                    val mobile = uaid.optJSONObject("mobile")
                    if (mobile != null) {
                        cfg.mobile.enabled = mobile.optBoolean("enable", false)
                        cfg.mobile.renewInterval = mobile.optLong("renew_interval", 55 * 60 * 1000L)
                    }
                    val telecom = uaid.optJSONObject("telecom")
                    if (telecom != null) {
                        cfg.telecom.enabled = telecom.optBoolean("enable", false)
                        cfg.telecom.renewInterval = telecom.optLong("renew_interval", 55 * 60 * 1000L)
                    }
                    val unicom = uaid.optJSONObject("unicom")
                    if (unicom != null) {
                        cfg.unicom.enabled = unicom.optBoolean("enable", false)
                        cfg.unicom.renewInterval = unicom.optLong("renew_interval", 40 * 1000L)
                    }
                }
                // A missing key yields 60,000 ms. Only a different value is pushed to the session
                // manager: for example, 30000 is applied, while 60000 leaves the manager's
                // interval as it was.
                val sessionInterval = json.optLong("play_session_interval", 60 * 1000L)
                ConfigHolder.playSessionInterval = sessionInterval
                if (sessionInterval != 60_000L) {
                    PacketContext.sessionManager.setSessionInterval(sessionInterval)
                }
                // Checks the stored inode config, which may come from an earlier reply when this
                // one had no inode block.
                if (ConfigHolder.inodeConfig.enabled) {
                    // Falls back to a zeroed array when the native library cannot be used
                    var values = IntArray(24)
                    try {
                        val nano = Nano()
                        System.loadLibrary("n")
                        values = nano.n()
                        ReportInfoHolder.info.values = values
                    } catch (e: Throwable) {
                    }
                    // Stores the values whether or not the native call succeeded; after a failure
                    // they are 24 zeros.
                    ReportInfoHolder.info.values = values
                    MspHelper.inodeCallbackTime = System.currentTimeMillis()
                }
                // Copies every uaid setting into the registry, so code reading ConfigRegistry,
                // including the carrier path, sees this run's values.
                val reg = ConfigRegistry.uaidConfig
                val cfg = ConfigHolder.uaidConfig
                reg.enabled = cfg.enabled
                reg.mobile.enabled = cfg.mobile.enabled
                reg.mobile.renewInterval = cfg.mobile.renewInterval
                reg.telecom.enabled = cfg.telecom.enabled
                reg.telecom.renewInterval = cfg.telecom.renewInterval
                reg.unicom.enabled = cfg.unicom.enabled
                reg.unicom.renewInterval = cfg.unicom.renewInterval
                if (cfg.enabled) {
                    // The carrier path runs on a fresh thread, not on the one running this task.
                    Thread(ConvertTask(context, 1)).start()
                }
            }
            else -> {
                val ctx = context

                val sim: String
                try {
                    // Ends the run unless the registry reports exactly "41128"; any exception from
                    // these lookups also ends it silently.
                    if (!ConfigRegistry.operatorId(ctx).equals("41128")) return
                    val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    sim = with(tm) {
                        var operator = tm.simOperator
                        // A SIM that is not ready counts as an empty operator, which maps to
                        // carrier key "0" below.
                        if (tm.simState != TelephonyManager.SIM_STATE_READY) operator = ""
                        operator
                    }
                } catch (e: Exception) {
                    return
                }

                // Groups operator codes into keys "1", "2" and "3", with "0" for anything else:
                // for example, "46011" gives "2" and "" gives "0".
                val carrierType = when (sim) {
                    "46000", "46002", "46004", "46007", "46008" -> "1"
                    "46001", "46006", "46009" -> "3"
                    "46003", "46005", "46011" -> "2"
                    else -> "0"
                }

                try {
                    val fetchers = ConfigRegistry.holder.get()
                    val slot = fetchers[carrierType]
                    // Registers only when a slot exists for the key and its result code equals
                    // "-11128"; any exception is ignored.
                    if (slot != null && slot.result.resultCode == "-11128") {
                        UaidConfig.get(ctx).register(LifecycleFlag(this, slot))
                    }
                } catch (e: Exception) { }
            }
        }
    }
}
