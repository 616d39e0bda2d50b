package daw.systems.mb2b.Utilities;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type that GlideRequests stores: plain RequestOptions are applied onto a new
 * instance of it (the class Glide's annotation processor makes for MyAppGlideModule).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
