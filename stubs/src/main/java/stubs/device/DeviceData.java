package stubs.device;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's field table per type and its seed objects, read from device-data.txt beside this class, and the
 * value rules of the wire format (form encoding, typed values).
 */
final class DeviceData {

    /** One field of a type: its name, reply letter, whether it always has a value, and the type it refers to. */
    static final class Field {
        final String name;
        final char kind;
        final boolean required;
        final int target;
        final boolean cascade;

        Field(String name, char kind, boolean required, int target, boolean cascade) {
            this.name = name;
            this.kind = kind;
            this.required = required;
            this.target = target;
            this.cascade = cascade;
        }
    }

    /** One object type: code, path and fields in the console's want order. */
    static final class Type {
        final int code;
        final String path;
        final boolean single;
        final Map<String, Field> fields = new LinkedHashMap<>();

        Type(int code, String path, boolean single) {
            this.code = code;
            this.path = path;
            this.single = single;
        }
    }

    /** A seed object: type, id and its field values as written in the data file. */
    static final class Seed {
        final int type;
        final int id;
        final List<String[]> values;

        Seed(int type, int id, List<String[]> values) {
            this.type = type;
            this.id = id;
            this.values = values;
        }
    }

    static final Field ID = new Field("id", 'i', true, 0, false);

    final Map<Integer, Type> types = new LinkedHashMap<>();
    final Map<String, Type> byPath = new HashMap<>();
    final List<Seed> seeds = new ArrayList<>();

    static DeviceData load() {
        DeviceData data = new DeviceData();
        try (InputStream in = DeviceData.class.getResourceAsStream("device-data.txt")) {
            if (in == null) {
                throw new IllegalStateException("device-data.txt is not on the classpath beside " + DeviceData.class);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            Type type = null;
            String line;
            while ((line = reader.readLine()) != null) {
                String text = line.trim();
                if (text.isEmpty() || text.startsWith("#")) {
                    continue;
                }
                String[] words = text.split("\\s+");
                if (words[0].equals("type")) {
                    type = new Type(Integer.parseInt(words[1]), words[2], words.length > 3 && words[3].equals("single"));
                    data.types.put(type.code, type);
                    data.byPath.put(type.path, type);
                } else if (words[0].equals("obj")) {
                    String[] parts = text.split("\\s+", 4);
                    data.seeds.add(new Seed(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), parseQuery(parts.length > 3 ? parts[3] : "")));
                } else if (Character.isWhitespace(line.charAt(0)) && type != null) {
                    for (String word : words) {
                        Field field = parseField(word);
                        type.fields.put(field.name, field);
                    }
                } else {
                    throw new IllegalStateException("device-data.txt: cannot read line: " + line);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return data;
    }

    /** name:k[!][>target[*]] */
    private static Field parseField(String spec) {
        int colon = spec.indexOf(':');
        String name = spec.substring(0, colon);
        char kind = spec.charAt(colon + 1);
        boolean required = spec.indexOf('!') > 0;
        int target = 0;
        int arrow = spec.indexOf('>');
        if (arrow > 0) {
            target = Integer.parseInt(spec.substring(arrow + 1).replace("*", ""));
        }
        return new Field(name, kind, required, target, spec.endsWith("*"));
    }

    /** Splits a query on '&' and the first '=' of each pair, decoding '+' and %XX as UTF-8. */
    static List<String[]> parseQuery(String query) {
        List<String[]> pairs = new ArrayList<>();
        if (query == null) {
            return pairs;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                pairs.add(new String[] {URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8)});
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("Bad escape in: " + pair);
            }
        }
        return pairs;
    }

    /** Space as '+', every byte outside [A-Za-z0-9.-*_] as %XX of its UTF-8 form: no '&', '=', '+', '%' or newline. */
    static String encode(String value) {
        return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * The stored text of a value sent for a field: null for an empty value, else the value in its plain form.
     * Throws IllegalArgumentException with a message for the console when the value does not fit the field.
     */
    static String normalize(Field field, String raw) {
        if (raw == null || raw.isEmpty()) {
            if (field.required) {
                throw new IllegalArgumentException("A value is required for " + field.name);
            }
            return null;
        }
        String value = raw.trim();
        try {
            switch (field.kind) {
                case 'i': {
                    int number = Integer.parseInt(value);
                    // Ids start at 1, so a reference of 0 is no reference.
                    return field.target != 0 && number == 0 ? null : Integer.toString(number);
                }
                case 'C':
                    return Long.toString(Long.parseLong(value));
                case 'b':
                    if (value.equals("1") || value.equalsIgnoreCase("true")) {
                        return "1";
                    }
                    if (value.equals("0") || value.equalsIgnoreCase("false")) {
                        return "0";
                    }
                    break;
                case 'n':
                    return ip(value);
                case 'N': {
                    int slash = value.indexOf('/');
                    int length = Integer.parseInt(value.substring(slash + 1));
                    if (slash > 0 && length >= 0 && length <= 32) {
                        return ip(value.substring(0, slash)) + "/" + length;
                    }
                    break;
                }
                case 'a': {
                    String[] parts = value.split("[-:]");
                    if (parts.length == 6) {
                        StringBuilder mac = new StringBuilder();
                        for (String part : parts) {
                            int octet = Integer.parseInt(part, 16);
                            if (part.length() > 2 || octet < 0) {
                                throw new NumberFormatException(part);
                            }
                            mac.append(mac.length() > 0 ? "-" : "").append(String.format("%02x", octet));
                        }
                        return mac.toString();
                    }
                    break;
                }
                default:
                    return raw;
            }
        } catch (RuntimeException e) {
            // falls through to the message below
        }
        throw new IllegalArgumentException("Bad value for " + field.name + ": " + raw);
    }

    private static String ip(String text) {
        String[] parts = text.split("\\.", -1);
        if (parts.length != 4) {
            throw new NumberFormatException(text);
        }
        StringBuilder ip = new StringBuilder();
        for (String part : parts) {
            int octet = Integer.parseInt(part);
            if (octet < 0 || octet > 255 || part.startsWith("+") || part.startsWith("-")) {
                throw new NumberFormatException(text);
            }
            ip.append(ip.length() > 0 ? "." : "").append(octet);
        }
        return ip.toString();
    }
}
