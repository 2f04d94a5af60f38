/*
 * Picks and applies the app's language. getLocaleManager gives the platform LocaleManager on API
 * 33 and later, null before; applyAppLocales pushes appLocales into the default locale and the
 * application's resources.
 */
package unnamed;

import android.app.LocaleManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.os.LocaleListCompat;

import java.util.Locale;

/** The app's language: from API 33 the platform LocaleManager keeps it, before that this class. */
public final class AppLocales {
    public static LocaleListCompat appLocales;
    public static final Object appLocalesLock = new Object();

    public static Object getLocaleManager(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? context.getSystemService(LocaleManager.class) : null;
    }

    public static void applyAppLocales(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        // Working on a copy leaves the live configuration unchanged until updateConfiguration
        // applies it.
        Configuration configuration = new Configuration(resources.getConfiguration());
        // An empty list falls back to the system locale, else only the first locale is used;
        // appLocales must be set first.
        Locale locale = appLocales.isEmpty() ? Resources.getSystem().getConfiguration().locale : appLocales.get(0);
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
