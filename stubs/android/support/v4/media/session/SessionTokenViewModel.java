package android.support.v4.media.session;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** Stand-in for an androidx.media view model with no public counterpart: holds a session token. */
public class SessionTokenViewModel extends AndroidViewModel {
    public final MediaSessionCompat.Token sessionToken;

    public SessionTokenViewModel(Application application, MediaSessionCompat.Token sessionToken) {
        super(application);
        this.sessionToken = sessionToken;
    }
}
