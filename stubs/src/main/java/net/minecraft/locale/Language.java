// Stand-in for Minecraft's language table (the host game; see STAND-IN.md).
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.network.chat.Component;

/** English strings from every assets/NAMESPACE/lang/en_us.json on the classpath. */
public final class Language {

    private static Map<String, String> table;

    private Language() {}

    public static String translate(String key, String fallback, Object... args) {
        String format = table().get(key);
        if (format == null) return fallback != null ? fallback : key;
        if (args == null || args.length == 0) return format;
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            plain[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        try {
            // String.format accepts any Java format code, while Minecraft's translatable text
            // substitutes only %s, %n$s and %%.
            return String.format(format, plain);
        } catch (RuntimeException e) {
            return format;
        }
    }

    private static synchronized Map<String, String> table() {
        if (table != null) return table;
        // Only en_us.json files under "assets" classpath roots are read, with no language choice
        // or resource packs, unlike Minecraft, which lays the selected language over en_us.
        table = new HashMap<>();
        try {
            Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) {
                    try (DirectoryStream<Path> spaces = Files.newDirectoryStream(Path.of(url.toURI()))) {
                        for (Path ns : spaces) {
                            Path lang = ns.resolve("lang/en_us.json");
                            if (Files.isRegularFile(lang)) {
                                try (InputStream in = Files.newInputStream(lang)) { read(in); }
                            }
                        }
                    }
                } else if (url.getProtocol().equals("jar")) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            JarEntry je = e.nextElement();
                            if (je.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                                try (InputStream in = jar.getInputStream(je)) { read(in); }
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the lang files", e);
        }
        return table;
    }

    private static void read(InputStream in) throws IOException {
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonParser.parseReader(r).getAsJsonObject().entrySet()
                    .forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
        }
    }
}
