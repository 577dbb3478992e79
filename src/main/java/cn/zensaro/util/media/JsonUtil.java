/*
 * Wraps two shared Gson instances for JSON conversion: gson reads and writes every field, while
 * exposedGson handles only fields marked with @Expose. The Exposed methods and toJsonTree use
 * exposedGson, and the other conversions use gson. parseList turns a JSON array into a list by
 * handing each element, as text, to a caller-supplied ElementParser.
 */
package cn.zensaro.util.media;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import cn.zensaro.util.log.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class JsonUtil
{
    private static final String[] STRINGS = { decode(""), decode("") };
    private static Gson gson = new GsonBuilder().create();
    private static Gson exposedGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    // XOR-decodes a string constant; at least the first character is always decoded
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        int index = 0;
        do
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 59;
                    break;
                case 2:
                    key = 91;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
            index++;
        }
        while (index < chars.length);
        return new String(chars).intern();
    }

    public static JsonElement toJsonTree(Object src)
    {
        return exposedGson.toJsonTree(src);
    }

    /**
     * The TypeToken overloads keep generic type arguments such as a list's element type, which the
     * Class overloads cannot carry.
     */
    public static <T> T fromJsonElement(JsonElement json, TypeToken<T> typeToken)
    {
        Type localType = typeToken.getType();
        return gson.fromJson(json, localType);
    }

    public static <T> T fromJsonElement(JsonElement element, Class<T> clazz)
    {
        return gson.fromJson(element, clazz);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken)
    {
        return gson.fromJson(json, typeToken.getType());
    }

    public static <T> T fromJson(String str, Class<T> clazz)
    {
        return gson.fromJson(str, clazz);
    }

    /**
     * Returns null when Gson yields no array, when the input is not valid array JSON, or when any
     * element parses to null. If the parser throws partway through, the elements already parsed
     * are returned instead.
     */
    public static <T> Collection<T> parseList(String json, ElementParser<T> parser)
    {
        Collection<T> collection = null;
        try
        {
            JsonArray array = fromJson(json, JsonArray.class);
            if (array == null)
                return null;
            Collection<T> elements = new ArrayList<>();
            collection = elements;
            for (JsonElement jsonElement : array)
            {
                // Each element is turned back into JSON text so the parser works on strings.
                T item = parser.fromJson(jsonElement.toString());
                // an element that cannot be parsed discards the whole list
                if (item == null)
                    return null;
                elements.add(item);
            }
            return elements;
        }
        catch (Exception localException)
        {
            Logger.error(STRINGS[0], new StringBuilder().append(STRINGS[1]).append(localException.getMessage()).toString());
            localException.printStackTrace();
            return collection;
        }
    }

    public static Map<String, String> parseStringMap(String json) throws JsonSyntaxException {
        // The anonymous TypeToken subclass captures the full Map<String, String> type; malformed
        // input raises JsonSyntaxException to the caller.
        Type typeOfT = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> result = gson.fromJson(json, typeOfT);
        return result;
    }

    public static <T> T fromJsonExposed(String json, TypeToken<T> typeToken)
    {
        Type localType = typeToken.getType();
        return exposedGson.fromJson(json, localType);
    }

    public static <T> T fromJsonExposed(String json, Class<T> clazz)
    {
        return exposedGson.fromJson(json, clazz);
    }

    public static String toJsonExposed(Object obj)
    {
        return exposedGson.toJson(obj);
    }

    public static String toJson(Object obj){
        return gson.toJson(obj);
    }

    /**
     * Returning null from fromJson marks an element as unparseable and makes parseList return null
     * for the whole array.
     */
    public interface ElementParser<T>
    {
        T fromJson(String json);
    }
}
