package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import ua.obdavo.app.partner.utils.glide.GlideModule;

/**
 * The class Glide's annotation processor writes for the app's {@link GlideModule} (this build runs
 * no annotation processor on Kotlin): Glide finds it by this name at its start and runs the app's
 * module through it, so the app's MultipleScaleImage loader is registered.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModule appGlideModule = new GlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }
}
