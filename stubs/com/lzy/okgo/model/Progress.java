// Stand-in for OkGo 3's transfer progress (com.lzy.okgo.model.Progress).
package com.lzy.okgo.model;

/**
 * Only fraction; OkGo's Progress also carries sizes, speed and status.
 */
public class Progress {
    /** Part done, 0 to 1. */
    public float fraction;
}
