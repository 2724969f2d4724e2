// Stand-in for the host's codec library: only the unit codec, decoded from the host's JSON data.
package com.mojang.serialization;

import java.util.function.Supplier;

import com.google.gson.JsonObject;

public final class MapCodec<A> {
    private final Supplier<A> unit;

    private MapCodec(Supplier<A> unit) {
        this.unit = unit;
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>(value);
    }

    /** A unit codec reads no fields, so every object decodes to a fresh value. */
    public A decode(JsonObject json) {
        return unit.get();
    }
}
