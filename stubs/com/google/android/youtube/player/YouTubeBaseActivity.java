/*
 * Stand-in for the YouTube Android Player API, which no registry serves here. The player is a
 * renderer: this stand-in plays nothing, it keeps and shows the id of the video cued into it.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
