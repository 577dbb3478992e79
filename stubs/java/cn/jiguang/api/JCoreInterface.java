/*
 * Stand-in for JCore's JCoreInterface (Jiguang core SDK), a small stand-in written for this project.
 */
package cn.jiguang.api;

public class JCoreInterface {

    /** Current time in seconds (the real SDK reports the server-corrected time). */
    public static long getReportTime() {
        return System.currentTimeMillis() / 1000;
    }
}
