package com.mivorio.dev623844.app941685;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Configuration class for the Glide library that sets the decode format
 * to ARGB_8888.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a {
	@Override
	public final void a(f_2 builder) {
		// ARGB_8888 uses four bytes per pixel.
		builder.g = DecodeFormat.PREFER_ARGB_8888;
	}
}
