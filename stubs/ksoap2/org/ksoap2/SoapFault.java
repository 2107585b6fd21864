/* Stands in for org.ksoap2.SoapFault of the ksoap2-android library: a soap:Fault in a response. */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException
{
    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring)
    {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
