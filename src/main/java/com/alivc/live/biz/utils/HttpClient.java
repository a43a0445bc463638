/*
 * Sends a single GET request to an http or https URL, with an optional HTTP proxy, referer, user
 * agent and extra headers, and reports whether the server answered 200. execute picks
 * openHttpsConnection or openHttpConnection by URL scheme and stores the result in the connection
 * field; getResponseCode and readErrorStream read that same field, so they only work after execute
 * has set it. For https with verifySsl on, the connection gets a socket factory built around the
 * shared trustManager and the shared hostnameVerifier. Exceptions are caught and printed rather
 * than thrown.
 */
package com.alivc.live.biz.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class HttpClient {

    static {
        Executors.newCachedThreadPool();
    }

    /**
     * Set by each execute call and read by getResponseCode and readErrorStream, so one instance
     * should not run two requests at once.
     */
    private URLConnection connection = null;
    private String url = null;
    private String referer = null;

    /**
     * Used as both the connect timeout and the read timeout, so a request can take up to about 10
     * s to connect and another 10 s per blocking read.
     */
    private int timeoutMillis = 10000;

    /**
     * When non-null, only its host and port are used, as an HTTP proxy.
     */
    private String proxyUrl = null;
    private String userAgent = null;
    private String[] headers = null;
    private boolean verifySsl = true;

    /**
     * Shared by every socket factory that createSslSocketFactory builds.
     */
    private static final X509TrustManager trustManager = new X509TrustManager() {

        // A null chain is rejected outright; the first certificate's validity dates are checked,
        // so an expired or not-yet-valid leaf throws before the full chain check runs.
        private void validateCertificate(X509Certificate[] chain, String authType, String extra)
                throws CertificateException {
            if (chain == null) {
                throw new CertificateException("X509TrustManager checkServerTrusted: X509Certificate is null");
            }
            if (chain.length > 0) {
                chain[0].checkValidity();
            }
            // Validate the chain against the platform's trusted roots.
            getDefaultTrustManager().checkServerTrusted(chain, authType);
        }

        // Builds a new factory on each call; init with a null KeyStore loads the platform's
        // default trust store, and the first X509TrustManager found is returned.
        private X509TrustManager getDefaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            validateCertificate(chain, authType, null);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // An empty array means no issuers are advertised as accepted.
            return new X509Certificate[0];
        }
    };

    /**
     * A null or empty host name is rejected, and any exception from the platform verifier also
     * counts as a mismatch.
     */
    private static final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            boolean ret = false;
            if (!TextUtils.isEmpty(hostname)) {
                HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                try {
                    ret = hv.verify(hostname, session);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return ret;
        }
    };

    public HttpClient(String url) {
        this.url = url;
    }

    /**
     * For a non-POST method nothing is sent here; the request goes out later, when getResponseCode
     * is called. Returns null if the URL does not open an HttpURLConnection.
     */
    private URLConnection openHttpConnection(String url, String method, byte[] data) {
        URLConnection connection = null;
        try {
            Proxy proxy = null;
            if (proxyUrl != null) {
                try {
                    URL proxyURL = new URL(proxyUrl);
                    // For a proxy URL without a port, getPort returns -1, InetSocketAddress
                    // throws, the exception is printed and the request goes out directly without a
                    // proxy.
                    InetSocketAddress addr = new InetSocketAddress(proxyURL.getHost(), proxyURL.getPort());
                    proxy = new Proxy(Proxy.Type.HTTP, addr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            URL u = new URL(url);
            if (proxy != null) {
                connection = u.openConnection(proxy);
            } else {
                connection = u.openConnection();
            }
            if (connection instanceof HttpURLConnection) {
                HttpURLConnection httpURLConnection = (HttpURLConnection) connection;
                httpURLConnection.setRequestMethod(method);
                httpURLConnection.setConnectTimeout(timeoutMillis);
                httpURLConnection.setReadTimeout(timeoutMillis);
                if(method == "POST" ){
                    boolean hasData = (data != null);
                    httpURLConnection.setDoOutput(hasData);
                    httpURLConnection.setDoInput(true);
                    if (hasData) {
                        // Fixed-length mode makes the Content-Length equal to data.length and has
                        // to be set before connect.
                        httpURLConnection.setFixedLengthStreamingMode(data.length);
                        httpURLConnection.connect();
                        OutputStream out = httpURLConnection.getOutputStream();
                        out.write(data);
                        out.close();
                    } else {
                        httpURLConnection.connect();
                    }
                }

            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connection;
    }

    /**
     * HttpsURLConnection extends HttpURLConnection, so both branches call the same method.
     * getErrorStream can return null when the server sent no body.
     */
    private InputStream readErrorStream() {
        InputStream inputStream = null;
        if (connection instanceof HttpsURLConnection) {
            inputStream = ((HttpsURLConnection) connection).getErrorStream();
        } else if (connection instanceof HttpURLConnection) {
            inputStream = ((HttpURLConnection) connection).getErrorStream();
        }
        return inputStream;
    }

    /**
     * HTTPS variant of openHttpConnection: returns null unless the URL opens an HttpsURLConnection.
     */
    private URLConnection openHttpsConnection(String url, String method, byte[] data) {
        URLConnection connection = null;
        try {
            Proxy proxy = null;
            if (proxyUrl != null) {
                try {
                    URL proxyURL = new URL(proxyUrl);
                    InetSocketAddress addr = new InetSocketAddress(proxyURL.getHost(), proxyURL.getPort());
                    proxy = new Proxy(Proxy.Type.HTTP, addr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            URL u = new URL(url);
            if (proxy != null) {
                connection = u.openConnection(proxy);
            } else {
                connection = u.openConnection();
            }
            if (connection instanceof HttpsURLConnection) {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;
                httpsURLConnection.setRequestMethod(method);
                httpsURLConnection.setConnectTimeout(timeoutMillis);
                httpsURLConnection.setReadTimeout(timeoutMillis);
                if(method == "POST" ) {
                    boolean hasData = (data != null);
                    httpsURLConnection.setDoOutput(hasData);
                    httpsURLConnection.setDoInput(true);
                    if (hasData) {
                        httpsURLConnection.setFixedLengthStreamingMode(data.length);
                        httpsURLConnection.connect();
                        OutputStream out = httpsURLConnection.getOutputStream();
                        out.write(data);
                        out.close();
                    } else {
                        httpsURLConnection.connect();
                    }
                }
                // verifySsl defaults to true; if building the factory fails, the connection keeps
                // the platform's default socket factory, but the hostname verifier is still
                // replaced.
                if (verifySsl) {
                    SSLSocketFactory sslSocketFactory = createSslSocketFactory();
                    if (sslSocketFactory != null) {
                        httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
                    }
                    httpsURLConnection.setHostnameVerifier(hostnameVerifier);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connection;
    }

    /**
     * Calling getResponseCode sends the request if it has not been sent yet; returns 0 when the
     * connection is not an HTTP connection.
     */
    private int getResponseCode() throws IOException {
        int responseCode = 0;
        if (connection instanceof HttpsURLConnection) {
            responseCode = ((HttpsURLConnection) connection).getResponseCode();
        } else if (connection instanceof HttpURLConnection) {
            responseCode = ((HttpURLConnection) connection).getResponseCode();
        }
        return responseCode;
    }


    /**
     * Each call creates a new SSLContext; passing null key managers means no client certificate is
     * offered. Returns null if the context cannot be created or initialised.
     */
    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sslFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, createTrustManagers(), new SecureRandom());
            sslFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslFactory;
    }

    private static TrustManager[] createTrustManagers() {
        return new TrustManager[]{trustManager};
    }

    /**
     * Always issues a GET with no body, and returns true only after a 200 response body has been
     * read to its end.
     */
    public boolean execute() {
        boolean ret = false;
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        if (url.startsWith("https://")) {
            connection = openHttpsConnection(url, "GET", null);
        } else if (url.startsWith("http://")) {
            connection = openHttpConnection(url, "GET", null);
        } else {
            connection = null;
        }
        if (connection == null) {
            return ret;
        }
        // Headers must be set before getResponseCode sends the request, or the connection rejects
        // them.
        if (referer != null) {
            connection.setRequestProperty("Referer", referer);
        }
        if (userAgent != null) {
            connection.addRequestProperty("User-Agent", userAgent);
        }
        if (headers != null) {
            for (String header : headers) {
                if (header != null) {
                    // Each header is split on every colon, so "Accept: text/plain" gives "Accept"
                    // and " text/plain" with the leading space kept, while "Host: a:80" gives
                    // three parts and is skipped.
                    String headerPair[] = header.split(":");
                    if (headerPair.length == 2) {
                        connection.addRequestProperty(headerPair[0], headerPair[1]);
                    }
                }
            }
        }

        try {
            int responseCode = getResponseCode();

            // Only 200 counts as success; 201 or 204 take the error branch and leave ret false.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                inputStreamReader = new InputStreamReader(inputStream);
                reader = new BufferedReader(inputStreamReader);
                String line = null;
                StringBuilder builder = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    // readLine drops line breaks, so a multi-line body is joined into one line.
                    builder.append(line);
                }
                String responseStr = builder.toString();
                ret = true;
            } else {
                // If readErrorStream returns null, building the reader throws, the exception is
                // caught below, and ret stays false.
                inputStream = readErrorStream();
                inputStreamReader = new InputStreamReader(inputStream);
                reader = new BufferedReader(inputStreamReader);
                String line = null;
                StringBuilder builder = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                String responseStr = builder.toString();
                // The error response is packed into JSON under StatusCode and ResponseStr; ret
                // stays false for any non-200 code.
                JSONObject returnObj = new JSONObject();
                returnObj.put("StatusCode", responseCode);
                returnObj.put("ResponseStr", responseStr);
                returnObj.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Disconnecting releases the socket once the response has been read or has failed.
            if (connection != null) {
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                } else if (connection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) connection).disconnect();
                }
            }
        }
        return ret;
    }
}
