/*
 * Builds the app's resources with aapt, dumps the packaged resource table, and checks that every
 * constant in R's nested classes, except styleable, appears there with the same type, name and ID.
 */
package com.galsazo.Room.Cleanup.Home.Makeover.Girls.Games;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.*;
import java.util.regex.*;
import org.junit.Test;

public class RTest {
    /**
     * Merges stderr into the output, so a nonzero exit fails the test with the command's full text
     * as the message.
     */
    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        run("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", "-F", "target/app.ap_");
        Matcher m = Pattern.compile("resource (0x\\w+) [\\w.]+:(\\w+/[\\w.]+):")
            .matcher(run("aapt", "dump", "resources", "target/app.ap_"));
        Set<String> table = new HashSet<>();
        while (m.find()) table.add(m.group(2).replace('.', '_') + "=" + m.group(1));
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) continue;
            for (Field f : type.getFields()) {
                // The ID is zero-padded to eight hex digits, as in the dump, so 42 becomes
                // 0x0000002a.
                String id = type.getSimpleName() + "/" + f.getName() + String.format("=0x%08x", f.getInt(null));
                assertTrue(id, table.contains(id));
            }
        }
    }
}
