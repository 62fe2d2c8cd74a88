package com.alrira.endpoints;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * A Volley request that sends getParams() and getByteData() as multipart/form-data and hands back
 * the raw NetworkResponse.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    private static final String CRLF = "\r\n";
    private final String boundary = "alrira-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    /** The file parts, by part name. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null)
                for (Map.Entry<String, String> e : params.entrySet())
                    write(bos, "--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"" + CRLF + CRLF
                            + (e.getValue() == null ? "" : e.getValue()) + CRLF);
            Map<String, DataPart> data = getByteData();
            if (data != null)
                for (Map.Entry<String, DataPart> e : data.entrySet()) {
                    write(bos, "--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                            + e.getValue().getFileName() + "\"" + CRLF + "Content-Type: application/octet-stream" + CRLF + CRLF);
                    bos.write(e.getValue().getContent());
                    write(bos, CRLF);
                }
            write(bos, "--" + boundary + "--" + CRLF);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String s) throws IOException {
        bos.write(s.getBytes("UTF-8"));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /** One file part: its file name and bytes. */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }
    }
}
