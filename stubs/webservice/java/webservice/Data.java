/* Part of the web-service replacement in stubs/webservice: it reads the plain data files
 * in stubs/webservice/data that stand in for the trader's database. */
package webservice;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads data/NAME.tsv: a header line of field names, then one tab-separated row a line. */
public final class Data
{
    /** The data folder; -Dwebservice.dir points at stubs/webservice when run from elsewhere. */
    public static final File DIR = new File(System.getProperty("webservice.dir", "stubs/webservice"));

    private Data()
    {
    }

    public static List<Map<String, String>> read(String name)
    {
        List<Map<String, String>> rows = new ArrayList<>();
        try
        {
            List<String> lines = Files.readAllLines(new File(DIR, "data/" + name + ".tsv").toPath(), StandardCharsets.UTF_8);
            String[] head = lines.get(0).split("\t", -1);
            for (String line : lines.subList(1, lines.size()))
            {
                if (line.trim().isEmpty())
                {
                    continue;
                }
                String[] cells = line.split("\t", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < head.length; i++)
                {
                    row.put(head[i], i < cells.length ? cells[i] : "");
                }
                rows.add(row);
            }
        }
        catch (IOException e)
        {
            throw new IllegalStateException("No data file " + name, e);
        }
        return rows;
    }
}
