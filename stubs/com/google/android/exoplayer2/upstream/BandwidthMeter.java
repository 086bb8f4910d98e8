// Stand-in for ExoPlayer 2.9's BandwidthMeter (not served): only its type is named; MediaPlayer measures the bandwidth itself.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
