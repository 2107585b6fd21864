/* Stands in for org.ksoap2.serialization.PropertyInfo of the ksoap2-android library. */
package org.ksoap2.serialization;

/** The name and value of one property of a SoapObject. */
public class PropertyInfo
{
    public String name;
    public Object value;

    public PropertyInfo()
    {
    }

    public String getName()
    {
        return name;
    }
}
