package app.serializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import encoder.Encoder;
import encoder.EncoderNotFoundException;
import encoderconfig.EncoderRegistry;
import encoderconfig.RegistryModule;

/**
 * A serializer to write objects to an {@link OutputStream}.
 *
 * <p>The ObjectSerializer takes any object whose class is registered with the {@link SerializerBuilder} as input
 * and writes it into the given output stream. The stream can be a socket output stream, a file output stream, or any
 * other stream that allows writing bytes.
 *
 * <p>The rules for mapping Java objects to binary are specified by the {@link Encoder}s. A
 * {@link SerializerBuilder} can be created using {@link ObjectSerializer#builder()}.
 *
 */
public class
        ObjectSerializer {

    private final Map encoders;
    private final Map encoderCache;
    private final Encoder defaultEncoder;

    ObjectSerializer(Map encoders, Map encoderCache, Encoder defaultEncoder) {
        this.encoders = encoders;
        this.encoderCache = encoderCache;
        this.defaultEncoder = defaultEncoder;
    }

    /**
     * Returns a new {@link SerializerBuilder} to configure a new object serializer.
     *
     * @return a builder to configure a new object serializer.
     */
    public static SerializerBuilder builder() {
        return new SerializerBuilder();
    }

    /**
     * Writes an object to the given {@link OutputStream}.
     *
     * @param input an object to serialize. Mapping of its class to an {@link Encoder} must be specified when
     *              building this object serializer.
     * @param out output stream to write to
     * @throws IOException if an I/O exception occurs when writing
     */
    public void write(Object input, OutputStream out) throws IOException {
        // Each call gets its own ObjectWriter, while the maps and default encoder fixed at build
        // time are shared by all calls.
        var writer = new ObjectWriter(out, encoders, encoderCache, defaultEncoder);
        writer.write(input);
    }

    /**
     * Writes an object to a new byte array and returns it.
     *
     * @param input an object to serialize. Mapping of its class to an {@link Encoder} must be specified when
     *              building this object serializer.
     * @return a newly created byte array with the result that contains the serialized representation of the object.
     */
    public byte[] serialize(Object input) {
        // The whole serialized form is held in memory until toByteArray copies it out.
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // A write into memory does not fail for I/O reasons, so an IOException here comes from an
        // encoder. It ends the write early instead of reaching the caller.
        try {
            this.write(input, out);
        } catch (IOException e) {
            /* ignored; the bytes written so far are returned */
        }

        return out.toByteArray();
    }

    /**
     * A builder to fluently configure an object serializer. All that must
     * be done to build an {@link ObjectSerializer} is to
     * install all modules needed using {@link #install(RegistryModule)}
     * and then build it using {@link #build()}.
     */
    public final static class SerializerBuilder implements EncoderRegistry {

        /**
         * Default encoder used when a class has no mapping. It fails with a message naming the
         * class. getCanonicalName is null for anonymous and local classes, so the message then
         * reads "null".
         */
        private static final Encoder missingEncoder = (object, __) -> {
            throw new EncoderNotFoundException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
        };

        private final Map encoders;

        private final Map encoderCache;

        /**
         * Nothing in the builder changes this, so unmapped classes always reach missingEncoder.
         */
        private Encoder defaultEncoder = missingEncoder;

        public SerializerBuilder() {
            this.encoders = new HashMap();
            this.encoderCache = new HashMap();
        }

        /**
         * Adds a new mapping from a Java class to {@link Encoder}.
         *
         * <p>If a mapping for the class of the object to serialize exists, this encoder will be used. If the encoder
         * is not found, the {@link EncoderNotFoundException} will be thrown. On subsequent calls, the previous value is
         * overridden.
         *
         * @param type Java class type to mapping the encoder to
         * @param encoder the encoder to use for the given input type
         * @return this object for fluent calls
         */
        @Override
        public SerializerBuilder register(Class type, Encoder encoder) {
            this.encoders.put(type, encoder);
            // Drops any cached entry for this type so that a re-registration is not shadowed by an
            // earlier cached lookup.
            this.encoderCache.remove(type);

            return this;
        }

        /**
         * Installs a given {@link RegistryModule} into this serialization builder.
         *
         * @param registryModule a registry module to install.
         * @return this builder for fluent calls
         */
        public SerializerBuilder install(RegistryModule registryModule) {
            registryModule.configure(this);
            return this;
        }

        /**
         * Builds and configures the {@link ObjectSerializer}.
         *
         * @return newly created {@link ObjectSerializer} with parameters configured in this builder.
         */
        public ObjectSerializer build() {
            // Both maps are copied, so registrations made on this builder afterwards do not reach
            // an already built serializer. The encoders themselves are shared, not copied.
            return new ObjectSerializer(
                    new HashMap(encoders),
                    new HashMap(encoderCache),
                    defaultEncoder
            );
        }

    }
}
