/*
 * Keeps a small set of persisted ad-revenue values (iaa and troas numbers plus an iaa LTV string)
 * in one private SharedPreferences file, and copies older values into it the first time it is set
 * up. Callers must call migratePrefIfShould before any getter or setter, because every accessor
 * reads the lateinit sp and throws until it is assigned. That first call opens the file and runs
 * migratePreferences, which reads two legacy stores and writes through the public setters. Writes
 * use apply, so they reach memory at once and disk in the background.
 */
package com.adsdk.oxdiscoveryplugin

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object PrefManager {

    /*Define preference key and value*/
    private const val FILE_NAME = "AdSdkDiscovery"

    // iaa
    private const val KEY_IAA_VALUE = "iaa_value"
    private const val KEY_IAA_LAST_TIME = "iaa_last_time"
    private const val KEY_IAA_LTV_VALUE = "iaa_ltv_value"

    // taichi
    private const val KEY_TROAS_CACHE_FB = "troas_cache_fb"
    private const val KEY_TROAS_CACHE_M = "troas_cache_m"
    private const val KEY_TROAS_CACHE_N = "troas_cache_n"

    private const val KEY_TROAS_CACHE_001 = "troas_cache_001"

    // preference migrate
    private const val KEY_IS_PREF_MIGRATED = "is_pref_migrated"

    // 支持旧版本的无效值
    private const val INVALID_LONG = -9527L
    private const val INVALID_FLOAT = -9527F

    private lateinit var sp: SharedPreferences

    // Copies values from the legacy preference files once
    private fun migratePreferences(context: Context) {
        // The flag is stored in the new file, so migration runs once per install rather than once
        // per process.
        if (isPrefMigrated()) return

        context.getSharedPreferences("MavlADSDK_sp", Context.MODE_PRIVATE).apply {
            // iaa
            getLong("pref_iaa_value", INVALID_LONG).let {
                if (it != INVALID_LONG) setIaaValue(it)
            }

            getLong("pref_iaa_last_time", INVALID_LONG).let {
                if (it != INVALID_LONG) setIaaLastTime(it)
            }

            getString("pref_iaa_ltv_value", null)?.let {
                setIaaLtvValue(it)
            }
        }

        PreferenceManager.getDefaultSharedPreferences(context).apply {
            // taichi
            getFloat("pref_TaichiTroasCache", INVALID_FLOAT).let {
                if (it != INVALID_FLOAT) setTroasCache001(it)
            }

            getFloat("pref_TaichiTroasFBCache", INVALID_FLOAT).let {
                if (it != INVALID_FLOAT) setTroasCacheFB(it)
            }
        }

        // Set last, so a run that stops before this point is repeated in full on the next start.
        setPrefMigrated(true)
    }

    fun migratePrefIfShould(context: Context) {
        // The check is on the lateinit field, not the flag, so only the first call in a process
        // opens the file and checks migration.
        if (!::sp.isInitialized) {
            sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            migratePreferences(context)
        }
    }

    private fun isPrefMigrated(): Boolean = sp.getBoolean(KEY_IS_PREF_MIGRATED, false)
    private fun setPrefMigrated(migrated: Boolean) {
        sp.edit().putBoolean(KEY_IS_PREF_MIGRATED, migrated).apply()
    }

    // iaa
    fun getIaaLastTime(): Long = sp.getLong(KEY_IAA_LAST_TIME, -1L)

    fun getIaaLtvValue(): String? = sp.getString(KEY_IAA_LTV_VALUE, null)

    fun getIaaValue(): Long = sp.getLong(KEY_IAA_VALUE, 0L)

    fun getTroasCache001(): Float = sp.getFloat(KEY_TROAS_CACHE_001, 0F)

    fun getTroasCacheFB(): Float = sp.getFloat(KEY_TROAS_CACHE_FB, 0F)

    fun getTroasCacheM(): Float = sp.getFloat(KEY_TROAS_CACHE_M, 0F)

    fun getTroasCacheN(): Float = sp.getFloat(KEY_TROAS_CACHE_N, 0F)

    fun setIaaLastTime(value: Long) {
        sp.edit().putLong(KEY_IAA_LAST_TIME, value).apply()
    }

    /**
     * Null removes the key, so getIaaLtvValue returns null again afterwards.
     */
    fun setIaaLtvValue(value: String?) {
        if (value == null)
            sp.edit().remove(KEY_IAA_LTV_VALUE).apply()
        else
            sp.edit().putString(KEY_IAA_LTV_VALUE, value).apply()
    }

    fun setIaaValue(value: Long) {
        sp.edit().putLong(KEY_IAA_VALUE, value).apply()
    }

    fun setTroasCache001(value: Float) {
        sp.edit().putFloat(KEY_TROAS_CACHE_001, value).apply()
    }

    fun setTroasCacheFB(value: Float) {
        sp.edit().putFloat(KEY_TROAS_CACHE_FB, value).apply()
    }

    fun setTroasCacheM(value: Float) {
        sp.edit().putFloat(KEY_TROAS_CACHE_M, value).apply()
    }

    fun setTroasCacheN(value: Float) {
        sp.edit().putFloat(KEY_TROAS_CACHE_N, value).apply()
    }
}
