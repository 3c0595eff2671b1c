// Stand-in for RootBeer (the served 0.1.0 also searches the host's PATH and runs the host's
// `which su` and `mount`, so on the Robolectric host it reports the host, not the device): the same
// kinds of checks against the device that Robolectric simulates: build tags, root-manager
// packages, dangerous system properties, and su/magisk in the device's binary paths.
package com.scottyab.rootbeer

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

class RootBeer(private val context: Context) {
    /**
     * RootBeer's isRooted also checks for potentially dangerous apps, read-write system paths,
     * `which su` and native detection; this stub skips them.
     */
    val isRooted: Boolean
        get() = detectRootManagementApps() || checkForBinary("su") || checkForDangerousProps() || detectTestKeys() ||
            checkForBinary("magisk")

    fun detectTestKeys(): Boolean = Build.TAGS?.contains("test-keys") == true

    fun detectRootManagementApps(): Boolean = anyInstalled(ROOT_APPS)

    fun checkForBinary(filename: String): Boolean = SU_PATHS.any { File(it, filename).exists() }

    @SuppressLint("PrivateApi")
    fun checkForDangerousProps(): Boolean {
        val get = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
        return DANGEROUS_PROPS.any { (key, bad) -> get.invoke(null, key) == bad }
    }

    private fun anyInstalled(packages: List<String>): Boolean = packages.any {
        try {
            context.packageManager.getPackageInfo(it, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private companion object {
        /**
         * RootBeer's own list of root-manager packages is longer than these four.
         */
        val ROOT_APPS = listOf(
            "eu.chainfire.supersu", "com.topjohnwu.magisk", "com.noshufou.android.su", "com.koushikdutta.superuser",
        )
        val SU_PATHS = listOf(
            "/sbin/", "/su/bin/", "/system/bin/", "/system/xbin/", "/system/sd/xbin/", "/data/local/bin/", "/data/local/xbin/",
        )
        val DANGEROUS_PROPS = listOf("ro.debuggable" to "1", "ro.secure" to "0")
    }
}
