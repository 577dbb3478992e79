// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer, project fork): a small stand-in written for this project.
package com.xiao.nicevideoplayer;

/** One clarity level of a video: its grade label (标清), its resolution label (270P) and url. */
public class Clarity {
    public String grade;
    public String p;
    public String videoUrl;

    public Clarity(String grade, String p, String videoUrl) {
        this.grade = grade;
        this.p = p;
        this.videoUrl = videoUrl;
    }
}
