/*
 * Holds one help entry whose three strings are set in the constructor and afterwards only read
 * through getters.
 */
package com.seltarix.artist.entity;

/**
 * One help-center entry: its number, question and answer.
 */
public class HelpCenterBean {

    /**
     * Kept as a string, so any numbering text is shown exactly as given.
     */
    private String index;
    private String title;
    private String content;

    public HelpCenterBean(String index, String title, String content) {
        this.index = index;
        this.title = title;
        this.content = content;
    }

    public String getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
