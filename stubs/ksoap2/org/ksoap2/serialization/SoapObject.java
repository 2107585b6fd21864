/* Stands in for org.ksoap2.serialization.SoapObject of the ksoap2-android library. Only the
 * members the app calls, plus writing a request. */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/** An element with named properties: a request, or a complex element of a response. */
public class SoapObject
{
    String namespace;
    String name;
    private final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name)
    {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value)
    {
        PropertyInfo info = new PropertyInfo();
        info.name = name;
        info.value = value;
        properties.add(info);
        return this;
    }

    public boolean hasProperty(String name)
    {
        return find(name) != null;
    }

    /** The first property of that name; throws when there is none. */
    public Object getProperty(String name)
    {
        PropertyInfo info = find(name);
        if (info == null)
        {
            throw new RuntimeException("illegal property: " + name);
        }
        return info.value;
    }

    public Object getProperty(int index)
    {
        return properties.get(index).value;
    }

    public int getPropertyCount()
    {
        return properties.size();
    }

    /** The text of a leaf property; "" when it is missing, empty or not a leaf. */
    public String getPrimitivePropertySafelyAsString(String name)
    {
        PropertyInfo info = find(name);
        if (info == null || info.value == null || info.value instanceof SoapObject)
        {
            return "";
        }
        return info.value.toString();
    }

    public void getPropertyInfo(int index, PropertyInfo info)
    {
        PropertyInfo found = properties.get(index);
        info.name = found.name;
        info.value = found.value;
    }

    void addProperty(PropertyInfo info)
    {
        properties.add(info);
    }

    private PropertyInfo find(String name)
    {
        for (PropertyInfo info : properties)
        {
            if (info.name.equals(name))
            {
                return info;
            }
        }
        return null;
    }

    /** Writes this request element with its namespace as the default one, as .asmx services expect. */
    void write(Writer writer) throws IOException
    {
        writer.write("<" + name + " xmlns=\"" + escape(namespace) + "\">");
        for (PropertyInfo info : properties)
        {
            if (info.value == null)
            {
                writer.write("<" + info.name + " i:nil=\"true\" />");
            }
            else
            {
                writer.write("<" + info.name + " i:type=\"d:string\">" + escape(info.value.toString()) + "</" + info.name + ">");
            }
        }
        writer.write("</" + name + ">");
    }

    static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** name{property=value; ...}, as ksoap2 prints it. */
    @Override
    public String toString()
    {
        StringBuilder text = new StringBuilder(name).append('{');
        for (PropertyInfo info : properties)
        {
            text.append(info.name).append('=').append(info.value).append("; ");
        }
        return text.append('}').toString();
    }
}
