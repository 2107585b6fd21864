/* Stands in for org.ksoap2.serialization.SoapSerializationEnvelope of the ksoap2-android
 * library: it writes the request the way ksoap2 does and reads the response with the DOM parser. */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope
{
    /** PVAsyncCall sets it; the request is always written the way ASP.NET (.asmx) services expect. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version)
    {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject)
    {
        bodyOut = soapObject;
    }

    /** The first child of the response element, e.g. MResult of MResponse. */
    public Object getResponse() throws SoapFault
    {
        if (bodyIn instanceof SoapFault)
        {
            throw (SoapFault) bodyIn;
        }
        SoapObject response = (SoapObject) bodyIn;
        return response.getPropertyCount() == 0 ? null : response.getProperty(0);
    }

    @Override
    public void write(Writer writer) throws IOException
    {
        writer.write("<v:Envelope xmlns:i=\"" + XSI + "\" xmlns:d=\"" + XSD + "\" xmlns:v=\"" + ENV + "\">"
                + "<v:Header /><v:Body>");
        ((SoapObject) bodyOut).write(writer);
        writer.write("</v:Body></v:Envelope>");
    }

    @Override
    public void parse(InputStream in) throws IOException
    {
        Element root;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        }
        catch (Exception e)
        {
            throw new IOException("Not a SOAP response", e);
        }
        Element content = child(child(root, "Body"), null);
        if (content == null)
        {
            throw new IOException("No SOAP body");
        }
        if (content.getLocalName().equals("Fault"))
        {
            bodyIn = new SoapFault(text(child(content, "faultcode")), text(child(content, "faultstring")));
        }
        else
        {
            bodyIn = read(content);
        }
    }

    /** An element with child elements or no text becomes a SoapObject, one with text a SoapPrimitive. */
    private static SoapObject read(Element element)
    {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node instanceof Element)
            {
                Element item = (Element) node;
                PropertyInfo info = new PropertyInfo();
                info.name = item.getLocalName();
                info.value = child(item, null) != null || item.getTextContent().isEmpty() ? read(item)
                        : new SoapPrimitive(item.getTextContent());
                object.addProperty(info);
            }
        }
        return object;
    }

    /** The first child element with that local name (any name when null). */
    private static Element child(Element parent, String localName)
    {
        if (parent == null)
        {
            return null;
        }
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node instanceof Element && (localName == null || localName.equals(node.getLocalName())))
            {
                return (Element) node;
            }
        }
        return null;
    }

    private static String text(Element element)
    {
        return element == null ? "" : element.getTextContent();
    }
}
