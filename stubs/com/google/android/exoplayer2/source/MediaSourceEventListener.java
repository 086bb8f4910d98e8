// Stand-in for ExoPlayer 2.9's MediaSourceEventListener (not served): only its type is named; load errors reach Player.EventListener.onPlayerError.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
}
