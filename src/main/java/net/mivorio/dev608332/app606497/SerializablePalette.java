/*
 * Makes a Palette serializable by writing its swatches and targets, then rebuilding the palette
 * with Palette.Builder on read. Each swatch is written as an rgb and population pair, and each
 * target as a text key built from its tuning values. Targets are matched through a static map by
 * these values, not by object identity, so only the six standard targets and the eight in
 * PaletteTargets come back on read. writeObject and readObject must keep the same field order.
 */
package net.mivorio.dev608332.app606497;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Palette is not Serializable, so writeObject and readObject carry the palette field by hand.
 */
final class SerializablePalette implements Serializable {
    /**
     * Maps each key to the Target that readObject can restore; it is filled once in the static
     * block. Two targets whose values all agree share one key, and the later put keeps the entry.
     */
    private static final Map<String, android.support.v7.graphics.Target> swatchKeys = new HashMap<>();


    static {
        swatchKeys.put(swatchKey(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
        swatchKeys.put(swatchKey(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
        swatchKeys.put(swatchKey(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
        swatchKeys.put(swatchKey(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
        swatchKeys.put(swatchKey(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
        swatchKeys.put(swatchKey(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);
        swatchKeys.put(swatchKey(PaletteTargets.TARGET_A), PaletteTargets.TARGET_A);
        swatchKeys.put(swatchKey(PaletteTargets.TARGET_B), PaletteTargets.TARGET_B);
        swatchKeys.put(swatchKey(PaletteTargets.TARGET_C), PaletteTargets.TARGET_C);
        swatchKeys.put(swatchKey(PaletteTargets.TARGET_D), PaletteTargets.TARGET_D);
        swatchKeys.put(swatchKey(PaletteTargets.TARGET_E), PaletteTargets.TARGET_E);
        swatchKeys.put(swatchKey(PaletteTargets.TARGET_F), PaletteTargets.TARGET_F);
        swatchKeys.put(swatchKey(PaletteTargets.TARGET_G), PaletteTargets.TARGET_G);
        swatchKeys.put(swatchKey(PaletteTargets.TARGET_H), PaletteTargets.TARGET_H);
    }

    /*package*/ android.support.v7.graphics.Palette palette;

    public SerializablePalette(android.support.v7.graphics.Palette palette) {
        this.palette = palette;
    }

    /**
     * Joins isExclusive and the nine weight, lightness and saturation values with underscores,
     * giving ten fields with the boolean first.
     */
    private static String swatchKey(android.support.v7.graphics.Target swatch) {
        StringBuilder b = new StringBuilder();
        b.append(swatch.isExclusive());
        b.append("_").append(swatch.getPopulationWeight());
        b.append("_").append(swatch.getLightnessWeight());
        b.append("_").append(swatch.getMinimumLightness());
        b.append("_").append(swatch.getTargetLightness());
        b.append("_").append(swatch.getMaximumLightness());
        b.append("_").append(swatch.getSaturationWeight());
        b.append("_").append(swatch.getMinimumSaturation());
        b.append("_").append(swatch.getTargetSaturation());
        b.append("_").append(swatch.getMaximumSaturation());
        return b.toString();
    }

    /**
     * Palette is not Serializable: each swatch is written as its rgb and population, and each
     * target as its swatchKey.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        List<android.support.v7.graphics.Palette.Swatch> swatches = palette.getSwatches();
        // Stream layout: the swatch count, an rgb and a population per swatch, the target count,
        // then one UTF key per target. Two swatches and one target write int 2, four ints, int 1
        // and one string.
        out.writeInt(swatches.size());
        for (android.support.v7.graphics.Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<android.support.v7.graphics.Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (android.support.v7.graphics.Target target : targets) {
            out.writeUTF(swatchKey(target));
        }
    }

    /**
     * Rebuilds the palette from the written swatches, with the targets found again through
     * swatchKeys.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        int swatchCount = in.readInt();
        // Presized from the count that was written.
        List<android.support.v7.graphics.Palette.Swatch> swatches = new ArrayList<>(swatchCount);
        for (int i = 0; i < swatchCount; i++) {
            // The rgb is read before the population, matching the write order.
            int rgb = in.readInt();
            swatches.add(new android.support.v7.graphics.Palette.Swatch(rgb, in.readInt()));
        }
        android.support.v7.graphics.Palette.Builder builder =
                new android.support.v7.graphics.Palette.Builder(swatches).clearTargets();
        int targetCount = in.readInt();
        for (int i = 0; i < targetCount; i++) {
            // A target comes back only if its key is one registered in swatchKeys.
            builder.addTarget(swatchKeys.get(in.readUTF()));
        }
        // Building from a swatch list skips image quantization, so generate only assigns the
        // stored swatches to the targets again.
        palette = builder.generate();
    }

}
