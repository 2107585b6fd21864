/* Stands in for org.ksoap2.serialization.SoapPrimitive of the ksoap2-android library. */
package org.ksoap2.serialization;

/** A leaf element of a response: a name and its text. */
public class SoapPrimitive
{
    String namespace;
    String name;
    String value;

    public SoapPrimitive(String namespace, String name, String value)
    {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString()
    {
        return value;
    }
}
