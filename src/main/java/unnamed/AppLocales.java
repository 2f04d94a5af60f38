package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;

/**
 * The app's own language choice. From API 33 the platform LocaleManager keeps it; before that it
 * is kept here and applied to the app's resources.
 */
public final class AppLocales {
    /** The app locales chosen before API 33; null until one is chosen. */
    public static LocaleListCompat appLocales;
    public static final Object appLocalesLock = new Object();

    private AppLocales() {
    }

    /** The platform LocaleManager (API 33+), else null. */
    public static Object getLocaleManager(Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.getSystemService(android.app.LocaleManager.class);
        }
        return null;
    }

    /** Puts {@link #appLocales} in force for the app: the default locale and the resources. */
    public static void applyAppLocales(Context context) {
        LocaleListCompat locales = appLocales;
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        Locale locale = locales == null || locales.isEmpty()
                ? ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0)
                : locales.get(0);
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
