/*
 * Reads one image file off the main thread, then sends its bytes as a multipart POST through the
 * app's shared Volley queue and reports the outcome to an UploadCallback. doInBackground fills
 * fileName and returns the bytes. onPostExecute, which AsyncTask runs after it on the main thread,
 * either reports a failed read or queues an UploadRequest built from the name and bytes.
 * UploadRequest writes the body itself, parses the reply as JSON and turns Status and Data into
 * the callback's arguments. Network, HTTP and parse errors reach the callback through the
 * request's error listener as a failure.
 */
package com.mitano.chinaplus.util;

import android.os.AsyncTask;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.common.VolleyQueueManager;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mitano.chinaplus.common.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Uploads one image file and reports the URL the server stores it under. The file is read off the
 * main thread, then sent as a multipart form (field "file") through the app's request queue.
 * The reply is {Status, Message, Data}, Data being the image URL when Status is "success".
 */
public class ImageUploadTask extends AsyncTask<String, Void, byte[]> {
    /**
     * Built once when the class loads: ApiUrls.domain followed directly by the endpoint name, with
     * no separator added.
     */
    public static final String UPLOAD_URL = ApiUrls.domain + "UploadImage";

    private final UploadCallback callback;
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask runs the two in that
     * order, so the name is set before the request is built.
     */
    private String fileName;

    public ImageUploadTask(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Only the first path passed to execute() is uploaded. An unreadable file gives null.
     */
    @Override
    protected byte[] doInBackground(String... paths) {
        // execute() needs at least one path here, since paths[0] is read without a length check.
        File file = new File(paths[0]);
        fileName = file.getName();
        // The buffer is sized to the file's length, and readFully either fills it or throws
        // EOFException if the file turns out shorter. A missing file fails to open with
        // FileNotFoundException. Both are IOExceptions and end in null.
        byte[] image = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(image);
            return image;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(byte[] image) {
        // A null result means the read failed, so failure is reported and no request is sent.
        if (image == null) {
            callback.onUploaded(false, null);
            return;
        }
        // The request takes this task's callback, so later results reach the caller through
        // Volley's delivery rather than through this task.
        VolleyQueueManager.getInstance().addToRequestQueue(new UploadRequest(fileName, image, callback));
    }

    /**
     * url is null unless success is true.
     */
    public interface UploadCallback {
        void onUploaded(boolean success, String url);
    }

    private static class UploadRequest extends Request<JSONObject> {
        private static final String BOUNDARY = "----ChinaPlusImageUpload";
        private final String fileName;
        private final byte[] image;
        private final UploadCallback callback;

        UploadRequest(String fileName, byte[] image, UploadCallback callback) {
            // The error listener covers network failures, error HTTP statuses and the ParseError
            // from parseNetworkResponse, and each reports failure with a null url.
            super(Method.POST, UPLOAD_URL, error -> callback.onUploaded(false, null));
            this.fileName = fileName;
            this.image = image;
            this.callback = callback;
        }

        @Override
        public String getBodyContentType() {
            return "multipart/form-data; boundary=" + BOUNDARY;
        }

        @Override
        public byte[] getBody() {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Layout of the single part: a delimiter of "--" plus BOUNDARY, so
            // "------ChinaPlusImageUpload"; the part headers; an empty line; then the raw image
            // bytes. The boundary also goes out in getBodyContentType, and the two must match for
            // the server to split the body.
            byte[] head = ("--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n"
                    + "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8);
            body.write(head, 0, head.length);
            body.write(image, 0, image.length);
            // The CRLF belongs to the closing delimiter, not to the image, and the trailing "--"
            // marks the last part.
            byte[] tail = ("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8);
            body.write(tail, 0, tail.length);
            return body.toByteArray();
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                // Decodes with the charset named in the Content-Type header, or UTF-8 if none is
                // given; an unknown charset name throws UnsupportedEncodingException, an
                // IOException, and becomes a ParseError.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
            } catch (IOException | JSONException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(JSONObject response) {
            // isNull is true for a missing Data key as well as a JSON null, so a "success" status
            // without a usable Data still reports failure.
            if ("success".equals(response.optString("Status")) && !response.isNull("Data")) {
                callback.onUploaded(true, response.optString("Data"));
            } else {
                callback.onUploaded(false, null);
            }
        }
    }
}
