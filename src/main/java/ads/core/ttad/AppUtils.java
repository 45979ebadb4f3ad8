/*
 * Static helpers that read app metadata from the package manager and open the store page or a
 * policy page. The metadata getters catch every exception and return a fallback instead, so
 * callers get a value rather than an error.
 */
package ads.core.ttad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.content.res.AppCompatResources;

import app.core.PolicyLoader;
import app.core.WebPageFragment;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;

public final class AppUtils {
    public static Drawable getAppIcon(Context context) {
        try {
            return context.getPackageManager().getApplicationIcon(context.getPackageName());
        } catch (Exception e) {
            // Falls back to the platform's default app icon when the lookup fails.
            return AppCompatResources.getDrawable(context, android.R.drawable.sym_def_app_icon);
        }
    }

    public static String getAppName(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                // With no label resource, this uses the literal label. If that label is null, the
                // resulting exception is caught and the package name is returned.
                return applicationInfo.labelRes == 0 ?
                        applicationInfo.nonLocalizedLabel.toString() :
                        context.getString(applicationInfo.labelRes);
            }
        } catch (Exception e){

        }

        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pkgInfo != null) {
                return pkgInfo.versionCode;
            }
        } catch (Exception e) {
            // pass
        }

        // 0 marks a version that could not be read.
        return 0;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pkgInfo != null) {
                // versionName may itself be null and is then returned as is; Unknown covers only a
                // failed lookup.
                return pkgInfo.versionName;
            }
        } catch (Exception e) {
            // pass
        }

        return "Unknown";
    }

    public static void gotoMarket(Activity activity) {
        try {
            // Builds a market scheme URI keyed by this app's package id. If no app handles it,
            // startActivity throws, and the exception is caught and logged instead of reaching the
            // caller.
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("DefaultStylePageUtils", "gotoMarket failed", e);
        }
    }

    public static void openPrivacyPolicyPage(Activity activity) {
        // Opens a generic host activity, passing the name of the fragment class to show and the
        // policy text in extra_data.
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra(
                "extra_fragment_class_name",
                WebPageFragment.class.getName());
        String policy = PolicyLoader.getPrivacyPolicy(activity.getApplicationContext());

        intent.putExtra("extra_data", policy);
        activity.startActivity(intent);
    }

    /**
     * Same page as openPrivacyPolicyPage but passes the terms of service.
     */
    public static void openTermsServicePage(Activity activity) {
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra(
                "extra_fragment_class_name",
                WebPageFragment.class.getName());
        String policy = PolicyLoader.getTermsOfService(activity.getApplicationContext());

        intent.putExtra("extra_data", policy);
        activity.startActivity(intent);
    }
}
