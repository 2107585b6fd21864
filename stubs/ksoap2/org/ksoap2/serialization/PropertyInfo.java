/* Stands in for org.ksoap2.serialization.PropertyInfo of the ksoap2-android library. */
package org.ksoap2.serialization;

/** The name, namespace and value of one property of a SoapObject. */
public class PropertyInfo
{
    public String name;
    public String namespace;
    public Object value;

    public PropertyInfo()
    {
    }

    public String getName()
    {
        return name;
    }
}
