package com.alrira.player;

/**
 * Plays the YouTube video of the "id" extra full screen.
 */
public class YoutubeVideoPlayerActivity extends VimeoVideoPlayerActivity {
}
