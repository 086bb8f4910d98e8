/*
 * Turns a JSON number into a Date by reading it as milliseconds since the epoch; a non-primitive
 * element makes getAsJsonPrimitive throw.
 */
package com.mitano.lib_userplatform.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer<Date>
{
    @Override
    public Date deserialize(JsonElement element, Type arg1,
            JsonDeserializationContext arg2) 
    {
        return new Date(element.getAsJsonPrimitive().getAsLong());
    }
}
