// Stand-in for the app's backend (which can't be had): the pictures, sounds, streams and web pages its urls point at.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Generates what the data's urls name: /img/NAME.png (a picture whose colours come from NAME),
 * /media/tone/SEED/SECONDS.wav (a short tune), /media/hls/SEED/SECONDS.m3u8 (an HLS stream of
 * packed MP3 segments, used for the video items: there is no video encoder here, so they carry
 * sound only), /live/NAME.m3u8 (the live channel: a sliding HLS window that follows the clock),
 * and serves the site's pages (/news/ID.html, /promo/ID.html, /download/NAME.html) and uploaded
 * images (/upload/NAME).
 */
final class Media {
    private static final int SEGMENT_SECONDS = 10;
    /** One MPEG-1 Layer III frame (32 kbit/s, 44.1 kHz, mono) whose all-zero side info decodes to silence. */
    private static final int MP3_FRAME_BYTES = 104;
    private static final double MP3_FRAME_SECONDS = 1152 / 44100.0;

    private final Catalog catalog;
    private final Store store;

    Media(Catalog catalog, Store store) {
        this.catalog = catalog;
        this.store = store;
    }

    /** False when the path is not a media or page path. */
    boolean handle(Call call) throws IOException {
        String[] parts = call.path.substring(1).split("/");
        String first = parts[0];
        String last = parts[parts.length - 1];
        if ("img".equals(first) && parts.length == 2 && last.endsWith(".png")) {
            String name = last.substring(0, last.length() - 4);
            boolean square = name.startsWith("avatar");
            boolean portrait = name.startsWith("splash");
            int width = call.intParam("w", square ? 200 : portrait ? 720 : 640, 16, 1600);
            int height = call.intParam("h", square ? 200 : portrait ? 1280 : 360, 16, 1600);
            call.media("image/png", png(name, width, height));
        } else if ("media".equals(first) && parts.length == 4 && "tone".equals(parts[1]) && last.matches("\\d+\\.wav")) {
            call.media("audio/wav", wav(parts[2], seconds(last)));
        } else if ("media".equals(first) && parts.length == 4 && "hls".equals(parts[1]) && last.matches("\\d+\\.m3u8")) {
            call.text(200, "application/vnd.apple.mpegurl", vodPlaylist(seconds(last)));
        } else if ("media".equals(first) && parts.length == 5 && "hls".equals(parts[1]) && parts[3].matches("\\d+")
                && last.matches("\\d+\\.mp3")) {
            int total = Math.min(3600, Integer.parseInt(parts[3]));
            int index = seconds(last);
            if (index * SEGMENT_SECONDS >= total) {
                call.text(404, "text/plain; charset=utf-8", "No such segment");
            } else {
                call.media("audio/mpeg", segment((long) index * SEGMENT_SECONDS,
                        Math.min(SEGMENT_SECONDS, total - index * SEGMENT_SECONDS)));
            }
        } else if ("live".equals(first) && parts.length == 2 && last.endsWith(".m3u8") && isChannel(last)) {
            call.text(200, "application/vnd.apple.mpegurl", livePlaylist(last.substring(0, last.length() - 5)));
        } else if ("live".equals(first) && parts.length == 3 && isChannel(parts[1] + ".m3u8") && last.matches("\\d+\\.mp3")) {
            call.media("audio/mpeg", segment(Long.parseLong(last.substring(0, last.length() - 4)) * SEGMENT_SECONDS,
                    SEGMENT_SECONDS));
        } else if ("news".equals(first) && parts.length == 2 && last.endsWith(".html")) {
            JsonObject item = catalog.newsById.get(last.substring(0, last.length() - 5));
            if (item == null) {
                return false;
            }
            call.text(200, "text/html; charset=utf-8", page(Json.str(item, "Title"),
                    "<p class=\"meta\">" + html(catalog.categoryName(item)) + " | " + html(Json.str(item, "Source")) + " | "
                            + Catalog.MINUTES.format(catalog.published(item)) + "</p>" + Json.str(item, "Content")));
        } else if ("promo".equals(first) && parts.length == 2 && last.endsWith(".html")) {
            String id = last.substring(0, last.length() - 5);
            if ("welcome".equals(id)) {
                JsonObject splash = catalog.app.getAsJsonObject("splash");
                call.text(200, "text/html; charset=utf-8", page(Json.str(splash, "Slogan"),
                        "<p><img src=\"" + html(Json.str(splash, "ImageUrl")) + "\" alt=\"\"></p>"));
                return true;
            }
            for (JsonObject ad : catalog.ads) {
                if (Json.str(ad, "NewsId").equals(id)) {
                    call.text(200, "text/html; charset=utf-8", page(Json.str(ad, "Title"),
                            "<p><img src=\"" + html(Json.str(ad, "PicUrl")) + "\" alt=\"\"></p><p>"
                                    + html(Json.str(ad, "Text")) + "</p>"));
                    return true;
                }
            }
            return false;
        } else if ("download".equals(first) && parts.length == 2) {
            JsonObject version = catalog.app.getAsJsonObject("version");
            if (!Json.str(version, "DownloadUrl").endsWith("/download/" + last)) {
                return false;
            }
            call.text(200, "text/html; charset=utf-8", page("Version " + Json.str(version, "CurrentName"),
                    "<p>Released " + html(Json.str(version, "UpdateTime")) + ".</p><p>" + html(Json.str(version, "Notes")) + "</p>"));
        } else if ("upload".equals(first) && parts.length == 2) {
            byte[] image;
            synchronized (store) {
                image = store.uploads.get(last);
            }
            if (image == null) {
                return false;
            }
            call.media(last.endsWith(".png") ? "image/png" : "image/jpeg", image);
        } else {
            return false;
        }
        return true;
    }

    private boolean isChannel(String playlist) {
        JsonElement url = catalog.radio.getAsJsonObject("channel").get("mediaUrl");
        return url != null && url.getAsString().endsWith("/live/" + playlist);
    }

    private static int seconds(String name) {
        return Math.min(3600, Integer.parseInt(name.substring(0, name.indexOf('.'))));
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + html(title) + "</title><style>body{font-family:sans-serif;margin:16px;color:#333}"
                + "img{max-width:100%}.meta{color:#888}</style></head><body><h1>" + html(title) + "</h1>" + body
                + "</body></html>";
    }

    // ---- pictures ----

    /** A PNG with a diagonal two-colour gradient and a light band, the colours taken from the name. */
    static byte[] png(String name, int width, int height) {
        int hash = name.hashCode();
        float hue = (hash & 0xffff) / 65536f;
        int[] from = hsb(hue, 0.55f, 0.85f);
        int[] to = hsb((hue + 0.12f) % 1f, 0.75f, 0.45f);
        int band = Math.floorMod(hash >> 16, width + height);
        byte[] raw = new byte[height * (1 + width * 3)];
        int at = 0;
        for (int y = 0; y < height; y++) {
            raw[at++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                float t = (x + y) / (float) (width + height);
                boolean light = Math.abs(x + y - band) < Math.max(6, (width + height) / 40);
                for (int c = 0; c < 3; c++) {
                    int value = Math.round(from[c] + (to[c] - from[c]) * t);
                    raw[at++] = (byte) (light ? Math.min(255, value + 60) : value);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height);
        header.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0); // 8-bit RGB
        chunk(out, "IHDR", header.array());
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            data.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        chunk(out, "IDAT", data.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static int[] hsb(float hue, float saturation, float brightness) {
        float h = (hue - (float) Math.floor(hue)) * 6f;
        float f = h - (float) Math.floor(h);
        float p = brightness * (1 - saturation);
        float q = brightness * (1 - saturation * f);
        float t = brightness * (1 - saturation * (1 - f));
        float[] rgb;
        switch ((int) h) {
            case 0: rgb = new float[]{brightness, t, p}; break;
            case 1: rgb = new float[]{q, brightness, p}; break;
            case 2: rgb = new float[]{p, brightness, t}; break;
            case 3: rgb = new float[]{p, q, brightness}; break;
            case 4: rgb = new float[]{t, p, brightness}; break;
            default: rgb = new float[]{brightness, p, q}; break;
        }
        return new int[]{Math.round(rgb[0] * 255), Math.round(rgb[1] * 255), Math.round(rgb[2] * 255)};
    }

    // ---- sound ----

    /** 8 kHz 8-bit mono PCM: half-second notes of a pentatonic scale, the order and key taken from the seed. */
    static byte[] wav(String seed, int seconds) {
        int rate = 8000;
        int samples = rate * Math.max(1, seconds);
        ByteBuffer out = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        out.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        out.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        double[] scale = {1, 9 / 8.0, 5 / 4.0, 3 / 2.0, 5 / 3.0};
        int hash = seed.hashCode();
        double base = 220 + Math.floorMod(hash, 220);
        double phase = 0;
        for (int i = 0; i < samples; i++) {
            int note = i / (rate / 2);
            double frequency = base * scale[Math.floorMod(hash >> (note % 13) ^ note * 7, scale.length)];
            phase += 2 * Math.PI * frequency / rate;
            double within = (i % (rate / 2)) / (double) (rate / 2);
            double envelope = Math.min(1, within * 20) * (1 - within * 0.7);
            out.put((byte) (128 + Math.round(70 * envelope * Math.sin(phase))));
        }
        return out.array();
    }

    private static String vodPlaylist(int seconds) {
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int start = 0, index = 0; start < seconds; start += SEGMENT_SECONDS, index++) {
            playlist.append("#EXTINF:").append(Math.min(SEGMENT_SECONDS, seconds - start)).append(".0,\n")
                    .append(seconds).append('/').append(index).append(".mp3\n");
        }
        return playlist.append("#EXT-X-ENDLIST\n").toString();
    }

    /** The last three segments before now; their numbers count ten-second steps of the clock. */
    private static String livePlaylist(String channel) {
        long now = System.currentTimeMillis() / 1000 / SEGMENT_SECONDS;
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:" + (now - 2) + "\n");
        for (long index = now - 2; index <= now; index++) {
            playlist.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n")
                    .append(channel).append('/').append(index).append(".mp3\n");
        }
        return playlist.toString();
    }

    /**
     * An HLS packed-audio segment: an ID3 tag with the segment's start as a 90 kHz MPEG timestamp,
     * then silent MP3 frames for the duration.
     */
    private static byte[] segment(long startSeconds, int seconds) {
        byte[] owner = "com.apple.streaming.transportStreamTimestamp".getBytes(StandardCharsets.US_ASCII);
        int frameSize = owner.length + 1 + 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{'I', 'D', '3', 4, 0, 0});
        out.writeBytes(syncsafe(10 + frameSize));
        out.writeBytes("PRIV".getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(syncsafe(frameSize));
        out.writeBytes(new byte[]{0, 0});
        out.writeBytes(owner);
        out.write(0);
        out.writeBytes(ByteBuffer.allocate(8).putLong((startSeconds * 90000L) & 0x1FFFFFFFFL).array());
        byte[] frame = new byte[MP3_FRAME_BYTES];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x10;
        frame[3] = (byte) 0xC0;
        long frames = Math.round(seconds / MP3_FRAME_SECONDS);
        for (long i = 0; i < frames; i++) {
            out.writeBytes(frame);
        }
        return out.toByteArray();
    }

    private static byte[] syncsafe(int size) {
        return new byte[]{(byte) ((size >> 21) & 0x7f), (byte) ((size >> 14) & 0x7f), (byte) ((size >> 7) & 0x7f),
                (byte) (size & 0x7f)};
    }
}
