package daw.systems.mb2b.Utilities

import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

// Application-wide Glide module; registering it lets Glide generate its API for the app.
@GlideModule
class MyAppGlideModule: AppGlideModule() {
    /**
     * Left empty, so Glide runs with its default options.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Nothing to configure for now.
    }
}
