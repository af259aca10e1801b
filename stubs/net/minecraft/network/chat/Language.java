// Stand-in for the game's Language: the mod's en_us lang file, and the game's %s formatting.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Language {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private static Language instance;

    private final Map<String, String> translations;

    private Language(Map<String, String> translations) {
        this.translations = translations;
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            try (InputStream in = Language.class.getResourceAsStream("/assets/ralverio/lang/en_us.json")) {
                // Only this one file loads, so vanilla keys, and all keys when it is missing, read
                // as themselves; the game merges every loaded lang file.
                Map<String, String> loaded = in == null ? Map.of()
                        : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
                instance = new Language(loaded);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return instance;
    }

    public boolean has(String key) {
        return translations.containsKey(key);
    }

    /** The key's text with its arguments filled in; an unknown key, or a broken format, reads as the key. */
    public String format(String key, Object... args) {
        String pattern = translations.getOrDefault(key, key);
        StringBuilder out = new StringBuilder();
        Matcher matcher = FORMAT.matcher(pattern);
        int end = 0;
        int next = 0;
        while (matcher.find()) {
            out.append(pattern, end, matcher.start());
            end = matcher.end();
            String type = matcher.group(2);
            if (type.equals("%")) {
                out.append('%');
                continue;
            }
            if (!type.equals("s")) return key;
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            if (index < 0 || index >= args.length) return key;
            Object arg = args[index];
            // A Component argument gives only its plain text; the game keeps its style.
            out.append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
        }
        out.append(pattern.substring(end));
        return out.toString();
    }
}
