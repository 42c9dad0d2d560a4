// Stand-in for Glide's Request: a load that a Target may hold.
package com.bumptech.glide.request;

public interface Request {
}
