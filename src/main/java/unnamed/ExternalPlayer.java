package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The "external" player: hands the media to another app's video player. */
public class ExternalPlayer extends BasePlayer {
    public ExternalPlayer(View view, PlayerHost host, PlayerOptions options) {
        super(view, host, options);
    }

    @Override
    public void start() {
        // Without media or a view there is no URL or context to launch with, so start returns at
        // once.
        if (fileMetadata == null || view == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(fileMetadata.url), "video/*")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
            statusPublisher.emit("external");
        } catch (ActivityNotFoundException e) {
            errorPublisher.emit("No video player app for " + fileMetadata.url);
        }
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }
}
