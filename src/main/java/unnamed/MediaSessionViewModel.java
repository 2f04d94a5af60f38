/*
 * View model that passes the application and the media session token unchanged to
 * SessionTokenViewModel and adds no behaviour of its own.
 */
package unnamed;

import android.app.Application;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.SessionTokenViewModel;

public final class MediaSessionViewModel extends SessionTokenViewModel {
    public MediaSessionViewModel(Application application, MediaSessionCompat.Token sessionToken) {
        super(application, sessionToken);
    }
}
