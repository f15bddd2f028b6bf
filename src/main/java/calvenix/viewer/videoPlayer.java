/*
 * Creates a VideoView with a MediaController and starts playing the path passed in the intent
 * straight away.
 */
package calvenix.viewer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.BravaNor.statusSaverWhatsapp.R;

/** Plays the video file in extra videoToPlay, with media controls; back closes it. */
public class videoPlayer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        VideoView videoView = findViewById(R.id.playerView1);
        MediaController controller = new MediaController(this);
        // Anchoring makes the controls appear over the video view.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoPath(getIntent().getStringExtra("videoToPlay"));
        videoView.start();
    }
}
