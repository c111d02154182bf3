/*
 * Mutable box for one String, possibly null, that getValue() reads and setValue() replaces.
 */
package com.velritia.collage.rx;

/**
 *  String的可变包装类
 */
public class StringHolder {
    private String value;

    public StringHolder(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
