// Small stand-in for OkGo 3.x (com.lzy.okgo.model.Progress), written for this project.
package com.lzy.okgo.model;

/**
 * Only two fields are set; OkGo's Progress also carries currentSize and speed.
 */
public class Progress {
    /** 0 to 1 */
    public float fraction;
    /** bytes, -1 when the length is unknown */
    public long totalSize;
}
