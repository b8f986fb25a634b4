package net.mivorio.dev608332.app606497;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {

    @Override
    public final void a(f_2 pOptions) {
        // Prefers ARGB_8888 decoding, four bytes per pixel, for images.
        pOptions.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
