/*
 * Narrows Glide's RequestBuilder so that chained option, thumbnail, error and load calls keep
 * returning GlideRequest<TranscodeType>, and callers can keep chaining without casts. Most
 * overrides forward to the superclass and cast what it returns. Several options are routed through
 * public apply* methods, and the matching overrides delegate to those. Option helpers such as
 * applyFormat, applyTimeout and applyDontAnimate write typed values into the request's options
 * through set, while applyError and applyThumbnailList build nested requests. Callers should keep
 * and use the returned builder, as the CheckResult annotations ask.
 */
package daw.systems.mb2b.Utilities;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.util.Preconditions;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * {@link RequestBuilder} whose chained option and load methods return a {@link GlideRequest}.
 *
 * @param <TranscodeType> The type of resource that will ultimately be loaded.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
  /**
   * Builds a request for a new transcode class that starts from another builder's state;
   * getDownloadOnlyRequest relies on this to turn the current request into a File request.
   */
  public GlideRequest(@NonNull Class<TranscodeType> transcodeClass,
      @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Builds a fresh request tied to the given Glide instance, request manager and context, with no
   * model or options set yet.
   */
  public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> addListener(
      @Nullable RequestListener<TranscodeType> requestListener) {
    // Adds to any listeners already registered, whereas listener below replaces them.
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    // Routes through applyCenterCrop, so the superclass call and cast live in one place that
    // callers can also reach directly.
    return applyCenterCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return applyCenterInside();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> autoClone() {
    // In Glide, autoClone makes later option calls work on a copy, which leaves this configured
    // builder reusable as a template.
    return (GlideRequest<TranscodeType>) super.autoClone();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return applyCircleCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    // Delegates to applyDisallowHardwareConfig, which stores false under
    // Downsampler.ALLOW_HARDWARE_CONFIG.
    return applyDisallowHardwareConfig();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    // Delegates to applyDontAnimate, which sets the GIF option GifOptions.DISABLE_ANIMATION rather
    // than a general transition flag.
    return applyDontAnimate();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> getDownloadOnlyRequest() {
    // Copies this builder into a File-typed request through the copy constructor, then applies the
    // inherited DOWNLOAD_ONLY_OPTIONS to that copy, not to this request.
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Drawable error) {
    return (GlideRequest<TranscodeType>) super.error(error);
  }

  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    // Unlike its siblings it has no NonNull annotation, though the result is still cast to this
    // request type.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable fallback) {
    return (GlideRequest<TranscodeType>) super.fallback(fallback);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(
      @NonNull DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> lock() {
    // After lock, Glide rejects further option changes on this builder, so later changes need a
    // clone first.
    return (GlideRequest<TranscodeType>) super.lock();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> listener(
      @Nullable RequestListener<TranscodeType> requestListener) {
    // Replaces every listener added earlier with this one; passing null leaves the request with no
    // listener.
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    // Delegates to applyOptionalCircleCrop, in line with circleCrop using applyCircleCrop.
    return applyOptionalCircleCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalTransform(
      @NonNull Transformation<Bitmap> transformation) {
    // Bitmap-only variant; the work happens in applyOptionalTransform.
    return applyOptionalTransform(transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> transcodeClass,
      @NonNull Transformation<Y> transformation) {
    // Applies the transformation only for the given resource class, through
    // applyOptionalTransformClass.
    return applyOptionalTransformClass(transcodeClass, transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int size) {
    // A single size means a square target: override(200) becomes override(200, 200) in
    // applyOverride.
    return applyOverride(size);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable placeholder) {
    return (GlideRequest<TranscodeType>) super.placeholder(placeholder);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
    // Generic option setter; applyFormat, applyFrame, applyTimeout and the encode helpers all
    // write their values through it.
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
    return (GlideRequest<TranscodeType>) super.signature(signature);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    // Sets a thumbnail that loads the same model at a fraction of the target size.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @Deprecated
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
    // Kept for callers of the deprecated transforms name; it forwards to applyTransforms, which
    // does what the varargs transform does.
    return applyTransforms(transformations);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> aClass,
      @NonNull Transformation<Y> transformation) {
    return applyTransformClass(aClass, transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> thumbnail(
      @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
    // A null thumbnailRequest clears any thumbnail set earlier; applyThumbnailArray and
    // applyThumbnailList both end up here.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  @SafeVarargs
  @NonNull
  @CheckResult
  @Override
  public final GlideRequest<TranscodeType> thumbnail(
      @Nullable RequestBuilder<TranscodeType>... thumbnails) {
    // Varargs entry point; applyThumbnailArray turns the array into a list or clears the
    // thumbnail.
    return applyThumbnailArray(thumbnails);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> thumbnails) {
    return applyThumbnailList(thumbnails);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> timeout(@IntRange int timeout) {
    // Stores the value under HttpGlideUrlLoader.TIMEOUT, so it only affects loads that go through
    // that HTTP loader.
    return applyTimeout(timeout);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transition(
      @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    // Sets how the loaded resource is shown, for example a cross-fade, when it reaches the target.
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyCenterCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
      boolean useUnlimitedSourceGeneratorsPool) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(
        useUnlimitedSourceGeneratorsPool);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyCenterInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyCircleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyDisallowHardwareConfig() {
    // Only this option key is written; other options already on the request are kept.
    return (GlideRequest<TranscodeType>) set(Downsampler.ALLOW_HARDWARE_CONFIG, false);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyDontAnimate() {
    // Stored as true under the GIF options key, so it matters only when the resource is decoded as
    // a GIF.
    return (GlideRequest<TranscodeType>) set(GifOptions.DISABLE_ANIMATION, true);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    // Delegates to applyEncodeFormat, which adds the null check.
    return applyEncodeFormat(format);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyEncodeFormat(@NonNull Bitmap.CompressFormat format) {
    // Fails at once with an exception on a null format instead of storing null as an option value.
    Preconditions.checkNotNull(format);
    // BitmapEncoder reads this format when it encodes bitmaps, together with the quality from
    // applyEncodeQuality.
    return (GlideRequest<TranscodeType>) set(BitmapEncoder.COMPRESSION_FORMAT, format);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> encodeQuality(@IntRange int quality) {
    return applyEncodeQuality(quality);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyEncodeQuality(@IntRange int quality) {
    // Stored as given, with no range check here; BitmapEncoder reads it next to the compression
    // format.
    return (GlideRequest<TranscodeType>) set(BitmapEncoder.COMPRESSION_QUALITY, quality);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
    // A null errorBuilder removes any error request; applyError uses this both to clear and to
    // strip the copied request.
    return (GlideRequest<TranscodeType>) super.error(errorBuilder);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(Object model) {
    // Lets a caller name only a fallback model; applyError builds the full error request from this
    // one.
    return applyError(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
    return applyFormat(format);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyFormat(@NonNull DecodeFormat format) {
    // Rejects a null format before either option is written, so the request never ends up with
    // only one of the two keys set.
    Preconditions.checkNotNull(format);
    // The same format goes to both the bitmap Downsampler and the GIF decoder, so still images and
    // GIFs decode alike; the chain works because set already returns GlideRequest.
    return set(Downsampler.DECODE_FORMAT, format).set(GifOptions.DECODE_FORMAT, format);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> frame(@IntRange long frame) {
    return applyFrame(frame);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyFrame(@IntRange long frame) {
    // The long is boxed and stored under VideoDecoder.TARGET_FRAME, which the video decoder reads
    // to pick which frame to extract.
    return set(VideoDecoder.TARGET_FRAME, frame);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyOptionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> applyOptionalTransformClass(@NonNull Class<Y> transformationClass, @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformationClass, transformation);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyOptionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyOverride(int size) {
    // Relies on the two-argument override, so width and height checks stay in one place; for
    // example, 64 yields a 64 by 64 target.
    return override(size, size);
  }

  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> applyTransformClass(@NonNull Class<Y> transformationClass, @NonNull Transformation<Y> transformation) {
    // Unlike optionalTransform, this registers a required transformation for the given resource
    // class.
    return (GlideRequest<TranscodeType>) super.transform(transformationClass, transformation);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyTimeout(@IntRange int timeout) {
    // The int is boxed and stored as the HttpGlideUrlLoader.TIMEOUT option value.
    return (GlideRequest<TranscodeType>) set(HttpGlideUrlLoader.TIMEOUT, timeout);
  }

  /** Uses a copy of this request, stripped of its own error and thumbnail, loading the given model as the error request. */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyError(Object model) {
    // A null model clears the error request. Otherwise the request is cloned, so this builder is
    // left unchanged. The copy's error and thumbnail are removed so that it cannot fail over into
    // itself or load a second thumbnail. For example, a request with thumbnail T and error E,
    // after applyError(url), gets an error request with the same options, no T or E, and the model
    // url.
    return (GlideRequest<TranscodeType>) (model == null
        ? error((RequestBuilder<TranscodeType>) null)
        : error(clone().error((RequestBuilder<TranscodeType>) null)
            .thumbnail((RequestBuilder<TranscodeType>) null)
            .load(model)));
  }

  @SafeVarargs
  @NonNull
  @CheckResult
  public final GlideRequest<TranscodeType> applyThumbnailArray(
      @Nullable RequestBuilder<TranscodeType> ... thumbnails) {
    // A null or empty array clears the thumbnail; anything else goes through the list path, where
    // null entries are skipped.
    return thumbnails == null || thumbnails.length == 0
        ? thumbnail((RequestBuilder<TranscodeType>) null)
        : thumbnail(Arrays.asList(thumbnails));
  }

  /** Chains the non-null thumbnails so that each one uses the next in the list as its own thumbnail. */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyThumbnailList(
      @Nullable List<RequestBuilder<TranscodeType>> thumbnails) {
    // Stays null when the list is null, empty or all nulls, and in that case the final thumbnail
    // call clears any thumbnail.
    RequestBuilder<TranscodeType> combined = null;
    if (thumbnails != null && !thumbnails.isEmpty()) {
      // Walks from the last entry back to the first, so each earlier builder wraps the chain built
      // so far. For [A, null, B, C]: C, then B.thumbnail(C), null is skipped, then
      // A.thumbnail(B…), and A becomes this request's thumbnail.
      for (int i = thumbnails.size() - 1; i >= 0; i--) {
        RequestBuilder<TranscodeType> thumbnail = thumbnails.get(i);
        if (thumbnail == null) {
          continue;
        }
        if (combined == null) {
          combined = thumbnail;
        } else {
          // Calls thumbnail on the caller's own builder objects rather than on copies, so the
          // passed builders take part in the chain.
          combined = thumbnail.thumbnail(combined);
        }
      }
    }

    // Only the head of the chain is attached here; the rest hangs from it through the nested
    // thumbnail calls.
    return thumbnail(combined);
  }

  @Deprecated
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyTransforms(@NonNull Transformation<Bitmap>... transformations) {

    // Several transformations are wrapped in one MultiTransformation and run in array order as a
    // single required transformation; a single one is applied as it is.
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
    // Loads an in-memory Bitmap as the model.
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
    // Loads raw encoded bytes as the model; decoding picks the format from the bytes.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    // A String model is resolved by Glide's model loaders as a path, URI or URL.
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
    // Takes a drawable or raw resource id, so the resource is read from the app's resources.
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Deprecated
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    // Deprecated URL variant, kept as an override so it also returns this request type.
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Object model) {
    // Catch-all for model types without a dedicated overload; Glide picks a model loader from the
    // model's runtime class.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

}
