/*
 * Pairs a label to show with the code it stands for; both are set once, in the constructor.
 */
package com.seltarix.artist.entity;

/**
 * A picker entry: the label shown and the code sent.
 */
public class ClassifyEntity {

    private String label;
    private String code;

    public ClassifyEntity(String label, String code) {
        this.label = label;
        this.code = code;
    }
}
