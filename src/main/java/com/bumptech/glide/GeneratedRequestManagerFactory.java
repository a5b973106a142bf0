/*
 * Supplies Glide with request managers of the app's own AppRequestManager type, so the managers
 * Glide hands out can be cast to it.
 */
package com.bumptech.glide;

import android.content.Context;

import app.glide.AppRequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * What Glide's annotation processor generates beside the app's module: request managers are the
 * app's AppRequestManager.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        // All four arguments are passed through unchanged.
        return new AppRequestManager(glide, lifecycle, treeNode, context);
    }
}
