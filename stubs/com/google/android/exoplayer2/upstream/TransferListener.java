// Stand-in for ExoPlayer 2.9's TransferListener (not served): only its type is named; MediaPlayer does the transfers itself.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
