package android.support.v4.media.session;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Stand-in for the androidx.media class that unnamed.MediaSessionViewModel extends, which has no
 * public counterpart in androidx.media 1.6.0: a view model holding the application and a media
 * session's token.
 */
public class b extends AndroidViewModel {
    public final MediaSessionCompat.Token sessionToken;

    public b(Application application, MediaSessionCompat.Token sessionToken) {
        super(application);
        this.sessionToken = sessionToken;
    }
}
