/* Stands in for org.ksoap2.transport.HttpTransportSE of the ksoap2-android library: SOAP 1.1
 * over HTTP with java.net.HttpURLConnection. */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class HttpTransportSE
{
    private final String url;
    private final int timeout;

    /** timeout is in milliseconds, for connecting and for reading. */
    public HttpTransportSE(String url, int timeout)
    {
        this.url = url;
        this.timeout = timeout;
    }

    /** POSTs the envelope's request and reads the reply into it; an HTTP error throws. */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException
    {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        Writer writer = new OutputStreamWriter(request, StandardCharsets.UTF_8);
        envelope.write(writer);
        writer.flush();

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try
        {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(request.size());
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction);
            OutputStream out = connection.getOutputStream();
            request.writeTo(out);
            out.close();

            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null)
            {
                throw new IOException("HTTP " + status);
            }
            try
            {
                envelope.parse(in);
            }
            finally
            {
                in.close();
            }
            // A failed call answers HTTP 500 with a soap:Fault, which carries the reason.
            if (status >= 400)
            {
                throw envelope.bodyIn instanceof SoapFault ? (SoapFault) envelope.bodyIn : new IOException("HTTP " + status);
            }
        }
        finally
        {
            connection.disconnect();
        }
    }
}
