/*
 * Converts between JSON text and Java objects through one shared, preconfigured Gson instance.
 * Every String is read and written through StringNullAdapter, so JSON null becomes "" on input and
 * a null String field is written as "" on output. Model conversion logs a failure and rethrows it
 * as JsonSyntaxException, while the Type-based conversion returns null on any failure.
 */
package com.lanvilio.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanvilio.base.debug.YLog;

import java.io.IOException;
import java.lang.reflect.Type;

public class YSonUtil {
    public static final String TAG = "YSonUtil";
    public static final Gson gson = new GsonBuilder()
            .enableComplexMapKeySerialization()
            .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
            .serializeNulls()
            .disableHtmlEscaping()
            .setVersion(1.0)
            .create();

    public static <T> T convertJson2Model(String json, Class<T> clz) throws JsonSyntaxException {

        T model;
        try {
            model = gson.fromJson(json, clz);
        } catch (Exception e) {
            YLog.e(TAG, "json covert error:" + json);
            // The original exception is not attached as the cause; only its message survives,
            // inside the new exception's text.
            throw new JsonSyntaxException("convert error," + e.getMessage());
        }

        return model;
    }

    public static <T> T convertJson2List(String json, Type type) throws JsonSyntaxException {
        T t;
        try {
            t = gson.fromJson(json, type);
        } catch (Exception e) {
            // Any failure, whether bad JSON or a type mismatch, is swallowed and reported as null
            // with nothing logged, so callers must check for null.
            t = null;
        }
        return t;
    }

    public static String convertModel2Json(Object model) throws JsonSyntaxException {
        String jsonInfo = "";
        try {
            jsonInfo = gson.toJson(model);
        } catch (Exception e) {
            YLog.e(TAG, "json covert error:" + model.getClass().getSimpleName() + ",exception:" + e.getMessage());
            throw new JsonSyntaxException("convert error");
        }

        return jsonInfo;
    }

    // Reads JSON null as "" and writes a null String as "".
    static class StringNullAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            // A numeric token is also accepted and returned as its text, e.g. 42 reads as "42".
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            if (value == null) {
                writer.value("");
                return;
            }
            writer.value(value);
        }
    }

    static class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            // Returning null tells Gson this factory does not handle the type, so only an exact
            // String type uses the adapter.
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new StringNullAdapter();
        }
    }
}
