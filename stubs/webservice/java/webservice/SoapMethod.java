/* Part of the web-service replacement in stubs/webservice: it stands in for the trader's SOAP
 * service (PVAsyncCall's lswebservice.asmx) while the app runs under Robolectric. */
package webservice;

import java.util.List;
import java.util.Map;

/** One web-service method: takes the request parameters, returns the rows of R_TABLE. */
public interface SoapMethod
{
    List<Map<String, String>> call(Map<String, String> params) throws Exception;
}
