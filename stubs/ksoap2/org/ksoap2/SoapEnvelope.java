/* Stands in for org.ksoap2.SoapEnvelope of the ksoap2-android library, which no reachable
 * registry serves. Only what PVAsyncCall uses, plus what HttpTransportSE needs. */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

/** A SOAP envelope: it writes the request and reads the response of one call. */
public abstract class SoapEnvelope
{
    /** SOAP 1.1. */
    public static final int VER11 = 110;

    protected static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    protected static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    protected static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /** The request body element. */
    public Object bodyOut;
    /** The response body element, or a SoapFault. */
    public Object bodyIn;

    public SoapEnvelope(int version)
    {
    }

    /** Writes the whole request envelope. */
    public abstract void write(Writer writer) throws IOException;

    /** Reads a response envelope into bodyIn. */
    public abstract void parse(InputStream in) throws IOException;
}
