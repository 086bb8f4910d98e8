// Stand-in for ExoPlayer 2.9's DefaultBandwidthMeter (not served): passed to track selection and data sources; MediaPlayer measures the bandwidth itself.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
}
