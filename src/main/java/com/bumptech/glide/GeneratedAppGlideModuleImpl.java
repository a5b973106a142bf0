/*
 * Adapts the app's Glide module to Glide's generated-module contract by forwarding options,
 * component registration and the manifest-parsing choice to one NetworkImageGlideModule instance.
 */
package com.bumptech.glide;

import android.content.Context;

import app.glide.NetworkImageGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's @GlideModule: Glide finds this class by
 * name and runs NetworkImageGlideModule through it.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final NetworkImageGlideModule appGlideModule;

    /**
     * The context is not used; the module is created once per instance.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new NetworkImageGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no library module is excluded.
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory per call; it makes every request manager an AppRequestManager.
        return new GeneratedRequestManagerFactory();
    }
}
