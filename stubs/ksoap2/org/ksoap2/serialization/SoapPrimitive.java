/* Stands in for org.ksoap2.serialization.SoapPrimitive of the ksoap2-android library. */
package org.ksoap2.serialization;

/** A leaf element of a response: its text. */
public class SoapPrimitive
{
    String value;

    SoapPrimitive(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return value;
    }
}
