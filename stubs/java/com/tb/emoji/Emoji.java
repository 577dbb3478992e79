// Stand-in for the Emoji panel library (com.tb.emoji, project fork): a small stand-in written for this project.
package com.tb.emoji;

/**
 * One key of the emoji panel. Its content is the emoji text itself (a unicode emoji), which is
 * inserted into the input and sent as part of the message text.
 */
public class Emoji {

    private final String content;

    public Emoji(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
