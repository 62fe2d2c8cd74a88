package com.alrira.endpoints;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts a multipart/form-data body with HttpURLConnection: text parts, then file parts, with the
 * given request headers.
 */
public class HttpClient {
    private static final String CRLF = "\r\n";
    private final String url;
    private final Map<String, String> headers;
    private final String boundary = "----alrira" + System.currentTimeMillis();
    private HttpURLConnection con;
    private OutputStream os;

    public HttpClient(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void connectForMultipart() throws Exception {
        con = (HttpURLConnection) new URL(com.alrira.StaticData.serverUrl(url)).openConnection();
        con.setRequestMethod("POST");
        con.setDoInput(true);
        con.setDoOutput(true);
        con.setUseCaches(false);
        con.setRequestProperty("Connection", "Keep-Alive");
        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        if (headers != null)
            for (Map.Entry<String, String> h : headers.entrySet())
                con.setRequestProperty(h.getKey(), h.getValue());
        con.connect();
        os = con.getOutputStream();
    }

    public void addFormPart(String paramName, String value) throws Exception {
        write("--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + paramName + "\"" + CRLF
                + "Content-Type: text/plain; charset=UTF-8" + CRLF + CRLF + (value == null ? "" : value) + CRLF);
    }

    public void addFilePart(String paramName, String fileName, byte[] data) throws Exception {
        write("--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + paramName + "\"; filename=\"" + fileName + "\"" + CRLF
                + "Content-Type: application/octet-stream" + CRLF + "Content-Transfer-Encoding: binary" + CRLF + CRLF);
        os.write(data);
        write(CRLF);
    }

    public void finishMultipart() throws Exception {
        write("--" + boundary + "--" + CRLF);
        os.flush();
        os.close();
    }

    /** The response body as text; an error status gives its error body. */
    public String getResponse() throws Exception {
        InputStream is = con.getResponseCode() >= 400 ? con.getErrorStream() : con.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int read;
        while (is != null && (read = is.read(b)) != -1)
            out.write(b, 0, read);
        if (is != null)
            is.close();
        con.disconnect();
        return out.toString("UTF-8");
    }

    private void write(String s) throws Exception {
        os.write(s.getBytes("UTF-8"));
    }
}
