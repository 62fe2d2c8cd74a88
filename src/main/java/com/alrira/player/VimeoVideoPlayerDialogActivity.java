package com.alrira.player;

/**
 * The Vimeo player opened over the screen that opens it (dialog theme).
 */
public class VimeoVideoPlayerDialogActivity extends VimeoVideoPlayerActivity {
}
