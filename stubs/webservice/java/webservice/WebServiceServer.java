/* Part of the web-service replacement in stubs/webservice: it stands in for the trader's server.
 * It answers the SOAP service (lswebservice.asmx) and serves the web pages, the stone files and
 * the export files, on 127.0.0.1. */
package webservice;

import com.galdalix.laxmidiamond.Global.WebServiceTag;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WebServiceServer
{
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private final HttpServer http;
    private final File exportDir;
    private final Map<String, SoapMethod> methods = new HashMap<>();
    private AccountMethods accounts;
    private StoneMethods stones;

    private WebServiceServer(int port) throws IOException
    {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // No executor: the server's own thread answers one request at a time.
        http.createContext("/", this::handle);
        exportDir = Files.createTempDirectory("export").toFile();
    }

    /** Starts the server on port (0 = any free port) with every method registered. */
    public static WebServiceServer start(int port)
    {
        try
        {
            WebServiceServer server = new WebServiceServer(port);
            server.accounts = new AccountMethods(server);
            server.accounts.register(server.methods);
            server.stones = new StoneMethods(server);
            server.stones.register(server.methods);
            server.http.start();
            return server;
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl()
    {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Files written here are served under baseUrl() + "export/". */
    public File exportDir()
    {
        return exportDir;
    }

    /** Method name to handler. */
    public Map<String, SoapMethod> methods()
    {
        return methods;
    }

    /** The account side, for tests that read what it stored. */
    public AccountMethods accounts()
    {
        return accounts;
    }

    /** The stone side, for tests that read what it stored. */
    public StoneMethods stones()
    {
        return stones;
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        try
        {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (exchange.getRequestMethod().equals("POST") && path.equals("lswebservice.asmx"))
            {
                soap(exchange);
                return;
            }
            // A stone's own file, files/KIND/STONE_NO.EXT, is the placeholder files/KIND.EXT.
            File file = path.startsWith("export/") ? new File(exportDir, path.substring(7))
                    : path.startsWith("files/") ? new File(Data.DIR, path.replaceAll("^(files/[^/]+)/[^/]+(\\.\\w+)$", "$1$2"))
                    : new File(Data.DIR, "pages/" + path);
            if (!exchange.getRequestMethod().equals("GET") || !file.isFile())
            {
                send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            if (path.equals("seller.aspx"))
            {
                // The key account handler's page fills {FIELD} from the seller named by ?id=.
                String id = "";
                for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&"))
                {
                    if (pair.startsWith("id="))
                    {
                        id = pair.substring(3);
                    }
                }
                Map<String, String> seller = accounts.seller(id);
                if (seller == null)
                {
                    send(exchange, 404, "text/plain", ("No seller " + id).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String page = new String(body, StandardCharsets.UTF_8);
                for (Map.Entry<String, String> field : seller.entrySet())
                {
                    page = page.replace("{" + field.getKey() + "}", escape(field.getValue()));
                }
                body = page.getBytes(StandardCharsets.UTF_8);
            }
            send(exchange, 200, contentType(path), body);
        }
        finally
        {
            exchange.close();
        }
    }

    /** Reads the method element of the SOAP body, runs its handler and writes the rows back. */
    private void soap(HttpExchange exchange) throws IOException
    {
        String method = "";
        String xml;
        int status = 200;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
            Element call = firstElement(firstElement(root));
            method = call.getLocalName();
            Map<String, String> params = new LinkedHashMap<>();
            for (Node node = call.getFirstChild(); node != null; node = node.getNextSibling())
            {
                if (node instanceof Element)
                {
                    params.put(node.getLocalName(), node.getTextContent());
                }
            }
            SoapMethod handler = methods.get(method);
            if (handler == null)
            {
                status = 500;
                xml = fault("soap:Client", "Unknown method " + method);
            }
            else
            {
                List<Map<String, String>> rows;
                synchronized (this)
                {
                    rows = handler.call(params);
                }
                xml = response(method, rows);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            status = 500;
            xml = fault("soap:Server", method + ": " + e);
        }
        send(exchange, status, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** MResponse/MResult/Records with one RECORD per row; an empty field is an empty element. No rows, no Records. */
    private String response(String method, List<Map<String, String>> rows)
    {
        StringBuilder xml = new StringBuilder();
        xml.append('<').append(method).append("Response xmlns=\"").append(escape(baseUrl())).append("\">");
        xml.append('<').append(method).append("Result>");
        if (!rows.isEmpty())
        {
            xml.append('<').append(WebServiceTag.R_TABLE).append('>');
        }
        for (Map<String, String> row : rows)
        {
            xml.append('<').append(WebServiceTag.R_RECORD).append('>');
            for (Map.Entry<String, String> field : row.entrySet())
            {
                String value = field.getValue() == null ? "" : field.getValue();
                xml.append('<').append(field.getKey()).append('>').append(escape(value))
                        .append("</").append(field.getKey()).append('>');
            }
            xml.append("</").append(WebServiceTag.R_RECORD).append('>');
        }
        if (!rows.isEmpty())
        {
            xml.append("</").append(WebServiceTag.R_TABLE).append('>');
        }
        xml.append("</").append(method).append("Result></").append(method).append("Response>");
        return envelope(xml.toString());
    }

    private static String fault(String code, String message)
    {
        return envelope("<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(message)
                + "</faultstring></soap:Fault>");
    }

    private static String envelope(String body)
    {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                + "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    private static Element firstElement(Element parent)
    {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node instanceof Element && !node.getLocalName().equals("Header"))
            {
                return (Element) node;
            }
        }
        throw new IllegalArgumentException("No element in " + parent.getLocalName());
    }

    static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String contentType(String path)
    {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        switch (ext)
        {
            case "aspx":
            case "html":
                return "text/html; charset=utf-8";
            case "png":
                return "image/png";
            case "pdf":
                return "application/pdf";
            case "csv":
                return "text/csv; charset=utf-8";
            default:
                return "application/octet-stream";
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException
    {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
    }

    /** Runs the server by hand: java webservice.WebServiceServer PORT */
    public static void main(String[] args)
    {
        WebServiceServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }
}
