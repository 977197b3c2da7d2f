package com.telritia.eventx.api.converter;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.deser.DeserializationProblemHandler;
import com.fasterxml.jackson.databind.deser.ValueInstantiator;

import java.io.IOException;
import java.lang.reflect.Constructor;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * JSON bodies of the backend. Fields the models don't know are skipped, and dates are written as
 * ISO-8601 text (they are read from ISO-8601 text or epoch milliseconds).
 */
public class ApiResponseMessageConverter extends MappingJackson2HttpMessageConverter {

    public ApiResponseMessageConverter() {
        final ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        // Empty request classes (for example a sign-out body) are written as {}.
        mapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
        // Jackson only builds inner classes with a public constructor. A package-private one (such
        // as ActivateUserPartyResponse.Errors) is built here without its outer object, then filled.
        mapper.addHandler(new DeserializationProblemHandler() {
            @Override
            public Object handleMissingInstantiator(DeserializationContext ctxt, Class<?> instClass, ValueInstantiator valueInsta,
                                                    JsonParser p, String msg) throws IOException {
                Class<?> outer = instClass.getEnclosingClass();
                for (Constructor<?> constructor : instClass.getDeclaredConstructors()) {
                    Class<?>[] parameters = constructor.getParameterTypes();
                    if (outer != null && parameters.length == 1 && parameters[0] == outer) {
                        JsonNode values = ctxt.readValue(p, JsonNode.class);
                        try {
                            constructor.setAccessible(true);
                            Object instance = constructor.newInstance((Object) null);
                            return mapper.readerForUpdating(instance).readValue(values);
                        } catch (ReflectiveOperationException e) {
                            throw new IOException(e);
                        }
                    }
                }
                return NOT_HANDLED;
            }
        });
        setObjectMapper(mapper);
    }
}
