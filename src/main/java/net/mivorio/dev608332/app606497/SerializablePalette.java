package net.mivorio.dev608332.app606497;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Java serialization writes the palette field, so its type must be serializable or writing fails.
 */
final class SerializablePalette implements Serializable {
    /**
     * Maps keys built by swatchKey to their objects; objects with equal key fields share one
     * entry, and the later put wins.
     */
    private static final Map<String, android.support.v7.d.c> swatchKeys = new HashMap<>();


    static {
        swatchKeys.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        swatchKeys.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        swatchKeys.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        swatchKeys.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        swatchKeys.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        swatchKeys.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
        swatchKeys.put(swatchKey(PaletteTargets.TARGET_A), PaletteTargets.TARGET_A);
        swatchKeys.put(swatchKey(PaletteTargets.TARGET_B), PaletteTargets.TARGET_B);
        swatchKeys.put(swatchKey(PaletteTargets.TARGET_C), PaletteTargets.TARGET_C);
        swatchKeys.put(swatchKey(PaletteTargets.TARGET_D), PaletteTargets.TARGET_D);
        swatchKeys.put(swatchKey(PaletteTargets.TARGET_E), PaletteTargets.TARGET_E);
        swatchKeys.put(swatchKey(PaletteTargets.TARGET_F), PaletteTargets.TARGET_F);
        swatchKeys.put(swatchKey(PaletteTargets.TARGET_G), PaletteTargets.TARGET_G);
        swatchKeys.put(swatchKey(PaletteTargets.TARGET_H), PaletteTargets.TARGET_H);
    }

    /*package*/ android.support.v7.d.b palette;

    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    /**
     * Key is the listed fields joined by "_" in this fixed order; changing the order or fields
     * changes every key.
     */
    private static String swatchKey(android.support.v7.d.c swatch) {
        StringBuilder b = new StringBuilder();
        b.append(swatch.j);
        b.append("_").append(swatch.i[2]);
        b.append("_").append(swatch.i[1]);
        b.append("_").append(swatch.h[0]);
        b.append("_").append(swatch.h[1]);
        b.append("_").append(swatch.h[2]);
        b.append("_").append(swatch.i[0]);
        b.append("_").append(swatch.g[0]);
        b.append("_").append(swatch.g[1]);
        b.append("_").append(swatch.g[2]);
        return b.toString();
    }

}
