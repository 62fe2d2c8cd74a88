package com.alrira.player;

/**
 * Plays the YouTube video of the "id" extra over the screen that opens it (dialog theme).
 */
public class YoutubeVideoPlayerDialogActivity extends VimeoVideoPlayerActivity {
}
