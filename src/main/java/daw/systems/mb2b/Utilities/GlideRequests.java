/*
 * Specializes Glide's RequestManager so that its builder methods return GlideRequest and
 * GlideRequests instead of the base types, which lets call chains keep the typed request and
 * options classes. Each load and as* variant either delegates to the superclass and casts, or goes
 * through asDrawable or as(), where GlideRequest objects are created. Default options pass through
 * setRequestOptions, which turns them into GlideOptions.
 */
package daw.systems.mb2b.Utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Returns this rather than the superclass result, so chained calls keep the GlideRequests
     * type.
     */
    @Override
    @NonNull
    public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
        super.addDefaultRequestListener(listener);
        return this;
    }

    @Override
    @NonNull
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions options) {
        super.applyDefaultRequestOptions(options);
        return this;
    }

    /**
     * Calls setRequestOptions directly, which replaces the stored default options, while
     * applyDefaultRequestOptions lets the superclass merge new options into the existing ones.
     */
    @Override
    @NonNull
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions options) {
        setRequestOptions(options);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Superclass methods such as asBitmap, asDrawable and downloadOnly build their requests
        // through as(). Because of that they also get a GlideRequest here, which makes the casts
        // in the other methods hold.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> asFile() {
        // File results skip the memory cache.
        return (GlideRequest<File>) as(File.class).apply(RequestOptions.skipMemoryCacheOf(true));
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> download(@Nullable Object url) {
        // Builds on downloadOnly, so the given model is loaded with the superclass download
        // options rather than the asFile options above.
        return (GlideRequest<File>) downloadOnly().load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // The superclass builds this request through asDrawable, which this class overrides, so
        // the result is a GlideRequest and the cast holds.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) asDrawable().load(drawable);
    }
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) asDrawable().load(uri);
    }
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) asDrawable().load(file);
    }
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) asDrawable().load(string);
    }
    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) asDrawable().load(url);
    }
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return (GlideRequest<Drawable>) super.load(bytes);
    }

    /**
     * Wraps plain request options into {@link GlideOptions} before storing them.
     */
    @Override
    public void setRequestOptions(@NonNull RequestOptions options) {
        // Options that are already GlideOptions are stored as given. Plain RequestOptions are
        // applied onto a new GlideOptions first, so the stored defaults always have the subclass
        // type.
        super.setRequestOptions(!(options instanceof GlideOptions) ? new GlideOptions().apply(options) : options);
    }
}
