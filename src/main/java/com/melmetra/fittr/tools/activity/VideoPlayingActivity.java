/*
 * Reads a YouTube API key from the cached home-dashboard JSON in FittrPreferences, parsed by Gson
 * with lower-case-with-underscores field names, and uses it to initialise the player view. The
 * player then calls back into this activity as both its init listener and its state listener. When
 * initialisation succeeds, the activity loads the intent's video id and registers for state
 * changes, which is how onVideoEnded is reached. A recoverable failure shows the library's error
 * dialog with request code 1, and onActivityResult retries initialisation with the same key. With
 * no cached key, the player is never initialised.
 */
package com.melmetra.fittr.tools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.home.model.HomeModel;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;

/**
 * Full-screen, portrait YouTube player for the "videoPath" extra. It closes itself when the video
 * ends.
 */
public class VideoPlayingActivity extends YouTubeBaseActivity
  implements YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener {

  private YouTubePlayerView playerView;
  private String videoPath;
  private HomeModel homeModel = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Stays before setContentView, because window features cannot be requested once content is
    // set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(
      WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    setContentView(R.layout.activity_video_playing);

    initPlayerView();

    if (getIntent().hasExtra("videoPath")) {
      // finish() only schedules closing, so onCreate continues to parse the dashboard and may
      // still initialise the player.
      loadVideoPath();
      GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
      Gson gson = gsonBuilder.create();
      homeModel = gson.fromJson(FittrPreferences.getHomeDashboard(this), HomeModel.class);
      // The key is used only when the dashboard parsed and its YouTube key is non-null and
      // non-empty. This assumes getCognitoKeys() returns a value whenever homeModel exists.
      if (homeModel != null && homeModel.getCognitoKeys().getYoutubeKey() != null && !homeModel.getCognitoKeys().getYoutubeKey().equalsIgnoreCase("")) {
        playerView.initialize(homeModel.getCognitoKeys().getYoutubeKey(), this);
      }
    } else {
      finish();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
  }

  private void loadVideoPath() {
    videoPath = getIntent().getStringExtra("videoPath");
    if(videoPath == null || videoPath.isEmpty()) {
      finish();
    }
  }

  /**
   * Looks up the same view that initPlayerView stored in playerView; onActivityResult uses it for
   * the retry.
   */
  private YouTubePlayer.Provider getYoutubePlayerView() {
    return (YouTubePlayerView) findViewById(R.id.youTubePlayer);
  }


  private void initPlayerView() {
    playerView = (YouTubePlayerView) findViewById(R.id.youTubePlayer);
    setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }


  @Override
  public void onInitializationSuccess(YouTubePlayer.Provider provider,
                YouTubePlayer player, boolean wasRestored) {

    // When the player was restored, no video is loaded and no state listener is registered again.
    if (!wasRestored) {
      player.loadVideo(videoPath);
      player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
      // Hides the player's own fullscreen toggle, since the window is already full screen and
      // locked to portrait.
      player.setShowFullscreenButton(false);
      player.setPlayerStateChangeListener(this);
    }
  }


  @Override
  public void onInitializationFailure(YouTubePlayer.Provider provider,
                YouTubeInitializationResult error) {
    if (error.isUserRecoverableError()) {
      // Request code 1 links this dialog's result to the retry in onActivityResult.
      error.getErrorDialog(this, 1).show();
    } else {
      // error_player is used as a format string and filled with error.toString().
      String errorMessage =
        String.format(ResourceUtils.getString(R.string.error_player), error.toString());
      Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }
  }


  @Override
  public void onVideoEnded() {
    // Closes the player screen when the video ends.
    finish();
  }


  /**
   * The other state callbacks do nothing; only onVideoEnded acts.
   */
  @Override
  public void onAdStarted() { }

  @Override
  public void onLoading() { }

  @Override
  public void onError(YouTubePlayer.ErrorReason reason) { }

  @Override
  public void onLoaded(String videoId) { }
  @Override
  public void onVideoStarted() { }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Retries for any resultCode the dialog returns, with the same checks on the key as onCreate.
    if (requestCode == 1) {
      if (homeModel != null && homeModel.getCognitoKeys().getYoutubeKey() != null && !homeModel.getCognitoKeys().getYoutubeKey().equalsIgnoreCase("")) {
        getYoutubePlayerView().initialize(homeModel.getCognitoKeys().getYoutubeKey(),VideoPlayingActivity.this);
      }
    }
  }
}
