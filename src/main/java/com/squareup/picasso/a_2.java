package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

abstract class a_2<T extends Object> {
    final Picasso a;
    final Request b;
    final WeakReference<T> c;
    final boolean d;
    final int e;
    final int f;
    final int g;
    final Drawable h;
    final String i;
    final Object j;

    boolean k;
    boolean l;

    abstract void a(Bitmap bitmap, Picasso.LoadedFrom from);

    abstract void a();

    /**
     * Sets flag l. Nothing in this class clears it.
     */
    void b() {
        this.l = true;
    }

    /**
     * Returns null when built without a target or after the target has been garbage-collected.
     */
    final T c() {
        WeakReference<T> reference = this.c;
        Object target;
        if (reference == null) {
            target = null;
        } else {
            target = reference.get();
        }

        return (T) target;
    }

    a_2(Picasso picasso, T target, Request data, int memoryPolicy, int networkPolicy, int errorResId, Drawable errorDrawable, String key, Object tag, boolean retryable) {
        this.a = picasso;
        this.b = data;
        WeakReference<T> reference;
        if (target == null) {
            reference = null;
        } else {
            // The target is held weakly and registered with picasso.j, so its collection enqueues
            // this reference.
            reference = new a_3<>(this, target, picasso.referenceQueue);
        }

        this.c = reference;
        this.e = memoryPolicy;
        this.f = networkPolicy;
        this.d = retryable;
        this.g = errorResId;
        this.h = errorDrawable;
        this.i = key;
        Object tagValue = tag;
        // Without a tag the action is its own tag, so j is never null.
        if (tag == null) {
            tagValue = this;
        }

        this.j = tagValue;
    }

    /**
     * Carries its owning action, so a reference taken from the queue identifies which action lost
     * its target.
     */
    static final class a_3<M extends Object> extends WeakReference<M> {
        final a_2 a;

        public a_3(a_2 action, M referent, ReferenceQueue<? super M> queue) {
            super(referent, queue);
            this.a = action;
        }
    }
}
