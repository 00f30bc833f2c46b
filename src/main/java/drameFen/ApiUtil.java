package drameFen;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public final class ApiUtil {
    /** The partner's id and the key that its signs are made with. */
    public static String appId = "up7723_sdk";
    public static String signKey = "up7723_sdk_sign_key";
    private static final Gson GSON = new Gson();

    /** The parameters as text, sorted by name, with "sign" over them and the headers. */
    public static LinkedHashMap<String, String> buildSignedParams(Map<String, Object> ps, Map<String, String> headers) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : new TreeMap<>(ps).entrySet()) {
            params.put(e.getKey(), String.valueOf(e.getValue()));
        }
        TreeMap<String, String> all = new TreeMap<>(headers);
        all.putAll(params);
        params.put("sign", digest(join(all) + signKey));
        return params;
    }

    /** The same for the same parameters, whatever their order. */
    public static String buildParamsSign(Map<String, Object> ps) {
        return digest(join(new TreeMap<>(ps)));
    }

    private static String join(TreeMap<String, ?> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> e : sorted.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return sb.toString();
    }

    /** Null when the text does not parse as the type. */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** The named top-level fields that the JSON object has, each value as text; none when it is no JSON object. */
    public static Map<String, String> extractFields(String json, String[] names) {
        Map<String, String> fields = new HashMap<>();
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            for (String name : names) {
                JsonElement value = object.get(name);
                if (value != null) {
                    fields.put(name, value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        } catch (RuntimeException e) {
            // not a JSON object: no fields
        }
        return fields;
    }

    /** MD5, as 32 lower-case hex digits. */
    public static String digest(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
