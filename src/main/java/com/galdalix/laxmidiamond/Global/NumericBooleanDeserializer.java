/*
 * Gson deserializer for Boolean values; whenever Gson invokes deserialize, it ignores the JSON
 * element, target type and context and returns null.
 */
package com.galdalix.laxmidiamond.Global;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class NumericBooleanDeserializer implements JsonDeserializer<Boolean>
{
 @Override
 public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
 {
  return null;
 }
}
