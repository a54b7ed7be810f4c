/*
 * Takes a serializable video list and a start index from the intent and plays that entry in a
 * VideoView with standard media controls. Each completion moves index forward and calls play
 * again, until the last entry has played. index is the only state that onCreate, the completion
 * listener and play share, so play always reads the entry the listener just selected.
 */
package all.hdvideo.maxhd.videoplayer;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import media.app.video.player.model.MediaFile;

import java.util.List;

/**
 * Plays list[index], then each following video in the list.
 */
public class AllFormat_VideoPlayerActivity extends AppCompatActivity {
    public List<MediaFile> list;
    public int index;
    public VideoView videoView;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allformat_video_player);
        index = getIntent().getIntExtra("index", 0);
        list = (List<MediaFile>) getIntent().getSerializableExtra("list");
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // With three videos and index 2, 2 + 1 < 3 fails, so playback stops after the last
                // one and index stays in range.
                if (index + 1 < list.size()) {
                    index++;
                    play();
                }
            }
        });
        play();
    }

    public void play() {
        videoView.setVideoPath(list.get(index).path);
        videoView.start();
    }
}
