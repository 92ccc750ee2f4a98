package com.google.android.play.core.common;

import android.app.Activity;

/** Stand-in for the store's dialog host activity; with no store app here it is never started. */
public class PlayCoreDialogWrapperActivity extends Activity {
}
