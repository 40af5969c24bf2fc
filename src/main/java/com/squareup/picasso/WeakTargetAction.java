/*
 * Base for a request whose result goes to a target held only weakly, so a pending load does not
 * keep that target alive. Subclasses supply complete for a loaded bitmap and error for a failed
 * load; the fields carry the request, its cache and network policies, the error fallback (resource
 * id or drawable), the key and the tag. The cancel flag is set once and never cleared here.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

abstract class WeakTargetAction<T extends Object> {
    final Picasso picasso;
    final Request request;
    final WeakReference<T> target;
    final boolean noFade;
    final int memoryPolicy;
    final int networkPolicy;
    final int errorResId;
    final Drawable errorDrawable;
    final String key;
    final Object tag;

    boolean willReplay;
    boolean cancelled;

    abstract void complete(Bitmap bitmap, Picasso.LoadedFrom from);

    abstract void error();

    /**
     * Sets flag cancelled. Nothing in this class clears it.
     */
    void cancel() {
        this.cancelled = true;
    }

    /**
     * Gives null in two cases: no target was passed to the constructor, or the target has since
     * been garbage collected. Callers should check for null on each call rather than keep the
     * result.
     */
    final T getTarget() {
        WeakReference<T> reference = this.target;
        Object target;
        if (reference == null) {
            target = null;
        } else {
            target = reference.get();
        }

        return (T) target;
    }

    WeakTargetAction(Picasso picasso, T target, Request request, int memoryPolicy, int networkPolicy, int errorResId, Drawable errorDrawable, String key, Object tag, boolean noFade) {
        this.picasso = picasso;
        this.request = request;
        WeakReference<T> reference;
        if (target == null) {
            reference = null;
        } else {
            // The target is held weakly and registered with picasso.referenceQueue, so its collection enqueues
            // this reference.
            reference = new RequestWeakReference<>(this, target, picasso.referenceQueue);
        }

        this.target = reference;
        this.memoryPolicy = memoryPolicy;
        this.networkPolicy = networkPolicy;
        this.noFade = noFade;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        Object tagValue = tag;
        // Without a tag the action is its own tag, so tag is never null.
        if (tag == null) {
            tagValue = this;
        }

        this.tag = tagValue;
    }

    /**
     * Keeps a link back to its action, so a reference taken from the queue after its target is
     * collected shows which action lost its target.
     */
    static final class RequestWeakReference<M extends Object> extends WeakReference<M> {
        final WeakTargetAction action;

        public RequestWeakReference(WeakTargetAction action, M referent, ReferenceQueue<? super M> queue) {
            super(referent, queue);
            this.action = action;
        }
    }
}
