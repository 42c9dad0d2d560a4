// Stand-in for Glide's Transition: how a resource is shown; these loads show it at once.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
