/*
 * Reads int and long values from a string map, returning 0 when the map, key or value is null, the
 * key is absent, or the text does not parse.
 */
package com.alivc.live.biz.utils;

import java.util.Map;

public class MapParser
{

    /**
     * "42" gives 42; "4.2", "" and "3000000000" (too big for int) print a stack trace and give 0.
     */
    public static int getIntValue(Map<String, String> values, String key)
    {
        String value = null;
        int result = 0;
        if (values != null && key != null && values.containsKey(key))
        {
            value = values.get(key);
            if (value == null)
            {
                return result;
            }
            try
            {
                result = Integer.parseInt(value);
            } catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Same rules with long parsing, so "3000000000" gives 3000000000.
     */
    public static long getLongValue(Map<String, String> values, String key)
    {
        String value = null;
        long result = 0;
        if (values != null && key != null && values.containsKey(key))
        {
            value = values.get(key);
            if (value == null)
            {
                return result;
            }
            try
            {
                result = Long.parseLong(value);
            } catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
        return result;
    }
}
