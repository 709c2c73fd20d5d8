/*
 * Plays one movie stream at a time with ExoPlayer inside a fragment that can be maximized or
 * minimized, with its own control panel, seek bar, skip buttons and timed subtitles.
 * setMoviePlayer is the per-movie entry point and must come after the view exists: it releases any
 * old player, then createVideoPlayer builds the renderers and track selector, picks a media source
 * type from the link, and starts playback. Player state callbacks drive the UI: READY sets the
 * seek bar range and starts the updateTime runnable, which every 20 ms moves the seek bar, the
 * clock and the subtitle cursor. The ticks and the panel auto-hide all run on mainHandler, and
 * isMaximize gates every panel visibility change. Taps the host must handle are reported as
 * onActionListener codes.
 */
package com.evterex.xem360.fragment;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.evterex.xem360.Application;
import com.evterex.xem360.R;
import com.evterex.xem360.dialog.PopupVideoQualityDialogFragment;
import com.evterex.xem360.dialog.callback.OnActionListener;
import com.evterex.xem360.exoplayer.EventLogger;
import com.evterex.xem360.model.Movie;
import com.evterex.xem360.model.MoviePlayer;
import com.evterex.xem360.model.SubtitleItem;
import com.evterex.xem360.sharedpreferences.SharedPreferencesUtils;
import com.evterex.xem360.utils.Constant;
import com.evterex.xem360.utils.SubtitleUtils;
import com.evterex.xem360.utils.Utils;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

public class MoviePlayerFragment extends BaseFragment {

    /**
     * Codes sent to onActionListener: the subtitle, setting and full-screen buttons send the first
     * three, and reaching the end of playback sends ACTION_VIDEO_ENDED.
     */
    public static final int ACTION_SUBTITLE = 1;
    public static final int ACTION_SETTING = 2;
    public static final int ACTION_FULL_SCREEN = 3;
    public static final int ACTION_VIDEO_ENDED = 4;
    /*Subtitle*/
    public static final long TIME_INTERVAL = 20; //ms
    /*Player*/
    public static final String MOVIE = "movie";
    /**
     * How long, in ms, the panel stays up after showControlPanel before onShowHideControlPanel
     * hides it.
     */
    public static final long SHOW_PANEL_TIME = 3000L;
    /**
     * Static, so one meter is shared by all instances; it feeds adaptive track selection and the
     * data source factories built with useBandwidthMeter true.
     */
    public static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    public static final CookieManager DEFAULT_COOKIE_MANAGER;
    private static final TrackSelection.Factory FIXED_FACTORY = new FixedTrackSelection.Factory();
    private static final TrackSelection.Factory RANDOM_FACTORY = new RandomTrackSelection.Factory();
    /*Movie player*/
    @BindView(R.id.tvMovieName)
    TextView tvMovieName;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.btnPlay)
    ImageView btnPlay;
    @BindView(R.id.llVideoControl)
    LinearLayout llVideoControl;
    @BindView(R.id.btnSubtitle)
    ImageView btnSubtitle;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.mVideoView)
    SimpleExoPlayerView mVideoView;
    @BindView(R.id.btnSetting)
    ImageView btnSetting;
    @BindView(R.id.rlControlPanel)
    RelativeLayout rlControlPanel;
    @BindView(R.id.btnRewind)
    ImageView btnRewind;
    @BindView(R.id.btnForward)
    ImageView btnForward;
    @BindView(R.id.btnFullScreen)
    ImageView btnFullScreen;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.sbPlayer)
    SeekBar sbPlayer;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.videoProgressbar)
    RelativeLayout videoProgressbar;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView after the base
     * class has run.
     */
    Unbinder unbinder;
    /*Movie Player*/
    private OnActionListener onActionListener;
    /**
     * Created in initView; each runnable here is posted to it, so removeCallbacks with the same
     * runnable object cancels its pending posts.
     */
    private Handler mainHandler;
    private DataSource.Factory mediaDataSourceFactory;
    /**
     * Null until createVideoPlayer runs and again after releasePlayer; playPauseVideo, the skip
     * methods and onOrientationConfigChanged call it without a check, so they need a loaded movie.
     */
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private boolean shouldAutoPlay;
    private EventLogger eventLogger;
    private BandwidthMeter bandwidthMeter;
    private MoviePlayer mMoviePlayer;
    private List<Format> mFormatVideoQualityList;
    private int mVideoRenderIndex;
    /**
     * Play state as the UI shows it: set from playWhenReady on READY, cleared on ENDED and for a
     * new movie, and flipped by the play button; it picks the play or pause icon.
     */
    private boolean isPlaying;
    /**
     * Posted with SHOW_PANEL_TIME delay to auto-hide the panel; isActivityAlive is checked first
     * so the hide is skipped once the activity is gone.
     */
    private Runnable onShowHideControlPanel = new Runnable() {
        @Override
        public void run() {
            if (isActivityAlive())
                showHideControlPanel(false);
        }
    };
    /**
     * Shared by the video area and the panel. The pending auto-hide is cancelled first so an old
     * timer cannot hide a panel just shown; showing goes through showControlPanel, which starts a
     * fresh 3 s timer.
     */
    private View.OnClickListener onControlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mainHandler.removeCallbacks(onShowHideControlPanel);
            if (rlControlPanel.getVisibility() == View.VISIBLE) {
                showHideControlPanel(false);
            } else {
                showControlPanel();
            }
        }
    };
    /**
     * True while the fragment fills its top area; set by setMoviePlayer and maximizeTopFragment,
     * cleared by minimizeTopFragment. While false, panel show and hide calls do nothing.
     */
    private boolean isMaximize;
    /**
     * The user's subtitle toggle; reset to true for each movie, and used by maximizeTopFragment to
     * restore tvSubtitle.
     */
    private boolean isSubtitleEnable;
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        // During a drag the 20 ms tick is stopped so it cannot overwrite the thumb position, and
        // the panel is pinned visible with no auto-hide.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mainHandler.removeCallbacks(updateTime);
            mainHandler.removeCallbacks(onShowHideControlPanel);
            showHideControlPanel(true);
        }

        // Progress is in ms because the bar's max is the duration, so it goes straight to seekTo;
        // the subtitle cursor is then estimated again for the new position.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mainHandler.post(updateTime);
            if (player != null) {
                player.seekTo(seekBar.getProgress());
                showControlPanel();
                seekSubTitle(seekBar);
            }
        }
    };
    PlaybackControlView.VisibilityListener visibilityListener = new PlaybackControlView.VisibilityListener() {
        @Override
        public void onVisibilityChange(int visibility) {

        }
    };
    /**
     * Both results are posted to mainHandler before touching views or mSubtitleList, which
     * updateTime also reads on that handler.
     */
    private SubtitleUtils.OnSubtitleArrayListener onSubtitleArrayListener = new SubtitleUtils.OnSubtitleArrayListener() {
        @Override
        public void onSuccess(final List<SubtitleItem> items) {
            if (isActivityAlive())
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        btnSubtitle.setVisibility(View.VISIBLE);
                        // Setting the list and estimating the cursor from the current seek bar
                        // lets subtitles start correctly when they arrive mid-movie.
                        mSubtitleList = items;
                        seekSubTitle(sbPlayer);
                    }
                });
        }

        @Override
        public void onFail(final String msg) {
            if (isActivityAlive())
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // After logging, getSubtitle requests the same subtitle link again.
                        log.e(msg);
                        getSubtitle();
                    }
                });
        }
    };

    /**
     * Guesses the cursor by assuming items are spread evenly over the duration: progress 30000 of
     * max 120000 with 400 items gives index 100, and runningSubtitle then steps it one item per
     * tick to the right entry. An empty list leaves the cursor unchanged.
     */
    private void seekSubTitle(SeekBar seekBar) {
        if (mSubtitleList.size() != 0) {
            mSubtitleCurrentPosition = (int) ((seekBar.getProgress() * 1.0 / seekBar.getMax()) * mSubtitleList.size());
        }
    }

    /**
     * Runs runningSubtitle and reschedules itself every TIME_INTERVAL ms until removeCallbacks
     * cancels it; stateReadyUpdate removes it before posting, so a repeated READY does not start a
     * second chain.
     */
    private Runnable updateTime = new Runnable() {
        @Override
        public void run() {
            log.d("Sub running");
            runningSubtitle();
            mainHandler.postDelayed(updateTime, TIME_INTERVAL);
        }
    };
    /**
     * Replaced with an empty list for each movie and filled when SubtitleUtils succeeds;
     * runningSubtitle walks it with mSubtitleCurrentPosition.
     */
    private List<SubtitleItem> mSubtitleList;
    private Player.EventListener onPlayerEventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
            log.d("player", "onTimelineChanged");
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            log.d("player", "onTracksChanged");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            // Only hides the spinner here; showing it is left to the BUFFERING state and
            // createVideoPlayer.
            if (!isLoading) {
                log.d("Sub start");
                showProgressbar(isLoading);
            }
            log.d("player", "onLoadingChanged: " + isLoading);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            log.d("player", "onPlayerStateChanged: " + playbackState);
            switch (playbackState) {
                case Player.STATE_IDLE:
                    break;
                case Player.STATE_BUFFERING:
                    showProgressbar(true);
                    break;
                case Player.STATE_READY:
                    stateReadyUpdate(playWhenReady);
                    break;
                // At the end the tick and the auto-hide are stopped, so the panel stays up with
                // the play icon, and then the host is told.
                case Player.STATE_ENDED:
                    isPlaying = false;
                    showHideControlPanel(true);
                    mainHandler.removeCallbacks(updateTime);
                    mainHandler.removeCallbacks(onShowHideControlPanel);
                    updatePlayButton();
                    if (!isNull(onActionListener))
                        onActionListener.onAction(ACTION_VIDEO_ENDED);
                    break;
            }
        }

        // Runs on each READY report, and ExoPlayer also reports when playWhenReady changes, so
        // pausing and resuming come through here too.
        private void stateReadyUpdate(boolean isPlayWhenReady) {
            isPlaying = isPlayWhenReady;
            updatePlayButton();
            showProgressbar(false);
            llVideoControl.setVisibility(View.VISIBLE);
            mainHandler.removeCallbacks(updateTime);
            mainHandler.removeCallbacks(onShowHideControlPanel);
            // Duration in ms becomes the seek bar max, so progress equals position in ms; the int
            // cast holds for durations under about 24.8 days (2^31 ms).
            tvDuration.setText(Utils.getTimeFromMillis(player.getDuration()));
            sbPlayer.setMax((int) player.getDuration());
            // While playing, the tick starts and the panel shows with auto-hide; while paused, the
            // panel stays up with no timer.
            if (isPlaying) {
                mainHandler.post(updateTime);
                showControlPanel();
            } else {
                showHideControlPanel(true);
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            log.d("player", "onRepeatModeChanged");
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            log.d("player", "onPlayerError");
            // The spinner is hidden and a toast is shown; the player is left as it is.
            showProgressbar(false);
            ToastLocal("Không thể phát phim, vui lòng kiểm tra kết nối và thử lại");
        }

        @Override
        public void onPositionDiscontinuity() {
            log.d("player", "onPositionDiscontinuity");
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            log.d("player", "onPlaybackParametersChanged");

        }
    };
    /**
     * Index of the subtitle item being shown or searched for; reset to 0 per movie and estimated
     * again by seekSubTitle.
     */
    private int mSubtitleCurrentPosition;
    /**
     * resumePosition and resumeWindow are written by releasePlayer and reset to the unset markers
     * in initVideoPlayer.
     */
    private long resumePosition;
    private int resumeWindow;
    private OnActionListener onActionVideoSettingListener = new OnActionListener() {
        @Override
        public void onAction(int code) {
            // ACTION_OK reloads the skip step from preferences, defaulting to TIME_SEEK_DEFAULT.
            if (code == PopupVideoQualityDialogFragment.ACTION_OK) {
                mTimeSeekThreshold = SharedPreferencesUtils.getInstance().getIntegerFromSharedPreferences(Constant.TIME_SEEK_THRESHOLD, Constant.TIME_SEEK_DEFAULT);
            }
        }
    };
    /**
     * Skip step in ms for forward and rewind, read from preferences when a movie loads and again
     * after the settings dialog returns ACTION_OK.
     */
    private int mTimeSeekThreshold;

    static {
        // Created once when the class loads, and set to accept cookies only from the original
        // server.
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Without a listener, the subtitle, setting and full-screen taps return early and the
     * end-of-video event is not sent.
     */
    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Arguments stay empty; the movie arrives later through setMoviePlayer.
     */
    public static MoviePlayerFragment newInstance() {
        Bundle args = new Bundle();
        MoviePlayerFragment fragment = new MoviePlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs a loaded player. For a position 30 s from the end, the first seek target is capped at
     * the end (duration minus current is 30000, under 100000). Landscape shows the exit-fullscreen
     * icon.
     */
    public void onOrientationConfigChanged(Configuration newConfig) {

        // Seek ahead by at most 100 s, then back to the current position
        long currentPos = player.getCurrentPosition();
        player.seekTo(currentPos + ((player.getDuration() - currentPos) < 100000 ? (player.getDuration() - currentPos) : 100000));
        player.seekTo(currentPos);

        //Video fullscreen
        btnFullScreen.setImageResource(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? R.drawable.ic_fullscreen_exit_white_24dp : R.drawable.ic_fullscreen_white_24dp);
    }

    /**
     * isMaximize is set first so the new movie's panel can appear; the old player is released
     * before the field is replaced, and bound views and mainHandler must already exist.
     */
    public void setMoviePlayer(MoviePlayer moviePlayer) {
        isMaximize = true;
        releasePlayer();
        mMoviePlayer = moviePlayer;
        tvMovieName.setText(moviePlayer.getMovieName());
        createVideoPlayer();
    }

    /**
     * Puts the movie in the arguments under the MOVIE key.
     */
    public static MoviePlayerFragment newInstance(Movie movies) {
        Bundle args = new Bundle();
        args.putParcelable(MOVIE, movies);
        MoviePlayerFragment fragment = new MoviePlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_player_top, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // No player is made here; only the data source factory and video view settings are
        // prepared until setMoviePlayer supplies a movie.
        initVideoPlayer();
    }

    private void initView() {
        mainHandler = new Handler();
        sbPlayer.setOnSeekBarChangeListener(onSeekBarChangeListener);
        container.setOnClickListener(onControlClickListener);
        rlControlPanel.setOnClickListener(onControlClickListener);
    }

    /**
     * Shows the panel and restarts the 3 s auto-hide; does nothing while minimized.
     */
    private void showControlPanel() {
        if (isMaximize) {
            mainHandler.removeCallbacks(onShowHideControlPanel);
            showHideControlPanel(true);
            mainHandler.postDelayed(onShowHideControlPanel, SHOW_PANEL_TIME);
        }
    }

    /**
     * Saves the play flag and position, releases, and nulls the player so null checks elsewhere
     * skip it; calling again with no player does nothing.
     */
    public void releasePlayer() {
        if (player != null) {
            shouldAutoPlay = player.getPlayWhenReady();
            updateResumePosition();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    private void updateResumePosition() {
        resumeWindow = player.getCurrentWindowIndex();
        // Math.max keeps the saved position from going below zero.
        resumePosition = Math.max(0, player.getContentPosition());
    }

    private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
        return Application.getInstance().buildHttpDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    /**
     * Passing the meter lets these transfers feed bandwidth estimates; buildMediaSource uses false
     * for manifest loads, so only media data reports to it.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return Application.getInstance().buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    private void initVideoPlayer() {

        shouldAutoPlay = true;
        clearResumePosition();
        mediaDataSourceFactory = buildDataSourceFactory(true);
        // Set listeners on the video views.
        mVideoView.setControllerVisibilityListener(visibilityListener);

        // ExoPlayer's built-in controller is off; the layout's own panel takes taps through
        // onControlClickListener.
        mVideoView.setUseController(false);
        mVideoView.requestFocus();
    }

    private void clearResumePosition() {
        // C.INDEX_UNSET and C.TIME_UNSET mean no saved position.
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    @Override
    public void onDestroyView() {
        // Releases the player and stops the progress and panel timers while the views are still
        // attached, before the base class tears them down.
        releasePlayer();
        mainHandler.removeCallbacks(updateTime);
        mainHandler.removeCallbacks(onShowHideControlPanel);
        super.onDestroyView();
        unbinder.unbind();
    }

    private void createVideoPlayer() {
        isPlaying = false;
        tvSubtitle.setText("");
        TrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
        trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
        eventLogger = new EventLogger(trackSelector);

        // 1. Create a default TrackSelector
        bandwidthMeter = BANDWIDTH_METER;
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);


        // Extension renderers are preferred when the Application says to use them and left off
        // otherwise.
        int extensionRendererMode = Application.getInstance().useExtensionRenderers()
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        DefaultRenderersFactory renderersFactory =
                new DefaultRenderersFactory(getContext(), null, extensionRendererMode);
        // 2. Create the player
        player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);

        MediaSource mediaSource = buildMediaSource(mMoviePlayer.getLinkPlay());

        mMoviePlayer.initSubtitle();

        showProgressbar(true);


        isSubtitleEnable = true;

        player.addListener(onPlayerEventListener);

        // resetPosition true starts from the default position; resetState false keeps the player
        // state.
        player.prepare(mediaSource, true, false);
        player.setPlayWhenReady(true);

        mVideoView.setPlayer(player);
        // Per-movie resets: subtitle cursor, skip step, hidden controls until READY, empty
        // subtitle list and zeroed clocks.
        mSubtitleCurrentPosition = 0;
        mTimeSeekThreshold = SharedPreferencesUtils.getInstance().getIntegerFromSharedPreferences(Constant.TIME_SEEK_THRESHOLD, Constant.TIME_SEEK_DEFAULT);
        llVideoControl.setVisibility(View.GONE);
        btnSubtitle.setVisibility(View.GONE);
        mSubtitleList=new ArrayList<>();
        tvCurrentTime.setText(Utils.getTimeFromMillis(0));
        tvDuration.setText(Utils.getTimeFromMillis(0));
        // Cancels a tick left from a previous movie; READY starts it again.
        mainHandler.removeCallbacks(updateTime);

        btnSetting.setVisibility(View.VISIBLE);

        getSubtitle();
    }


    /**
     * An empty validated link hides the subtitle button; otherwise SubtitleUtils gets the link and
     * answers through onSubtitleArrayListener.
     */
    private void getSubtitle() {
        String subtitle = mMoviePlayer.getSubtitleValidate();
        if (subtitle.equals("")) {
            btnSubtitle.setVisibility(View.GONE);
        } else {
            SubtitleUtils.getSubtitleList(subtitle, onSubtitleArrayListener);
        }
    }

    /**
     * Each tick moves the cursor at most one item: inside the item the text is shown; otherwise
     * the text is cleared and the cursor advances when isAbovePosition is true, else goes back,
     * never below 0. A cursor 10 items off takes about 10 ticks, around 200 ms.
     */
    private void runningSubtitle() {
        if (player != null) {

            long currentTime = player.getCurrentPosition();
            // The bar's max is the duration, so the position in ms maps straight to progress.
            sbPlayer.setProgress((int) currentTime);
            tvCurrentTime.setText(Utils.getTimeFromMillis(currentTime));
            if (mSubtitleList != null && mSubtitleList.size() > mSubtitleCurrentPosition) {
                log.d("Sub: " + currentTime + ", Position: " + mSubtitleCurrentPosition);
                if (mSubtitleList.get(mSubtitleCurrentPosition).isInPosition(currentTime)) {
                    tvSubtitle.setText(mSubtitleList.get(mSubtitleCurrentPosition).getContent());
                } else {
                    tvSubtitle.setText("");
                    if (mSubtitleList.get(mSubtitleCurrentPosition).isAbovePosition(currentTime)) {
                        mSubtitleCurrentPosition++;
                    } else {
                        if (mSubtitleCurrentPosition > 0)
                            mSubtitleCurrentPosition--;
                    }
                }
            }
        }
    }

    private void showProgressbar(boolean isShow) {
        videoProgressbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Only acts while maximized, so a minimized fragment never shows the panel.
     */
    private void showHideControlPanel(boolean isShow) {
        if (isMaximize)
            rlControlPanel.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void minimizeTopFragment() {
        // The panel is hidden before isMaximize is cleared, since after that showHideControlPanel
        // ignores calls.
        showHideControlPanel(false);
        isMaximize = false;
        tvSubtitle.setVisibility(View.GONE);

    }

    public void maximizeTopFragment() {
        isMaximize = true;
        // Subtitle view follows the toggle; the panel stays hidden until the next tap or state
        // change shows it.
        tvSubtitle.setVisibility(isSubtitleEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the text after the last dot of the uri's last path segment, or "" when there is no
     * dot, no path or the uri is null. For example, "http://host/video.m3u8?token=1" gives "m3u8";
     * the host and the query are not read.
     */
    private String getExtensionUri(String uri) {
        String s;

        try {
            final String[] valueSplit = Uri.parse(uri).getLastPathSegment().split("\\.");
            s = valueSplit.length < 2 ? "" : valueSplit[valueSplit.length - 1];
        } catch (Exception e) {
            s = "";
        }

        return s;
    }

    private MediaSource buildMediaSource(String uriMedia) {
        Uri uri = Uri.parse(uriMedia);
        int type;
        String overrideExtension = getExtensionUri(uriMedia);
        if (TextUtils.isEmpty(overrideExtension)) {
            type = Util.inferContentType(uri);
        } else {
            type = Util.inferContentType("." + overrideExtension);
        }
        MediaSource mediaSource = null;
        switch (type) {
            case C.TYPE_SS:
                mediaSource = new SsMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory), mainHandler, eventLogger);
                break;
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory), mainHandler, eventLogger);
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource(uri, mediaDataSourceFactory, mainHandler, eventLogger);
                break;
            case C.TYPE_OTHER:
                mediaSource = new ExtractorMediaSource(uri, mediaDataSourceFactory,
                        new DefaultExtractorsFactory(), mainHandler, eventLogger);
                break;
            default:
                ToastLocal("Tập phim bị lỗi");
        }


        return mediaSource;
    }

    /**
     * Flips the state and icon, shows the panel, then tells the player; the player then reports
     * READY again, which runs stateReadyUpdate.
     */
    private void playPauseVideo() {
        isPlaying = !isPlaying;
        updatePlayButton();
        showControlPanel();
        player.setPlayWhenReady(isPlaying);
    }

    private void updatePlayButton() {
        btnPlay.setImageResource(isPlaying ? R.drawable.btn_pause_selector : R.drawable.btn_play_selector);
    }

    @OnClick({R.id.btnSubtitle, R.id.btnSetting, R.id.btnFullScreen, R.id.btnPlay,
            R.id.btnForward, R.id.btnRewind})
    public void onViewClicked(View view) {
        // These buttons report to the listener, so they need one
        if (isNull(onActionListener)
                && (view.getId() == R.id.btnSubtitle
                || view.getId() == R.id.btnSetting
                || view.getId() == R.id.btnFullScreen))
            return;
        switch (view.getId()) {
            case R.id.btnSubtitle:
                onActionListener.onAction(ACTION_SUBTITLE);
                doSubtitleShowHide();
                break;
            case R.id.btnSetting:
                onActionListener.onAction(ACTION_SETTING);
                PopupVideoQualityDialogFragment.newInstance("Cài đặt video")
                        .setOnActionListener(onActionVideoSettingListener)
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.btnFullScreen:
                onActionListener.onAction(ACTION_FULL_SCREEN);
                break;
            case R.id.btnPlay:
                playPauseVideo();
                break;
            case R.id.btnForward:
                doForwardVideo();
                break;
            case R.id.btnRewind:
                doRewindVideo();
                break;
        }
    }

    private void doSubtitleShowHide() {
        // Icon and visibility are chosen from the old value before it flips: when enabled, the
        // disabled icon shows, tvSubtitle is hidden and the flag becomes false.
        btnSubtitle.setImageResource(isSubtitleEnable ? R.drawable.ic_subtitles_white_24dp_disable : R.drawable.ic_subtitles_white_24dp);
        tvSubtitle.setVisibility(isSubtitleEnable ? View.GONE : View.VISIBLE);
        isSubtitleEnable = !isSubtitleEnable;
    }

    private void doRewindVideo() {
        // Skips only when the target stays above 0: at 5000 ms with a 10000 ms step the target
        // would be -5000, so nothing happens.
        if (player.getCurrentPosition() - mTimeSeekThreshold > 0) {
            player.seekTo(player.getCurrentPosition() - mTimeSeekThreshold);
            showControlPanel();
        }
    }

    private void doForwardVideo() {
        // Skips only when the target stays before the end; otherwise the tap is ignored.
        if (player.getCurrentPosition() + mTimeSeekThreshold < player.getDuration()) {
            player.seekTo(player.getCurrentPosition() + mTimeSeekThreshold);
            showControlPanel();
        }
    }
}
